/*
 * A copy of a baked quad whose texture coordinates are recomputed from each vertex's position on
 * its face and then mapped into a second sprite.
 */
package unnamed;

import java.util.Arrays;

public class UvLockedQuad extends BakedQuad {

	private final AtlasSprite uvTransform2;

	public UvLockedQuad(BakedQuad quad, AtlasSprite uvTransform2) {
		// Copies the vertex data so the source quad is untouched, and derives the face from the
		// positions rather than reusing the source quad's face.
		super(Arrays.copyOf(quad.getVertexData(), quad.getVertexData().length), quad.tintIndex, BakedQuadBuilder.getFacing(quad.getVertexData()));
		this.uvTransform2 = uvTransform2;
		this.rotateAllUvs();
	}

	private void rotateVertexUv(int vertexIndex) {

		// Position x, y and z are the first three ints; scaled by 16, an UP vertex at x 0.25 and z
		// 0.75 gets u 4 and v 12.
		int i = vertexData.length / 4 * vertexIndex;

		float f = Float.intBitsToFloat(vertexData[i + 0]);
		float f1 = Float.intBitsToFloat(vertexData[i + 0 + 1]);
		float f2 = Float.intBitsToFloat(vertexData[i + 0 + 2]);
		float f3 = 0.0F;
		float f4 = 0.0F;

		switch (face) {
		case DOWN:
			f3 = f * 16.0F;
			f4 = (1.0F - f2) * 16.0F;
			break;
		case UP:
			f3 = f * 16.0F;
			f4 = f2 * 16.0F;
			break;
		case NORTH:
			f3 = (1.0F - f) * 16.0F;
			f4 = (1.0F - f1) * 16.0F;
			break;
		case SOUTH:
			f3 = f * 16.0F;
			f4 = (1.0F - f1) * 16.0F;
			break;
		case WEST:
			f3 = f2 * 16.0F;
			f4 = (1.0F - f1) * 16.0F;
			break;
		case EAST:
			f3 = (1.0F - f2) * 16.0F;
			f4 = (1.0F - f1) * 16.0F;
		}

		vertexData[i + 3 + 1] = Float.floatToRawIntBits(this.uvTransform2.getInterpolatedU(f3));
		vertexData[i + 3 + 2] = Float.floatToRawIntBits(this.uvTransform2.interpolateV(f4));
	}

	private void rotateAllUvs() {

		for (int i = 0; i < 4; ++i) {
			this.rotateVertexUv(i);
		}
	}
}
