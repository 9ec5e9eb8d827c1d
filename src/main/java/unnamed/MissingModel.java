/*
 * A built-in model that supplies only a particle texture. It reports itself as gui-3D and
 * built-in, without ambient occlusion, and returns null for its sprite and both quad lists.
 */
package unnamed;

import java.util.List;

public class MissingModel implements ModelVariant
{
	private final ItemTransforms particleTexture;

	public boolean isGui3d()
	{
		return true;
	}

	public boolean isBuiltIn()
	{
		return true;
	}

	public AtlasSprite getTransforms()
	{
		return null;
	}

	public ItemTransforms getParticleTexture()
	{
		return this.particleTexture;
	}

	public boolean isAmbientOcclusion()
	{
		return false;
	}

	public List<BakedQuad> getFaceQuads(Direction facing)
	{
		// Returns null rather than an empty list, so code that iterates quads must check isBuiltIn
		// or null first.
		return null;
	}

	public List<BakedQuad> getGeneralQuads()
	{
		return null;
	}

	public MissingModel(ItemTransforms particleTexture)
	{
		this.particleTexture = particleTexture;
	}
}
