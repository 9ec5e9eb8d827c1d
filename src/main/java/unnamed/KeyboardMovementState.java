/*
 * Turns the key states in the game settings into movement input each time updateMovement runs.
 */
package unnamed;

public class KeyboardMovementState extends MovementState
{
	private final GameSettings settings;

	public KeyboardMovementState(GameSettings settings)
	{
		this.settings = settings;
	}

	@Override
	public void updateMovement()
	{
		// Both axes restart from zero on each call, and opposite keys cancel, so forward and back
		// held together give 0.
		this.strafe = 0.0F;
		this.forward = 0.0F;
		if(this.settings.keyForward.isKeyDown())
		{
			++this.forward;
		}
		if(this.settings.keyBack.isKeyDown())
		{
			--this.forward;
		}
		if(this.settings.keyLeft.isKeyDown())
		{
			++this.strafe;
		}
		if(this.settings.keyRight.isKeyDown())
		{
			--this.strafe;
		}
		this.jumping = this.settings.keyJump.isKeyDown();
		this.sneaking = this.settings.keySneak.isKeyDown();
		// Sneaking scales both axes to 30 percent; forward held alone becomes 0.3.
		if(this.sneaking)
		{
			this.strafe = (float)(this.strafe*0.3D);
			this.forward = (float)(this.forward*0.3D);
		}
	}
}
