package unnamed;

/**
 * Reassigns the passed motion after the super constructor, so the particle keeps exactly that
 * velocity.
 */
public class VelocityParticle
extends BlockDustParticle {
    protected VelocityParticle(World worldIn, double posX, double posY, double posZ, double motionX, double motionY, double motionZ, BlockState2 state) {
        super(worldIn, posX, posY, posZ, motionX, motionY, motionZ, state);
        this.motionX = motionX;
        this.motionY = motionY;
        this.motionZ = motionZ;
    }

    /**
     * Without a block state the particle shows water, as for the specks suspended in it.
     */
    protected VelocityParticle(World worldIn, double posX, double posY, double posZ, double motionX, double motionY, double motionZ) {
        this(worldIn, posX, posY, posZ, motionX, motionY, motionZ, Blocks.water.getDefaultState());
        // The light position comes from where the particle starts, as for the block dust factory.
        this.initPosition();
    }
}
