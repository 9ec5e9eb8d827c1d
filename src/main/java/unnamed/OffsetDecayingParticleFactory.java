/*
 * Creates a DecayingParticle raised half a block above the requested y, then switches it to
 * texture index 81 and full white colour.
 */
package unnamed;

public class OffsetDecayingParticleFactory implements EntityFactory2
{
    @Override
    public Particle createEntity(int entityID, World world, double x, double y, double z, double vx, double vy, double vz, int... args)
    {
        Particle particle = new DecayingParticle(world, x, y + 0.5F, z, vx, vy, vz);
        particle.setTextureIndex(81);
        particle.setColor(1.0F, 1.0F, 1.0F);
        return particle;
    }
}
