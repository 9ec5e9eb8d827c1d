/*
 * Models a wolf whose synced state sits in data watcher slots: bit 2 of byte 16 is the angry flag,
 * 18 mirrors health, 19 is begging and 20 is the collar color. Each updateLivingState call eases
 * the head tilt and advances a wet-then-shake cycle. updateMovement starts that cycle on the
 * server and sends status 8, which handleStatusUpdate replays on clients. Player interaction tames
 * with a bone, heals with meat, dyes the collar or toggles sitting. The partialTicks getters blend
 * previous and current values for per-frame animation.
 */
package unnamed;

public class Wolf extends TamableAnimal
{
	/**
	 * Latched true while the entity is wet and kept after it dries until a shake completes.
	 * isRearing reports this latch.
	 */
	private boolean isWet;
	private boolean isShaking;
	/**
	 * Shake progress grows by 0.05 per updateLivingState call. The shake ends once the previous
	 * value reaches 2.0, roughly 40 calls after it starts.
	 */
	private float timeWolfIsShaking;
	private float prevTimeWolfIsShaking;
	/**
	 * Begging tilt from 0 to 1. The previous value is kept so handleRearingDeath can interpolate
	 * between ticks.
	 */
	private float headTilt;
	private float prevHeadTilt;

	public float getTailRotation()
	{
		// Watched slot 18 holds health. When tamed, 20 health gives 0.55π and 10 health gives
		// 0.35π. Untamed uses π/5, and angry uses a fixed angle.
		return isAngry() ? 1.5393804F : (isTamed() ? (0.55F - (20.0F - this.dataWatcher.getFloat(18)) * 0.02F) * (float)Math.PI : ((float)Math.PI / 5F));
	}

	public void setCollarColor(DyeColor color)
	{
		// Only the low 4 bits are stored, the same mask getCollarColor reads with.
		dataWatcher.updateObject(20, (byte)(color.getMetadata() & 15));
	}

	public Wolf createPuppy(AgeableMob papa)
	{
		Wolf wolf = new Wolf(world);
		String s = getOwnerUuid();

		// The puppy takes this wolf's owner and becomes tamed only when the owner UUID string is
		// non-null and not blank. papa is not consulted.
		if (s != null && s.trim().length() > 0)
		{
			wolf.setOwnerUuid(s);
			wolf.setTamed(true);
		}

		return wolf;
	}

	@Override
	public void updateLivingState()
	{
		super.updateLivingState();
		prevHeadTilt = headTilt;

		if (isBegging())
		{
			// The head tilt moves 40% of the remaining gap toward 1 while begging and toward 0
			// otherwise, once per tick.
			headTilt += (1.0F - headTilt) * 0.4F;
		}
		else
		{
			// E.g. from 1.0 once begging stops: 0.6, then 0.36, then 0.216.
			headTilt += (0.0F - headTilt) * 0.4F;
		}

		// While wet, the shake state is held at its start. Shaking begins only after
		// updateMovement sets isShaking on a wolf that has dried.
		if (isWet())
		{
			isWet = true;
			isShaking = false;
			timeWolfIsShaking = 0.0F;
			prevTimeWolfIsShaking = 0.0F;
		}
		else if ((isWet || isShaking) && isShaking)
		{
			// The shake sound plays once per shake, on the call where progress is still 0.
			if (timeWolfIsShaking == 0.0F)
			{
				playSound(ItemKeys.strings[~0x7bbb & 0x1956], getSoundVolume(), (rand.nextFloat() - rand.nextFloat()) * 0.2F + 1.0F);
			}

			prevTimeWolfIsShaking = timeWolfIsShaking;
			timeWolfIsShaking += 0.05F;

			// The previous value is tested, so the final increment past 2.0 still completes before
			// everything resets.
			if (prevTimeWolfIsShaking >= 2.0F)
			{
				isWet = false;
				isShaking = false;
				prevTimeWolfIsShaking = 0.0F;
				timeWolfIsShaking = 0.0F;
			}

			// Drop count is sin((t-0.4)π)*7 truncated. t=0.9 gives 7 drops. From t=1.4 the sine
			// turns negative, so no drops spawn.
			if (timeWolfIsShaking > 0.4F)
			{
				float f = (float)getEntityBoundingBox().minY;
				int i = (int)(MathHelper.sin((timeWolfIsShaking - 0.4F) * (float)Math.PI) * 7F);

				for (int j = 0; j < i; ++j)
				{
					// Each drop lands within half the width on x and z, 0.8 above the box bottom,
					// and moves with the wolf.
					float f1 = (rand.nextFloat() * 2.0F - 1.0F) * width * 0.5F;
					float f2 = (rand.nextFloat() * 2.0F - 1.0F) * width * 0.5F;
					world.spawnParticle(EnumParticleTypes.WATER_DROP, posX + f1, f + 0.8F, posZ + f2, motionX, motionY, motionZ);
				}
			}
		}
	}

