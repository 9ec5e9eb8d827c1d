/*
 * Invisible emitter that spawns six EXPLOSION_LARGE particles around its position on each tick for
 * 8 ticks and then dies; render draws nothing.
 */
package unnamed;

public class SpawnerParticle extends Particle
{
    private int age3;
    private final int maxAge = 8;

    @Override
    public int getRenderType(){
        return 1;
    }

    @Override
    public void render(VertexBuilder2 vb, Entity ent, float ticks, float zExpand, float sY, float sZ, float cX, float cZ) {

    }

    @Override
    public void tick()
    {
        for (int i = 0; i < 6; ++i)
        {
            // Taking the difference of two uniform doubles spreads offsets over ±4 blocks,
            // clustered toward the centre.
            double x = this.posX + (this.rand.nextDouble() - this.rand.nextDouble()) * 4.0D;
            double y = this.posY + (this.rand.nextDouble() - this.rand.nextDouble()) * 4.0D;
            double z = this.posZ + (this.rand.nextDouble() - this.rand.nextDouble()) * 4.0D;
            // The first speed argument carries age3 / maxAge, rising from 0 to 0.875 in steps of
            // 0.125.
            this.world.spawnParticle(EnumParticleTypes.EXPLOSION_LARGE, x, y, z, (double)((float)age3 / (float)maxAge), 0.0D, 0.0D);
        }

        ++this.age3;

        if (this.age3 == this.maxAge)
        {
            this.setDead();
        }
    }

    protected SpawnerParticle(World worldIn, double xCoordIn, double yCoordIn, double zCoordIn, double xSpeedIn, double ySpeedIn, double zSpeedIn)
    {
        super(worldIn, xCoordIn, yCoordIn, zCoordIn, 0.0D, 0.0D, 0.0D);
    }
}
