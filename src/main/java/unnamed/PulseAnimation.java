/*
 * Reshapes the inherited progress value into a rise-and-fall pulse.
 */
package unnamed;

public class PulseAnimation extends ScaledPoint {
    @Override
    public float getValue() {
        // The two factors multiply to about 3.1416, so input values 0, 0.5 and 1 map to 0, 1 and
        // 0.
        return (float) (Math.cos((super.getValue() * 2.0f - 1.0f) * (1.118421052631579 * 2.8089534314449915)) + 1.0) / 2.0f;
    }

    public PulseAnimation(final long n) {
        super(n, 0.0f);
    }
}