	@Override
	public int getPickupCooldown()
	{
		// A sitting wolf reports a fixed 20 instead of the parent's cooldown.
		return isSitting() ? 20 : super.getPickupCooldown();
	}

	@Override
	public boolean onAttackedByEntity(Entity target)
	{
		// Damage is the attackDamage attribute truncated to int, e.g. 4.0 gives 4. Enchantment
		// effects apply only when the hit lands.
		boolean hit = target.attackEntityFrom(ActionType.ofLiving(this), (int)getAttribute(Attributes.attackDamage).getAttributeValue());

		if (hit)
		{
			applyEnchantments(this, target);
		}

		return hit;
	}

	@Override
	protected void updateAdditional()
	{
		// Mirrors health into slot 18, which the tail angle, the ambient sound choice and meat
		// feeding all read.
		dataWatcher.updateObject(18, getHealth());
	}

	@Override
	protected void registerAttributes()
	{
		super.registerAttributes();
		getAttribute(Attributes.movementSpeed).setBaseValue(0.30000001192092896D);

		// Max health follows the tamed flag at this point: 20 tamed, 8 untamed. setTamed sets the
		// same values again when taming changes.
		if (isTamed())
		{
			getAttribute(Attributes.maxHealth).setBaseValue(20.0D);
		}
		else
		{
			getAttribute(Attributes.maxHealth).setBaseValue(8.0D);
		}

		getAttributeMap().registerAttribute(Attributes.attackDamage);
		getAttribute(Attributes.attackDamage).setBaseValue(2.0D);
	}

	@Override
	public void setTamed(boolean tamed)
	{
		super.setTamed(tamed);

		if (tamed)
		{
			getAttribute(Attributes.maxHealth).setBaseValue(20.0D);
		}
		else
		{
			getAttribute(Attributes.maxHealth).setBaseValue(8.0D);
		}

		// This base applies in both branches, after the constructor's setTamed(false) as well.
		getAttribute(Attributes.attackDamage).setBaseValue(4.0D);
	}

	@Override
	public float getEyeHeight()
	{
		// With the constructor's 0.8 height this is 0.64.
		return height * 0.8F;
	}

	@Override
	public boolean canBePushed()
	{
		// An angry wolf can never be pushed. Otherwise the parent decides.
		return !isAngry() && super.canBePushed();
	}

	@Override
	public boolean isBreedingItem(ItemStack stack)
	{
		// Only FoodItem stacks whose isMeat is true count. Null and non-food stacks return false.
		return stack == null ? false : (!(stack.getItem() instanceof FoodItem) ? false : ((FoodItem)stack.getItem()).isMeat());
	}

	@Override
	public void writeEntityToNBT(CompoundTag nbt)
	{
		super.writeEntityToNBT(nbt);
		// readEntityFromNBT restores the angry flag and the collar color from these entries.
		nbt.putBoolean(ItemKeys.strings[0x27d & 0x51bc], isAngry());
		nbt.putByte(ItemKeys.strings[~0x7fc2 & 0x11bd], (byte)getCollarColor().getMetadata());
	}

	@Override
	public int getEquipmentSlotCount()
	{
		return 8;
	}

	public boolean isBegging()
	{
		// setBegging writes 1 or 0 here, so any other value reads as not begging.
		return dataWatcher.getByte(19) == 1;
	}

	/** The angry flag that a hit sets (isAngry), under the name the renderer picks its texture by. */
	public boolean isAlternateState()
	{
		return this.isAngry();
	}

	/** The tail angle, as the renderer's per-frame rotation value. */
	public float getScaleFactor()
	{
		return this.getTailRotation();
	}

	/** The world brightness here, which the renderer darkens a wet wolf by. */
	public float getRearAmount(float partialTicks)
	{
		return this.getBrightness(partialTicks);
	}

