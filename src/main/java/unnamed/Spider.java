/*
 * A wide, low mob that climbs walls and hunts only in low light, both its melee and targeting
 * goals being gated on brightness below 0.5. Climbing is one bit in watched byte slot 16:
 * entityInit registers it, updateLivingState sets it each server tick from horizontal collision,
 * and isOnLadder reads it back. On first spawn it may bring a SkeletonTrap with it and may gain a
 * lasting potion effect carried in SpiderEffectData.
 */
package unnamed;

public class Spider extends AbstractSkeletonMob
{
	public Spider(World world)
	{
		super(world);
		this.setSize(1.4f, 0.9f);
		this.goalSelector.addTask(1, new AISwim(this));
		this.goalSelector.addTask(3, new LeapAtTargetGoal(this, 0.4f));
		// Two melee goals share priority 4, one for players and one for VillageDefender.
		this.goalSelector.addTask(4, new SpiderAttackGoal(this, EntityPlayer.class));
		this.goalSelector.addTask(4, new SpiderAttackGoal(this, VillageDefender.class));
		this.goalSelector.addTask(5, new WanderTask(this, 0.8d));
		this.goalSelector.addTask(6, new NearestTargetTask(this, EntityPlayer.class, 8.0f));
		this.goalSelector.addTask(6, new AILookIdle(this));
		// Targets whoever hurt it first, then players, then VillageDefender.
		this.targetSelector.addTask(1, new HurtByTargetGoal(this, false));
		this.targetSelector.addTask(2, new SpiderTargetGoal(this, EntityPlayer.class));
		this.targetSelector.addTask(3, new SpiderTargetGoal(this, VillageDefender.class));
	}
	
	@Override
	protected PathNavigation createNavigator(final World world)
	{
		return new GroundFollowNavigator(this, world);
	}
	
	@Override
	public float getEyeHeight()
	{
		return 0.65f;
	}
	
	/**
	 * The empty body replaces the inherited behaviour, so entering a web has no effect on this
	 * mob.
	 */
	@Override
	public void setInWeb()
	{
	}
	
	@Override
	protected void registerAttributes()
	{
		super.registerAttributes();
		this.getAttribute(Attributes.maxHealth).setBaseValue(16.0d);
		this.getAttribute(Attributes.movementSpeed).setBaseValue(0.30000001192092896d);
	}
	
	@Override
	public MobType getCreatureAttribute()
	{
		return MobType.ARTHROPOD;
	}
	
	@Override
	protected Item getLootItem()
	{
		return Items.string;
	}
	
	@Override
	protected void onSwingEvent(boolean z, int looting)
	{
		super.onSwingEvent(z, looting);
		// With looting 0, nextInt(1) always returns 0, so only the 1-in-3 roll applies; with
		// looting 2 the second roll passes two times in three.
		if (z && (this.rand.nextInt(3) == 0 || this.rand.nextInt(1 + looting) > 0))
		{
			this.dropItem(Items.spiderEye, 1);
		}
	}
	
	@Override
	public void updateLivingState()
	{
		super.updateLivingState();
		if (!this.world.isRemote)
		{
			// Runs only on the server; the value is stored in slot 16, where isClimbing reads it.
			this.setClimbing(this.isCollidedHorizontally);
		}
	}
	
	public boolean isClimbing()
	{
		// Bit 0 of slot 16 is the climbing flag.
		return (dataWatcher.getByte(16) & 0x1) != 0;
	}
	
	public void setClimbing(boolean climbing)
	{
		byte b0 = dataWatcher.getByte(16);
		if (climbing)
		{
			b0 |= 0x1;
		}
		else
		{
			// Clears bit 0 and keeps the others; the compound assignment narrows the int mask back
			// to byte.
			b0 &= 0xFFFFFFFE;
		}
		dataWatcher.updateObject(16, b0);
	}
	
	@Override
	public IBooleanPair onInitialSpawn(final DifficultyInstance difficultyInstance, IBooleanPair entityLivingData)
	{
		// The parent's result is taken first, and the steps below either keep it or replace it.
		entityLivingData = super.onInitialSpawn(difficultyInstance, entityLivingData);
		// One chance in 100 to spawn a SkeletonTrap at this mob's position and facing.
		if (this.world.rand.nextInt(100) == 0)
		{
			final SkeletonTrap ent = new SkeletonTrap(this.world);
			ent.setLocationAndAngles(this.posX, this.posY, this.posZ, this.rotationYaw, 0.0f);
			ent.onInitialSpawn(difficultyInstance, null);
			this.world.spawnEntity(ent);
			// The owner link is set only after the trap has been spawned into the world.
			ent.setTrapOwner(this);
		}
		// Fresh data starts with effectId 0, so no effect applies unless the HARD roll below
		// randomizes it.
		if (entityLivingData == null)
		{
			entityLivingData = new SpiderEffectData();
			// The chance is 0.1 times the clamped difficulty; at 0.5 that is a 5% chance.
			if (this.world.getDifficulty() == Difficulty.HARD && this.world.rand.nextFloat() < 0.1f * difficultyInstance.getClampedAdditionalDifficulty())
			{
				((SpiderEffectData)entityLivingData).randomizeEffect(this.world.rand);
			}
		}
		if (entityLivingData instanceof SpiderEffectData)
		{
			final int effectId = ((SpiderEffectData)entityLivingData).effectId;
			// effectId 0 means no effect, and ids without a Effect2 entry are skipped.
			// Integer.MAX_VALUE makes the duration effectively unlimited.
			if (effectId > 0 && Effect2.byId[effectId] != null)
			{
				this.addEffect(new EnchantmentInstance(effectId, Integer.MAX_VALUE));
			}
		}
		return entityLivingData;
	}
	
	@Override
	protected void entityInit()
	{
		super.entityInit();
		// Registers slot 16 as 0, so the mob starts not climbing; isClimbing and setClimbing both
		// depend on this slot being present.
		dataWatcher.addObject(16, (byte)0);
	}
	
	@Override
	public double getMountedYOffset()
	{
		// Riders sit at half the height, 0.45 for the 0.9 height set in the constructor.
		return this.height * 0.5f;
	}
	
	@Override
	public boolean isOnLadder()
	{
		// Reports ladder state from the climbing bit, so a horizontal collision lets it move as if
		// on a ladder.
		return this.isClimbing();
	}
	
	@Override
	public boolean canApplyEffect(final EnchantmentInstance effect)
	{
		// Poison is never accepted.
		return effect.getType() != Effect2.poison.id && super.canApplyEffect(effect);
	}
	
	@Override
	protected String getAmbientSound()
	{
		return MessageKeys.strings[0x8b0 & ~0x7b6a];
	}
	
	@Override
	protected String getHurtSound()
	{
		return MessageKeys.strings[0x229d & ~0x6b4d];
	}
	
	@Override
	protected String getDeathSound()
	{
		return MessageKeys.strings[0xc99 & 0x1d5];
	}
	
	@Override
	protected void playStepSound(final BlockPos pos, final Block blockIn)
	{
		// Step sound at volume 0.15 and normal pitch.
		this.playSound(MessageKeys.strings[0x19f6 & 0x449b], 0.15f, 1.0f);
	}
}
