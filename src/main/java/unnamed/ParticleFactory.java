/*
 * Builds a particle for each spawn request at the given position, textured from a block's item.
 */
package unnamed;

public class ParticleFactory implements EntityFactory2 {

    @Override
    public Particle createEntity(final int id, final World world, final double x, final double y, final double z, final double xSpeed, final double ySpeed, final double zSpeed, final int... params) {
        // The id, the three speeds and params are ignored. Each particle is a QuadParticle at (x,
        // y, z) that uses the item of Blocks.particleBlock.
        return new QuadParticle(world, x, y, z, Item.getItemFromBlock(Blocks.particleBlock));
    }
}