	@Override
	protected void entityInit()
	{
		// Slots 18, 19 and 20 hold health, the begging flag (isBegging) and the collar color. Every getter and
		// setter in this class relies on these numbers.
		super.entityInit();
		dataWatcher.addObject(18, getHealth());
		dataWatcher.addObject(19, (byte)0);
		// The collar starts at DyeColor.DEFAULT until a dye or saved data changes it.
		dataWatcher.addObject(20, (byte)DyeColor.DEFAULT.getIndex());
	}

	@Override
	public boolean attackEntityFrom(ActionType source, float amount)
	{
		if (isInvulnerableTo(source))
		{
			return false;
		}
		else
		{
			Entity attacker = source.getTargetObject();
			// Any hit that gets past invulnerability makes the wolf stand, even if the parent then
			// ignores the damage.
			sitGoal.setSitting(false);

			if (attacker != null && !(attacker instanceof EntityPlayer) && !(attacker instanceof ProjectileArrow))
			{
				// E.g. 6 becomes 3.5 and 1 stays 1. Players, arrows and sources with no attacker
				// keep full damage.
				amount = (amount + 1.0F) / 2.0F;
			}

			return super.attackEntityFrom(source, amount);
		}
	}

	public float getTailAngle(float partialTicks)
	{
		// Maps shake progress t to 0.75 + t/8, so 0.75 at the start and 1.0 at t=2.
		return 0.75F + (prevTimeWolfIsShaking + (timeWolfIsShaking - prevTimeWolfIsShaking) * partialTicks) / 2.0F * 0.25F;
	}

	public Wolf(World world)
	{
		super(world);
		setSize(0.6F, 0.8F);
		((GroundPathNavigator)getNavigator()).setAvoidsWater(true);
		goalSelector.addTask(1, new AISwim(this));
		// sitGoal is added as a task here, and attackEntityFrom and shouldCancelInteract also
		// drive it directly.
		goalSelector.addTask(2, sitGoal);
		goalSelector.addTask(3, new LeapAtTargetGoal(this, 0.4F));
		goalSelector.addTask(4, new AIAttackMelee(this, 1.0D, true));
		goalSelector.addTask(5, new AIFollowOwner(this, 1.0D, 10.0F, 2.0F));
		goalSelector.addTask(6, new CureZombieVillagerGoal(this, 1.0D));
		goalSelector.addTask(7, new WanderTask(this, 1.0D));
		goalSelector.addTask(8, new AIWatchIdle(this, 8.0F));
		goalSelector.addTask(9, new NearestTargetTask(this, EntityPlayer.class, 8.0F));
		goalSelector.addTask(9, new AILookIdle(this));
		targetSelector.addTask(1, new AIOwnerHurtByTarget(this));
		targetSelector.addTask(2, new AIOwnerHurtTarget(this));
		targetSelector.addTask(3, new HurtByTargetGoal(this, true));
		// Breedable animals are hunted only when WolfTargetSelector accepts them.
		targetSelector.addTask(4, new NearestAttackableTargetGoal(this, AbstractBreedableAnimal.class, false, new WolfTargetSelector(this)));
		targetSelector.addTask(5, new NearestAttackableTargetGoal2(this, SkeletonTrap.class, false));
		// Runs after the goals are set up, so an untamed wolf starts with max health 8 and a
		// damage base of 4.0.
		setTamed(false);
	}

	@Override
	protected float getSoundVolume()
	{
		return 0.4F;
	}

	@Override
	protected String getAmbientSound()
	{
		// Angry wolves use one sound. Otherwise 1 call in 3 picks a special sound, and a tamed
		// wolf with synced health below 10 gets its own variant. The other 2 in 3 use the default.
		return isAngry() ? ItemKeys.strings[0x603e & 0x187f] : (rand.nextInt(3) == 0 ? (isTamed() && dataWatcher.getFloat(18) < 10.0F ? ItemKeys.strings[0x67f & 0x203f] : ItemKeys.strings[~0x3fbf & 0x1148]) : ItemKeys.strings[0x4051 & 0x20e1]);
	}

	@Override
	protected String getDeathSound()
	{
		return ItemKeys.strings[~0x7fb4 & 0xac3];
	}

	@Override
	protected String getHurtSound()
	{
		return ItemKeys.strings[0x62 & 0xcce];
	}

