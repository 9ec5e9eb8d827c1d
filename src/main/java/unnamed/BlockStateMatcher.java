/*
 * Predicate that accepts a block state only when the state is non-null and its block is the exact
 * instance given to forBlock; the reference comparison ignores all property values.
 */
package unnamed;

import com.google.common.base.Predicate;

public class BlockStateMatcher implements Predicate<BlockState2>
{
    private final Block block;

    private BlockStateMatcher(Block blockIn)
    {
        this.block = blockIn;
    }

    public boolean isOfBlock(BlockState2 state)
    {
        return state != null && state.getBlock() == this.block;
    }

    @Override
    public boolean apply(BlockState2 state)
    {
        return this.isOfBlock(state);
    }

    public static BlockStateMatcher forBlock(Block block)
    {
        return new BlockStateMatcher(block);
    }
}
