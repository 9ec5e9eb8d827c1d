/*
 * Large village guard with melee, wandering and village-defence goals. updateAdditional
 * periodically finds the nearest village and restricts movement around its centre, and onDeath
 * uses that cached village to lower the killer's reputation. Attack and anger changes are sent as
 * entity status bytes 4 and 11, which handleStatusUpdate turns into the attack cooldown and the
 * anger timer. The angry flag lives in bit 0 of watched byte 16 and is saved to NBT.
 */
package unnamed;

public class VillageDefender extends AbstractMobBase
{
    /**
     * Null until a village search finds one, and set back to null whenever a search finds none.
     */
    Village village;
    private int angerTimer;
    private int attackCooldown;
    /**
     * Starts at 0, so the first updateAdditional call searches at once.
     */
    private int villageSearchTimer;

    public VillageDefender(World world)
    {
        super(world);
        this.setSize(1.4F, 2.9F);
        ((GroundPathNavigator)this.getNavigator()).setAvoidsWater(true);
        this.goalSelector.addTask(1, new AIAttackMelee(this, 1.0D, true));
        this.goalSelector.addTask(2, new ApproachEntityGoal(this, 0.9D, 32.0F));
        this.goalSelector.addTask(3, new VisitNewDoorGoal(this, 0.6D, true));
        this.goalSelector.addTask(4, new AiPanic(this, 1.0D));
        this.goalSelector.addTask(5, new AlertNearbyGoal(this));
        this.goalSelector.addTask(6, new WanderTask(this, 0.6D));
        this.goalSelector.addTask(7, new NearestTargetTask(this, EntityPlayer.class, 6.0F));
        this.goalSelector.addTask(8, new AILookIdle(this));
        this.targetSelector.addTask(1, new AIDefendVillage(this));
        this.targetSelector.addTask(2, new HurtByTargetGoal(this, false));
        // Targets living entities accepted by HostileMob.mobSelector, with 10 passed as the
        // chance, no sight check and onlyNearby set.
        this.targetSelector.addTask(3, new NearestTargetGoal<LivingEntity>(this, LivingEntity.class, 10, false, true, HostileMob.mobSelector));
    }

    @Override
    protected int getRespirationAir(int air)
    {
        // Returns the air value unchanged.
        return air;
    }

    @Override
    protected void onSwingEvent(boolean wasRecentlyHit, int lootingModifier)
    {
        // Drops 0 to 2 blockQT items with the POPPY meta and 3 to 5 iron ingots, whatever the
        // looting level.
        int i = rand.nextInt(3);

        for (int j = 0; j < i; ++j)
        {
            this.dropItemWithOffset(Item.getItemFromBlock(Blocks.blockQT), 1, FlowerType.POPPY.getMeta());
        }

        int k = 3 + rand.nextInt(3);

        for (int l = 0; l < k; ++l)
        {
            this.dropItem(Items.ironIngot, 1);
        }
    }

    /**
     * Bit 0 of watched byte 16 holds the angry flag.
     */
    public boolean isAngry()
    {
        return (this.dataManager.getByte(16) & 1) != 0;
    }

    @Override
    public void onDeath(ActionType damageSource)
    {
        // An angry defender's death costs no reputation; otherwise the last player attacker loses
        // 5 with the cached village.
        if (!this.isAngry() && this.lastPlayerAttacker != null && this.village != null)
        {
            this.village.changeReputation(this.lastPlayerAttacker.getName(), -5);
        }

        super.onDeath(damageSource);
    }

    @Override
    public boolean onAttackedByEntity(Entity entityIn)
    {
        // The cooldown is set locally, and status 4 tells the other side to do the same.
        this.attackCooldown = 10;
        this.world.setEntityState(this, (byte)4);
        // Damage is 7 to 21, independent of attributes.
        boolean flag = entityIn.attackEntityFrom(ActionType.ofHost(this), 7 + this.rand.nextInt(15));

        if (flag)
        {
            // A successful hit throws the target upward.
            entityIn.motionY += 0.4000000059604645D;
            this.applyEnchantments(this, entityIn);
        }

        // Plays whether or not the hit landed.
        this.playSound(GolemStrings.strings[0xab3 & ~0x3d4d], 1.0F, 1.0F);
        return flag;
    }

    public Village getVillage()
    {
        return this.village;
    }

