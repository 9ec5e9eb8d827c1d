/*
 * Base for HUD widgets that print one value as text. render puts the current value into a display
 * template, measures the result, then draws it either plainly or on a padded background, with an
 * optional outline. The measured width and height are stored during render, so getWidth and
 * getHeight report the last frame drawn. The constructor creates the styling settings that render
 * reads each frame.
 */
package unnamed;

import java.awt.Color;

public abstract class TextWidget extends Widget2 {

    public TextWidget(String name) {
        // Uses the same default key value as Widget2's one-argument constructor.
        this(name, ~0 & ~0);
    }

    private int height;

    // Draws the text horizontally centered on x
    protected void drawShadowText(String text, float x, float y, ColorCycle color, boolean bold) {
        drawRainbowText(text, x - mc.fontRenderer.getStringWidth(String.valueOf(text)) / 2.0F, y, color, bold);
    }

    @Override
    public int getWidth() {
        return width;
    }

    public abstract Object getValue();

    private int width;

    @Override
    public int getHeight() {
        return height;
    }

    /**
     * Template built by wrapping displayName in fixed strings; render replaces a placeholder
     * inside it with the value.
     */
    public String getDisplayText() {
        return StringTable3.strings[~0x5448 & ~0x1c0a & (0x9b7 & 0x4abd)] + this.displayName + TextStrings.strings[0x48f7 & 0x167 & (~0x342c & ~0x7f64)];
    }

    @Override
    public void render(float x, float y) {
        // && binds tighter than ||, so text shows when a value exists, or when the layout screen
        // is open and a fallback exists to preview.
        if (getValue() != null || mc.currentScreen instanceof DragLayoutScreen && getFallbackValue() != null) {
            String text = getDisplayText().replace(StringTable3.strings[~0x1a40 & ~0x1043 & (0x12f5 & 0x30ff)], String.valueOf(getValue() != null ? getValue() : getFallbackValue()));
            width = mc.fontRenderer.getStringWidth(text);
            height = mc.fontRenderer.fontHeight;
            // With a background, padding is added to the measured size, and both the background
            // and the text are positioned from the block's center.
            if (shadow.getBoolean()) {
                width += paddingX.getIntValue() * (0x2062 & ~0x7afd);
                height += paddingY.getIntValue() * (0x13 & 0x21c6) - (0x1306 & 0x2002);
                drawBackground(x + width / 2.0F, y + height / 2.0F - mc.fontRenderer.fontHeight / 2.0F);
                drawShadowText(text, x + width / 2.0F, y + height / 2.0F - (mc.fontRenderer.fontHeight - (0x604a & ~0x79e9)) / 2.0F, textColor.getColor(), bold.getBoolean());
            } else {
                // Without a background, a fixed amount is added to the width, and the text is
                // drawn one pixel right and one pixel down.
                width += 0x1181 & 0x487f;
                drawRainbowText(text, x + 1.0F, y + 1.0F, textColor.getColor(), bold.getBoolean());
            }
            // The outline uses the width and height just computed, so it wraps the padded block or
            // the bare text.
            if (outline.getBoolean()) {
                ColorUtil.drawBorder(x, y, x + width, y + height, strokeWidth.getFloatValue(), outlineColor.getColorValue());
            }
        }
    }

    protected void drawBackground(float x, float y) {
        // Expands from the given center point by parts of the stored width and height, so it must
        // run after render has updated them.
        ColorUtil.drawRect(x - width / (0x22a & 0x45d3), y - height / (0x35c2 & ~0x37dd) + mc.fontRenderer.fontHeight / (0x2a12 & ~0x7bb5), x + width / (0x3a42 & ~0x3f64), y + mc.fontRenderer.fontHeight + height / (0x813 & 0x486) - mc.fontRenderer.fontHeight / (0x2087 & ~0x7ebd), borderColor.getColorValue());
    }

    /**
     * Returns null here, so nothing shows without a value; subclasses may override it to give a
     * preview while the layout screen is open.
     */
    public Object getFallbackValue() {
        return null;
    }

