/*
 * Creates a ConvergeParticle from the given position and speed, ignoring the particle ID and extra
 * parameters.
 */
package unnamed;

public class ConvergeParticleFactory implements EntityFactory2
{
    @Override
    public Particle createEntity(int particleID, World worldIn, double posX, double posY, double posZ, double speedX, double speedY, double speedZ, int... parameters)
    {
        return new ConvergeParticle(worldIn, posX, posY, posZ, speedX, speedY, speedZ);
    }
}
