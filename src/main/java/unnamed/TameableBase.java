/*
 * Gives living creatures shared defaults: water does not push them, they drop 1 to 3 experience,
 * they may despawn, and their air runs down while in water they cannot breathe.
 */
package unnamed;

public abstract class TameableBase extends LivingEntity implements ICreature
{
	@Override
	public boolean isPushedByWater()
	{
		return false;
	}

	public TameableBase(World world)
	{
		super(world);
	}

	@Override
	protected int getExperiencePoints(EntityPlayer player)
	{
		return 1 + world.rand.nextInt(3);
	}

	@Override
	protected boolean isDespawnAllowed()
	{
		return true;
	}

	@Override
	public boolean canDespawn()
	{
		return true;
	}

	@Override
	public void updateAmbientSound()
	{
		int air = getAir();
		// Air is read before the parent update and then lowered by one per call. At -20 it resets
		// to 0 and deals 2 drowning damage, so after the first hit, damage comes every 20 calls.
		super.updateAmbientSound();

		if (isInWater() && !canBreathe())
		{
			air--;
			setAir(air);

			if (getAir() == -20)
			{
				setAir(0);
				attackEntityFrom(ActionType.DROWN, 2.0F);
			}
		}
		else
		{
			// Out of water, or able to breathe, the air supply refills straight to 300.
			setAir(300);
		}
	}

	@Override
	public int getAmbientSoundInterval()
	{
		return 120;
	}

	@Override
	public boolean canSpawnHere()
	{
		return world.checkNoEntityCollision(getEntityBoundingBox(), this);
	}

	@Override
	public boolean canBreatheUnderwater()
	{
		return true;
	}
}
