/*
 * Lazy view of one world position for pattern checks: the block state and tile entity are fetched
 * from the world on first request and then kept. The state is read only when needsData is set or
 * the position is loaded; otherwise getBlockState returns null and tries again on the next call.
 */
package unnamed;

import com.google.common.base.Predicate;

public class CachedBlockInfo
{
    private final World world;
    private final BlockPos pos;
    private final boolean needsData;
    private BlockState2 blockState;
    private TileEntity tileEntity;
    private boolean tileEntityLoaded;

    public CachedBlockInfo(World worldIn, BlockPos posIn, boolean needsDataIn)
    {
        this.world = worldIn;
        this.pos = posIn;
        this.needsData = needsDataIn;
    }

    public BlockState2 getBlockState()
    {
        if (this.blockState == null && (this.needsData || this.world.isLoaded(this.pos)))
        {
            this.blockState = this.world.getBlockState(this.pos);
        }

        return this.blockState;
    }

    public TileEntity getTileEntity()
    {
        if (this.tileEntity == null && !this.tileEntityLoaded)
        {
            this.tileEntity = this.world.getTileEntity(this.pos);
            // The flag records that the lookup happened, so a position with no tile entity does
            // not query the world again.
            this.tileEntityLoaded = true;
        }

        return this.tileEntity;
    }

    public BlockPos getPos()
    {
        return this.pos;
    }

    public static Predicate<CachedBlockInfo> matching(final Predicate<BlockState2> stateToMatch)
    {
        return new CachedPredicate(stateToMatch);
    }
}
