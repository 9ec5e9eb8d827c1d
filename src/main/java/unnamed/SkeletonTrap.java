package unnamed;

/**
 * An undead monster that shoots arrows from a bow at its target; a spider may carry it as a
 * rider. Wolves hunt it.
 */
public class SkeletonTrap extends AbstractSkeletonMob implements RangedAttackMob, PosedEntity
{
	public SkeletonTrap(World world)
	{
		super(world);
		this.setSize(0.6f, 1.95f);
		this.goalSelector.addTask(1, new AISwim(this));
		this.goalSelector.addTask(3, new AiWanderFly(this, 1.0d));
		this.goalSelector.addTask(4, new AIAttackRanged(this, 1.0d, 20, 15.0f));
		this.goalSelector.addTask(5, new WanderTask(this, 1.0d));
		this.goalSelector.addTask(6, new NearestTargetTask(this, EntityPlayer.class, 8.0f));
		this.goalSelector.addTask(6, new AILookIdle(this));
		this.targetSelector.addTask(1, new HurtByTargetGoal(this, false));
		this.targetSelector.addTask(2, new NearestAttackableTargetGoal2(this, EntityPlayer.class, true));
		this.targetSelector.addTask(3, new NearestAttackableTargetGoal2(this, VillageDefender.class, true));
	}

	@Override
	protected void registerAttributes()
	{
		super.registerAttributes();
		this.getAttribute(Attributes.movementSpeed).setBaseValue(0.25d);
	}

	/**
	 * Pose 1, drawn sneaking, while it sneaks.
	 */
	@Override
	public int getPose()
	{
		return this.isSneaking() ? 1 : 0;
	}

	@Override
	public float getEyeHeight()
	{
		return 1.74f;
	}

	@Override
	public MobType getCreatureAttribute()
	{
		return MobType.UNDEAD;
	}

	@Override
	protected Item getLootItem()
	{
		return Items.arrow;
	}

	@Override
	protected void onSwingEvent(boolean recentlyHit, int looting)
	{
		// 0 to 2 arrows and 0 to 2 bones, each plus 0 to looting.
		int arrows = this.rand.nextInt(3 + looting);
		for (int i = 0; i < arrows; ++i)
		{
			this.dropItem(Items.arrow, 1);
		}
		int bones = this.rand.nextInt(3 + looting);
		for (int i = 0; i < bones; ++i)
		{
			this.dropItem(Items.bone, 1);
		}
	}

	/**
	 * Spawns holding a bow.
	 */
	@Override
	public IBooleanPair onInitialSpawn(final DifficultyInstance difficultyInstance, final IBooleanPair entityLivingData)
	{
		IBooleanPair data = super.onInitialSpawn(difficultyInstance, entityLivingData);
		this.setEquipmentInSlot(0, new ItemStack(Items.bow));
		return data;
	}

	@Override
	public void performRangedAttack(final LivingEntity2 target, final float strength)
	{
		final ProjectileArrow arrow = new ProjectileArrow(this.world, this, strength);
		// Aims at a third of the target's height, lifted by 0.2 per block of horizontal distance.
		final double dx = target.posX - this.posX;
		final double dy = target.getEntityBoundingBox().minY + target.height / 3.0f - arrow.posY;
		final double dz = target.posZ - this.posZ;
		final double horizontal = MathHelper.sqrt(dx * dx + dz * dz);
		arrow.shoot(dx, dy + horizontal * 0.2f, dz, 1.6f, 12.0f);
		// Damage grows with the drawn strength: 2 at full strength, plus a small random spread.
		arrow.setDamage(strength * 2.0d + this.rand.nextGaussian() * 0.25d);
		this.world.spawnEntity(arrow);
	}

	/**
	 * Rides the given entity, as a spider's rider does.
	 */
	public void setTrapOwner(final Entity mount)
	{
		this.mountEntity(mount);
	}
}