	@Override
	public boolean shouldCancelInteract(EntityPlayer player)
	{
		ItemStack itemstack = player.inventory.getSelectedItem();

		// Returns true when this method consumes the interaction. Otherwise it returns the
		// parent's result.
		if (isTamed())
		{
			if (itemstack != null)
			{
				if (itemstack.getItem() instanceof FoodItem)
				{
					FoodItem itemfood = (FoodItem)itemstack.getItem();

					// Meat heals only while synced health is below 20. Otherwise it falls through,
					// and since meat is a breeding item it does not toggle sitting.
					if (itemfood.isMeat() && dataWatcher.getFloat(18) < 20.0F)
					{
						if (!player.abilities.isCreativeMode)
						{
							--itemstack.stackSize;
						}

						heal(itemfood.getNutrition(itemstack));

						if (itemstack.stackSize <= 0)
						{
							player.inventory.setInventorySlotContents(player.inventory.selectedSlot, null);
						}

						return true;
					}
				}
				else if (itemstack.getItem() == Items.dye)
				{
					DyeColor enumdyecolor = DyeColor.byDyeDamage(itemstack.getItemDamage());

					// Dye of the collar's current color is kept and falls through to the owner's
					// sit toggle.
					if (enumdyecolor != getCollarColor())
					{
						setCollarColor(enumdyecolor);

						if (!player.abilities.isCreativeMode && --itemstack.stackSize <= 0)
						{
							player.inventory.setInventorySlotContents(player.inventory.selectedSlot, null);
						}

						return true;
					}
				}
			}

			// The owner's sit toggle runs on the server only. It still returns the parent's
			// result, not true.
			if (isOwner(player) && !world.isRemote && !isBreedingItem(itemstack))
			{
				sitGoal.setSitting(!isSitting());
				isJumping = false;
				navigator.clearPath();
				setAttackTarget(null);
			}
		}
		else if (itemstack != null && itemstack.getItem() == Items.bone && !isAngry())
		{
			if (!player.abilities.isCreativeMode)
			{
				--itemstack.stackSize;
			}

			if (itemstack.stackSize <= 0)
			{
				player.inventory.setInventorySlotContents(player.inventory.selectedSlot, null);
			}

			if (!world.isRemote)
			{
				// Success sets health to 20, stores the player's UUID as owner and sends status 7.
				// Failure sends status 6.
				if (rand.nextInt(3) == 0)
				{
					setTamed(true);
					navigator.clearPath();
					setAttackTarget(null);
					sitGoal.setSitting(true);
					setHealth(20.0F);
					setOwnerUuid(player.getUniqueId().toString());
					spawnTameParticles(true);
					world.setEntityState(this, (byte)7);
				}
				else
				{
					spawnTameParticles(false);
					world.setEntityState(this, (byte)6);
				}
			}

			return true;
		}

		return super.shouldCancelInteract(player);
	}

	public float handleRearingDeath(float partialTicks)
	{
		// Full tilt 1 gives 0.15π, about 0.47 radians.
		return (prevHeadTilt + (headTilt - prevHeadTilt) * partialTicks) * 0.15F * (float)Math.PI;
	}

	public float getBodyShake(float partialTicks, float offset)
	{
		// Adding the offset and dividing by 1.8, then clamping to 0..1, lets callers stagger body
		// parts.
		float progress = (prevTimeWolfIsShaking + (timeWolfIsShaking - prevTimeWolfIsShaking) * partialTicks + offset) / 1.8F;
		
		if (progress < 0.0F)
		{
			progress = 0.0F;
		}
		else if (progress > 1.0F)
		{
			progress = 1.0F;
		}

		// A slow half-sine envelope times an 11× faster sine starts and ends at 0. E.g. progress
		// 0.5 gives 1 × sin(5.5π) = -1, so -0.15π.
		return MathHelper.sin(progress * (float)Math.PI) * MathHelper.sin(progress * (float)Math.PI * 11.0F) * 0.15F * (float)Math.PI;
	}

	public boolean isRearing()
	{
		// Returns the latched wet field, not a live check for water.
		return isWet;
	}

	public void setAngry(boolean angry)
	{
		// Byte 16 holds other flags as well. Setting ORs in 2, and clearing masks with -3 (~2),
		// which leaves the other bits intact.
		byte flags = dataWatcher.getByte(16);

		if (angry)
		{
			dataWatcher.updateObject(16, (byte)(flags | 2));
		}
		else
		{
			dataWatcher.updateObject(16, (byte)(flags & -3));
		}
	}

