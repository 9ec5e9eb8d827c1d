/*
 * Describes the block state at the tile entity's position by its state id. A negative id goes into
 * a fixed message; otherwise the id is shown beside its binary digits.
 */
package unnamed;

import java.util.concurrent.Callable;

class ValueDescriptionCallable implements Callable
{
    final TileEntity tileEntity;

    ValueDescriptionCallable(TileEntity tileEntity)
    {
        this.tileEntity = tileEntity;
    }

    public String describeValue()
    {
        BlockState2 state = this.tileEntity.world.getBlockState(this.tileEntity.position);
        int stateId = state.getBlock().getStateId(state);

        if (stateId < 0)
        {
            return StringTableQ.strings[0x6a & 0x65a] + stateId + StringTableQ.strings[0x84f & 0x214b];
        }
        else
        {
            // The binary digits pass through a format string and then a character replacement
            // before joining the id in the final format.
            String bits = String.format(StringTableQ.strings[0x4cc & 0x306c], Integer.toBinaryString(stateId)).replace(StringTableQ.strings[0x374d & ~0x3710], StringTableQ.strings[0x76e & 0x184e]);
            return String.format(StringTableQ.strings[~0x7b10 & 0x125f], Integer.valueOf(stateId), bits);
        }
    }

    @Override
    public Object call()
    {
        return this.describeValue();
    }
}
