/*
 * Accumulates per-face quads and general quads, plus occlusion, gui-3D and particle settings, then
 * builds a SimpleModelVariant. The ModelNode constructor starts with no quads and no sprite. The
 * variant constructor copies that variant's sprite and re-wraps each of its quads in a
 * UvLockedQuad bound to the given sprite. build throws unless a sprite has been set, either by
 * that constructor or by setTransforms.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class ModelBuilder
{
	private final List<BakedQuad> generalQuads;
	private final boolean gui3d;
	private AtlasSprite transforms;
	private final boolean ambientOcclusion;
	private final ItemTransforms particleTexture;
	/**
	 * The outer list is indexed by Direction ordinal, with one inner list per Direction value.
	 */
	private final List<List<BakedQuad>> faceQuads;

	public ModelVariant build()
	{
		if (this.transforms == null)
		{
			throw new RuntimeException(w.q[0x38e & 0x439f]);
		}
		else
		{
			// Hands over the builder's own lists by reference, so quads added after build also
			// appear in the built variant.
			return new SimpleModelVariant(this.generalQuads, this.faceQuads, this.ambientOcclusion, this.gui3d, this.transforms, this.particleTexture);
		}
	}

	private void addFaceQuadsFrom(ModelVariant model, AtlasSprite sprite, Direction facing)
	{
		for (BakedQuad bakedquad : model.getFaceQuads(facing))
		{
			this.addFaceQuad(facing, new UvLockedQuad(bakedquad, sprite));
		}
	}

	private void addGeneralQuadsFrom(ModelVariant model, AtlasSprite sprite)
	{
		for (BakedQuad bakedquad : model.getGeneralQuads())
		{
			this.addGeneralQuad(new UvLockedQuad(bakedquad, sprite));
		}
	}

	private ModelBuilder(boolean ambientOcclusion, boolean gui3d, ItemTransforms particleTexture)
	{
		this.generalQuads = Lists.newArrayList();
		// The capacity of 6 is only a hint; the loop below adds exactly one list per Direction
		// value, which keeps every ordinal valid for addFaceQuad.
		this.faceQuads = Lists.newArrayListWithCapacity(6);

		for (Direction directions : Direction.values())
		{
			this.faceQuads.add(Lists.newArrayList());
		}

		this.ambientOcclusion = ambientOcclusion;
		this.gui3d = gui3d;
		this.particleTexture = particleTexture;
	}

	public ModelBuilder setTransforms(AtlasSprite transforms)
	{
		this.transforms = transforms;
		return this;
	}

	public ModelBuilder addFaceQuad(Direction side, BakedQuad quad)
	{
		// Relies on the constructor having created a list for every ordinal.
		this.faceQuads.get(side.ordinal()).add(quad);
		return this;
	}

	public ModelBuilder(ModelNode block)
	{
		this(block.isAmbientOcclusion(), block.isGui3d(), block.getParticleTexture());
	}

	public ModelBuilder(ModelVariant basic, AtlasSprite texture)
	{
		this(basic.isAmbientOcclusion(), basic.isGui3d(), basic.getParticleTexture());
		// Takes the source's sprite, so build succeeds unless that sprite is null.
		this.transforms = basic.getTransforms();

		for (Direction directions : Direction.values())
		{
			this.addFaceQuadsFrom(basic, texture, directions);
		}

		this.addGeneralQuadsFrom(basic, texture);
	}

	public ModelBuilder addGeneralQuad(BakedQuad quad)
	{
		this.generalQuads.add(quad);
		return this;
	}
}
