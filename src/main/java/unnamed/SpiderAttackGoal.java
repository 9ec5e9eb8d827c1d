/*
 * Melee goal for Spider whose squared reach is 4 plus the target's width, 4.6 for width 0.6; in
 * light of 0.5 or more each start check has a 1-in-100 chance to drop the target.
 */
package unnamed;

class SpiderAttackGoal extends AIAttackMelee
{
	public SpiderAttackGoal(final Spider spider, final Class<? extends Entity> entity)
	{
		super(spider, entity, 1.0d, true);
	}
	
	@Override
	protected double getAttackReachSqr(final LivingEntity2 attackTarget)
	{
		return 4.0f + attackTarget.width;
	}
	
	@Override
	public boolean canStart()
	{
		if (this.taskOwner.getBrightness(1.0f) >= 0.5f)
		{
			if (this.taskOwner.getRandom().nextInt(100) == 0)
			{
				this.taskOwner.setAttackTarget(null);
				return false;
			}
		}
		return super.canStart();
	}
}
