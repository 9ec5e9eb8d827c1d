/*
 * Spawns particles of a chosen type around the middle of an entity on each update, draws nothing
 * itself and dies after three updates. onUpdate reads the source's current position and size each
 * time, so the bursts follow the entity as it moves.
 */
package unnamed;

public class BurstParticle extends Particle
{
    private int age5;
    private final EnumParticleTypes particleType;
    private final int maxAge;
    private final Entity source;

    public BurstParticle(World world, Entity entity, EnumParticleTypes particleType)
    {
        super(world, entity.posX, entity.getEntityBoundingBox().minY + (double)(entity.height / 2.0F), entity.posZ, entity.motionX, entity.motionY, entity.motionZ);
        this.source = entity;
        this.maxAge = 3;
        this.particleType = particleType;
        // Calling onUpdate here emits the first burst at creation and leaves age5 at 1, so two
        // more updates reach maxAge.
        this.onUpdate();
    }

    /**
     * Renders nothing; the particle only spawns others around its source.
     */
    @Override
    public void render(VertexBuilder2 worldRendererIn, Entity entityIn, float partialTicks, float scaleX, float scaleY, float scaleZ, float offsetX, float offsetZ) {}

    /**
     * Called to update the entity's position/logic.
     */
    @Override
    public void onUpdate()
    {
        int i;

        for (i = 0; i < 16; ++i)
        {
            double d0 = (double)(this.rand.nextFloat() * 2.0F - 1.0F);
            double d1 = (double)(this.rand.nextFloat() * 2.0F - 1.0F);
            double d2 = (double)(this.rand.nextFloat() * 2.0F - 1.0F);

            // Each of the 16 tries picks a point in the cube from -1 to 1 and keeps it only inside
            // the unit sphere, so about half the tries spawn a particle.
            if (d0 * d0 + d1 * d1 + d2 * d2 <= 1.0D)
            {
                double d3 = this.source.posX + d0 * (double)this.source.width / 4.0D;
                double d4 = this.source.getEntityBoundingBox().minY + (double)(this.source.height / 2.0F) + d1 * (double)this.source.height / 4.0D;
                double d5 = this.source.posZ + d2 * (double)this.source.width / 4.0D;
                // Each particle sits within a quarter of the entity's width or height of its
                // centre and moves outward along the same offset, with 0.2 added upward.
                this.world.spawnParticle(this.particleType, false, d3, d4, d5, d0, d1 + 0.2D, d2);
            }
        }

        ++this.age5;

        if (this.age5 >= this.maxAge)
        {
            this.setDead();
        }
    }

    @Override
    public int getRenderType()
    {
        return 3;
    }
}
