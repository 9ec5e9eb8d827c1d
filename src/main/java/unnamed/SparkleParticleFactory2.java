/*
 * Creates a SparkleParticle2 with the default scale of 2; of the speeds, only the x speed is used,
 * and only for colour.
 */
package unnamed;

public class SparkleParticleFactory2 implements EntityFactory2
{
    @Override
    public Particle createEntity(int particleID, World worldIn, double posX, double posY, double posZ, double speedX, double speedY, double speedZ, int... parameters)
    {
        return new SparkleParticle2(worldIn, posX, posY, posZ, speedX, speedY, speedZ);
    }
}
