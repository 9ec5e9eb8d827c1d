/*
 * Records a run of opaque edge pixels that face one side within one fixed row or column (the
 * plane). extendTo widens the run as more pixels in that plane are found.
 */
package unnamed;

class ModelSpan {
    private final SpanFacing side;

    private int max;
    private int min;
    private final int plane;

    public int getMax() {
        return this.max;
    }

    public SpanFacing getSide() {
        return this.side;
    }

    /**
     * Only widens the range: values inside [min, max] change nothing, and because min never
     * exceeds max, one branch per bound is enough.
     */
    public void extendTo(int value) {
        if (value < this.min) {
            this.min = value;
        } else if (value > this.max) {
            this.max = value;
        }
    }

    public ModelSpan(SpanFacing side, int min, int plane) {
        this.side = side;
        this.min = min;
        this.max = min;
        this.plane = plane;
    }

    public int getMin() {
        return this.min;
    }

    public int getPlane() {
        return this.plane;
    }
}
