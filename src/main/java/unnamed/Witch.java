/*
 * A ranged mob that throws potions and drinks potions to help itself. When it is not drinking,
 * updateMovement may choose a potion by situation, put it in hand, set cooldown to the item's use
 * duration, raise the charging flag in watched slot 21 and apply a slowing speed modifier. When
 * the cooldown runs out it applies that potion's effects to itself, empties its hand and removes
 * the modifier. While charging, performRangedAttack throws nothing. Magic damage to it is cut to
 * 15%, and its drops come from a fixed table built in the static block.
 */
package unnamed;

import java.util.List;
import java.util.UUID;

public class Witch extends AbstractSkeletonMob implements RangedAttackMob
{
	private static final UUID modifierId;
	/**
	 * Amount -0.25 with operation 0; applied only while drinking.
	 */
	private static final AttributeModifier speedModifier;
	private static final Item[] dropItems;
	/**
	 * Ticks left in the current drink, counted down in updateMovement.
	 */
	private int cooldown;
	
	public Witch(World world)
	{
		super(world);
		this.setSize(0.6f, 1.95f);
		this.goalSelector.addTask(1, new AISwim(this));
		// Same ranged goal as RangedMob but with an interval of 60 instead of 20.
		this.goalSelector.addTask(2, new AIAttackRanged(this, 1.0d, 60, 10.0f));
		this.goalSelector.addTask(2, new WanderTask(this, 1.0d));
		this.goalSelector.addTask(3, new NearestTargetTask(this, EntityPlayer.class, 8.0f));
		this.goalSelector.addTask(3, new AILookIdle(this));
		this.targetSelector.addTask(1, new HurtByTargetGoal(this, false));
		this.targetSelector.addTask(2, new NearestAttackableTargetGoal2(this, EntityPlayer.class, true));
	}
	
	@Override
	protected void registerAttributes()
	{
		super.registerAttributes();
		this.getAttribute(Attributes.maxHealth).setBaseValue(26.0d);
		this.getAttribute(Attributes.movementSpeed).setBaseValue(0.25d);
	}
	
	@Override
	protected void entityInit()
	{
		super.entityInit();
		// Slot 21 holds the charging flag: 1 while drinking, 0 otherwise.
		this.getDataWatcher().addObject(21, (byte)0);
	}
	
	@Override
	protected String getAmbientSound()
	{
		return null;
	}
	
	@Override
	protected String getHurtSound()
	{
		return null;
	}
	
	@Override
	protected String getDeathSound()
	{
		return null;
	}
	
	public void setCharging(final boolean flag)
	{
		this.getDataWatcher().updateObject(21, (byte)(flag ? 1 : 0));
	}
	
	@Override
	protected void onSwingEvent(final boolean z, final int looting)
	{
		// One to three rounds; each picks a random item from the table and drops 0 to 2 of it,
		// plus up to looting more; with looting 2 a round drops at most 4.
		final int i = this.rand.nextInt(3) + 1;
		for (int j = 0; j < i; ++j)
		{
			int k = this.rand.nextInt(3);
			final Item item = Witch.dropItems[this.rand.nextInt(Witch.dropItems.length)];
			if (looting > 0)
			{
				k += this.rand.nextInt(looting + 1);
			}
			for (int l = 0; l < k; ++l)
			{
				this.dropItem(item, 1);
			}
		}
	}
	
	public boolean isCharging()
	{
		return this.getDataWatcher().getByte(21) == 1;
	}
	
	@Override
	protected float applyArmorModifier(final ActionType damageSource, float n)
	{
		n = super.applyArmorModifier(damageSource, n);
		// Damage whose target object is this witch becomes 0. Magic damage is cut to 15%.
		if (damageSource.getTargetObject() == this)
		{
			n = 0.0f;
		}
		if (damageSource.isMagicDamage())
		{
			// For example, 10 magic damage becomes 1.5.
			n *= 0.15d;
		}
		return n;
	}
	
	@Override
	public void handleStatusUpdate(final byte id)
	{
		if (id == 15)
		{
			// The bound calls nextInt on every pass, so it is drawn anew at each check rather than
			// once.
			for (int i = 0; i < this.rand.nextInt(35) + 10; ++i)
			{
				// Particles spawn 0.5 above the top of the bounding box, with Gaussian scatter of
				// about 0.13 on each axis.
				this.world.spawnParticle(EnumParticleTypes.SPELL_WITCH, this.posX + this.rand.nextGaussian() * 0.12999999523162842d, this.getEntityBoundingBox().maxY + 0.5d + this.rand.nextGaussian() * 0.12999999523162842d, this.posZ + this.rand.nextGaussian() * 0.12999999523162842d, 0.0d, 0.0d, 0.0d, new int[0]);
			}
		}
		else
		{
			super.handleStatusUpdate(id);
		}
	}
	
