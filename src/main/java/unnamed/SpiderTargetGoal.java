/*
 * Nearest-target selection for Spider that may run only while the owner's brightness is below 0.5.
 */
package unnamed;

class SpiderTargetGoal<T extends LivingEntity> extends NearestAttackableTargetGoal2
{
	public SpiderTargetGoal(final Spider spider, final Class<T> targetClass)
	{
		super(spider, targetClass, true);
	}
	
	@Override
	public boolean shouldExecute()
	{
		return !(this.taskOwner.getBrightness(1.0f) >= 0.5f) && super.shouldExecute();
	}
}
