/*
 * Abstract base for blocks that own a tile entity: createWorldGenerator hands off to
 * createNewTileEntity, breakBlock removes the tile after the superclass runs, and eventReceived
 * forwards block events to that tile. It refreshes comparator output when the block is added and
 * offers checks for Material.cactus among the four horizontal neighbours.
 */
package unnamed;

public abstract class ConnectingBlock extends Block implements WorldGeneratorFactory {

    @Override
    public void onBlockAdded(World world, BlockPos pos, BlockState2 state) {
        super.onBlockAdded(world, pos, state);
        // Comparator output at pos is refreshed once the superclass has handled the addition.
        world.updateComparatorOutputLevel(pos, this);
    }

    protected ConnectingBlock(Material material) {
        this(material, material.getMapColor());
    }

    @Override
    public TileEntity createWorldGenerator(World world, int meta) {
        return this.createNewTileEntity(world, meta);
    }

    @Override
    public void breakBlock(World world, BlockPos pos, BlockState2 state) {
        super.breakBlock(world, pos, state);
        // The block's data goes with it, so a block placed here later starts with none.
        world.removeTileEntity(pos);
    }

    @Override
    public boolean eventReceived(World world, BlockPos pos, BlockState2 state, int id, int param) {
        super.eventReceived(world, pos, state, id, param);
        TileEntity tileEntity = world.getTileEntity(pos);
        // The superclass result is ignored: false when there is no tile, otherwise the tile's
        // canConnectTo decides.
        return tileEntity != null && tileEntity.canConnectTo(id, param);
    }

    @Override
    public int getRenderType() {
        return -1;
    }

    protected ConnectingBlock(Material material, MapColor mapColor) {
        super(material, mapColor);
        // Both constructors end here, so every subclass has connects set.
        this.connects = true;
    }

    /**
     * True if any of the four horizontal neighbours is made of Material.cactus.
     */
    protected boolean hasAttachedBlock(World world, BlockPos pos) {
        return this.isAttachedToward(world, pos, Direction.NORTH)
                || this.isAttachedToward(world, pos, Direction.SOUTH)
                || this.isAttachedToward(world, pos, Direction.WEST)
                || this.isAttachedToward(world, pos, Direction.EAST);
    }

    /**
     * Gives the same result as hasAttachedBlock, so any cactus neighbour counts as an obstruction.
     */
    protected boolean isObstructed(World world, BlockPos pos) {
        return this.hasAttachedBlock(world, pos);
    }

    protected boolean isAttachedToward(World world, BlockPos pos, Direction dir) {
        return world.getBlockState(pos.offset(dir)).getBlock().getMaterial() == Material.cactus;
    }

}
