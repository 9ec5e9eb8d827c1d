/*
 * Holds an RGBA color as four public float channels on a 0-to-1 scale. It can be built from
 * floats, from 0–255 ints, from a packed ARGB int, from a FloatBuffer or from another Color3, and
 * the static block creates preset constants. Every constructor asks GlStateFactory for a
 * GlColorState, and pushToGl forwards the current channels to it. scale, add and the public fields
 * change a color in place, while brighter returns a new one. glState is transient, so
 * deserialization leaves it null.
 */
package unnamed;

import java.io.Serializable;
import java.nio.FloatBuffer;

public class Color3 implements Serializable {
    public static final Color3 WHITE;
    public static final Color3 YELLOW;
    public static final Color3 TRANSPARENT;
    private static final long serialVersionUID = 1393939L;
    protected transient GlColorState glState;
    public float red;
    public float green;
    public float blue;
    public float alpha;
    public static final Color3 BLACK;
    public static final Color3 RED;
    public static final Color3 BLUE;
    public static final Color3 GREEN;
    public static final Color3 GRAY;
    public static final Color3 CYAN;
    public static final Color3 DARK_GRAY;
    public static final Color3 LIGHT_GRAY;
    public static final Color3 PINK;
    public static final Color3 ORANGE;
    public static final Color3 MAGENTA;

    /**
     * Multiplies all four channels, alpha included, with no clamping, so a factor of 2 on red 0.6
     * gives 1.2.
     */
    public void scale(float l) {
        this.red *= l;
        this.green *= l;
        this.blue *= l;
        this.alpha *= l;
    }

    /**
     * Clamps only from above: Color3(1.5f, -0.2f, 0.5f, 2f) stores red 1, green -0.2, blue 0.5 and
     * alpha 1.
     */
    public Color3(float red, float green, float blue, float alpha) {
        this.glState = GlStateFactory.create();
        this.alpha = 1.0f;
        this.red = Math.min(red, 1.0f);
        this.green = Math.min(green, 1.0f);
        this.blue = Math.min(blue, 1.0f);
        this.alpha = Math.min(alpha, 1.0f);
    }

    /**
     * Reads a packed 0xAARRGGBB value; for example, 0x80FF0000 yields red 1, green 0, blue 0 and
     * alpha 128/255, about 0.5.
     */
    public Color3(int color) {
        this.glState = GlStateFactory.create();
        this.alpha = 1.0f;
        int r = (color & 0xFF0000) >> 16;
        int g = (color & 0xFF00) >> 8;
        int b = color & 0xFF;
        int a = (color & 0xFF000000) >> 24;
        // The arithmetic shift sign-extends when the top bit is set, so an alpha byte of 0xFF
        // comes out as -1 and adding 256 restores 255.
        if (a < 0) {
            a += 256;
        }
        // a color without alpha bits is treated as opaque
        if (a == 0) {
            a = 255;
        }
        this.red = r / 255.0f;
        this.green = g / 255.0f;
        this.blue = b / 255.0f;
        this.alpha = a / 255.0f;
    }

    public void pushToGl() {
        this.glState.setColor4f(this.red, this.green, this.blue, this.alpha);
    }

    /**
     * Divides each 0–255 channel by 255 without clamping, so 255 maps to 1 and 510 to 2.
     */
    public Color3(int red, int green, int blue, int alpha) {
        this.glState = GlStateFactory.create();
        this.alpha = 1.0f;
        this.red = red / 255.0f;
        this.green = green / 255.0f;
        this.blue = blue / 255.0f;
        this.alpha = alpha / 255.0f;
    }

    /**
     * The cast truncates rather than rounds, so green 0.5 gives 127, not 128.
     */
    public int getGreenInt() {
        return (int) (this.green * 255.0f);
    }

    public Color3 brighter() {
        return this.brighter(0.2f);
    }

    public int getAlphaInt() {
        return (int) (this.alpha * 255.0f);
    }

    /**
     * Reads four consecutive floats in red, green, blue, alpha order from the buffer's position,
     * advancing it by four, and leaves them unclamped.
     */
    public Color3(FloatBuffer buffer) {
        this.glState = GlStateFactory.create();
        this.alpha = 1.0f;
        this.red = buffer.get();
        this.green = buffer.get();
        this.blue = buffer.get();
        this.alpha = buffer.get();
    }

