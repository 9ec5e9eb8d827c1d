package unnamed;

import java.util.Random;

/**
 * The ender chest: a chest-sized block facing away from whoever placed it. Broken without silk
 * touch it drops eight obsidian.
 */
public class EnderChestBlock extends ConnectingBlock {
    protected EnderChestBlock() {
        super(Material.rock);
        this.setDefaultState(this.blockState.getDefaultState().withProperty(FacingBlock.FACING, Direction.NORTH));
        this.setCreativeTab(Biome2.TYPE_I);
        this.setBounds(0.0625F, 0.0F, 0.0625F, 0.9375F, 0.875F, 0.9375F);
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
    public Item getItemDropped(BlockState2 state, Random random, int fortune) {
        return Item.getByName(MessageKeys.strings[0xe6]);
    }

    @Override
    public int quantityDropped(Random random) {
        return 8;
    }

    @Override
    protected boolean canSilkHarvest() {
        return true;
    }

    @Override
    public BlockState2 getStateForPlacement(World world, BlockPos pos, Direction facing, float hitX, float hitY, float hitZ, int meta, LivingEntity2 placer) {
        return this.getDefaultState().withProperty(FacingBlock.FACING, placer.getHorizontalFacing().getOpposite());
    }

    @Override
    public void onBlockPlacedBy(World world, BlockPos pos, BlockState2 state, LivingEntity2 placer, ItemStack stack) {
        world.setBlockState(pos, state.withProperty(FacingBlock.FACING, placer.getHorizontalFacing().getOpposite()), 2);
    }

    /** On the server the player's own ender inventory opens, kept open while this chest stands. */
    @Override
    public boolean onBlockActivated(World world, BlockPos pos, BlockState2 state, EntityPlayer player, Direction side, float hitX, float hitY, float hitZ) {
        TileEntity tile = world.getTileEntity(pos);
        if (!world.isRemote && tile instanceof ChestTile2) {
            player.enderChest.setTile((ChestTile2) tile);
            player.onFishHooked(player.enderChest);
        }
        return true;
    }

    @Override
    public TileEntity createTileEntity(World world, int meta) {
        return new ChestTile2();
    }

    /**
     * Meta goes through Direction.byIndex; a vertical result falls back to NORTH.
     */
    @Override
    public BlockState2 getStateFromMeta(int meta) {
        Direction facing = Direction.byIndex(meta);

        if (facing.getAxis() == Axis.Y) {
            facing = Direction.NORTH;
        }

        return this.getDefaultState().withProperty(FacingBlock.FACING, facing);
    }

    @Override
    public int getMetaFromState(BlockState2 state) {
        return state.getValue(FacingBlock.FACING).getIndex();
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, new StateProperty[]{FacingBlock.FACING});
    }
}
