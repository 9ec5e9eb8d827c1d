/*
 * Matches a cached block only when its state is non-null, its block is the skull and its tile
 * entity is a SkullTileEntity of type 1. apply delegates to matches, so Guava callers get the same
 * test.
 */
package unnamed;

import com.google.common.base.Predicate;

final class ValidStatePredicate implements Predicate<CachedBlockInfo> {

    public boolean matches(CachedBlockInfo cachedBlockInfo) {
        return cachedBlockInfo.getBlockState() != null && cachedBlockInfo.getBlockState().getBlock() == Blocks.skull && cachedBlockInfo.getTileEntity() instanceof SkullTileEntity && ((SkullTileEntity)cachedBlockInfo.getTileEntity()).getSkullType() == 1;
    }

    @Override
    public boolean apply(CachedBlockInfo o) {
        return matches(o);
    }
}
