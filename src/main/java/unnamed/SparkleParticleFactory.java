/*
 * Creates a SparkleParticle with the client's texture manager and passes the velocities through;
 * the first one sets its size.
 */
package unnamed;

public class SparkleParticleFactory implements EntityFactory2
{
    @Override
    public Particle createEntity(int entityID, World world, double x, double y, double z, double vx, double vy, double vz, int... args)
    {
        return new SparkleParticle(Minecraft.getMinecraft().getTextureManager(), world, x, y, z, vx, vy, vz);
    }
}
