/*
 * Describes the block at the tile entity's position by formatting together its numeric id, block
 * name and class name.
 */
package unnamed;

import java.util.concurrent.Callable;

class StateDescriptionCallable implements Callable
{
    final TileEntity tileEntity;

    @Override
    public Object call()
    {
        return this.describeState();
    }

    public String describeState()
    {
        int blockId = Block.getIdFromBlock(this.tileEntity.world.getBlockState(this.tileEntity.position).getBlock());

        // Any Throwable from the lookup or the formatting falls back to the id alone. The id
        // itself is read outside the try, so a failure there propagates.
        try
        {
            return String.format(StringTableQ.strings[0x10d9 & 0x656], Integer.valueOf(blockId), Block.getBlockById(blockId).getName(), Block.getBlockById(blockId).getClass().getCanonicalName());
        }
        catch (Throwable e)
        {
            return StringTableQ.strings[0x2ad3 & 0x571] + blockId;
        }
    }

    StateDescriptionCallable(TileEntity tileEntity)
    {
        this.tileEntity = tileEntity;
    }
}
