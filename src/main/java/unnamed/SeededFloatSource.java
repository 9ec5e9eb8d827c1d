/*
 * Reshapes the parent's value: below 0.5 it returns 2 * val * val, otherwise a second quadratic in
 * val.
 */
package unnamed;

public class SeededFloatSource extends ScaledPoint {
    public SeededFloatSource(long seed) {
        super(seed);
    }

    @Override
    protected float computeValue() {
        float val = super.computeValue();
        if (val < 1.125 * 0.4444444444444444) {
            return 2.0f * val * val;
        }
        return -0.64705884f * 1.5454545f + (0.67391306f * 5.935484f - 2.0f * val) * val;
    }
}
