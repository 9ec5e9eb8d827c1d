/*
 * Immutable result of parseRelativeRange: value already includes the base for relative input,
 * offset is the parsed number alone, and relative records which case applied.
 */
package unnamed;

public class CoordinateValue {

	private final boolean relative;
	private final double offset;
	private final double value;

	public double getValue() {
		return this.value;
	}

	public double getOffset() {
		return this.offset;
	}

	public boolean isRelative() {
		return this.relative;
	}

	protected CoordinateValue(double value, double offset, boolean relative) {
		this.value = value;
		this.offset = offset;
		this.relative = relative;
	}

}
