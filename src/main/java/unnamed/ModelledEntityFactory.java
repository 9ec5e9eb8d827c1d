/*
 * Builds a ModelledEntity at the given position, ignoring speed, id and any extra arguments.
 */
package unnamed;

public class ModelledEntityFactory implements EntityFactory2 {

    @Override
    public Particle createEntity(final int data, final World world, final double locX, final double locY, final double locZ, final double xSpeed, final double ySpeed, final double zSpeed, final int... args) {
        return new ModelledEntity(world, locX, locY, locZ);
    }
}
