package unnamed;

public class FadingQuadParticleFactory implements EntityFactory2
{

    @Override
    public Particle createEntity(int entityID, World world, double x, double y, double z, double vx, double vy, double vz, int... args)
    {
        // Creates a FadingQuadParticle at the given position with the client's texture manager;
        // the velocity and extra arguments are not passed on.
        return new FadingQuadParticle(Minecraft.getMinecraft().getTextureManager(), world, x, y, z);
    }
}
