/*
 * A read-only view of a baked model: flags, a sprite, a particle texture, quads for each face and
 * quads not tied to a face.
 */
package unnamed;

import java.util.List;

public interface ModelVariant
{
	boolean isGui3d();

	boolean isBuiltIn();

	AtlasSprite getTransforms();

	ItemTransforms getParticleTexture();

	boolean isAmbientOcclusion();

	List<BakedQuad> getFaceQuads(Direction facing);

	List<BakedQuad> getGeneralQuads();
}
