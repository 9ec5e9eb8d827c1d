package unnamed;

/**
 * The slime: a cube of size 1, 2 or 4 that hops toward the nearest player, hurts players it
 * touches once larger than 1, and splits into smaller copies on death. Watcher slot 16 holds the
 * size as a byte.
 */
public class SlimeBase extends LivingEntity implements HostileMob
{
    /** Any fixed salt: with the world seed it picks the one chunk in ten that holds slimes. */
    private static final long SLIME_CHUNK_SALT = 0x51AB5L;

    /**
     * Set to -0.5 on landing and 1.0 on leaving the ground, then damped each tick by
     * dampenMovement. Renderers interpolate it with prevSquishAmount.
     */
    public float squishAmount;
    public float prevSquishAmount;
    private boolean wasOnGround;
    /**
     * Ticks left until the next hop; refilled from getSpawnLimit.
     */
    private int jumpDelay;

    public SlimeBase(World worldIn)
    {
        super(worldIn);
        // Sizes 1, 2 and 4 are equally likely.
        this.setSlimeSize(1 << this.rand.nextInt(3));
        this.jumpDelay = this.rand.nextInt(20) + 10;
        // It steers itself in updateAdditional; the plain move helper would clear moveForward each tick.
        this.moveHelper = new MoveHelper(this)
        {
            @Override
            public void updateMovement()
            {
            }
        };
    }

    @Override
    protected void entityInit()
    {
        super.entityInit();
        this.dataWatcher.addObject(16, (byte)1);
    }

    /**
     * Width and height are 0.51 per size step; health is the size squared.
     */
    protected void setSlimeSize(int size)
    {
        this.dataWatcher.updateObject(16, (byte)size);
        this.setSize(0.51000005F * (float)size, 0.51000005F * (float)size);
        this.setPosition(this.posX, this.posY, this.posZ);
        this.getAttribute(Attributes.maxHealth).setBaseValue((double)(size * size));
        this.setHealth(this.getMaxHealth());
        this.experienceValue = size;
    }

    public int getSlimeSize()
    {
        return this.dataWatcher.getByte(16);
    }

    public int getSize()
    {
        return this.getSlimeSize();
    }

    @Override
    public void writeEntityToNBT(CompoundTag compound)
    {
        super.writeEntityToNBT(compound);
        // Stored one below the size, so a saved 0 loads as size 1.
        compound.putInt(ItemKeys.strings[805], this.getSlimeSize() - 1);
        compound.putBoolean(StringTable3.strings[159], this.wasOnGround);
    }

    @Override
    public void readEntityFromNBT(CompoundTag compound)
    {
        super.readEntityFromNBT(compound);
        int i = compound.getInt(ItemKeys.strings[805]);

        if (i < 0)
        {
            i = 0;
        }

        this.setSlimeSize(i + 1);
        this.wasOnGround = compound.getBoolean(StringTable3.strings[159]);
    }

    @Override
    public void onUpdate()
    {
        // On peaceful the server removes the slime; setDead splits only one with no health left.
        if (!this.world.isRemote && this.world.getDifficulty() == Difficulty.PEACEFUL && this.getSlimeSize() > 0)
        {
            this.setDead();
        }

        this.prevSquishAmount = this.squishAmount;
        super.onUpdate();

        if (this.onGround && !this.wasOnGround)
        {
            // Landing: size × 8 particles in a ring of up to half the size around the feet.
            int i = this.getSlimeSize();

            for (int j = 0; j < i * 8; ++j)
            {
                float f = this.rand.nextFloat() * (float)Math.PI * 2.0F;
                float f1 = this.rand.nextFloat() * 0.5F + 0.5F;
                float f2 = MathHelper.sin(f) * (float)i * 0.5F * f1;
                float f3 = MathHelper.cos(f) * (float)i * 0.5F * f1;
                this.world.spawnParticle(this.getJumpSound(), this.posX + (double)f2, this.getEntityBoundingBox().minY, this.posZ + (double)f3, 0.0D, 0.0D, 0.0D);
            }

            if (this.isAttackAllowed())
            {
                this.playSound(this.getHurtSoundBySize(), this.getSoundVolume(), ((this.rand.nextFloat() - this.rand.nextFloat()) * 0.2F + 1.0F) / 0.8F);
            }

            this.squishAmount = -0.5F;
        }
        else if (!this.onGround && this.wasOnGround)
        {
            this.squishAmount = 1.0F;
        }

        this.wasOnGround = this.onGround;
        this.dampenMovement();
    }

    /**
     * Server AI tick: faces the nearest player within 16 blocks and hops, three times as often
     * while a player is near. Each hop gets a random sideways push and a forward push of the size.
     */
    @Override
    protected void updateAdditional()
    {
        EntityPlayer player = this.world.getClosestPlayerToEntity(this, 16.0D);

        if (player != null)
        {
            this.faceEntity(player, 10.0F, 20.0F);
        }

        if (this.onGround && this.jumpDelay-- <= 0)
        {
            this.jumpDelay = this.getSpawnLimit();

            if (player != null)
            {
                this.jumpDelay /= 3;
            }

            this.getJumpHelper().requestJump();
            this.playSound(this.getHurtSoundBySize(), this.getSoundVolume(), ((this.rand.nextFloat() - this.rand.nextFloat()) * 0.2F + 1.0F) * 0.8F);
            this.moveStrafing = 1.0F - this.rand.nextFloat() * 2.0F;
            this.moveForward = (float)this.getSlimeSize();
        }
        else
        {
            this.isJumping = false;

            if (this.onGround)
            {
                this.moveStrafing = this.moveForward = 0.0F;
            }
        }
    }

    @Override
    protected void jump()
    {
        this.jumpFromGround();
    }

