/*
 * Holds one model element, a box between two corners with its faces, an optional rotation and a
 * shade flag.
 */
package unnamed;

import java.util.Map;

import org.lwjgl.util.vector.Vector3f;

public class BlockPart {

	public final Vector3f from;
	public final Vector3f to;
	public final Map<Direction, BlockFace> faces;
	public final BlockPartRotation rotation;
	public final boolean shade;

	public BlockPart(Vector3f from, Vector3f to, Map<Direction, BlockFace> faces, BlockPartRotation rotation, boolean shade) {
		this.from = from;
		this.to = to;
		this.faces = faces;
		this.rotation = rotation;
		this.shade = shade;
		// Runs last so every face lacking an explicit uv gets one derived from the box; this
		// writes into the shared BlockFaceUv objects.
		this.initFaceUvs();
	}

	private void initFaceUvs() {

		for (Map.Entry<Direction, BlockFace> entry : this.faces.entrySet()) {
			float[] afloat = this.computeFaceUv(entry.getKey());
			entry.getValue().uv.setUvIfAbsent(afloat);
		}
	}

	private float[] computeFaceUv(Direction facing) {

		switch (facing) {
		case DOWN:
		case UP:
			return new float[] { this.from.x, this.from.z, this.to.x, this.to.z };
		case NORTH:
		case SOUTH:
			// Y is flipped because texture V grows downward: from (2,0,2) to (14,8,14) gives {2,
			// 8, 14, 16}.
			return new float[] { this.from.x, 16.0F - this.to.y, this.to.x, 16.0F - this.from.y };
		case WEST:
		case EAST:
			return new float[] { this.from.z, 16.0F - this.to.y, this.to.z, 16.0F - this.from.y };
		default:
			throw new NullPointerException();
		}
	}
}
