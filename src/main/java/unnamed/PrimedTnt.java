package unnamed;

/**
 * The crystal that heals a dragon flying near it. It spins (ticks counts its turns), keeps a fire
 * burning under it on the server, and blows up when hit.
 */
public class PrimedTnt extends Entity {
    public int ticks;

    public PrimedTnt(World world) {
        super(world);
        this.setSize(2.0F, 2.0F);
        this.ticks = this.rand.nextInt(100000);
    }

    public PrimedTnt(World world, double x, double y, double z) {
        this(world);
        this.setPosition(x, y, z);
    }

    @Override
    protected void entityInit() {
    }

    @Override
    public void onUpdate() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        ++this.ticks;
        if (!this.world.isRemote) {
            BlockPos pos = new BlockPos(this.posX, this.posY, this.posZ);
            if (this.world.getBlockState(pos).getBlock() != Blocks.fire) {
                this.world.setBlockState(pos, Blocks.fire.getDefaultState(), 3);
            }
        }
    }

    @Override
    public boolean canBeCollidedWith() {
        return true;
    }

    @Override
    public boolean attackEntityFrom(ActionType source, float amount) {
        if (this.isInvulnerableTo(source)) {
            return false;
        }
        if (!this.isDead && !this.world.isRemote) {
            this.setDead();
            this.world.createExplosion(null, this.posX, this.posY, this.posZ, 6.0F, true);
        }
        return true;
    }

    @Override
    protected void writeEntityToNBT(CompoundTag tag) {
    }

    @Override
    protected void readEntityFromNBT(CompoundTag tag) {
    }
}
