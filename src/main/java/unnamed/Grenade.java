/*
 * A thrown explosive that falls, bounces and smokes while lifeTime counts down, then explodes with
 * power 4 when the count runs out. onUpdate handles all of the motion and the countdown. The
 * constructor that takes an owner launches it with a small random sideways push, an upward push
 * and 80 ticks of life. Only lifeTime is saved and read back, as one byte.
 */
package unnamed;

public class Grenade extends Entity
{
    @Override
    protected void entityInit() { }

    public int lifeTime;
    private LivingEntity2 owner;

    @Override
    public float getEyeHeight()
    {
        return 0.0F;
    }

    @Override
    public boolean canBeCollidedWith()
    {
        // Other entities can hit it until it is marked dead.
        return !this.isDead;
    }

    public LivingEntity2 getOwner()
    {
        return this.owner;
    }

    @Override
    protected boolean isPushedByFluid()
    {
        return false;
    }

    @Override
    protected void writeEntityToNBT(CompoundTag tag)
    {
        // Cast to a byte, so values above 127 wrap; the 80 set at launch fits.
        tag.putByte(StringTableU.strings[0x9b8 & ~0x7ff1], (byte)this.lifeTime);
    }

    public Grenade(World world)
    {
        super(world);
        this.setSize(0.98F, 0.98F);
    }

    @Override
    protected void readEntityFromNBT(CompoundTag tag)
    {
        this.lifeTime = tag.getByte(StringTableU.strings[8 & 0x3858]);
    }

    private void explode()
    {
        // Raised by a sixteenth of its height, about 0.06 for the 0.98 size.
        this.world.createExplosion(this, this.posX, this.posY + this.height / 16.0F, this.posZ, 4.0F, true);
    }

    @Override
    public void onUpdate()
    {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        // Gravity of 0.04 per tick is applied before the move, and 2% drag on every axis follows
        // it.
        this.motionY -= 0.03999999910593033D;
        this.moveEntity(this.motionX, this.motionY, this.motionZ);
        this.motionX *= 0.9800000190734863D;
        this.motionY *= 0.9800000190734863D;
        this.motionZ *= 0.9800000190734863D;

        if (this.onGround)
        {
            this.motionX *= 0.699999988079071D;
            this.motionZ *= 0.699999988079071D;
            // On the ground, horizontal speed keeps 70% and vertical speed flips at half size,
            // which makes a bounce: -0.2 downward becomes 0.1 upward.
            this.motionY *= -0.5D;
        }

        // The post-decrement compares the old value, so a lifeTime of 80 explodes on the 81st
        // update.
        if (this.lifeTime-- <= 0)
        {
            // Marked dead on both sides, but only the server creates the explosion.
            this.setDead();

            if (!this.world.isRemote)
            {
                this.explode();
            }
        }
        else
        {
            this.updateInWaterState();
            this.world.spawnParticle(EnumParticleTypes.SMOKE, this.posX, this.posY + 0.5D, this.posZ, 0.0D, 0.0D, 0.0D, new int[0]);
        }
    }

    public Grenade(World world, double x, double y, double z, LivingEntity2 owner)
    {
        this(world);
        this.setPosition(x, y, z);
        // A random angle in radians gives a 0.02 sideways push in any direction, plus 0.2 upward.
        float angle = (float)(Math.random() * 3.141592653589793D * 2.0D);
        this.motionX = -(float)Math.sin(angle) * 0.02F;
        this.motionY = 0.20000000298023224D;
        this.motionZ = -(float)Math.cos(angle) * 0.02F;
        this.lifeTime = 80;
        // The previous position starts at the spawn point, so the first interpolation begins where
        // the grenade is.
        this.prevPosX = x;
        this.prevPosY = y;
        this.prevPosZ = z;
        this.owner = owner;
    }
}
