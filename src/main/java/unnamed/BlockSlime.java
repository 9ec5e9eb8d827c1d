package unnamed;

public class BlockSlime extends TransparentBlock
{
    @Override
    public void onFallenUpon(World var1, BlockPos var2, Entity var3, float var4)
    {
        // Sneaking entities get the parent fall handling. Others get fall with 0.0F as the second
        // argument.
        if (var3.isSneaking())
        {
            super.onFallenUpon(var1, var2, var3, var4);
        }
        else
        {
            var3.onFall(var4, 0.0F);
        }
    }

    @Override
    public EnumBlockRenderType getBlockLayer()
    {
        return EnumBlockRenderType.SPECIAL;
    }

    @Override
    public void onEntityWalk(World var1, BlockPos var2, Entity var3)
    {
        // Horizontal motion is scaled only when vertical speed is under 0.1 and the entity isn't
        // sneaking. Vertical speed 0 gives a factor of 0.4, and 0.05 gives 0.41.
        if (Math.abs(var3.motionY) < 0.1D && !var3.isSneaking())
        {
            double var4 = 0.4D + Math.abs(var3.motionY) * 0.2D;
            var3.motionX *= var4;
            var3.motionZ *= var4;
        }

        super.onEntityWalk(var1, var2, var3);
    }

    public BlockSlime()
    {
        super(Material.obsidian, false, MapColor.GRASS);
        this.setCategory(Biome2.TYPE_I);
        this.slipperiness = 0.8F;
    }

    @Override
    public void onEntityLand(World var1, Entity var2)
    {
        if (var2.isSneaking())
        {
            super.onEntityLand(var1, var2);
        }
        else if (var2.motionY < 0.0D)
        {
            // A non-sneaking entity landing while moving down has its vertical motion reversed at
            // the same speed.
            var2.motionY = -var2.motionY;
        }
    }
}