    public Color3(final Color3 c) {
        this.glState = GlStateFactory.create();
        this.alpha = 1.0f;
        this.red = c.red;
        this.green = c.green;
        this.blue = c.blue;
        this.alpha = c.alpha;
    }

    /**
     * Compares all four channels with exact float equality; glState plays no part.
     */
    @Override
    public boolean equals(final Object col) {
        if (col instanceof Color3) {
            final Color3 color = (Color3) col;
            return color.red == this.red && color.green == this.green && color.blue == this.blue && color.alpha == this.alpha;
        }
        return false;
    }

    @Override
    public String toString() {
        return StringTable4.strings[449] + this.red + StringTableQ.strings[366] + this.green + StringTableQ.strings[366] + this.blue + StringTableQ.strings[366] + this.alpha + StringTableQ.strings[75];
    }

    public int getBlueInt() {
        return (int) (this.blue * 255.0f);
    }

    public Color3(int red, int green, int blue) {
        this.glState = GlStateFactory.create();
        this.alpha = 1.0f;
        this.red = red / 255.0f;
        this.green = green / 255.0f;
        this.blue = blue / 255.0f;
        this.alpha = 1.0f;
    }

    /**
     * Scales red, green and blue by 1 + bright and lets the four-float constructor clamp them at
     * 1, keeping alpha: with bright 0.2, red 0.5 becomes 0.6 and red 0.9 becomes 1.
     */
    public Color3 brighter(final float bright) {
        final float brite = bright + 1.0f;
        return new Color3(brite * this.red, brite * this.green, brite * this.blue, this.alpha);
    }

    /**
     * The sum is cast to int before multiplying, so channels 0.5, 0.5, 0.5, 1 give (int)2.5 = 2,
     * times 255 = 510; equal colors have equal sums, which keeps this consistent with equals.
     */
    @Override
    public int hashCode() {
        return (int) (this.red + this.green + this.blue + this.alpha) * 255;
    }

    public void add(final Color3 c) {
        this.red += c.red;
        this.green += c.green;
        this.blue += c.blue;
        this.alpha += c.alpha;
    }

    public int getRedInt() {
        return (int) (this.red * 255.0f);
    }

    /**
     * Unlike the four-float constructor, this one stores the channels unclamped and fixes alpha at
     * 1.
     */
    public Color3(float red, float green, float blue) {
        this.glState = GlStateFactory.create();
        this.alpha = 1.0f;
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = 1.0f;
    }

    static {
        // The constants are ordinary mutable instances with public fields, so calling scale or add
        // on one changes it for every user.
        WHITE = new Color3(1.0f, 1.0f, 1.0f, 1.0f);
        YELLOW = new Color3(1.0f, 1.0f, 0.0f, 1.0f);
        TRANSPARENT = new Color3(0.0f, 0.0f, 0.0f, 0.0f);
        BLACK = new Color3(0.0f, 0.0f, 0.0f, 1.0f);
        RED = new Color3(1.0f, 0.0f, 0.0f, 1.0f);
        BLUE = new Color3(0.0f, 0.0f, 1.0f, 1.0f);
        GREEN = new Color3(0.0f, 1.0f, 0.0f, 1.0f);
        GRAY = new Color3(0.046511628F * 10.75F, 7.25F * 0.06896552F, 0.98039216F * 0.51F, 1.0f);
        CYAN = new Color3(0.0f, 1.0f, 1.0f, 1.0f);
        DARK_GRAY = new Color3(0.057142857F * 5.25F, 0.6176471F * 0.4857143F, 0.20253165F * 1.48125F, 1.0f);
        LIGHT_GRAY = new Color3(3.7857144F * 0.18490565F, 0.5833333F * 1.2F, 0.5272727F * 1.3275863F, 1.0f);
        PINK = new Color3(255, 175, 175, 255);
        ORANGE = new Color3(255, 200, 0, 255);
        MAGENTA = new Color3(255, 0, 255, 255);
    }
}
