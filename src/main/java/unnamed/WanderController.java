package unnamed;

import java.util.Random;

/**
 * Keeps at most one ambient task for the current location and waits a random number of refreshes
 * between tasks.
 */
public class WanderController implements Refreshable
{
	/**
	 * The task currently responsible for emitting a random sound.
	 */
	private Metrics wanderTarget;
	/**
	 * The world currently active.
	 */
	private final Minecraft world;
	/**
	 * The current number of iterations before picking a random sound.
	 */
	private int cooldown = 100;
	/**
	 * Random instance for wandering ambient sounds.
	 */
	private final Random random = new Random();

	/**
	 * The countdown is post-decremented and checked only while no task is running. A cooldown of
	 * 100 therefore starts a task on the 101st idle refresh.
	 */
	@Override
	public void refresh()
	{
		WanderState state = this.world.getPresenceState();
		int delay;

		// Replace the current task if the location was changed.
		if (this.wanderTarget != null)
		{
			// After removal, the has() check below sees the task gone and clears it in the same
			// refresh.
			if (!state.getLocation().equals(this.wanderTarget.getLocation()))
			{
				// Discard the current sound.
				this.world.getRenderHelper().remove(this.wanderTarget);

				// Set a delay before the new sound begins.
				this.cooldown = MathHelper.randomBetween(this.random, 0, state.getMinDelay() / 2);
			}

			// Pick a new delay once the task has finished.
			if (!this.world.getRenderHelper().has(this.wanderTarget))
			{
				this.wanderTarget = null;
				delay = MathHelper.randomBetween(this.random, state.getMinDelay(), state.getMaxDelay());
				// Keep whichever delay is shorter.
				this.cooldown = Math.min(delay, this.cooldown);
			}
		}

		// Add new tasks if there is no current sound.
		if (this.wanderTarget == null && this.cooldown-- <= 0)
		{
			this.startWander(state);
		}
	}

	public WanderController(Minecraft world)
	{
		this.world = world;
	}

	/**
	 * A cooldown of 0 makes the next refresh start a new task immediately.
	 */
	public void cancel()
	{
		if (this.wanderTarget != null)
		{
			this.world.getRenderHelper().remove(this.wanderTarget);
			this.wanderTarget = null;
			this.cooldown = 0;
		}
	}

	public void startWander(WanderState state)
	{
		// Integer.MAX_VALUE here means that when the task ends, Math.min keeps the freshly rolled
		// delay.
		this.wanderTarget = EntityFactory.createDefault(state.getLocation());
		this.world.getRenderHelper().add(this.wanderTarget);
		// Reset the timer in case we are triggered externally and the wait hasn't finished yet.
		this.cooldown = Integer.MAX_VALUE;
	}
}
