/*
 * Averages four packed ARGB ints by blending c1 with c2 and c3 with c4, then blending the two
 * results.
 */
package unnamed;

public class ColorBlend {
    public static int blend4(final int c1, final int c2, final int c3, final int c4) {
        final int c5 = blendPair(c1, c2);
        final int c6 = blendPair(c3, c4);
        return blendPair(c5, c6);
    }

    /**
     * Weights RGB by each alpha and averages the alphas. Two zero alphas become weights of 1,
     * which avoids division by zero. A single zero takes the other color and halves the alpha
     * again, so alphas 200 and 0 give 50.
     */
    private static int blendPair(int c1, int c2) {
        int a1 = (c1 & 0xFF000000) >> 24 & 0xFF;
        int a2 = (c2 & 0xFF000000) >> 24 & 0xFF;
        int na = (a1 + a2) / 2;
        if (a1 == 0 && a2 == 0) {
            a2 = (a1 = 1);
        } else {
            if (a1 == 0) {
                c1 = c2;
                na /= 2;
            }
            if (a2 == 0) {
                c2 = c1;
                na /= 2;
            }
        }
        final int r = (((c1 >> 16) & 0xFF) * a1 + ((c2 >> 16) & 0xFF) * a2) / (a1 + a2);
        final int g = (((c1 >> 8) & 0xFF) * a1 + ((c2 >> 8) & 0xFF) * a2) / (a1 + a2);
        final int b = ((c1 & 0xFF) * a1 + (c2 & 0xFF) * a2) / (a1 + a2);
        return na << 24 | r << 16 | g << 8 | b;
    }
}
