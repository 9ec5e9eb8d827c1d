/*
 * Creates a SmokeParticle3 at the given position, ignoring the speeds, ID and extra parameters.
 */
package unnamed;

public class SmokeParticleFactory2 implements EntityFactory2
{
    @Override
    public Particle createEntity(int particleID, World worldIn, double posX, double posY, double posZ, double speedX, double speedY, double speedZ, int... parameters)
    {
        return new SmokeParticle3(worldIn, posX, posY, posZ);
    }
}
