/*
 * Holds one tick's movement input; the base updateMovement leaves it unchanged, and subclasses
 * fill it.
 */
package unnamed;

public class MovementState
{
	public boolean sneaking;
	public boolean jumping;
	public float strafe;
	public float forward;
	
	public void updateMovement()
	{
	}
}
