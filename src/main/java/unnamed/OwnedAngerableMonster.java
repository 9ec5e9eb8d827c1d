/*
 * Fire-immune Zombie variant that stays calm until hurt by a player, then stays angry for a random
 * 400 to 799 updates with a speed boost. angerAt starts the timers and sets the attacking entity,
 * whose id setAttackingEntity keeps in ownerUuid. updateAdditional counts the anger down, adds or
 * removes the speed modifier, plays a delayed sound and re-finds the remembered player by id. The
 * timer and id are written to NBT, and HurtByTargetOwnerGoal spreads anger to others of its kind.
 */
package unnamed;

import java.util.UUID;

public class OwnedAngerableMonster extends Zombie
{
    /**
     * A fixed id lets hasModifier, which looks up by id, find the same boost again for removal.
     */
    private static final UUID speedBoostUuid = UUID.fromString(StringTable2.strings[0x512d & 0x30c]);
    /**
     * Operation 0 adds 0.05 to the base speed of about 0.23, giving about 0.28 before other
     * modifiers.
     */
    private static final AttributeModifier speedBoostModifier = (new AttributeModifier(speedBoostUuid, AttributeStrings.strings[0x43ef & ~0x5280], 0.05D, 0)).setEnabled(false);
    /**
     * Above 0 means angry; counted down in updateAdditional.
     */
    private int angerTimer;
    /**
     * Delay before the angry sound; 0 means no sound is pending.
     */
    private int angerSoundTimer;
    /**
     * Id of the last non-null attacking entity, used to re-find that player later and saved to
     * NBT.
     */
    private UUID ownerUuid;

    public OwnedAngerableMonster(World worldIn)
    {
        super(worldIn);
        this.immuneToFire = true;
    }

    @Override
    protected void registerGoals()
    {
        // super.registerGoals is not called here.
        this.targetSelector.addTask(1, new HurtByTargetOwnerGoal(this));
        this.targetSelector.addTask(2, new NearestPlayerTargetGoal(this));
    }

    @Override
    protected void registerAttributes()
    {
        super.registerAttributes();
        this.getAttribute(reinforcementBonus).setBaseValue(0.0D);
        this.getAttribute(Attributes.movementSpeed).setBaseValue(0.23000000417232513D);
        this.getAttribute(Attributes.attackDamage).setBaseValue(5.0D);
    }

    public boolean isAngry()
    {
        return this.angerTimer > 0;
    }

    @Override
    protected void updateAdditional()
    {
        AttributeInstance iattributeinstance = this.getAttribute(Attributes.movementSpeed);

        if (this.isAngry())
        {
            // applyModifier inserts the modifier and throws on a duplicate id, hence the
            // hasModifier check. Children never get the boost.
            if (!this.isChildEntity() && !iattributeinstance.hasModifier(speedBoostModifier))
            {
                iattributeinstance.applyModifier(speedBoostModifier);
            }

            // Counts down once per call while angry; the boost is removed on the first call after
            // it reaches 0.
            --this.angerTimer;
        }
        else if (iattributeinstance.hasModifier(speedBoostModifier))
        {
            iattributeinstance.removeModifier(speedBoostModifier);
        }

        // The sound plays once, when the delay steps from 1 to 0. A delay drawn as 0 plays
        // nothing.
        if (this.angerSoundTimer > 0 && --this.angerSoundTimer == 0)
        {
            // Volume is double the usual. Pitch is 1.8 times a random factor between 0.8 and 1.2,
            // so from 1.44 to 2.16.
            this.playSound(StringTable2.strings[0x1596 & ~0x76b8], this.getSoundVolume() * 2.0F, ((this.rand.nextFloat() - this.rand.nextFloat()) * 0.2F + 1.0F) * 1.8F);
        }

        // Re-acquire the remembered player while still angry
        if (this.angerTimer > 0 && this.ownerUuid != null && this.getAttackingEntity() == null)
        {
            // This runs on every call while angry with no attacker set, so a player not found now
            // is looked up again later.
            EntityPlayer entityplayer = this.world.getPlayerByUuid(this.ownerUuid);
            this.setAttackingEntity(entityplayer);
            this.lastPlayerAttacker = entityplayer;
            this.revengeCooldown = this.getLastAttackTime();
        }

        super.updateAdditional();
    }

    @Override
    public boolean checkSpawnConditions()
    {
        // Requires no overlapping entity, no colliding boxes and no liquid in the bounding box;
        // light is not checked.
        return this.world.checkNoEntityCollision(this.getEntityBoundingBox(), this) && this.world.getCollidingBoundingBoxes(this, this.getEntityBoundingBox()).isEmpty() && !this.world.containsAnyLiquid(this.getEntityBoundingBox());
    }

    @Override
    protected void onDeathSpawn()
    {
        this.dropItem(Items.goldIngot, 1);
    }

