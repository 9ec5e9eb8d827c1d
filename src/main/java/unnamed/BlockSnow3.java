package unnamed;

import java.util.Random;

public class BlockSnow3 extends Block {
    /**
     * LAYERS runs from 1 to 8, and metadata stores LAYERS - 1.
     */
    public static final PropertyInteger LAYERS = PropertyInteger.createRange(StringTableI.strings[0xbe6 & 0x7324], 1, 8);

    protected BlockSnow3() {
        super(Material.snow);
        this.setDefaultState(this.blockState.getDefaultState().withProperty(LAYERS, Integer.valueOf(1)));
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.125F, 1.0F);
        this.setTickRandomly(true);
        this.setCategory(Biome2.TYPE_I);
        // setDefaultBounds calls setSnowLayers(0), which replaces the 0.125 height set above with
        // zero height.
        this.setDefaultBounds();
    }

    @Override
    public Item getItemDropped(BlockState2 var1, Random var2, int var3) {
        return Items.snowball;
    }

    @Override
    public boolean isReplaceable(World var1, BlockPos var2) {
        // A block placed into this cell replaces the snow only when it has 1 layer.
        return var1.getBlockState(var2).getValue(LAYERS).intValue() == 1;
    }

    @Override
    public AxisAlignedBB getCollisionBoundingBox(World var1, BlockPos var2, BlockState2 var3) {
        // The collision top sits one layer below the layer count, so 1 layer gives 0 and 8 give
        // 0.875.
        int var4 = var3.getValue(LAYERS).intValue() - 1;
        return new AxisAlignedBB(var2.getX() + this.minX, var2.getY() + this.minY, var2.getZ() + this.minZ, var2.getX() + this.maxX, var2.getY() + var4 * 0.125F, var2.getZ() + this.maxZ);
    }

    private boolean dropIfUnsupported(World var1, BlockPos var2, BlockState2 var3) {
        // Without support the block drops its items and becomes air. The return value says whether
        // it stayed.
        if (!this.canSnowStay(var1, var2)) {
            this.dropBlockAsItem(var1, var2, var3, 0);
            var1.setBlockToAir(var2);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int quantityDropped(Random var1) {
        return 0;
    }

    @Override
    public void neighborChanged(World var1, BlockPos var2, BlockState2 var3, Block var4) {
        this.dropIfUnsupported(var1, var2, var3);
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
    public void harvestBlock(World var1, EntityPlayer var2, BlockPos var3, BlockState2 var4, TileEntity var5) {
        // Drops LAYERS + 1 snowballs (3 layers give 4), clears the block and records the mining
        // stat.
        spawnAsEntity(var1, var3, new ItemStack(Items.snowball, var4.getValue(LAYERS).intValue() + 1, 0));
        var1.setBlockToAir(var3);
        var2.addStat(NodeRegistry.blockNodes[Block.getIdFromBlock(this)]);
    }

    @Override
    public boolean canBeReplaced(IBlockAccess var1, BlockPos var2) {
        // Replaceable only while the block has fewer than 5 layers.
        return var1.getBlockState(var2).getValue(LAYERS).intValue() < 5;
    }

    @Override
    public void updateTick(World var1, BlockPos var2, BlockState2 var3, Random var4) {
        // Once block light at var2 exceeds 11, the block drops its items and is removed.
        if (var1.getLightFor(LightType.BLOCK, var2) > 11) {
            this.dropBlockAsItem(var1, var2, var1.getBlockState(var2), 0);
            var1.setBlockToAir(var2);
        }
    }

    @Override
    public void setBlockBoundsBasedOnState(IBlockAccess var1, BlockPos var2) {
        this.setSnowLayers(var1.getBlockState(var2).getValue(LAYERS).intValue());
    }

    @Override
    public boolean shouldSideBeRendered(IBlockAccess var1, BlockPos var2, Direction var3) {
        return var3 == Direction.UP ? true : super.shouldSideBeRendered(var1, var2, var3);
    }

    protected void setSnowLayers(int var1) {
        // Height is var1 eighths, so 4 gives 0.5.
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, (float) var1 / 8.0F, 1.0F);
    }

    @Override
    public BlockState2 getStateFromMeta(int var1) {
        // Only the low 3 bits are read, so every meta value maps into 1..8.
        return this.getDefaultBlockState().withProperty(LAYERS, (var1 & 7) + 1);
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public int getMetaFromState(BlockState2 var1) {
        return var1.getValue(LAYERS).intValue() - 1;
    }

    @Override
    public boolean canPlaceBlockAt(World var1, BlockPos var2) {
        BlockState2 var3 = var1.getBlockState(var2.down());
        Block var4 = var3.getBlock();
        // Ice and packed ice never give support. Explosive material, or this block at 7 or more
        // layers, always does. Otherwise the block at down() must be opaque with a material that
        // has collision.
        return var4 == Blocks.blockTs || var4 == Blocks.blockQH ? false : var4.getMaterial() == Material.explosive || var4 == this && var3.getValue(LAYERS).intValue() >= 7 ? true : var4.isOpaqueCube() && var4.material.hasCollision();
    }

}
