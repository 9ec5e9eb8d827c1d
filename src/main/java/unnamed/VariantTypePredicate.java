package unnamed;

import com.google.common.base.Predicate;

/**
 * Same test as OwnerVariantPredicate, but against a type fixed at construction.
 */
final class VariantTypePredicate implements Predicate<BlockState>
{
	final RenderType variantType;

	VariantTypePredicate(RenderType renderType)
	{
		this.variantType = renderType;
	}

	@Override
	public boolean apply(BlockState input)
	{
		return this.matchesVariantType(input);
	}

	public boolean matchesVariantType(BlockState input)
	{
		return input.getVariantType() == this.variantType;
	}
}
