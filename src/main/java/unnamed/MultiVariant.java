/*
 * Wraps a weighted list of variants. Every property and quad query goes to the list's first entry,
 * while pickVariant maps a random long to one entry by weight.
 */
package unnamed;

import java.util.List;

public class MultiVariant implements ModelVariant
{
	private final int variantCount;
	private final List<WeightedVariant> variants;
	private final ModelVariant first;

	public List<BakedQuad> getFaceQuads(Direction facing)
	{
		return this.first.getFaceQuads(facing);
	}

	public ItemTransforms getParticleTexture()
	{
		return this.first.getParticleTexture();
	}

	public ModelVariant pickVariant(long rand)
	{
		// The cast happens before the shift, so only the low 32 bits count. For example, a low
		// word of 0x00030000 gives 3, and -65536 gives -1 and then 1. The shifted value lies in
		// -32768..32767, so abs is never negative, and a total weight of 10 maps 3 to 3. A total
		// weight of 0 throws ArithmeticException.
		int i = Math.abs((int)rand >> 16) % this.variantCount;
		return WeightedPicker.getItemAtWeight(this.variants, i).model;
	}

	public boolean isGui3d()
	{
		return this.first.isGui3d();
	}

	public AtlasSprite getTransforms()
	{
		return this.first.getTransforms();
	}

	public boolean isAmbientOcclusion()
	{
		return this.first.isAmbientOcclusion();
	}

	public boolean isBuiltIn()
	{
		return this.first.isBuiltIn();
	}

	public MultiVariant(List<WeightedVariant> variants)
	{
		this.variants = variants;
		// The total weight is cached once, so later changes to the list do not update it.
		this.variantCount = WeightedPicker.getTotalWeight(variants);
		// An empty list throws here.
		this.first = (variants.get(0)).model;
	}

	public List<BakedQuad> getGeneralQuads()
	{
		return this.first.getGeneralQuads();
	}
}
