/*
 * Layered snow with LAYERS 1..8, stored in metadata as layers - 1. The selection bounds follow the
 * layer count at one eighth of a block per layer, while collision uses one layer less, so a single
 * layer has no collision height. The block breaks when it loses support or when block light
 * exceeds 11, and harvesting spawns layers + 1 snowballs directly.
 */
package unnamed;

import java.util.Random;

public class BlockSnow3 extends Block {
    public static final PropertyInteger LAYERS = PropertyInteger.createRange(StringTableI.strings[0xbe6 & 0x7324], 1, 8);

    protected BlockSnow3() {
        super(Material.snow);
        this.setDefaultState(this.blockState.getDefaultState().withProperty(LAYERS, Integer.valueOf(1)));
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.125F, 1.0F);
        this.setTickRandomly(true);
        this.setCategory(Biome2.TYPE_I);
        // setDefaultBounds calls setSnowLayers(0), which replaces the 0.125 height just set with a
        // height of 0.
        this.setDefaultBounds();
    }

    @Override
    public Item getItemDropped(BlockState2 state, Random random, int fortune) {
        return Items.snowball;
    }

    @Override
    public boolean isReplaceable(World world, BlockPos pos) {
        // A block placed into this cell replaces the snow only when it has 1 layer.
        return world.getBlockState(pos).getValue(LAYERS).intValue() == 1;
    }

    @Override
    public AxisAlignedBB getCollisionBoundingBox(World world, BlockPos pos, BlockState2 state) {
        // The collision top sits one layer below the visual height: 1 layer gives 0 and 8 layers
        // give 0.875.
        int collisionLayers = state.getValue(LAYERS).intValue() - 1;
        return new AxisAlignedBB(pos.getX() + this.minX, pos.getY() + this.minY, pos.getZ() + this.minZ, pos.getX() + this.maxX, pos.getY() + collisionLayers * 0.125F, pos.getZ() + this.maxZ);
    }

    /**
     * Breaks the snow and drops its items when canSnowStay fails; returns whether the snow stayed.
     */
    private boolean dropIfUnsupported(World world, BlockPos pos, BlockState2 state) {
        if (!this.canSnowStay(world, pos)) {
            this.dropBlockAsItem(world, pos, state, 0);
            world.setBlockToAir(pos);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int quantityDropped(Random random) {
        return 0;
    }

    @Override
    public void neighborChanged(World world, BlockPos pos, BlockState2 state, Block neighborBlock) {
        // Every neighbour change rechecks support.
        this.dropIfUnsupported(world, pos, state);
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, LAYERS);
    }

    @Override
    public void setDefaultBounds() {
        this.setSnowLayers(0);
    }

    @Override
    public void harvestBlock(World world, EntityPlayer player, BlockPos pos, BlockState2 state, TileEntity tileEntity) {
        // The snowball count is layers + 1, so a full 8-layer block yields 9, with metadata 0.
        spawnAsEntity(world, pos, new ItemStack(Items.snowball, state.getValue(LAYERS).intValue() + 1, 0));
        world.setBlockToAir(pos);
        // The stat is looked up in the node table by this block's id.
        player.addStat(NodeRegistry.blockNodes[Block.getIdFromBlock(this)]);
    }

    @Override
    public boolean canBeReplaced(IBlockAccess world, BlockPos pos) {
        // Layer counts 1 to 4 allow replacement and 5 or more do not, unlike isReplaceable, which
        // needs exactly 1.
        return world.getBlockState(pos).getValue(LAYERS).intValue() < 5;
    }

    @Override
    public void updateTick(World world, BlockPos pos, BlockState2 state, Random random) {
        // Once block light at pos exceeds 11, the block drops its items and is removed.
        if (world.getLightFor(LightType.BLOCK, pos) > 11) {
            this.dropBlockAsItem(world, pos, world.getBlockState(pos), 0);
            world.setBlockToAir(pos);
        }
    }

    @Override
    public void setBlockBoundsBasedOnState(IBlockAccess world, BlockPos pos) {
        // Bounds come from the stored layer count; for example 3 layers give a height of 0.375.
        this.setSnowLayers(world.getBlockState(pos).getValue(LAYERS).intValue());
    }

    @Override
    public boolean shouldSideBeRendered(IBlockAccess world, BlockPos pos, Direction side) {
        return side == Direction.UP ? true : super.shouldSideBeRendered(world, pos, side);
    }

    protected void setSnowLayers(int layers) {
        // Height is one eighth per layer, so 4 layers give 0.5.
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, (float) layers / 8.0F, 1.0F);
    }

    @Override
    public BlockState2 getStateFromMeta(int meta) {
        // Only the low three bits count, so meta 0..7 maps to 1..8 layers and meta 9 gives 2.
        return this.getDefaultBlockState().withProperty(LAYERS, (meta & 7) + 1);
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public int getMetaFromState(BlockState2 state) {
        return state.getValue(LAYERS).intValue() - 1;
    }

    @Override
    public boolean canPlaceBlockAt(World world, BlockPos pos) {
        BlockState2 supportState = world.getBlockState(pos.down());
        Block support = supportState.getBlock();
        // Ice and packed ice never give support. Leaves material, or this block at 7 or more
        // layers, always does. Otherwise the block at down() must be opaque with a material that
        // has collision.
        return support == Blocks.blockTs || support == Blocks.blockQH ? false : support.getMaterial() == Material.leaves || support == this && supportState.getValue(LAYERS).intValue() >= 7 ? true : support.isOpaqueCube() && support.material.hasCollision();
    }

}
