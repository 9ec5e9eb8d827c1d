/*
 * Stores a face's UV rectangle as {u1, v1, u2, v2} plus a rotation in 90-degree steps; a corner
 * index is rotated first, then corners 0 and 1 take u1, corners 0 and 3 take v1, and the rest take
 * the second value.
 */
package unnamed;

public class BlockFaceUv {

	public int unrotateIndex(int index) {
		return (index + (4 - this.rotation / 90)) % 4;
	}

	public float[] uvs;
	public final int rotation;

	public BlockFaceUv(float[] uvs, int rotation) {
		this.uvs = uvs;
		this.rotation = rotation;
	}

	/**
	 * With rotation 90, index 3 becomes 0, and unrotateIndex maps 0 back to 3.
	 */
	private int rotateIndex(int index) {
		return (index + this.rotation / 90) % 4;
	}

	public float getV(int index) {
		if (this.uvs == null) {
			throw new NullPointerException(StringPool.strings[~0x15a6 & 0x61b]);
		} else {
			int i = this.rotateIndex(index);
			return i != 0 && i != 3 ? this.uvs[3] : this.uvs[1];
		}
	}

	public void setUvIfAbsent(float[] uvs) {
		if (this.uvs == null) {
			this.uvs = uvs;
		}
	}

	public float getU(int index) {
		if (this.uvs == null) {
			throw new NullPointerException(StringPool.strings[0x1a1b & 0x61d]);
		} else {
			int i = this.rotateIndex(index);
			return i != 0 && i != 1 ? this.uvs[2] : this.uvs[0];
		}
	}
}
