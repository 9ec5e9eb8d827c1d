/*
 * Holds one four-vertex quad as packed ints, with its tint index, face and an atlas sprite used to
 * map its texture coordinates. Every read goes through getVertexData, which first resizes the
 * array to the per-vertex width the current mode expects, 7 or 14 ints. The sprite comes from the
 * constructor or is found lazily from the centre of the quad's UV bounds.
 */
package unnamed;

public class BakedQuad {

	@Override
	public String toString() {
		return StringTableI.strings[0x23e6 & 0x47e7] + vertexData.length / 7 + StringTableI.strings[0x4be7 & 0x23e7] + tintIndex + StringTableI.strings[0x3f8 & 0xbe9] + face
				+ StringTableI.strings[0x13e9 & 0x3ef] + uvTransform;
	}

	private int[] rotatedData = null;
	protected int[] vertexData;
	protected final int tintIndex;
	protected final Direction face;
	/**
	 * Null after the three-argument constructor; getUvTransform fills it once from the UVs.
	 */
	private AtlasSprite uvTransform = null;

	/**
	 * Only two sizes convert: 28 ints widen to 56 in launcher mode and 56 narrow to 28 otherwise;
	 * any other length stays, so repeated calls are harmless.
	 */
	private void normalizeVertexData() {
		if (GameDisplay.isInLauncher()) {
			if (this.vertexData.length == 7 * 4) {
				this.vertexData = expandVertexData(this.vertexData);
			}
		} else {
			if (this.vertexData.length == 14 * 4) {
				this.vertexData = shrinkVertexData(this.vertexData);
			}
		}
	}

	public int getTintIndex() {
		return this.tintIndex;
	}

	private static int[] applyUvTransform(int[] vertexData, AtlasSprite atlaces2) {
		// Works on a copy so the stored vertex data keeps its original UVs.
		int[] clone = vertexData.clone();

		// Per-vertex stride; U and V sit at offsets 4 and 5 in both layouts, so the same indices
		// serve 7 or 14 ints.
		int l = clone.length / 4;
		for (int i1 = 0; i1 < 4; ++i1) {

			int j1 = l * i1;
			float f2 = Float.intBitsToFloat(clone[j1 + 3 + 1]);
			float f3 = Float.intBitsToFloat(clone[j1 + 3 + 2]);

			float f4 = atlaces2.toPixelU(f2);
			float f5 = atlaces2.toPixelV(f3);

			clone[j1 + 3 + 1] = Float.floatToRawIntBits(f4);
			clone[j1 + 3 + 2] = Float.floatToRawIntBits(f5);
		}

		return clone;
	}

	public Direction getFace() {
		return this.face;
	}

	public boolean hasTintIndex() {
		return this.tintIndex != -1;
	}

	private static AtlasSprite computeUvTransform(int[] vertexData) {
		// Bounds start inverted at min 1 and max 0; U values 0.25 and 0.5 with V 0 and 0.125 give
		// centre (0.375, 0.0625), which selects the sprite.
		float f = 1.0F;
		float f1 = 1.0F;
		float f2 = 0.0F;
		float f3 = 0.0F;

		int l = vertexData.length / 4;
		for (int i = 0; i < 4; ++i) {
			int j = l * i;
			float f4 = Float.intBitsToFloat(vertexData[j + 3 + 1]);
			float f5 = Float.intBitsToFloat(vertexData[j + 3 + 2]);
			f = Math.min(f, f4);
			f1 = Math.min(f1, f5);
			f2 = Math.max(f2, f4);
			f3 = Math.max(f3, f5);
		}

		TextureAtlas textureMap = Minecraft.getMinecraft().getTextureMap();
		return textureMap.getSpriteAt((f + f2) / 2.0F, (f1 + f3) / 2.0F);
	}

	/**
	 * Synchronized: the chunk builder threads and the game thread share the quads, and a layout
	 * change read by one thread between another's check and swap would widen the data twice.
	 */
	public synchronized int[] getVertexData() {
		normalizeVertexData();
		return this.vertexData;
	}

	private static int[] shrinkVertexData(int[] vertexData) {

		int e = vertexData.length / 4;
		// With 56 ints, e is 14 and f is 7, so ints 0 to 6 of every vertex survive and the
		// trailing seven are dropped.
		int f = e / 2;
		int[] aint1 = new int[f * 4];

		for (int i = 0; i < 4; ++i) {
			System.arraycopy(vertexData, e * i, aint1, f * i, f);
		}

		return aint1;
	}

	private static int[] expandVertexData(int[] vertexData) {
		// Each 7-int vertex lands at the front of a 14-int slot; the extra ints stay zero.
		int i = vertexData.length / 4;
		int j = i * 2;
		int[] aint2 = new int[j * 4];

		for (int k = 0; k < 4; ++k) {
			System.arraycopy(vertexData, i * k, aint2, j * k, i);
		}

		return aint2;
	}

	/**
	 * Built on first use, and again when the vertex data changed its layout (a shader pack was
	 * switched on or off); other changes to the vertex data or the sprite do not refresh it.
	 */
	public int[] getRotatedData() {

		int[] vertexData = getVertexData();
		if (this.rotatedData == null || this.rotatedData.length != vertexData.length) {
			this.rotatedData = applyUvTransform(vertexData, getUvTransform());
		}

		return this.rotatedData;
	}

	public AtlasSprite getUvTransform() {

		if (this.uvTransform == null) {
			this.uvTransform = computeUvTransform(getVertexData());
		}

		return this.uvTransform;
	}

	public BakedQuad(int[] vertexData, int tintIndex, Direction face, AtlasSprite textureAtras2) {
		this.vertexData = vertexData;
		this.tintIndex = tintIndex;
		this.face = face;
		this.uvTransform = textureAtras2;

		normalizeVertexData();
	}

	public BakedQuad(int[] vertexData, int tintIndex, Direction face) {
		this.vertexData = vertexData;
		this.tintIndex = tintIndex;
		this.face = face;

		normalizeVertexData();
	}
}
