/*
 * Air-material block that is never replaceable. It has no collision box, drops nothing, and uses
 * render type -1, yet isSolidFace reports true for any position.
 */
package unnamed;

public class EmptyBlock extends Block {
    public boolean isSolidFace(World world, BlockPos pos) {
        return true;
    }

    @Override
    public AxisAlignedBB getCollisionBoundingBox(World world, BlockPos pos, BlockState2 state) {
        return null;
    }

    @Override
    public void dropBlockAsItemWithChance(World world, BlockPos pos, BlockState2 state, float chance, int fortune) {

    }

    protected EmptyBlock() {
        super(Material.air);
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
    public int getRenderType() {
        return -1;
    }

    /**
     * Returning false means another block cannot be placed over this one, unlike real air.
     */
    @Override
    public boolean isReplaceable(BlockState2 state, boolean flag) {
        return false;
    }
}
