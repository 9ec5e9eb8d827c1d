/*
 * Accepts a FlowerType only when its variant type equals the owning VariantPlantBlock's
 * getVariantType(), which is asked again on each test.
 */
package unnamed;

import com.google.common.base.Predicate;

class OwnerVariantPredicate implements Predicate<FlowerType>
{
	final VariantPlantBlock owner;

	OwnerVariantPredicate(VariantPlantBlock variantPlantBlock)
	{
		this.owner = variantPlantBlock;
	}

	@Override
	public boolean apply(FlowerType input)
	{
		return this.matchesOwnerVariant(input);
	}

	public boolean matchesOwnerVariant(FlowerType input)
	{
		return input.getVariantType() == this.owner.getVariantType();
	}
}
