/*
 * Stores a baked model's quads and settings exactly as given; isBuiltIn is always false.
 */
package unnamed;

import java.util.List;

public class SimpleModelVariant implements ModelVariant
{
	protected final ItemTransforms particleTexture;
	/**
	 * The outer list is read by Direction ordinal in getFaceQuads.
	 */
	protected final List<List<BakedQuad>> faceQuads;
	protected final List<BakedQuad> generalQuads;
	protected final AtlasSprite transforms;
	protected final boolean ambientOcclusion;
	protected final boolean gui3d;

	public boolean isGui3d()
	{
		return this.gui3d;
	}

	public boolean isBuiltIn()
	{
		return false;
	}

	public ItemTransforms getParticleTexture()
	{
		return this.particleTexture;
	}

	public boolean isAmbientOcclusion()
	{
		return this.ambientOcclusion;
	}

	public List<BakedQuad> getGeneralQuads()
	{
		// Returns the stored list itself, so callers see later additions and can modify it.
		return this.generalQuads;
	}

	/**
	 * faceQuads must hold a list at every Direction ordinal. The lists are kept by reference, not
	 * copied.
	 */
	public SimpleModelVariant(List<BakedQuad> generalQuads, List<List<BakedQuad>> faceQuads, boolean ambientOcclusion, boolean gui3d, AtlasSprite transforms, ItemTransforms particleTexture)
	{
		this.generalQuads = generalQuads;
		this.faceQuads = faceQuads;
		this.ambientOcclusion = ambientOcclusion;
		this.gui3d = gui3d;
		this.transforms = transforms;
		this.particleTexture = particleTexture;
	}

	public AtlasSprite getTransforms()
	{
		return this.transforms;
	}

	public List<BakedQuad> getFaceQuads(Direction facing)
	{
		// For example, the Direction with ordinal 2 reads faceQuads.get(2); a shorter outer list
		// throws IndexOutOfBoundsException.
		return this.faceQuads.get(facing.ordinal());
	}
}