    /**
     * Spawning is allowed on any difficulty but peaceful, where the bounding box is free.
     */
    @Override
    public boolean canSpawnHere()
    {
        return this.world.getDifficulty() != Difficulty.PEACEFUL && this.checkSpawnConditions();
    }

    @Override
    protected String getAmbientSound()
    {
        return StringTable2.strings[0x2309 & ~0x26b6];
    }

    @Override
    protected String getHurtSound()
    {
        return StringTable2.strings[0x454b & 0x13a];
    }

    @Override
    protected String getDeathSound()
    {
        return StringTable2.strings[~0x7cd0 & 0xd0b];
    }

    @Override
    public boolean shouldCancelInteract(EntityPlayer player)
    {
        return false;
    }

    @Override
    protected void onSwingEvent(boolean wasRecentlyHit, int lootingLevel)
    {
        // Drops 0 to 1 + looting rotten flesh, and separately the same range of gold nuggets;
        // looting 2 gives 0 to 3 of each.
        int i = this.rand.nextInt(2 + lootingLevel);

        for (int j = 0; j < i; ++j)
        {
            this.dropItem(Items.rottenFlesh, 1);
        }

        int k = this.rand.nextInt(2 + lootingLevel);

        for (int l = 0; l < k; ++l)
        {
            this.dropItem(Items.goldNugget, 1);
        }
    }

    @Override
    public IBooleanPair onInitialSpawn(DifficultyInstance difficulty, IBooleanPair livingdata)
    {
        super.onInitialSpawn(difficulty, livingdata);
        this.setDrowningHelmet(false);
        return livingdata;
    }

    @Override
    public void setAttackingEntity(LivingEntity2 entitylivingbaseIn)
    {
        super.setAttackingEntity(entitylivingbaseIn);

        // A null argument leaves ownerUuid as it was.
        if (entitylivingbaseIn != null)
        {
            this.ownerUuid = entitylivingbaseIn.getUniqueID();
        }
    }

    /**
     * Damages this entity; a player as the source makes it angry first.
     */
    @Override
    public boolean attackEntityFrom(ActionType source, float amount)
    {
        if (this.isInvulnerableTo(source))
        {
            return false;
        }
        else
        {
            // Only a player source causes anger, and anger starts before the superclass decides
            // whether the damage applies.
            Entity entity = source.getTargetObject();

            if (entity instanceof EntityPlayer)
            {
                this.angerAt(entity);
            }

            return super.attackEntityFrom(source, amount);
        }
    }

    @Override
    protected void setEquipmentByDifficulty(DifficultyInstance difficulty)
    {
        // Always puts a golden sword in slot 0, whatever the difficulty.
        this.setEquipmentInSlot(0, new ItemStack(Items.goldenSword));
    }

    @Override
    public void updateLivingState()
    {
        super.updateLivingState();
    }

    final void angerAt(Entity target)
    {
        // Anger lasts 400 to 799 updates, and the sound waits 0 to 39.
        this.angerTimer = 400 + this.rand.nextInt(400);
        this.angerSoundTimer = this.rand.nextInt(40);

        // A non-living target still starts the timers but is not set as the attacker.
        if (target instanceof LivingEntity2)
        {
            this.setAttackingEntity((LivingEntity2)target);
        }
    }

    @Override
    public void writeEntityToNBT(CompoundTag tagCompound)
    {
        super.writeEntityToNBT(tagCompound);
        // Stored as a short; the 799 maximum from angerAt fits.
        tagCompound.putShort(StringTable2.strings[0x2147 & 0x4107], (short)this.angerTimer);

        if (this.ownerUuid != null)
        {
            tagCompound.putString(StringTable2.strings[0x578 & 0x908], this.ownerUuid.toString());
        }
        else
        {
            tagCompound.putString(StringTable2.strings[0x148 & 0x2d9f], GolemStrings.strings[0xc15 & 0x95]);
        }
    }

    @Override
    public void readEntityFromNBT(CompoundTag tagCompund)
    {
        super.readEntityFromNBT(tagCompund);
        this.angerTimer = tagCompund.getShort(StringTable2.strings[0xb0f & 0x75a7]);
        String s = tagCompund.getString(StringTable2.strings[0x150a & ~0x7673]);

        // Empty strings are skipped; any other text must be a valid UUID, or UUID.fromString
        // throws IllegalArgumentException.
        if (s.length() > 0)
        {
            this.ownerUuid = UUID.fromString(s);
            EntityPlayer entityplayer = this.world.getPlayerByUuid(this.ownerUuid);
            // setAttackingEntity stores the id again; lastPlayerAttacker and the cooldown are set
            // only when the player was found.
            this.setAttackingEntity(entityplayer);

            if (entityplayer != null)
            {
                this.lastPlayerAttacker = entityplayer;
                this.revengeCooldown = this.getLastAttackTime();
            }
        }
    }
}