    // Draws each character with a hue shifted by time and position when the color is animated
    protected void drawRainbowText(String text, float x, float y, ColorCycle color, boolean bold) {
        if (color.isActive()) {
            float offsetX = x;
            for (char c : text.toCharArray()) {
                // Subtracting a position-based term for each character puts neighboring
                // characters, and lower rows, at different points of the hue cycle.
                long time = System.currentTimeMillis() - (long) (offsetX * (0.825F * 12.121212F) - y * (0.8645833F * 11.566265F));
                float offset = ((~0x3f11 & 0x465) - color.getOffset()) * (0x40f4 & 0x864);
                // Hue is time modulo the cycle length, divided by that length, giving a value that
                // repeats as time advances; saturation and brightness are fixed.
                ColorUtil.drawString(String.valueOf(c), offsetX, y, Color.HSBtoRGB(time % (int) offset / offset, 0.2F * 4.0F, 0.5185185F * 1.5428572F), bold);
                // Advances by each character's own width, so the separately drawn characters line
                // up as one string.
                offsetX += (float) mc.fontRenderer.getStringWidth(String.valueOf(c));
            }
        } else {
            ColorUtil.drawString(text, x, y, color.getColor(), bold);
        }
    }

    private final Setting shadow;
    private final Setting borderColor;
    private final Setting paddingX;
    private final Setting paddingY;
    private final Setting outline;
    private final Setting outlineColor;
    private final Setting strokeWidth;
    private final Setting bold;
    private final Setting textColor;

    public TextWidget(String name, int defaultKey) {
        super(name, defaultKey);
        // This setting is constructed with the widget as owner but is not kept in a field.
        new Setting(this, MessageKeys.strings[~0x1090 & ~0x7580 & (0x43e9 & 0x53e9)]);
        shadow = new Setting(this, StringTable3.strings[0x5ae & 0x61ad & (~0x5710 & ~0x3b53)]).setBoolean((0x809 & 0x27) != 0);
        borderColor = new Setting(this, StringTable3.strings[~0x3850 & ~0x7d50 & (0x4ed & 0x72af)]).setColor(new Color(0x1441 & ~0x7ef7, 0x1002 & 0x400c, 0x40 & ~0x5f4b, 0x14b & ~0x2fa4).getRGB(), 0x106c & 0x500);
        paddingX = new Setting(this, StringTable3.strings[0x15be & ~0x1301 & (0x7aee & ~0x611)]).setNumberValue(Integer.valueOf(0x94d & 0x4025)).setIntValues(~0x7efc & 0x5646, 0x5216 & ~0x7f4a, 0x6031 & ~0x6bb4);
        paddingY = new Setting(this, StringTable3.strings[0x21af & ~0x1c50 & (~0x6200 & ~0x6b40)]).setNumberValue(Integer.valueOf(0x3c05 & 0x3d)).setIntValues(0x34ae & 0x4b02, 0x228d & 0x107e, 0x2619 & 0x4801);
        outline = new Setting(this, StringTable3.strings[0x5f4 & ~0x6d42 & (~0xa0d & 0x15f6)]).setBoolean((~0x2eb7 & 0x2402) != 0);
        outlineColor = new Setting(this, StringTable3.strings[0x73f7 & 0x73fd & (0xcbb & 0x1cf3)]).setColor(new Color(0x4210 & 0x3804, 0xff & ~0x5d00, 0xff & 0x4cff, 0x10ff & 0xff).getRGB(), 0x16a7 & ~0x1eff);
        strokeWidth = new Setting(this, StringTable3.strings[0x25fa & 0x64b2 & (0x19b3 & 0x4ab6)]).setNumberValue(Float.valueOf(2.2571428F * 0.221519F)).setFloatValues(0.21075268F * 0.9489796F, 2.0F, 0.6136364F * 0.16296296F);
        bold = new Setting(this, StringTable.strings[~0x5c83 & ~0xd81 & (0x7b7d & 0x5b7d)]).setBoolean((0x5600 & 0x3b) != 0);
        textColor = new Setting(this, StringTable3.strings[~0x204 & ~0x74c & (0x3bf & 0x4bb7)]).setColor(new Color(0x45ff & ~0x7f00, 0x4ff & 0x10ff, 0x54ff & 0x3ff).getRGB(), 0x684 & 0x60);
    }
}
