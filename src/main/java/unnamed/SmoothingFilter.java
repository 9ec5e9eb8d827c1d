/*
 * Damps a stream of deltas. input totals what was asked for, output totals what has been handed
 * out, and each call releases part of the gap between them.
 */
package unnamed;

public class SmoothingFilter
{
	private float input;
	private float output;
	private float smoothed;

	public void reset()
	{
		this.input = 0.0F;
		this.output = 0.0F;
		this.smoothed = 0.0F;
	}

	public float smooth(float in, float strength)
	{
		this.input += in;
		float f = (this.input-this.output)*strength;
		this.smoothed += (f-this.smoothed)*0.5F;
		// From reset, smooth(10, 0.5) gives f 5 and smoothed 2.5, so it returns 2.5; a following
		// smooth(0, 0.5) gives f 3.75 and smoothed 3.125, so it returns 3.125.
		if(f>0.0F&&f>this.smoothed||f<0.0F&&f<this.smoothed)
		{
			f = this.smoothed;
		}
		this.output += f;
		return f;
	}
}
