/*
 * Creates a DecayingParticle at the given position with the default size multiplier of 2.0.
 */
package unnamed;

public class DecayingParticleFactory implements EntityFactory2
{
    @Override
    public Particle createEntity(int entityID, World world, double x, double y, double z, double vx, double vy, double vz, int... args)
    {
        return new DecayingParticle(world, x, y, z, vx, vy, vz);
    }
}
