/*
 * Guava predicate that accepts a block state only when it is non-null and its block is
 * FILTER_BLOCK_A or FILTER_BLOCK_B.
 */
package unnamed;

import com.google.common.base.Predicate;

final class BlockFilterPredicate
		implements Predicate<BlockState2>
{
	public boolean isFilterBlock(BlockState2 iblockstate)
	{
		return (iblockstate != null) && ((iblockstate.getBlock() == Blocks.FILTER_BLOCK_A) || (iblockstate.getBlock() == Blocks.FILTER_BLOCK_B));
	}
	
	@Override
	public boolean apply(BlockState2 iblockstate)
	{
		return isFilterBlock(iblockstate);
	}
}