    @Override
    public void updateMovement()
    {
        super.updateMovement();

        if (this.attackCooldown > 0)
        {
            --this.attackCooldown;
        }

        if (this.angerTimer > 0)
        {
            --this.angerTimer;
        }

        // While moving, now and then spawn particles of the block below
        if (this.motionX * this.motionX + this.motionZ * this.motionZ > 2.500000277905201E-7D && this.rand.nextInt(5) == 0)
        {
            int i = MathHelper.floor(this.posX);
            // Samples the block 0.2 below the feet; air produces no particles.
            int j = MathHelper.floor(this.posY - 0.20000000298023224D);
            int k = MathHelper.floor(this.posZ);
            BlockState2 iblockstate = this.world.getBlockState(new BlockPos(i, j, k));

            if (iblockstate.getBlock().getMaterial() != Material.air)
            {
                // Particles spread across the entity's width at the bottom of its box, with random
                // sideways speed of up to ±2 and 0.5 upward. The block state id is passed as the
                // particle argument.
                this.world.spawnParticle(EnumParticleTypes.BLOCK_CRACK, this.posX + (this.rand.nextFloat() - 0.5D) * (double)this.width, this.getEntityBoundingBox().minY + 0.1D, this.posZ + (this.rand.nextFloat() - 0.5D) * (double)this.width, 4.0D * ((double)this.rand.nextFloat() - 0.5D), 0.5D, ((double)this.rand.nextFloat() - 0.5D) * 4.0D, new int[] {Block.getStateId(iblockstate)});
            }
        }
    }

    @Override
    protected void updateAdditional()
    {
        // Searches only every 70 to 119 calls, not on every call.
        if (--this.villageSearchTimer <= 0)
        {
            this.villageSearchTimer = 70 + this.rand.nextInt(50);
            // Looks within 32 of the current position.
            this.village = this.world.getVillageCollection().getNearestVillage(new BlockPos(this), 32);

            if (this.village == null)
            {
                this.clearRestriction();
            }
            else
            {
                BlockPos blockpos = this.village.getCenter();
                // The home range is 60% of the village radius, truncated; radius 32 gives 19.
                this.setRestriction(blockpos, (int)((float)this.village.getRadius() * 0.6F));
            }
        }

        super.updateAdditional();
    }

    @Override
    protected void registerAttributes()
    {
        super.registerAttributes();
        this.getAttribute(Attributes.maxHealth).setBaseValue(100.0D);
        this.getAttribute(Attributes.movementSpeed).setBaseValue(0.25D);
    }

    @Override
    protected void collideWith(Entity entityIn)
    {
        // Touching a hostile mob other than a creeper targets it with a 1 in 20 chance per
        // collision.
        if (entityIn instanceof HostileMob && !(entityIn instanceof Creeper2) && this.getRandom().nextInt(20) == 0)
        {
            this.setAttackTarget((LivingEntity2)entityIn);
        }

        super.collideWith(entityIn);
    }

    @Override
    protected void entityInit()
    {
        super.entityInit();
        // Registers watched byte 16 as 0. isAngry and setAngry read and write it, so this must run
        // before they are used.
        this.dataManager.addObject(16, Byte.valueOf((byte)0));
    }

    @Override
    public void writeEntityToNBT(CompoundTag tagCompound)
    {
        super.writeEntityToNBT(tagCompound);
        tagCompound.putBoolean(GolemStrings.strings[~0x780c & 0x5ab5], this.isAngry());
    }

    @Override
    public void readEntityFromNBT(CompoundTag tagCompund)
    {
        super.readEntityFromNBT(tagCompund);
        this.setAngry(tagCompund.getBoolean(GolemStrings.strings[~0x4502 & 0x42b3]));
    }

    @Override
    protected String getHurtSound()
    {
        return GolemStrings.strings[~0x7d40 & 0x2bb3];
    }

    @Override
    protected String getDeathSound()
    {
        return GolemStrings.strings[0x1eb4 & 0x23f5];
    }

    @Override
    protected void playStepSound(BlockPos pos, Block blockIn)
    {
        this.playSound(GolemStrings.strings[0x43f7 & ~0x5d4a], 1.0F, 1.0F);
    }

    public int getAttackCooldown()
    {
        return this.attackCooldown;
    }

    public int getAngerTimer()
    {
        return this.angerTimer;
    }

    public void setAngerTimer(boolean awake)
    {
        // The local timer becomes 400 or 0, then status 11 is broadcast through setEntityState.
        this.angerTimer = awake ? 400 : 0;
        this.world.setEntityState(this, (byte)11);
    }

    public void setAngry(boolean angry)
    {
        // Changes only bit 0 and keeps the other bits; -2 is the mask with every bit set except
        // bit 0.
        byte b0 = this.dataManager.getByte(16);

        if (angry)
        {
            this.dataManager.updateObject(16, Byte.valueOf((byte)(b0 | 1)));
        }
        else
        {
            this.dataManager.updateObject(16, Byte.valueOf((byte)(b0 & -2)));
        }
    }

    /**
     * Status 4 starts the attack cooldown, status 11 resets the anger timer.
     */
    @Override
    public void handleStatusUpdate(byte id)
    {
        if (id == 4)
        {
            this.attackCooldown = 10;
            this.playSound(GolemStrings.strings[0xeb2 & ~0x6c4c], 1.0F, 1.0F);
        }
        else if (id == 11)
        {
            this.angerTimer = 400;
        }
        else
        {
            // Other ids go to the superclass.
            super.handleStatusUpdate(id);
        }
    }
}
