/*
 * A small plant with no collision that may only stand on GRASS, DIRT or FARMLAND. Placement checks
 * the block below through isValidGround. Neighbour changes and scheduled ticks both run
 * checkAndDropBlock, which drops the plant and clears it once that ground is gone. Subclasses can
 * change the ground rule by overriding isValidGround.
 */
package unnamed;

import java.util.Random;

public class SurfacePlantBlock extends Block {
    /**
     * When the ground at pos.down() is no longer valid, the plant drops its item and becomes air
     * with flag 3.
     */
    protected void checkAndDropBlock(World world, BlockPos pos, BlockState2 state) {
        if (!this.canPlaceOnSurface(world, pos, state)) {
            this.dropBlockAsItem(world, pos, state, 0);
            world.setBlockState(pos, Blocks.AIR.getDefaultState(), 3);
        }
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    @Override
    public EnumBlockRenderType getBlockLayer() {
        return EnumBlockRenderType.CUTOUT;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    protected SurfacePlantBlock(Material material, MapColor mapColor) {
        super(material, mapColor);
        this.setTickRandomly(true);
        float f = 0.2f;
        // With f = 0.2, the box spans 0.3..0.7 on x and z and is 0.6 high.
        this.setBlockBounds(0.5f - f, 0.0f, 0.5f - f, 0.5f + f, f * 3.0f, 0.5f + f);
        this.setCreativeTab(Biome2.TYPE_I);
    }

    @Override
    public boolean canPlaceBlockAt(World world, BlockPos pos) {
        // Both the superclass check and the ground below must pass.
        return super.canPlaceBlockAt(world, pos) && this.isValidGround(world.getBlockState(pos.down()).getBlock());
    }

    public boolean canPlaceOnSurface(World world, BlockPos pos, BlockState2 state) {
        // The state is not consulted; only the block at pos.down() decides.
        return this.isValidGround(world.getBlockState(pos.down()).getBlock());
    }

    @Override
    public AxisAlignedBB getCollisionBoundingBox(World world, BlockPos pos, BlockState2 state) {
        // A null collision box lets entities walk through the plant.
        return null;
    }

    @Override
    public void onNeighborBlockChange(World world, BlockPos pos, BlockState2 state, Block neighbour) {
        super.onNeighborBlockChange(world, pos, state, neighbour);
        this.checkAndDropBlock(world, pos, state);
    }

    protected SurfacePlantBlock() {
        // Defaults to Material.plants and that material's map color.
        this(Material.plants);
    }

    protected SurfacePlantBlock(Material material) {
        this(material, material.getMapColor());
    }

    @Override
    public void updateTick(World world, BlockPos pos, BlockState2 state, Random random) {
        this.checkAndDropBlock(world, pos, state);
    }

    protected boolean isValidGround(Block block) {
        return block == Blocks.GRASS || block == Blocks.DIRT || block == Blocks.FARMLAND;
    }
}
