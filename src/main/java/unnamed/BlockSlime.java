/*
 * Bouncy, slippery block whose effects all switch off for a sneaking entity. Otherwise a fall onto
 * it calls onFall with 0 as the second argument, a downward landing speed is reversed into an
 * upward one, and slow walking damps horizontal motion.
 */
package unnamed;

public class BlockSlime extends TransparentBlock
{
    @Override
    public void onFallenUpon(World world, BlockPos pos, Entity entity, float fallDistance)
    {
        if (entity.isSneaking())
        {
            super.onFallenUpon(world, pos, entity, fallDistance);
        }
        else
        {
            entity.onFall(fallDistance, 0.0F);
        }
    }

    @Override
    public EnumBlockRenderType getBlockLayer()
    {
        return EnumBlockRenderType.SPECIAL;
    }

    @Override
    public void onEntityWalk(World world, BlockPos pos, Entity entity)
    {
        if (Math.abs(entity.motionY) < 0.1D && !entity.isSneaking())
        {
            // With motionY near 0 the factor is about 0.4, approaching 0.42 as motionY nears 0.1,
            // so each call cuts horizontal speed by roughly 60 percent.
            double factor = 0.4D + Math.abs(entity.motionY) * 0.2D;
            entity.motionX *= factor;
            entity.motionZ *= factor;
        }

        super.onEntityWalk(world, pos, entity);
    }

    public BlockSlime()
    {
        super(Material.clay, false, MapColor.GRASS);
        this.setCategory(Biome2.TYPE_I);
        this.slipperiness = 0.8F;
    }

    @Override
    public void onEntityLand(World world, Entity entity)
    {
        if (entity.isSneaking())
        {
            super.onEntityLand(world, entity);
        }
        else if (entity.motionY < 0.0D)
        {
            entity.motionY = -entity.motionY;
        }
    }
}
