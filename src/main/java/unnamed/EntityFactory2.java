/*
 * Contract for building a Particle from an id, world position, velocity and extra int arguments.
 */
package unnamed;

public interface EntityFactory2 {

    Particle createEntity(final int particleId, final World world, final double x, final double y, final double z, final double xSpeed, final double ySpeed, final double zSpeed, final int... args);
}
