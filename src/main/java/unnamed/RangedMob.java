/*
 * A small ranged mob with 4 health that shoots ThrownEgg projectiles at its target, takes damage
 * when wet or when the chunk's density at its block is above 1, and lays webs around its feet. The
 * constructor wires the goals: ranged attack first, then wandering, watching players within 6 and
 * idle looking. The target selector picks the nearest LivingEntity accepted by
 * HostileMob.mobSelector. All world changes in updateMovement run on the server side only.
 */
package unnamed;

public class RangedMob extends AbstractMobBase implements RangedAttackMob
{
	public RangedMob(World world)
	{
		super(world);
		this.setSize(0.7f, 1.9f);
		((GroundPathNavigator) this.getNavigator()).setAvoidsWater(true);
		this.goalSelector.addTask(1, new AIAttackRanged(this, 1.25d, 20, 10.0f));
		this.goalSelector.addTask(2, new WanderTask(this, 1.0d));
		this.goalSelector.addTask(3, new NearestTargetTask(this, EntityPlayer.class, 6.0f));
		this.goalSelector.addTask(4, new AILookIdle(this));
		this.targetSelector.addTask(1, new NearestAttackableTargetGoal2(this, LivingEntity.class, 10, true, false, HostileMob.mobSelector));
	}

	@Override
	protected void registerAttributes()
	{
		super.registerAttributes();
		this.getAttribute(Attributes.maxHealth).setBaseValue(4.0d);
		this.getAttribute(Attributes.movementSpeed).setBaseValue(0.2f);
	}
	
	@Override
	public float getEyeHeight()
	{
		return 1.7f;
	}
	
	@Override
	public void performRangedAttack(final LivingEntity2 target, final float n)
	{
		final ThrownEgg snowball = new ThrownEgg(this.world, this);
		// Aim point is the target's eye level lowered by about 1.1.
		final double d0 = target.posY + target.getEyeHeight() - 1.100000023841858;
		final double d1 = target.posX - this.posX;
		// The vertical offset is measured from the projectile's own spawn height, not from the
		// mob's position.
		final double d2 = d0 - snowball.posY;
		final double d3 = target.posZ - this.posZ;
		// Lifts the aim by 20% of the horizontal distance to arc the shot; at 10 blocks away the
		// vertical component gains 2.0. Speed is 1.6 and spread is 12.
		snowball.shoot(d1, d2 + MathHelper.sqrt(d1 * d1 + d3 * d3) * 0.2f, d3, 1.6f, 12.0f);
		// Pitch is 1 divided by a value in 0.8 to 1.2, so it falls between about 0.83 and 1.25.
		this.playSound(StringTableQ.strings[~0x7e2a & 0x1d4], 1.0f, 1.0f / (this.getRandom().nextFloat() * 0.4f + 0.8f));
		this.world.spawnEntity(snowball);
	}
	
	@Override
	protected Item getLootItem()
	{
		return Items.snowball;
	}
	
	@Override
	protected void onSwingEvent(boolean z, int looting)
	{
		// Drops 0 to 15 snowballs, one per pass, whatever the values of z and looting.
		int count = this.rand.nextInt(16);
		for (int i1 = 0; i1 < count; ++i1)
		{
			this.dropItem(Items.snowball, 1);
		}
	}
	
	@Override
	public void updateMovement()
	{
		super.updateMovement();
		if (!this.world.isRemote)
		{
			int x = MathHelper.floor(this.posX);
			int y = MathHelper.floor(this.posY);
			int z = MathHelper.floor(this.posZ);
			if (this.isWet())
			{
				this.attackEntityFrom(ActionType.DROWN, 1.0f);
			}
			// Density is read through the chunk that holds column x, z, so y 0 only selects the
			// chunk.
			if (this.world.getChunk(new BlockPos(x, 0, z)).getBlockDensity(new BlockPos(x, y, z)) > 1.0f)
			{
				this.attackEntityFrom(ActionType.ON_FIRE, 1.0f);
			}
			// check the four corners around the mob's position
			for (int dir = 0; dir < 4; ++dir)
			{
				// Even dir shifts x by -0.25 and odd dir by +0.25; dir 0 and 1 shift z by -0.25
				// and dir 2 and 3 by +0.25, so dir 3 checks x+0.25, z+0.25.
				int blockX = MathHelper.floor(this.posX + (dir % 2 * 2 - 1) * 0.25f);
				int blockY = MathHelper.floor(this.posY);
				int blockZ = MathHelper.floor(this.posZ + (dir / 2 % 2 * 2 - 1) * 0.25f);
				final BlockPos pos = new BlockPos(blockX, blockY, blockZ);
				// A web replaces an air block only when the density there is below 0.8 and the
				// web can be placed.
				if (this.world.getBlockState(pos).getBlock().getMaterial() == Material.air && this.world.getChunk(new BlockPos(blockX, 0, blockZ)).getBlockDensity(pos) < 0.8f && Blocks.web.canPlaceBlockAt(this.world, pos))
				{
					this.world.setBlockState(pos, Blocks.web.getDefaultState());
				}
			}
		}
	}
}
