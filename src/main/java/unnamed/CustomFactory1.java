package unnamed;

/** A plain particle that moves with the speed it is spawned with; the tree gives no special look for the ids it serves. */
public class CustomFactory1 implements EntityFactory2 {
    @Override
    public Particle createEntity(int type, World world, double x, double y, double z, double dx, double dy, double dz, int... args) {
        return new Particle(world, x, y, z, dx, dy, dz);
    }
}
