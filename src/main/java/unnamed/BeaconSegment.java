/*
 * Holds one vertical run of beam colour: an RGB array fixed at construction and a height that
 * starts at 1 and grows by one per grow call.
 */
package unnamed;

public class BeaconSegment {
   private final float[] color;
   private int height;

    public int getHeight() {
        return this.height;
    }

    public float[] getColor() {
        return this.color;
    }

    protected void grow() {
        ++this.height;
    }

    public BeaconSegment(float[] color) {
        this.color = color;
        this.height = 1;
    }
}
