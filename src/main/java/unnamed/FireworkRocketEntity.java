package unnamed;

/**
 * A launched firework: it speeds upward for a lifetime set by the stack's flight value, then the
 * server signals status 17 and the clients burst its explosions.
 */
public class FireworkRocketEntity extends Entity {
    private int fireworkAge;
    private int lifetime;

    public FireworkRocketEntity(World world) {
        super(world);
        setSize(0.25F, 0.25F);
    }

    public FireworkRocketEntity(World world, double x, double y, double z, ItemStack stack) {
        super(world);
        fireworkAge = 0;
        setSize(0.25F, 0.25F);
        setPosition(x, y, z);
        int flight = 1;
        if (stack != null && stack.hasTagCompound()) {
            dataWatcher.updateObject(8, stack);
            flight += stack.getTagCompound().getCompound(StringTable3.strings[0x4bb9 & 0x13fd]).getByte(StringTable3.strings[0x13ba & 0x27bb]);
        }

        motionX = rand.nextGaussian() * 0.001;
        motionZ = rand.nextGaussian() * 0.001;
        motionY = 0.05;
        // Flight 1 lasts 20 to 31 ticks; each further level adds 10.
        lifetime = 10 * flight + rand.nextInt(6) + rand.nextInt(7);
    }

    @Override
    protected void entityInit() {
        // The launching stack, so clients know the explosions.
        dataWatcher.addObjectByDataType(8, 5);
    }

    @Override
    public void setVelocity(double x, double y, double z) {
        motionX = x;
        motionY = y;
        motionZ = z;
        if (prevRotationPitch == 0.0F && prevRotationYaw == 0.0F) {
            float horizontal = MathHelper.sqrt(x * x + z * z);
            prevRotationYaw = rotationYaw = (float) (MathHelper.atan2(x, z) * 180.0 / 3.141592653589793);
            prevRotationPitch = rotationPitch = (float) (MathHelper.atan2(y, horizontal) * 180.0 / 3.141592653589793);
        }
    }

    @Override
    public void onUpdate() {
        lastTickPosX = posX;
        lastTickPosY = posY;
        lastTickPosZ = posZ;
        super.onUpdate();
        // Sideways speed grows by 15% and upward speed by 0.04 each tick.
        motionX *= 1.15;
        motionZ *= 1.15;
        motionY += 0.04;
        moveEntity(motionX, motionY, motionZ);
        float horizontal = MathHelper.sqrt(motionX * motionX + motionZ * motionZ);
        rotationYaw = (float) (MathHelper.atan2(motionX, motionZ) * 180.0 / 3.141592653589793);
        rotationPitch = (float) (MathHelper.atan2(motionY, horizontal) * 180.0 / 3.141592653589793);
        while (rotationPitch - prevRotationPitch < -180.0F) {
            prevRotationPitch -= 360.0F;
        }
        while (rotationPitch - prevRotationPitch >= 180.0F) {
            prevRotationPitch += 360.0F;
        }
        while (rotationYaw - prevRotationYaw < -180.0F) {
            prevRotationYaw -= 360.0F;
        }
        while (rotationYaw - prevRotationYaw >= 180.0F) {
            prevRotationYaw += 360.0F;
        }
        rotationPitch = prevRotationPitch + (rotationPitch - prevRotationPitch) * 0.2F;
        rotationYaw = prevRotationYaw + (rotationYaw - prevRotationYaw) * 0.2F;
        ++fireworkAge;
        // Clients trail sparks behind it.
        if (world.isRemote) {
            world.spawnParticle(EnumParticleTypes.FIREWORKS_SPARK, posX, posY - 0.3, posZ, rand.nextGaussian() * 0.05, -motionY * 0.5, rand.nextGaussian() * 0.05, new int[0]);
        }

        if (!world.isRemote && fireworkAge > lifetime) {
            world.setEntityState(this, (byte) 17);
            setDead();
        }
    }

    @Override
    public void handleStatusUpdate(byte status) {
        if (status == 17 && world.isRemote) {
            ItemStack stack = dataWatcher.getItemStack(8);
            CompoundTag explosions = null;
            if (stack != null && stack.hasTagCompound()) {
                explosions = stack.getTagCompound().getCompound(StringTable3.strings[0x4bb9 & 0x13fd]);
            }

            world.makeFireworks(posX, posY, posZ, motionX, motionY, motionZ, explosions);
        }

        super.handleStatusUpdate(status);
    }

    /**
     * Age and lifetime are not kept: a reloaded rocket bursts on its next tick.
     */
    @Override
    public void writeEntityToNBT(CompoundTag compound) {
    }

    @Override
    public void readEntityFromNBT(CompoundTag compound) {
    }
}
