package unnamed;

/** Smoke: the large smoke particle at scale 1. */
public class CustomFactory3 implements EntityFactory2 {
    @Override
    public Particle createEntity(int type, World world, double x, double y, double z, double dx, double dy, double dz, int... args) {
        return new LargeParticle(world, x, y, z, dx, dy, dz, 1.0F);
    }
}
