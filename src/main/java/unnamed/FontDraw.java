/*
 * Static text helpers that turn any object into a string with String.valueOf and pass it to the
 * client's font renderer, returning whatever that renderer returns. The overloads differ only in
 * int or float coordinates, default color and shadow flag. The centered variants shift x left by
 * half the rendered width of the same string.
 */
package unnamed;

public class FontDraw extends GuiComponent {
    /**
     * Shared by every subclass helper and read once when the class is initialised.
     */
    protected static final Minecraft client = Minecraft.getMinecraft();

    public static int drawString(Object text, float x, float y, int color, boolean shadow) {
        return client.fontRenderer.drawString(String.valueOf(text), x, y, color, shadow);
    }

    public static int drawString(Object text, int x, int y, int color, boolean shadow) {
        return client.fontRenderer.drawString(String.valueOf(text), x, y, color, shadow);
    }

    /**
     * The default color expression masks to 0x00FFFFFF, white with a zero alpha byte; the other
     * default-color overloads below reduce to that same value.
     */
    public static int drawString(Object text, int x, int y) {
        return drawString(text, x, y, 0x22FFFFFF & 0x10FFFFFF, false);
    }

    public static int drawString(Object text, int x, int y, boolean shadow) {
        return drawString(text, x, y, 0x40FFFFFF & 0x10FFFFFF, shadow);
    }

    public static int drawString(Object text, int x, int y, int color) {
        return drawString(text, x, y, color, false);
    }

    public static int drawString(Object text, float x, float y, int color) {
        return drawString(text, x, y, color, false);
    }

    public static int drawString(Object text, float x, float y, boolean shadow) {
        return drawString(text, x, y, 0xA0FFFFFF & 0x10FFFFFF, shadow);
    }

    public static int drawString(Object text, float x, float y) {
        return drawString(text, x, y, 0x4FFFFFF & 0xA2FFFFFF, false);
    }

    public static int drawCenteredString(Object text, int x, int y, int color) {
        return drawCenteredString(text, x, y, color, false);
    }

    /**
     * A null text becomes the string "null" and is centered like any other; the half width is a
     * float, so a width of 37 places the text at x - 18.5.
     */
    public static int drawCenteredString(Object text, float x, float y, int color) {
        return client.fontRenderer.drawString(String.valueOf(text), x - client.fontRenderer.getStringWidth(String.valueOf(text)) / 2.0F, y, color, false);
    }

    public static int drawCenteredString(Object text, int x, int y, int color, boolean shadow) {
        return client.fontRenderer.drawString(String.valueOf(text), x - client.fontRenderer.getStringWidth(String.valueOf(text)) / 2.0F, y, color, shadow);
    }
}
