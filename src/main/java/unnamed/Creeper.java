/*
 * A rail cart carrying a TNT block that explodes from a lit fuse, a hard fall, fire, an explosion,
 * a burning arrow or a fast sideways collision. fuseTime is the shared state: -1 means unlit,
 * ignite sets it to 80, onUpdate counts it down and explodes at 0, and the value is saved and
 * loaded under one tag key. Every trigger goes through explodeWithStrength, which takes a squared
 * speed, acts only on the server and removes the cart after the blast. While the cart is lit, the
 * two block overrides spare rail-power blocks from its explosion.
 */
package unnamed;

public class Creeper extends Minecart
{
    @Override
    public BlockState2 getDefaultDisplayTile()
    {
        return Blocks.TNT.getDefaultState();
    }

    @Override
    protected void writeEntityToNBT(CompoundTag tag)
    {
        super.writeEntityToNBT(tag);
        // An unlit cart stores -1, so it stays unlit after a reload.
        tag.putInt(StringTableQ.strings[0x21e7 & 0x1af7], this.fuseTime);
    }

    public Creeper(World world)
    {
        super(world);
        // -1 marks the cart as unlit; isIgnited and onActivatorRail both treat any value below 0
        // as unlit.
        this.fuseTime = -1;
    }

    public void ignite()
    {
        // 80 update ticks pass before onUpdate reaches 0 and explodes.
        this.fuseTime = 80;

        if (!this.world.isRemote)
        {
            // Status 10 goes to clients, whose handleStatusUpdate calls ignite, so their fuse and
            // smoke match the server.
            this.world.setEntityState(this, (byte)10);

            if (!this.isSilent())
            {
                this.world.playSoundAtEntity(this, StringTableQ.strings[~0x6311 & 0xe6], 1.0F, 1.0F);
            }
        }
    }

    public boolean isIgnited()
    {
        return this.fuseTime > -1;
    }

    @Override
    public void dropCartItem(ActionType source)
    {
        super.dropCartItem(source);
        // Only horizontal speed counts here, and it is squared, so the 0.01 threshold below
        // matches a speed of about 0.1.
        double speedSq = this.motionX * this.motionX + this.motionZ * this.motionZ;

        // The TNT block drops only when the game rule allows it and the source is not an explosion.
        if (!source.isExplosion() && this.world.getGameRules().getBoolean(StringTableQ.strings[0x38e7 & ~0x7d12]))
        {
            this.entityDropItem(new ItemStack(Blocks.TNT, 1), 0.0F);
        }

        // Fire, an explosion, or a horizontal speed of about 0.1 or more sets off the cart.
        if (source.isFireDamage() || source.isExplosion() || speedSq >= 0.009999999776482582D)
        {
            this.explodeWithStrength(speedSq);
        }
    }

    @Override
    public void onFall(float distance, float damageMultiplier)
    {
        if (distance >= 3.0F)
        {
            // Squared because explodeWithStrength takes a square root: a 10-block fall gives
            // strength 1.0, and a 30-block fall gives 3.0.
            float strength = distance / 10.0F;
            this.explodeWithStrength(strength * strength);
        }

        super.onFall(distance, damageMultiplier);
    }

    private int fuseTime;

    @Override
    public boolean shouldExplodeBlock(ActionSource explosion, World world, BlockPos pos, BlockState2 state, float power)
    {
        // While lit, a block that passes BlockRail.isPowerComponent, or whose position above
        // passes isPowerSourceAt, is not destroyed; in every other case the parent decides.
        return this.isIgnited() && (BlockRail.isPowerComponent(state) || BlockRail.isPowerSourceAt(world, pos.up())) ? false : super.shouldExplodeBlock(explosion, world, pos, state, power);
    }

    protected void explodeWithStrength(double strengthSq)
    {
        if (!this.world.isRemote)
        {
            // Strength is clamped at 5, so the power is 4 plus up to 1.5 * strength. For example,
            // speedSq 0.04 gives strength 0.2 and a power from 4.0 to 4.3, and the largest
            // possible power is 11.5.
            double strength = Math.sqrt(strengthSq);

            if (strength > 5.0D)
            {
                strength = 5.0D;
            }

            this.world.createExplosion(this, this.posX, this.posY, this.posZ, (float)(4.0D + this.rand.nextDouble() * 1.5D * strength), true);
            this.setDead();
        }
    }

    @Override
    public void onUpdate()
    {
        super.onUpdate();

        // The countdown runs only while the value is positive; at -1 neither branch runs.
        if (this.fuseTime > 0)
        {
            --this.fuseTime;
            this.world.spawnParticle(EnumParticleTypes.SMOKE, this.posX, this.posY + 0.5D, this.posZ, 0.0D, 0.0D, 0.0D, new int[0]);
        }
        else if (this.fuseTime == 0)
        {
            // At 0 the server explodes and removes the cart; on a client explodeWithStrength does
            // nothing, so the value stays at 0 there.
            this.explodeWithStrength(this.motionX * this.motionX + this.motionZ * this.motionZ);
        }

        if (this.isCollidedHorizontally)
        {
            double speedSq = this.motionX * this.motionX + this.motionZ * this.motionZ;
            if (speedSq >= 0.009999999776482582D)
            {
                this.explodeWithStrength(speedSq);
            }
        }
    }

    @Override
    public boolean attackEntityFrom(ActionType source, float amount)
    {
        Entity attacker = source.getTarget();

        if (attacker instanceof ProjectileArrow)
        {
            ProjectileArrow arrow = (ProjectileArrow)attacker;

            if (arrow.isBurning())
            {
                // Uses the arrow's full 3D speed squared, then still passes the hit on to the
                // parent.
                this.explodeWithStrength(arrow.motionX * arrow.motionX + arrow.motionY * arrow.motionY + arrow.motionZ * arrow.motionZ);
            }
        }

        return super.attackEntityFrom(source, amount);
    }

    @Override
    public MinecartType getMinecartType()
    {
        return MinecartType.TNT;
    }

    public Creeper(World world, double x, double y, double z)
    {
        super(world, x, y, z);
        this.fuseTime = -1;
    }

    @Override
    public void handleStatusUpdate(byte status)
    {
        // Status 10 is the one sent by ignite on the server, so this starts the client's fuse.
        if (status == 10)
        {
            this.ignite();
        }
        else
        {
            super.handleStatusUpdate(status);
        }
    }

    @Override
    public float getExplosionResistance(ActionSource explosion, World world, BlockPos pos, BlockState2 state)
    {
        // The same blocks that shouldExplodeBlock spares get zero resistance while the cart is
        // lit.
        return this.isIgnited() && (BlockRail.isPowerComponent(state) || BlockRail.isPowerSourceAt(world, pos.up())) ? 0.0F : super.getExplosionResistance(explosion, world, pos, state);
    }

    @Override
    protected void readEntityFromNBT(CompoundTag tag)
    {
        super.readEntityFromNBT(tag);

        // Reads the fuse only if the key is present with type code 99; otherwise the constructor's
        // -1 remains.
        if (tag.hasType(StringTableQ.strings[0x40e7 & ~0x6d10], 99))
        {
            this.fuseTime = tag.getInt(StringTableQ.strings[0x7ef & 0xf7]);
        }
    }

    @Override
    public void onActivatorRail(int x, int y, int z, boolean powered)
    {
        // Only an unlit cart ignites, so more powered rails do not restart a running fuse.
        if (powered && this.fuseTime < 0)
        {
            this.ignite();
        }
    }

    public int getFuseTime()
    {
        return this.fuseTime;
    }
}
