package unnamed;

/**
 * A thrown ender eye: it flies through blocks toward the position it was given, rising while far
 * off and sinking near it. After 80 ticks the server drops it as an eye item, or one time in five
 * it breaks.
 */
public class EnderEye extends Entity {
    private double targetX;
    private double targetZ;
    private int age;

    public EnderEye(World world) {
        super(world);
        setSize(0.25F, 0.25F);
    }

    public EnderEye(World world, double x, double y, double z, BlockPos target) {
        super(world);
        setSize(0.25F, 0.25F);
        setPosition(x, y, z);
        targetX = target.getX() + 0.5;
        targetZ = target.getZ() + 0.5;
    }

    @Override
    protected void entityInit() {
    }

    @Override
    public void onUpdate() {
        lastTickPosX = posX;
        lastTickPosY = posY;
        lastTickPosZ = posZ;
        super.onUpdate();
        // The server steers and the tracker sends its motion: up to 0.3 a tick sideways, slower
        // within three blocks of the target, rising 0.1 a tick while more than eight blocks off
        // and sinking as fast nearer.
        if (!world.isRemote) {
            double dx = targetX - posX;
            double dz = targetZ - posZ;
            float distance = MathHelper.sqrt(dx * dx + dz * dz);
            double speed = distance > 0.0F ? Math.min(0.3, distance * 0.1) / distance : 0.0;
            motionX = dx * speed;
            motionY = distance > 8.0F ? 0.1 : -0.1;
            motionZ = dz * speed;
        }
        setPosition(posX + motionX, posY + motionY, posZ + motionZ);

        if (!world.isRemote && ++age > 80) {
            setDead();
            if (rand.nextInt(5) > 0) {
                world.spawnEntityInWorld(new ItemEntity(world, posX, posY, posZ, new ItemStack(Items.enderEye)));
            } else {
                world.playAuxSFX(2003, new BlockPos(this), 0);
            }
        }
    }

    /**
     * Target and age are not kept: a reloaded eye heads for the world's origin.
     */
    @Override
    public void writeEntityToNBT(CompoundTag compound) {
    }

    @Override
    public void readEntityFromNBT(CompoundTag compound) {
    }
}
