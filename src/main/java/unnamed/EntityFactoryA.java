/*
 * Builds a VelocityParticle from the position and speed, ignoring the particle id and any extra
 * arguments.
 */
package unnamed;

public class EntityFactoryA implements EntityFactory2 {

    @Override
    public Particle createEntity(final int data, final World world, final double locX, final double locY, final double locZ, final double xSpeed, final double ySpeed, final double zSpeed, final int... args) {
        return new VelocityParticle(world, locX, locY, locZ, xSpeed, ySpeed, zSpeed);
    }
}
