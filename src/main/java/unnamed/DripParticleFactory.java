/*
 * Creates a DripParticle at the given position; speeds, ID and extra parameters are ignored.
 */
package unnamed;

public class DripParticleFactory implements EntityFactory2
{
    @Override
    public Particle createEntity(int particleID, World worldIn, double posX, double posY, double posZ, double speedX, double speedY, double speedZ, int... parameters)
    {
        return new DripParticle(worldIn, posX, posY, posZ);
    }
}