	@Override
	public boolean canAttack(LivingEntity2 target, LivingEntity2 owner)
	{
		// Creepers and ghasts are excluded. So is a tamed wolf with the same owner, a player the
		// owning player may not attack, and any tamed horse.
		if (!(target instanceof Creeper2) && !(target instanceof Ghast))
		{
			if (target instanceof Wolf)
			{
				Wolf wolf = (Wolf)target;

				if (wolf.isTamed() && wolf.getOwner() == owner)
				{
					return false;
				}
			}

			return (!(target instanceof EntityPlayer) || !(owner instanceof EntityPlayer) || ((EntityPlayer)owner).canAttackPlayer((EntityPlayer)target))
					&& (!(target instanceof Horse) || !((Horse)target).isTame());
		}
		else
		{
			return false;
		}
	}

	@Override
	public void readEntityFromNBT(CompoundTag nbt)
	{
		super.readEntityFromNBT(nbt);
		setAngry(nbt.getBoolean(ItemKeys.strings[0x703d & 0x7c]));

		// The collar is applied only when hasType accepts the key with type code 99. Otherwise the
		// current collar stays.
		if (nbt.hasType(ItemKeys.strings[0x123f & 0xcbd], 99))
		{
			setCollarColor(DyeColor.byMetadata(nbt.getByte(ItemKeys.strings[~0x27c2 & 0x243d])));
		}
	}

	@Override
	public AgeableMob createChild(AgeableMob papa)
	{
		return createPuppy(papa);
	}

	@Override
	public boolean canMateWith(AbstractBreedableAnimal other)
	{
		// Both must be distinct tamed wolves, the partner not sitting, and both in love.
		if (other == this)
		{
			return false;
		}
		else if (!isTamed())
		{
			return false;
		}
		else if (!(other instanceof Wolf))
		{
			return false;
		}
		else
		{
			Wolf entitywolf = (Wolf)other;
			return !entitywolf.isTamed() ? false : (entitywolf.isSitting() ? false : isInLove() && entitywolf.isInLove());
		}
	}

	public void setBegging(boolean begging)
	{
		if (begging)
		{
			dataWatcher.updateObject(19, (byte)1);
		}
		else
		{
			dataWatcher.updateObject(19, (byte)0);
		}
	}

	@Override
	public void setAttackTarget(LivingEntity2 target)
	{
		super.setAttackTarget(target);

		if (target == null)
		{
			// Clearing the attack target always calms the wolf. A new target angers it only while
			// it is untamed.
			setAngry(false);
		}
		else if (!isTamed())
		{
			setAngry(true);
		}
	}

	public boolean isAngry()
	{
		return (dataWatcher.getByte(16) & 2) != 0;
	}

	@Override
	public void updateMovement()
	{
		super.updateMovement();

		// Runs on the server only: a wet wolf on the ground with no path and not already shaking
		// starts a shake. Status 8 tells clients to start the same animation.
		if (!world.isRemote && isWet && !isShaking && !hasPath() && onGround)
		{
			isShaking = true;
			timeWolfIsShaking = 0.0F;
			prevTimeWolfIsShaking = 0.0F;
			world.setEntityState(this, (byte)8);
		}

		// An angry wolf with no attack target calms down each tick.
		if (!world.isRemote && getAttackTarget() == null && isAngry())
		{
			setAngry(false);
		}
	}

	@Override
	protected Item getLootItem()
	{
		return Item.getItemById(-1);
	}

	@Override
	protected boolean isDespawnAllowed()
	{
		// Unlike the parent, only untamed wolves that have existed for more than 2400 ticks may
		// despawn.
		return !isTamed() && ticksExisted > 2400;
	}

	@Override
	protected void playStepSound(BlockPos pos, Block blockIn)
	{
		playSound(ItemKeys.strings[0x6a3f & ~0x7b04], 0.15F, 1.0F);
	}

	public DyeColor getCollarColor()
	{
		// Masks to 4 bits, the same as setCollarColor.
		return DyeColor.byMetadata(dataWatcher.getByte(20) & 15);
	}

	@Override
	public void handleStatusUpdate(byte status)
	{
		// Status 8 is the shake start that updateMovement sends. It resets the client's shake
		// progress so the animation plays from 0.
		if (status == 8)
		{
			isShaking = true;
			timeWolfIsShaking = 0.0F;
			prevTimeWolfIsShaking = 0.0F;
		}
		else
		{
			super.handleStatusUpdate(status);
		}
	}
}
