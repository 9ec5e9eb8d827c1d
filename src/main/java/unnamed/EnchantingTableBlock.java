package unnamed;

/**
 * The enchanting table: a three-quarter high block whose tile entity holds the book and opens the
 * enchanting view.
 */
public class EnchantingTableBlock extends ConnectingBlock {
    protected EnchantingTableBlock() {
        super(Material.rock, MapColor.RED);
        this.setBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.75F, 1.0F);
        this.setLightOpacity(0);
        this.setCreativeTab(Biome2.TYPE_I);
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    @Override
    public TileEntity createTileEntity(World world, int meta) {
        return new BookTile();
    }

    /**
     * The client reports the click as handled; the server opens the table's view.
     */
    @Override
    public boolean onBlockActivated(World world, BlockPos pos, BlockState2 state, EntityPlayer player, Direction side, float hitX, float hitY, float hitZ) {
        if (world.isRemote) {
            return true;
        } else {
            TileEntity tile = world.getTileEntity(pos);

            if (tile instanceof BookTile) {
                player.onExplosion((BookTile) tile);
            }

            return true;
        }
    }

    /**
     * A named stack passes its name on to the tile.
     */
    @Override
    public void onBlockPlacedBy(World world, BlockPos pos, BlockState2 state, LivingEntity2 placer, ItemStack stack) {
        super.onBlockPlacedBy(world, pos, state, placer, stack);

        if (stack.hasDisplayName()) {
            TileEntity tile = world.getTileEntity(pos);

            if (tile instanceof BookTile) {
                ((BookTile) tile).setCustomName(stack.getDisplayNameString());
            }
        }
    }
}
