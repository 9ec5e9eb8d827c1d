/*
 * Builds a SmokeParticle at the requested position and velocity, ignoring the type and extra
 * arguments.
 */
package unnamed;

public class SmokeFactory implements EntityFactory2 {
    @Override
    public Particle createEntity(int type, World world, double x, double y, double z, double dx, double dy, double dz, int... args) {
        return new SmokeParticle(world, x, y, z, dx, dy, dz);
    }
}
