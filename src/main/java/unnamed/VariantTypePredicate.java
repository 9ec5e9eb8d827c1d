/*
 * Accepts a FlowerType only when its variant type is the RenderType fixed at construction, so the
 * compared value never changes.
 */
package unnamed;

import com.google.common.base.Predicate;

final class VariantTypePredicate implements Predicate<FlowerType>
{
	final RenderType variantType;

	VariantTypePredicate(RenderType renderType)
	{
		this.variantType = renderType;
	}

	@Override
	public boolean apply(FlowerType input)
	{
		return this.matchesVariantType(input);
	}

	public boolean matchesVariantType(FlowerType input)
	{
		return input.getVariantType() == this.variantType;
	}
}
