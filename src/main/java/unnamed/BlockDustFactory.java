/*
 * Builds a block-dust particle from the block-state id passed as the first int parameter. It
 * returns null for blocks whose render type is -1.
 */
package unnamed;

public class BlockDustFactory
implements EntityFactory2 {
    @Override
    public Particle createEntity(int particleID, World world, double posX, double posY, double posZ, double speedX, double speedY, double speedZ, int ... renderRangeFactor) {
        // An empty params array makes this index throw ArrayIndexOutOfBoundsException.
        BlockState2 blockState = Block.getStateById(renderRangeFactor[0]);
        return blockState.getBlock().getRenderType() == -1 ? null : new VelocityParticle(world, posX, posY, posZ, speedX, speedY, speedZ, blockState).initPosition();
    }
}
