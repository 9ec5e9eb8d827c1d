package unnamed;

/**
 * Holds three per-channel float curves; the constructor stores the given arrays by reference.
 */
public class CurveSet implements DataObject
{
	private final float[] blueCurve;
	private final float[] greenCurve;
	private final float[] redCurve;

	public CurveSet(float[] red, float[] green, float[] blue)
	{
		this.redCurve = red;
		this.greenCurve = green;
		this.blueCurve = blue;
	}
}
