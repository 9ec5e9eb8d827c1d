/*
 * Simulates a small droplet that is thrown upward and falls under gravity with drag. It dies when
 * its lifetime runs out, sometimes on landing, or once it sinks below the surface of a liquid or
 * solid block it is in.
 */
package unnamed;

public class DripParticle extends Particle
{
    protected DripParticle(World worldIn, double xCoordIn, double yCoordIn, double zCoordIn)
    {
        super(worldIn, xCoordIn, yCoordIn, zCoordIn, 0.0D, 0.0D, 0.0D);
        this.motionX *= 0.30000001192092896D;
        this.motionY = Math.random() * 0.20000000298023224D + 0.10000000149011612D;
        this.motionZ *= 0.30000001192092896D;
        this.blue =  1.0F;
        this.green = 1.0F;
        this.red = 1.0F;
        this.setTextureIndex(19 + this.rand.nextInt(4));
        this.setSize(0.01F, 0.01F);
        this.gravity = 0.06F;
        // Lifetime is 8 divided by a value in [0.2, 1.0), so from 8 up to just under 40 ticks.
        this.lifetime = (int)(8.0D / (Math.random() * 0.8D + 0.2D));
    }

    /**
     * Called to update the entity's position/logic.
     */
    @Override
    public void onUpdate()
    {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        this.motionY -= (double)this.gravity;
        this.moveEntity(this.motionX, this.motionY, this.motionZ);
        this.motionX *= 0.9800000190734863D;
        this.motionY *= 0.9800000190734863D;
        this.motionZ *= 0.9800000190734863D;

        if (this.lifetime-- <= 0)
        {
            this.setDead();
        }

        // Each grounded update has an even chance to kill the particle; survivors lose 30 percent
        // of their horizontal speed.
        if (this.onGround)
        {
            if (Math.random() < 0.5D)
            {
                this.setDead();
            }

            this.motionX *= 0.699999988079071D;
            this.motionZ *= 0.699999988079071D;
        }

        BlockPos blockpos = new BlockPos(this);
        BlockState2 iblockstate = this.world.getBlockState(blockpos);
        Block block = iblockstate.getBlock();
        block.onEntityCollide((IBlockAccess)this.world, blockpos);
        Material material = iblockstate.getBlock().getMaterial();

        if (material.isLiquid() || material.isSolidShape())
        {
            double d0;

            if (iblockstate.getBlock() instanceof GrowingCropBlock)
            {
                // For a crop block the surface height is one minus its growth fraction; other
                // blocks report their own height.
                d0 = 1.0F - GrowingCropBlock.getGrowthFraction(iblockstate.getValue(GrowingCropBlock.AGE).intValue());
            }
            else
            {
                d0 = block.getHeight();
            }

            double d1 = (double)MathHelper.floor(this.posY) + d0;

            // Dies when below the surface of the block it occupies: with height 0.5 at posY 64.3
            // the limit is 64.5, so it dies.
            if (this.posY < d1)
            {
                this.setDead();
            }
        }
    }
}
