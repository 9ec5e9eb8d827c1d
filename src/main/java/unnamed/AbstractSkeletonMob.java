/*
 * Shared behaviour for hostile mobs. They spawn only off peaceful and in dark enough spots, are
 * removed on peaceful, land melee hits scaled by an attribute and by enchantments, and prefer dim
 * walk targets. canSpawnHere chains into isValidLightLevel, which during thunder briefly rewrites
 * and then restores the world's skylight subtraction. updateMovement raises recentlyHitTicks in
 * bright light before the superclass movement step. The attack damage attribute registered in
 * registerAttributes is the one onAttackedByEntity reads.
 */
package unnamed;

public abstract class AbstractSkeletonMob extends TargetingMob implements HostileMob
{
    public AbstractSkeletonMob(World worldIn)
    {
        super(worldIn);
        // Every subclass that does not overwrite it later gets an experience value of 5.
        this.experienceValue = 5;
    }

    @Override
    protected void registerAttributes()
    {
        super.registerAttributes();
        // Registered here so that onAttackedByEntity can read its value.
        this.getAttributeMap().registerAttribute(Attributes.attackDamage);
    }

    /**
     * Spawning needs a difficulty other than peaceful and a dark enough spot.
     */
    @Override
    public boolean canSpawnHere()
    {
        // The checks short-circuit: the light test draws random numbers only when not peaceful,
        // and the superclass check runs last.
        return this.world.getDifficulty() != Difficulty.PEACEFUL && this.isValidLightLevel() && super.canSpawnHere();
    }

    protected boolean isValidLightLevel()
    {
        // Light is sampled at the bottom of the bounding box, not at posY.
        BlockPos blockpos = new BlockPos(this.posX, this.getEntityBoundingBox().minY, this.posZ);

        // Spawning fails when sky light exceeds a random 0..31. For example, sky light 15 passes
        // only when nextInt(32) draws 15 or more, which is 17 of 32 times.
        if (this.world.getLightFor(LightType.SKY, blockpos) > this.rand.nextInt(32))
        {
            return false;
        }
        else
        {
            // Combined light from the neighbours is the value finally tested.
            int i = this.world.getLightFromNeighbors(blockpos);

            // In a thunderstorm, sample the light again with skylight subtraction temporarily set to 10
            if (this.world.isThundering())
            {
                int j = this.world.getSkylightSubtracted();
                this.world.setSkylightSubtracted(10);
                i = this.world.getLightFromNeighbors(blockpos);
                // Restoring the saved value leaves the world's skylight state as it was. Without
                // this, every later light query would stay darkened at 10.
                this.world.setSkylightSubtracted(j);
            }
 
            // Passes when light is at most a random 0..7. Light 0 always passes, light 8 or more
            // never does, and light 4 passes 4 of 8 times.
            return i <= this.rand.nextInt(8);
        }
    }

    /**
     * Removes the entity on the server once the difficulty is peaceful.
     */
    @Override
    public void updateLivingState()
    {
        super.updateLivingState();

        // Skipped where world.isRemote is true, so only the server removes the entity.
        if (!this.world.isRemote && this.world.getDifficulty() == Difficulty.PEACEFUL)
        {
            this.setDead();
        }
    }

    @Override
    protected boolean shouldDropLoot()
    {
        return true;
    }

    /**
     * Hits the given entity with the attack damage attribute plus enchantment bonuses, knockback and fire.
     */
    @Override
    public boolean onAttackedByEntity(Entity entityIn)
    {
        float f = (float)this.getAttribute(Attributes.attackDamage).getAttributeValue();
        // Knockback level collected for the target; it stays 0 for non-living targets.
        int i = 0;

        // Enchantment bonuses apply only to living targets; other entities take plain attribute
        // damage with no knockback.
        if (entityIn instanceof LivingEntity2)
        {
            f += EnchantmentHelper.getMobDamageBonus(this.getHeldItem(), ((LivingEntity2)entityIn).getCreatureAttribute());
            i += EnchantmentHelper.getKnockbackLevel(this);
        }

        // Knockback, fire and enchantment effects below happen only if the target accepted the
        // damage.
        boolean flag = entityIn.attackEntityFrom(ActionType.ofHost(this), f);

        if (flag)
        {
            if (i > 0)
            {
                // Pushes the target along this mob's facing, with yaw converted from degrees to
                // radians. The push is 0.5 per knockback level horizontally and 0.1 upward, so
                // level 2 at yaw 0 gives (0, 0.1, 1.0).
                entityIn.addVelocity((double)(-MathHelper.sin(this.rotationYaw * (float)Math.PI / 180.0F) * (float)i * 0.5F), 0.1D, (double)(MathHelper.cos(this.rotationYaw * (float)Math.PI / 180.0F) * (float)i * 0.5F));
                // After landing a knockback hit, the attacker keeps 60% of its horizontal motion.
                this.motionX *= 0.6D;
                this.motionZ *= 0.6D;
            }

            int j = EnchantmentHelper.getFireAspectLevel(this);

            if (j > 0)
            {
                // Passes 4 per fire aspect level to setFire; level 2 gives 8.
                entityIn.setFire(j * 4);
            }

            this.applyEnchantments(this, entityIn);
        }

        return flag;
    }

    @Override
    protected String getAmbientSound()
    {
        return MessageKeys.strings[0x321 & 0x3e9];
    }

    @Override
    protected String getHurtSound()
    {
        return MessageKeys.strings[~0x741d & 0x1322];
    }

    @Override
    protected String getDeathSound()
    {
        return MessageKeys.strings[0x4b3b & 0x763];
    }

    protected String getStepSound()
    {
        return MessageKeys.strings[0x1334 & ~0x3cdf];
    }

    @Override
    protected void playStepSound(BlockPos pos, Block block)
    {
        this.playSound(this.getStepSound(), 0.15F, 1.0F);
    }

    @Override
    public void updateMovement()
    {
        this.updateSwing();
        float f = this.getBrightness(1.0F);

        // In light above half brightness, recentlyHitTicks grows by 2 on each call, before the
        // superclass update runs.
        if (f > 0.5F)
        {
            this.recentlyHitTicks += 2;
        }

        super.updateMovement();
    }

    /**
     * Damages this entity; returns false if it is invulnerable or the damage was not applied.
     */
    @Override
    public boolean attackEntityFrom(ActionType source, float amount)
    {
        if (this.isInvulnerableTo(source))
        {
            return false;
        }
        else if (super.attackEntityFrom(source, amount))
        {
            source.getTargetObject();
            return true;
        }
        else
        {
            return false;
        }
    }

    @Override
    public float getWalkTargetValue(BlockPos pos)
    {
        // Darker positions score higher: brightness 0 gives 0.5 and brightness 1 gives -0.5.
        return 0.5F - this.world.getLightBrightness(pos);
    }

    @Override
    protected String getFallSound(int heightIn)
    {
        // Falls from height 5 or more use the first key; falls of 4 or less use the second.
        return heightIn > 4 ? MessageKeys.strings[0x1336 & ~0x10db] : MessageKeys.strings[0x2b25 & 0x1727];
    }
}
