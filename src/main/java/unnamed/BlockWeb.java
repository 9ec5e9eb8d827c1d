/*
 * Block that cuts the horizontal motion of any colliding entity to 40 percent, with a collision
 * box one block wide and 0.875 high.
 */
package unnamed;

public class BlockWeb extends Block
{
    @Override
    public void onEntityCollided(World world, BlockPos pos, BlockState2 state, Entity entity)
    {
        entity.motionX *= 0.4D;
        entity.motionZ *= 0.4D;
    }

    @Override
    public AxisAlignedBB getCollisionBoundingBox(World world, BlockPos pos, BlockState2 state)
    {
        // The top is 0.125 below the block's top.
        return new AxisAlignedBB((double)pos.getX(), (double)pos.getY(), (double)pos.getZ(), (double)(pos.getX() + 1), (double)((float)(pos.getY() + 1) - 0.125F), (double)(pos.getZ() + 1));
    }

    public BlockWeb()
    {
        super(Material.sand, MapColor.BROWN);
        this.setCategory(Biome2.TYPE_J);
    }
}
