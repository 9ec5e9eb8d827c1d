/*
 * Defines a flat plant, 1/64 of a block high and a full block wide, that may only stand on a
 * water-material block whose AGE is 0. Placement reads the block directly below. The collision box
 * is the block bounds moved to the world position, and boats get no collision box from it. Its
 * colours are fixed numbers that ignore position and tint.
 */
package unnamed;

import java.util.List;

/**
 * Thin flat plant placed only on top of an AGE 0 water-material block; boats pass through it.
 */
public class CarpetBlock extends SurfacePlantBlock {

    protected CarpetBlock() {
        // With f at 0.5 the bounds span 0 to 1 on x and z and 0 to 0.015625 on y.
        float f = 0.5F;
        setBlockBounds(0.5F - f, 0.0F, 0.5F - f, 0.5F + f, 1.0F / 64.0F, 0.5F + f);

        setCreativeTab(Biome2.TYPE_I);
    }

    @Override
    protected boolean isValidGround(Block ground) {
        return ground.getMaterial() == Material.water;
    }

    @Override
    public boolean canPlaceOnSurface(World world, BlockPos pos, BlockState2 blockState) {
        if (pos.getY() < 0 || pos.getY() >= 256) {
            return false;
        } else {
            BlockState2 blockState1 = world.getBlockState(pos.down());
            // The support is read at pos.down() and must be water material at AGE 0.
            return blockState1.getBlock().getMaterial() == Material.water && blockState1.getValue(GrowingCropBlock.AGE) == 0;
        }
    }

    @Override
    public AxisAlignedBB getCollisionBox(World world, BlockPos pos, BlockState2 state) {
        return new AxisAlignedBB((double)pos.getX() + minX, (double)pos.getY() + minY, (double)pos.getZ() + minZ, (double)pos.getX() + maxX, (double)pos.getY() + maxY, (double)pos.getZ() + maxZ);
    }

    @Override
    public int getRenderColor(BlockState2 state) {
        return 0x71c35c;
    }

    @Override
    public void addCollisionBoxToList(World world, BlockPos pos, BlockState2 state, AxisAlignedBB mask, List<AxisAlignedBB> list, Entity collider) {
        // A null collider still gets the box; only Boat instances are skipped.
        if (collider == null || !(collider instanceof Boat))
            super.addCollisionBoxToList(world, pos, state, mask, list, collider);
    }

    @Override
    public int getMetaFromState(BlockState2 state) {
        return 0;
    }

    @Override
    public int getBaseColor() {
        return 0x71c35c;
    }

    @Override
    public int getColorMultiplier(IBlockAccess world, BlockPos pos, int tint) {
        return 0x208030;
    }
}
