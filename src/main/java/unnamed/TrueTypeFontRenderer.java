/*
 * Renders and measures text with a TrueType font loaded from a classpath resource and rasterised
 * through an ImageContext sized for the current GUI scale factor. The constructor builds that font
 * once, and drawStringImpl rebuilds it whenever the scale factor has changed. Every drawing,
 * centring and shadow method ends in drawStringImpl. It multiplies positions by the scale and
 * shrinks the GL matrix by the same amount, so glyphs are rasterised at device resolution but
 * placed in GUI units. Trimming measures raw glyph widths from the font object, while wrapping
 * uses cached widths divided by the scale.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontFormatException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.lwjgl.opengl.GL11;

public class TrueTypeFontRenderer {

    /**
     * Replaced rather than changed when the scale factor changes, so a reference from
     * getFontObject is only current until the next rebuild.
     */
    private ImageContext fontObject;
    private final String name;
    /**
     * The scale factor the current font was built for; drawStringImpl compares it with the live
     * GUI scale.
     */
    private int scaleFactor;
    private final float fontSize;
    /**
     * Keyed by the whole string; cleared all at once rather than evicted entry by entry.
     */
    private final Map<String, Float> widthCache;
    /**
     * Sixteen RGB values with no alpha byte, picked by the position of a formatting code character
     * in a lookup string.
     */
    private final int[] colorCodes;
    private final Minecraft minecraft;
    public int styleMask = 9;
    private static final Pattern segmentPattern = Pattern.compile(StringPool.strings[1011]);
    /**
     * Refreshed on every draw; getStringWidth divides by it, so widths follow the scale of the
     * most recent draw.
     */
    private float scale;

    public void drawLines(ArrayList<String> list, int x, int y, int color) {
        drawPlainString(String.join(StringTable.strings[802], list), x, y, color);
    }

    /**
     * Keeps whole characters from the start, or from the end when reverse is set, while the summed
     * width stays within maxWidth. Characters with negative width count as markers: neither they
     * nor their code character add width. After a bold code each visible character costs one extra
     * unit, and a reset code removes that cost. Example: maxWidth 10 with 4-wide glyphs sums 4,
     * then 8, then 12, so two characters are kept.
     */
    public String trimToWidthDirectional(String text, int maxWidth, boolean reverse) {
        final StringBuilder builder = new StringBuilder();
        int width = 0;
        int start = reverse ? (text.length() - 1) : 0;
        int step = reverse ? -1 : 1;
        boolean pending = false;
        boolean pad = false;
        int pos = start;
        while (pos >= 0 && pos < text.length() && width < maxWidth) {
            char charAt = text.charAt(pos);
            float charW = charWidth(charAt);
            if (reverse) {
                // walking backwards, the code character is met before its marker
                pending = pos > 0 && charWidth(text.charAt(pos - 1)) < 0.0f;
            }
            if (pending) {
                // character after a formatting marker: bold on, reset off
                pending = false;
                if (charAt != 'l' && charAt != 'L') {
                    if (charAt == 'r' || charAt == 'R') {
                        pad = false;
                    }
                } else {
                    pad = true;
                }
            } else if (charW < 0.0f) {
                pending = true;
            } else {
                // The cast truncates fractional glyph widths, so the sum can fall below the drawn
                // width.
                width += (int) charW;
                if (pad) {
                    ++width;
                }
            }
            // The character that overflows is dropped, not kept.
            if (width > maxWidth) {
                break;
            }
            if (reverse) {
                // Prepending keeps the original order while walking backwards.
                builder.insert(0, charAt);
            } else {
                builder.append(charAt);
            }
            pos += step;
        }
        return builder.toString();
    }

    public float charWidth(char c) {
        return this.fontObject.getTextWidth(String.valueOf(c));
    }

    public ImageContext getFontObject() {
        return fontObject;
    }

    /**
     * The shadow pass is drawn first, offset by one unit, so the main text lands on top; the
     * larger end position is returned.
     */
    public int drawStringWithShadow(String text, float x, float y, int color) {
        return Math.max(this.drawStringImpl(text, x + (float) 1, y + (float) 1, color, true), this.drawStringImpl(text, x, y, color, false));
    }

    private Font loadFontResource(String path) throws FontFormatException, IOException {
        try (InputStream stream = this.getClass().getResourceAsStream(path)) {
            return Font.createFont(Font.TRUETYPE_FONT, stream);
        }
    }

    /**
     * Halves the truncated width with a shift: a width of 41.7 becomes 41 and then 20.
     */
    public void drawCenteredString(String text, float x, float y, int color) {
        this.drawString(text, x - ((int) this.getStringWidth(text) >> 1), y, color);
    }

    /**
     * Half the font object's reported height; drawStringImpl doubles it back when it moves down a
     * line.
     */
    public float getStringHeight(String text) {
        return this.fontObject.getTextHeight(text) / 2.0F;
    }

    public String trimToWidth(String text, int maxWidth) {
        return trimToWidthDirectional(text, maxWidth, false);
    }

    public int drawStringInt(String text, int x, int y, int color, boolean shadow) {
        return this.drawStringImpl(text, (float) x, (float) y, color, shadow);
    }

    public int drawStringImpl(String text, float x, float y, int color, boolean shadow) {
        final ScaledResolution guiScale = minecraft.client.getGuiScale();
        try {
            // rebuild the font when the GUI scale changes
            if (guiScale.getScaleFactor() != scaleFactor) {
                this.scaleFactor = guiScale.getScaleFactor();
                (this.fontObject = new ImageContext(this.loadFont(name).deriveFont(fontSize * scaleFactor / 2.0F))).init();
                this.fontObject.getEffects().add(new ColorEffect(Color.WHITE));
                this.fontObject.finish();
            }
        } catch (FontFormatException | IOException | RenderException exceptions) {
            // The error is only printed. scaleFactor is already updated, so the rebuild is not
            // tried again until the factor changes.
            exceptions.printStackTrace();
        }
        if (shadow) {
            // darken RGB to a quarter, keep alpha
            color = (color & 0xFCFCFC) >> 2 | color & 0xFF000000;
        }
        this.scale = guiScale.getScaleFactor();
        GL11.glPushMatrix();
        // Positions below are multiplied by the scale, which cancels this shrink and leaves glyphs
        // at device pixel size.
        GlStateCache.scale3f(1.0f / this.scale, 1.0f / this.scale, 1.0f / this.scale);
        float startX = x * this.scale;
        float startY = y * this.scale;
        float lineStartX = startX;
        GlStateCache.setColor4f((float) (color >> 16 & 255) / (0.52577317F * 485.00003F), (float) (color >> 8 & 255) / (97.5926f * 2.612903f), (float) (color & 255) / (1632.0f * 0.15625f), (float) (color >> 24 & 255) / (247.27272f * 1.03125f));
        int currentColor = color;
        char[] chars = text.toCharArray();
        GlStateCache.disableLighting();
        GlStateCache.enableBlend();
        GlStateCache.setBlendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        GlStateCache.setBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        int index = 0;
        // index counts the characters consumed so far, so after each piece the code can inspect
        // the character in the original text that ended it.
        for (final String s : segmentPattern.split(text)) {
            for (final String s2 : s.split(StringTableQ.strings[97])) {
                for (final String s3 : s2.split(StringPool.strings[1010])) {
                    this.fontObject.drawText(startX, startY, s3, new Color3(currentColor));
                    startX += this.fontObject.getTextWidth(s3);
                    index += s3.length();
                    // A carriage return moves x back to the line start without moving y.
                    if (index < chars.length && chars[index] == '\r') {
                        startX = lineStartX;
                        ++index;
                    }
                }
                if (index < chars.length && chars[index] == '\n') {
                    startX = lineStartX;
                    // Moves down by the height of the piece just drawn.
                    startY += this.getStringHeight(s2) * 2.0f;
                    ++index;
                }
            }
            // formatting code: the character after the marker selects a color or resets it; a
            // trailing marker with nothing after it is ignored
            if (index + 1 < chars.length && chars[index] == '\u00a7') {
                char charAt2 = chars[index + 1];
                // The code's position in the lookup string selects a colorCodes entry; an unknown
                // code other than r keeps the current color.
                int code = StringTableQ.strings[616].indexOf(charAt2);
                if (code < 0) {
                    if (charAt2 == 'r') {
                        // Returns to the caller's color, which is already darkened on a shadow
                        // pass.
                        currentColor = color;
                    }
                } else {
                    currentColor = this.colorCodes[code];
                }
                index += 2;
            }
        }
        GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateCache.bindTextureId(0);
        GlStateCache.popMatrix();
        // The result is in scaled coordinates (x times scale plus drawn widths), not converted
        // back to GUI units.
        return (int) startX;
    }

    public float getStringWidth(String text) {
        if (this.widthCache.size() > 1000) {
            this.widthCache.clear();
        }
        // The value cached is the one from the first measurement, using whatever scale was in
        // effect at that time.
        return this.widthCache.computeIfAbsent(text, key -> this.fontObject.getTextWidth(text) / this.scale);
    }

    public List<String> wrapWords(String text, int maxWidth) {
        List lines = new ArrayList();
        String[] words = text.split(StringTableQ.strings[77]);
        StringBuilder builder = new StringBuilder();
        for (String word : words) {
            // A line is closed before the word that would bring it to maxWidth. A single word
            // wider than maxWidth still gets a line to itself.
            if (builder.length() > 0 && this.getStringWidth(builder + StringTableQ.strings[77] + word) >= maxWidth) {
                lines.add(builder.toString());
                builder = new StringBuilder();
            }
            // Every word, including the last, is followed by the separator, so each returned line
            // ends with it.
            builder.append(word).append(StringTableQ.strings[77]);
        }

        // The last builder is always added, so any input yields at least one line.
        lines.add(builder.toString());
        return lines;
    }

    public int drawPlainString(String text, int x, int y, int color) {
        return this.drawStringImpl(text, (float) x, (float) y, color, false);
    }

    public void drawStringWithDropShadow(String text, float x, float y, int color) {
        // A copy with formatting stripped is drawn first, slightly offset, and then the formatted
        // text is drawn over it, both centred on x.
        this.drawCenteredString(TextUtil.stripFormatting(text), x + 2.5357144f * 0.19718309f, y + 2.2258065f * 0.22463767f, color);
        this.drawCenteredString(text, x, y, color);
    }

    public int drawString(String text, float x, float y, int color) {
        return this.drawStringImpl(text, x, y, color, false);
    }

    private Font loadFont(String path) throws FontFormatException, IOException {
        return this.loadFontResource(path);
    }

    /**
     * Builds the font once at the current scale. A loading failure is only printed, as it is
     * during a rebuild.
     */
    public TrueTypeFontRenderer(Minecraft minecraft, String name, float fontSize) {
        this.minecraft = minecraft;
        this.colorCodes = new int[]{0x000000, 0x0000AA, 0x00AA00, 0x00AAAA, 0xAA0000, 0xAA00AA, 0xFFAA00, 0xAAAAAA, 0x555555, 0x5555FF, 0x55FF55, 0x55FFFF, 0xFF5555, 0xFF55FF, 0xFFFF55, 0xFFFFFF};
        this.widthCache = new HashMap<>();
        final ScaledResolution guiScale = this.minecraft.client.getGuiScale();
        this.scaleFactor = guiScale.getScaleFactor();
        this.name = name;
        this.fontSize = fontSize;
        try {
            this.scaleFactor = guiScale.getScaleFactor();
            (this.fontObject = new ImageContext(this.loadFont(name).deriveFont(fontSize * this.scaleFactor / 2.0F))).init();
            this.fontObject.getEffects().add(new ColorEffect(Color.WHITE));
            this.fontObject.finish();
        } catch (FontFormatException | IOException | RenderException exceptions) {
            exceptions.printStackTrace();
        }
        // Set here so getStringWidth can divide by it before the first draw.
        this.scale = guiScale.getScaleFactor();
    }
}
