/*
 * Presents a fixed world and block position as an ActionContext. The coordinates report the block
 * centre, each integer coordinate plus 0.5. getSlot and getEntity query the world on every call,
 * so they reflect the block as it is at that moment.
 */
package unnamed;

public class BlockPosWrapper implements ActionContext {

    private final World world;

    private final BlockPos pos;

    public BlockPosWrapper(World world, BlockPos pos) {
        this.world = world;
        this.pos = pos;
    }


    @Override
    public double getX() {
        return (double)pos.getX() + 0.5d;
    }

    @Override
    public int getSlot() {
        BlockState2 blockstate = world.getBlockState(pos);
        // The slot is the metadata of the block's current state.
        return blockstate.getBlock().getMetaFromState(blockstate);
    }

    @Override
    public double getY() {
        return (double)pos.getY() + 0.5d;
    }

    @Override
    public BlockPos getPos() {
        return pos;
    }

    @Override
    public World getWorld() {
        return world;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends TileEntity> T getEntity() {
        // The cast is unchecked, so asking for the wrong type fails with a ClassCastException
        // where the caller stores the result.
        return (T)world.getTileEntity(pos);
    }

    @Override
    public double getZ() {
        return (double)pos.getZ() + 0.5d;
    }
}
