package unnamed;

public class BlockWeb extends Block
{
    @Override
    public void onEntityCollided(World var1, BlockPos var2, BlockState2 var3, Entity var4)
    {
        // Each call keeps 40% of horizontal speed and leaves vertical motion unchanged.
        var4.motionX *= 0.4D;
        var4.motionZ *= 0.4D;
    }

    @Override
    public AxisAlignedBB getCollisionBoundingBox(World var1, BlockPos var2, BlockState2 var3)
    {
        // Full width and depth, but 0.125 short of the top, for a height of 0.875.
        return new AxisAlignedBB((double)var2.getX(), (double)var2.getY(), (double)var2.getZ(), (double)(var2.getX() + 1), (double)((float)(var2.getY() + 1) - 0.125F), (double)(var2.getZ() + 1));
    }

    public BlockWeb()
    {
        super(Material.sand, MapColor.BROWN);
        this.setCategory(Biome2.TYPE_J);
    }
}