	@Override
	public void performRangedAttack(final LivingEntity2 target, final float n)
	{
		if (!this.isCharging())
		{
			final ThrownPotion ent = new ThrownPotion(this.world, this, 32732);
			final double d0 = target.posY + target.getEyeHeight() - 1.100000023841858;
			final ThrownPotion thrownPotion = ent;
			// Subtracting -20 raises the pitch by 20.
			thrownPotion.rotationPitch -= -20.0f;
			// Aims where the target will be after one step of its current motion.
			final double d2 = target.posX + target.motionX - this.posX;
			final double d3 = d0 - this.posY;
			final double d4 = target.posZ + target.motionZ - this.posZ;
			final float n2 = MathHelper.sqrt(d2 * d2 + d4 * d4);
			// Checked in order: far (8 or more) and not slowed, then health 8 or more without
			// poison, then close (3 or less) without weakness at 25%. Otherwise the
			// constructor's value stays.
			if (n2 >= 8.0f && !target.hasEffectOf(Effect2.slowness))
			{
				ent.setPotionDamage(32698);
			}
			else if (target.getHealth() >= 8.0f && !target.hasEffectOf(Effect2.poison))
			{
				ent.setPotionDamage(32660);
			}
			else if (n2 <= 3.0f && !target.hasEffectOf(Effect2.weakness) && this.rand.nextFloat() < 0.25f)
			{
				ent.setPotionDamage(32696);
			}
			// Arcs the throw by 20% of the horizontal distance, at speed 0.75 and spread 8.
			ent.shoot(d2, d3 + n2 * 0.2f, d4, 0.75f, 8.0f);
			this.world.spawnEntity(ent);
		}
	}
	
	@Override
	public void updateMovement()
	{
		if (!this.world.isRemote)
		{
			if (this.isCharging())
			{
				// Post-decrement compares the old value, so a cooldown of N finishes on the
				// (N+1)th check.
				if (this.cooldown-- <= 0)
				{
					this.setCharging(false);
					// The held stack is taken and the slot is cleared before its effects are
					// applied.
					final ItemStack item = this.getHeldItem();
					this.setEquipmentInSlot(0, null);
					if (item != null && item.getItem() == Items.potion)
					{
						final List list = Items.potion.getEffects(item);
						if (list != null)
						{
							for (final EnchantmentInstance effect : (List<EnchantmentInstance>) list)
							{
								// Each effect is added as a new instance built from the listed
								// one.
								this.addEffect(new EnchantmentInstance(effect));
							}
						}
					}
					this.getAttribute(Attributes.movementSpeed).removeModifier(Witch.speedModifier);
				}
			}
			else
			{
				// -1 means no potion. The branches are tried in order and the first match wins;
				// each rolls its random number before its other conditions are checked.
				int k = -1;
				if (this.rand.nextFloat() < 0.15f && this.isOn(Material.water) && !this.hasEffectOf(Effect2.waterBreathing))
				{
					k = 8237;
				}
				else if (this.rand.nextFloat() < 0.15f && this.isBurning() && !this.hasEffectOf(Effect2.fireResistance))
				{
					k = 16307;
				}
				else if (this.rand.nextFloat() < 0.05f && this.getHealth() < this.getMaxHealth())
				{
					k = 16341;
				}
				else if (this.rand.nextFloat() < 0.25f && this.getAttackTarget() != null && !this.hasEffectOf(Effect2.movementSpeed) && this.getAttackTarget().getDistanceSq(this) > 121.0d)
				{
					k = 16274;
				}
				else if (this.rand.nextFloat() < 0.25f && this.getAttackTarget() != null && !this.hasEffectOf(Effect2.movementSpeed) && this.getAttackTarget().getDistanceSq(this) > 121.0d)
				{
					k = 16274;
				}
				if (k > -1)
				{
					this.setEquipmentInSlot(0, new ItemStack(Items.potion, 1, k));
					// The drink lasts as long as the held potion's use duration.
					this.cooldown = this.getHeldItem().getMaxItemUseDuration();
					this.setCharging(true);
					final AttributeInstance iattributeinstance = this.getAttribute(Attributes.movementSpeed);
					// Removed first so the modifier is present exactly once.
					iattributeinstance.removeModifier(Witch.speedModifier);
					iattributeinstance.applyModifier(Witch.speedModifier);
				}
			}
			// Roughly once every 1333 ticks, entity state 15 is sent, which handleStatusUpdate
			// turns into particles.
			if (this.rand.nextFloat() < 7.5E-4f)
			{
				this.world.setEntityState(this, (byte)15);
			}
		}
		// The parent update runs after the drinking logic.
		super.updateMovement();
	}
	
	@Override
	public float getEyeHeight()
	{
		return 1.62f;
	}
	
	static
	{
		modifierId = UUID.fromString(StringTable.strings[0x22c9 & 0x1ac5]);
		// Eight entries with redstone listed twice, so redstone is picked two times in eight.
		dropItems = new Item[] { Items.stick, Items.glowstoneDust, Items.gunpowder, Items.spiderEye, Items.sugar, Items.glassBottle, Items.redstone, Items.redstone };
		speedModifier = new AttributeModifier(Witch.modifierId, StringTable.strings[0x12c2 & 0x2ac3], -0.25d, 0).setEnabled(false);
	}
}
