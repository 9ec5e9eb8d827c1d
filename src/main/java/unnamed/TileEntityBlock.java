/*
 * Glass-material block backed by a BeaconTile. Activating it on the server opens the tile's
 * inventory and adds a stat, and placing it with a named stack copies the name to the tile. Any
 * neighbour change refreshes the tile's effects and queues block event 1 with parameter 0.
 * submitScan hands a DownwardScanTask to PackDownloader's executor.
 */
package unnamed;

public class TileEntityBlock extends ConnectingBlock {
    @Override
    public boolean onBlockActivated(World world, BlockPos pos, BlockState2 state, EntityPlayer player, Direction side, float hitX, float hitY, float hitZ) {
        // The client reports success without touching the tile.
        if (world.isRemote) return true;
        TileEntity tile = world.getTileEntity(pos);
        if (tile instanceof BeaconTile) {
            // The tile is passed to player.onFishHooked as an IInventory.
            player.onFishHooked((IInventory) (BeaconTile) tile);
            player.addStat(NodeRegistry.plainNodeH);
        }
        return true;
    }

    public TileEntityBlock() {
        super(Material.glass, MapColor.DIAMOND);
        this.setHardness(3.0F);
        this.setCreativeTab(Biome2.TYPE_K);
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public void onBlockPlacedBy(World world, BlockPos pos, BlockState2 state, LivingEntity2 placer, ItemStack stack) {
        super.onBlockPlacedBy(world, pos, state, placer, stack);
        // The parent's placement handling runs first; an unnamed stack leaves the tile's name as
        // it is.
        if (!stack.hasDisplayName()) return;
        TileEntity tile = world.getTileEntity(pos);
        if (tile instanceof BeaconTile) {
            ((BeaconTile) tile).setCustomName(stack.getDisplayNameString());
        }
    }

    @Override
    public void neighborChanged(World world, BlockPos pos, BlockState2 state, Block neighborBlock) {
        TileEntity tile = world.getTileEntity(pos);
        // Without a BeaconTile, neither the refresh nor the block event happens.
        if (!(tile instanceof BeaconTile)) return;
        ((BeaconTile) tile).refreshEffects();
        world.addBlockEvent(pos, this, 1, 0);
    }

    @Override
    public TileEntity createTileEntity(World world, int metadata) {
        return new BeaconTile();
    }

    @Override
    public int getLightOpacity() {
        return 3;
    }

    public static void submitScan(World world, BlockPos pos) {
        // The task casts the world to ServerWorld when it finds a blockTv, so callers must pass a
        // ServerWorld.
        PackDownloader.executor.submit(new DownwardScanTask(world, pos));
    }

    @Override
    public int getRenderType() {
        return 2;
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }
}
