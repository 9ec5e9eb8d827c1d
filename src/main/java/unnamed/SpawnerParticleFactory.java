/*
 * Creates a SpawnerParticle at the given position, passing the three velocities through.
 */
package unnamed;

public class SpawnerParticleFactory implements EntityFactory2
{
    @Override
    public Particle createEntity(int entityID, World world, double x, double y, double z, double vx, double vy, double vz, int... args)
    {
        return new SpawnerParticle(world, x, y, z, vx, vy, vz);
    }
}