    @Override
    protected void climbUp()
    {
        this.jumpFromGroundSmall();
    }

    protected void jumpFromGround()
    {
        this.motionY = 0.41999998688697815D;
        this.isAirBorne = true;
    }

    /**
     * The hop used in lava.
     */
    protected void jumpFromGroundSmall()
    {
        super.climbUp();
    }

    protected void dampenMovement()
    {
        this.squishAmount *= 0.6F;
    }

    /**
     * Ticks between hops.
     */
    protected int getSpawnLimit()
    {
        return this.rand.nextInt(20) + 10;
    }

    /**
     * How many smaller slimes a dying slime splits into: 2 to 4.
     */
    protected int getSpawnNumber()
    {
        return 2 + this.rand.nextInt(3);
    }

    protected SlimeBase createChild()
    {
        return new SlimeBase(this.world);
    }

    /**
     * A slime larger than 1 that dies splits into getSpawnNumber slimes of half its size, laid
     * out in a grid around it; they keep its custom name and persistence.
     */
    @Override
    public void setDead()
    {
        int i = this.getSlimeSize();

        if (!this.world.isRemote && i > 1 && this.getHealth() <= 0.0F)
        {
            int j = this.getSpawnNumber();

            for (int k = 0; k < j; ++k)
            {
                float f = ((float)(k % 2) - 0.5F) * (float)i / 4.0F;
                float f1 = ((float)(k / 2) - 0.5F) * (float)i / 4.0F;
                SlimeBase slime = this.createChild();

                if (this.hasCustomName())
                {
                    slime.setCustomNameTag(this.getCustomNameTag());
                }

                if (this.hasPickedUpItem())
                {
                    slime.setPickedUp();
                }

                slime.setSlimeSize(i / 2);
                slime.setLocationAndAngles(this.posX + (double)f, this.posY + 0.5D, this.posZ + (double)f1, this.rand.nextFloat() * 360.0F, 0.0F);
                this.world.spawnEntity(slime);
            }
        }

        super.setDead();
    }

    /**
     * A touching player in sight and within 0.6 × size is hit for getAttackDamage.
     */
    @Override
    public void onPlayerCollision(EntityPlayer player)
    {
        if (this.canDamagePlayer())
        {
            int i = this.getSlimeSize();

            if (this.canSee(player) && this.getDistanceSqToEntity(player) < 0.6D * (double)i * 0.6D * (double)i && player.attackEntityFrom(ActionType.ofLiving(this), (float)this.getAttackDamage()))
            {
                this.playSound(StringTable3.strings[163], 1.0F, (this.rand.nextFloat() - this.rand.nextFloat()) * 0.2F + 1.0F);
            }
        }
    }

    protected boolean canDamagePlayer()
    {
        return this.getSlimeSize() > 1;
    }

    public int getAttackDamage()
    {
        return this.getSlimeSize();
    }

    /**
     * Whether landing plays the size sound.
     */
    protected boolean isAttackAllowed()
    {
        return this.getSlimeSize() > 2;
    }

    /**
     * Whether the slime pushes entities it bumps into.
     */
    public boolean isCollisionEnabled()
    {
        return true;
    }

    @Override
    protected void collideWith(Entity entity)
    {
        if (this.isCollisionEnabled())
        {
            super.collideWith(entity);
        }
    }

    protected EnumParticleTypes getJumpSound()
    {
        return EnumParticleTypes.SLIME;
    }

    protected String getHurtSoundBySize()
    {
        return StringTable3.strings[160] + (this.getSlimeSize() > 1 ? StringTable3.strings[161] : StringTable3.strings[162]);
    }

    @Override
    protected String getHurtSound()
    {
        return this.getHurtSoundBySize();
    }

    @Override
    protected String getDeathSound()
    {
        return this.getHurtSoundBySize();
    }

    @Override
    protected Item getLootItem()
    {
        return this.getSlimeSize() == 1 ? Items.slimeBall : null;
    }

    @Override
    public int getBrightnessForRender(float partialTicks)
    {
        return this.getPackedLightmapCoords(partialTicks);
    }

    public int getPackedLightmapCoords(float partialTicks)
    {
        return super.getBrightnessForRender(partialTicks);
    }

    /**
     * Spawners ask canDespawn, then canSpawnHere: the first is the room check, the second the
     * slime's own rules.
     */
    @Override
    public boolean canDespawn()
    {
        return this.checkSpawnConditions();
    }

    public boolean checkSpawnConditions()
    {
        return super.canSpawnHere();
    }

    /**
     * Never on peaceful. In the swamp between y 50 and 70 on dark enough blocks, more often near
     * full moon; elsewhere below y 40, one try in ten, and only in one chunk in ten, picked by the
     * chunk's seeded random.
     */
    @Override
    public boolean canSpawnHere()
    {
        BlockPos blockpos = new BlockPos(MathHelper.floor(this.posX), 0, MathHelper.floor(this.posZ));

        if (this.world.getDifficulty() == Difficulty.PEACEFUL)
        {
            return false;
        }

        if (this.world.getBiome(blockpos) == Biome.hugeMushroomBiome && this.posY > 50.0D && this.posY < 70.0D && this.rand.nextFloat() < 0.5F && this.rand.nextFloat() < this.world.getCurrentMoonPhaseFactor() && this.world.getLightFromNeighbors(new BlockPos(this.posX, this.posY, this.posZ)) <= this.rand.nextInt(8))
        {
            return true;
        }

        return this.rand.nextInt(10) == 0 && this.world.getChunkFromBlockCoords(blockpos).createSeededRandom(SLIME_CHUNK_SALT).nextInt(10) == 0 && this.posY < 40.0D;
    }
}
