/*
 * Task that follows a player riding a minecart. Each refresh either ends the task or sets its
 * weight from the cart's horizontal speed. It ends once the cart is dead, the player is not alive,
 * or the player is no longer riding that exact cart.
 */
package unnamed;

public class AttackTask extends AbstractTask
{
	private final EntityPlayer pursuit;
	private final Minecart target;

	@Override
	public void refresh()
	{
		// The riding check compares references, so moving to any other cart ends the task.
		if (this.target.isDead || !this.pursuit.isAlive() || this.pursuit.ridingEntity != this.target)
		{
			this.done = true;
		}
		else
		{
			float speed = MathHelper.sqrt(this.target.motionX * this.target.motionX + this.target.motionZ * this.target.motionZ);
			// Speeds under 0.01 count as stopped and give weight 0.
			if (speed >= 0.01)
			{
				// Speed is clamped to 0..1 and scaled by 0.75, so weight stays within 0..0.75; a
				// speed of 0.4 gives 0.3.
				this.weight = 0F + MathHelper.clamp(speed, 0F, 1F) * 0.75F;
			}
			else
			{
				this.weight = 0F;
			}
		}
	}

	public AttackTask(EntityPlayer pursuit, Minecart target)
	{
		super(new ResourceLocation(StringData.strings[~0x7d96 & 0x1669]));
		this.pursuit = pursuit;
		this.target = target;
		this.kind = EntityKind.SPECIAL;
		this.active = true;
		this.priority = 0;
	}
}
