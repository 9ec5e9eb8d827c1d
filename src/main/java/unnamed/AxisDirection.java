package unnamed;

/**
 * The two ways along an axis: towards larger coordinates (POSITIVE) or smaller ones (NEGATIVE).
 */
public enum AxisDirection
{
    POSITIVE,
    NEGATIVE;
}
