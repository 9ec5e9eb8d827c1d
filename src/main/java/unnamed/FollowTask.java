/*
 * Task that copies a minecart's position into its own coordinates on each refresh. It also sets
 * its weight from the cart's horizontal speed, and finishes once the cart is dead.
 */
package unnamed;

public class FollowTask extends AbstractTask
{
	private final Minecart target;
	private float turnProgress = 0F;

	public FollowTask(Minecart target)
	{
		super(new ResourceLocation(StringData.strings[0x47ff & 0x3bd2]));
		this.target = target;
		this.active = true;
		this.priority = 0;
	}

	@Override
	public void refresh()
	{
		if (this.target.isDead)
		{
			this.done = true;
		}
		else
		{
			this.x = (float) this.target.posX;
			this.y = (float) this.target.posY;
			this.z = (float) this.target.posZ;
			float speed = MathHelper.sqrt(this.target.motionX * this.target.motionX + this.target.motionZ * this.target.motionZ);
			// Below 0.01 the cart counts as stopped, which resets both turnProgress and weight to
			// 0.
			if (speed >= 0.01D)
			{
				// turnProgress rises by 0.0025 per moving refresh and caps at 1. Weight is speed
				// clamped to 0..0.5 times 0.7, so it peaks at 0.35; a speed of 0.2 gives 0.14.
				this.turnProgress = MathHelper.clamp(this.turnProgress + 0.0025F, 0F, 1F);
				this.weight = 0F + MathHelper.clamp(speed, 0F, 0.5F) * 0.7F;
			}
			else
			{
				this.turnProgress = 0F;
				this.weight = 0F;
			}
		}
	}
}
