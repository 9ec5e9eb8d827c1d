package unnamed;

import com.google.common.base.Predicate;

/**
 * The owner's getVariantType() is read on every test, not stored.
 */
class OwnerVariantPredicate implements Predicate<BlockState>
{
	final VariantPlantBlock owner;

	OwnerVariantPredicate(VariantPlantBlock variantPlantBlock)
	{
		this.owner = variantPlantBlock;
	}

	@Override
	public boolean apply(BlockState input)
	{
		return this.matchesOwnerVariant(input);
	}

	public boolean matchesOwnerVariant(BlockState input)
	{
		return input.getVariantType() == this.owner.getVariantType();
	}
}
