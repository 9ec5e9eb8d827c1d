/*
 * Draws text with a TrueType font loaded from a class resource, rasterised through a LayoutContext
 * at the current GUI scale and drawn with OpenGL. Every draw method ends in renderColoredText. It
 * rebuilds the font whenever the scale factor changes, shrinks the matrix by that factor, and
 * walks the text in segments. Along the way it switches colour on section-sign codes and handles
 * carriage returns and line feeds. Widths come from the same LayoutContext divided by scaleFactor
 * and are cached per string. The constructor, the draw path and the measuring methods all share
 * lastScale, scaleFactor and fontObject.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontFormatException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.lwjgl.opengl.GL11;

public class CustomFontRenderer
{
    private final Minecraft minecraft;
    /**
     * Splits the input into runs between formatting codes; the pattern text comes from the string
     * pool.
     */
    private static final Pattern COLOR_CODE_PATTERN = Pattern.compile(StringPool.strings[1011]);
    private final String name;
    private final float baseSize;
    /**
     * Sixteen RGB colours; a code's position in the lookup string used by renderColoredText picks
     * the entry.
     */
    private final int[] colorCodes;
    public final int fontHeight;
    /**
     * Positions are multiplied by this and the matrix divided by it, so glyphs built at device
     * size land on GUI coordinates.
     */
    private float scaleFactor;
    private LayoutContext fontObject;
    /**
     * Scale factor the current fontObject was built for; a mismatch in renderColoredText triggers
     * a rebuild.
     */
    private int lastScale;
    /**
     * Maps a string to its width in GUI units; it is cleared wholesale once it grows past 1000
     * entries.
     */
    private final Map widthCache;

    public void drawStringWithShadow(String text, float x, float y, int color)
    {
        // Draws the stripped text once in colour 0, shifted by a small positive amount in x and y,
        // then the real text on top, both centred on x.
        this.drawCenteredString(TextUtil.stripFormatting(text), x + 2.0227273F * 0.24719101F, y + 0.21518987F * 2.3235295F, 0);
        this.drawCenteredString(text, x, y, color);
    }

    public float getStringWidth(String text)
    {
        // Past 1000 entries the whole map is dropped, keeping memory bounded at the cost of
        // measuring again.
        if (this.widthCache.size() > 1000)
        {
            this.widthCache.clear();
        }

        // Formatting codes are stripped before measuring. The result is divided by scaleFactor
        // because fontObject is built at scaled size, so a 60-pixel measurement at scale 2 caches
        // as 30.
        return (Float) this.widthCache.computeIfAbsent(text, (textx) -> fontObject.measureWidth(TextUtil.stripFormatting(text)) / scaleFactor);
    }

    public int drawShadowedString(String text, float x, float y, int color)
    {
        String strippedText = TextUtil.stripFormatting(text);

        // Same shadow pass as drawStringWithShadow, but drawn from x rather than centred; the end
        // x of the main pass is returned.
        renderColoredText(strippedText, x + 0.2734375F * 1.8285714F, y + 0.75F * 0.6666667F, 0);
        return renderColoredText(text, x, y, color);
    }

    public void drawScaledString(String text, int x, int y, int color, double scale)
    {
        // Translating before scaling puts the string's origin at (x, y) and grows it from there;
        // the push and pop keep the transform from reaching later drawing.
        GL11.glPushMatrix();
        GL11.glTranslated(x, y, 0.0);
        GL11.glScaled(scale, scale, scale);
        this.drawString(text, 0, 0, color);
        GL11.glPopMatrix();
    }

    public int drawString(String text, int x, int y, int color)
    {
        return renderColoredText(text, x, y, color);
    }

    /** The key bind widget's name for drawCenteredString. */
    public void drawCenteredText(String text, float centerX, float y, int color)
    {
        this.drawCenteredString(text, centerX, y, color);
    }

    public void drawCenteredString(String text, float centerX, float y, int color)
    {
        float width = getStringWidth(text);
        // The cast binds before the shift, so a width of 51.7 becomes 51 >> 1 = 25, and drawing
        // starts 25 units left of centerX.
        renderColoredText(text, centerX - ((int) width >> 1), y, color);
    }

    private Font resolveFont(String fontName) throws FontFormatException, IOException
    {
        // Names match case-insensitively; any other name loads the third resource.
        if (fontName.equalsIgnoreCase(StringPool.strings[1005]))
        {
            return this.loadFontFile(StringPool.strings[1006]);
        }
        if (fontName.equalsIgnoreCase(StringPool.strings[1007]))
        {
            return this.loadFontFile(StringPool.strings[1008]);
        }
        else
        {
            return this.loadFontFile(StringPool.strings[1009]);
        }
    }

    public float getCharWidth(char c)
    {
        // This width is at the font's scaled size and, unlike getStringWidth, is not divided by
        // scaleFactor.
        return fontObject.measureWidth(String.valueOf(c));
    }

    public int renderColoredText(String input, float posX, float posY, int defaultColor)
    {
        if (input == null)
        {
            // A null string draws nothing and returns 0.
            return 0;
        }
        else
        {
            ScaledResolution scaledResolution = this.minecraft.client.getGuiScale();

            try
            {
                // The font is derived and built again only when the GUI scale differs from the one
                // it was last built for, not on every draw.
                if (scaledResolution.getScaleFactor() != this.lastScale)
                {
                    this.lastScale = scaledResolution.getScaleFactor();
                    Font fontFile = this.resolveFont(this.name);
                    // Point size grows with scale: a baseSize of 18 gives 18 at scale 2 and 27 at
                    // scale 3.
                    this.fontObject = new LayoutContext(fontFile.deriveFont(baseSize * (float) this.lastScale / 2.0F));
                    this.fontObject.prepare();
                    fontObject.getEffects().add(new ColorEffect(Color.WHITE));
                    this.fontObject.build();
                }
            }
            catch (IOException | FontLoadException | FontFormatException exception)
            {
                // On failure the trace is printed and the earlier fontObject stays in use, while
                // lastScale already holds the new scale.
                exception.printStackTrace();
            }

            scaleFactor = scaledResolution.getScaleFactor();
            GL11.glPushMatrix();
            // At scale 2, for example, x 10 becomes 20 inside a half-size matrix, so the text
            // keeps its GUI position but is rasterised at device resolution.
            GlStateCache.scale3f(1.0F / this.scaleFactor, 1.0F / this.scaleFactor, 1.0F / this.scaleFactor);
            posX *= this.scaleFactor;
            posY *= this.scaleFactor;
            float originalPosX = posX;
            // Channels are unpacked from ARGB; 0xFF00FF00 gives red 0, green 1, blue 0, alpha 1.
            GlStateCache.setColor4f((defaultColor >> 16 & 255) / 255.0F, (defaultColor >> 8 & 255) / 255.0F, (defaultColor & 255) / 255.0F, (defaultColor >> 24 & 255) / 255.0F);
            int color = defaultColor;
            char[] stringParts = input.toCharArray();
            GlStateCache.disableLighting();
            GlStateCache.enableBlend();
            // 770 and 771 are GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA, giving ordinary alpha
            // blending; the separate form uses 1 and 0 for the alpha channel.
            GlStateCache.setBlendFuncSeparate(770, 771, 1, 0);
            GlStateCache.setBlendFunc(770, 771);
            String[] colorSegments = COLOR_CODE_PATTERN.split(input);
            // partIndex tracks the position in the original characters, so after each drawn piece
            // the separator that ended it can be inspected.
            int partIndex = 0;

            for (String segment : colorSegments)
            {
                for (String line : segment.split(StringTableQ.strings[97]))
                {
                    for (String word : line.split(StringPool.strings[1010]))
                    {
                        this.fontObject.drawText(posX, posY, word, new Color3(color));
                        posX += this.fontObject.measureWidth(word);
                        // Advancing by the piece length lands on the character that followed that
                        // piece in the input.
                        partIndex += word.length();

                        // 13 is a carriage return, so x goes back to the line start without moving
                        // down.
                        if (partIndex < stringParts.length && stringParts[partIndex] == 13)
                        {
                            posX = originalPosX;
                            ++partIndex;
                        }
                    }

                    // 10 is a line feed, so x resets and y moves down by the full height of the
                    // line just drawn.
                    if (partIndex < stringParts.length && stringParts[partIndex] == 10)
                    {
                        posX = originalPosX;
                        posY += 2.0f * this.getHalfStringHeight(line);
                        ++partIndex;
                    }
                }

                // Character 167 is the section sign. The next character selects a colour by its
                // position in the lookup string; 'r' (114) restores the default, and other codes
                // are skipped. A trailing section sign with nothing after it is ignored.
                if (partIndex + 1 < stringParts.length && stringParts[partIndex] == 167)
                {
                    char formatCode = stringParts[partIndex + 1];
                    int codeIndex = StringTableQ.strings[616].indexOf(formatCode);

                    if (codeIndex >= 0)
                    {
                        color = this.colorCodes[codeIndex];
                    }
                    else if (formatCode == 114)
                    {
                        color = defaultColor;
                    }

                    partIndex += 2;
                }
            }

            GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            GlStateCache.bindTextureId(0);
            GlStateCache.popMatrix();
            // The result is the pen x after the last piece, still in the multiplied coordinate
            // space.
            return (int) posX;
        }
    }

    public CustomFontRenderer(Minecraft minecraft, String fontName, float baseSize)
    {
        // The entry order must follow the lookup string in renderColoredText, since a code's index
        // there selects the colour.
        int[] codes = new int[16];
        codes[0] = 0x000000;
        codes[1] = 0x0000AA;
        codes[2] = 0x00AA00;
        codes[3] = 0x00AAAA;
        codes[4] = 0xAA0000;
        codes[5] = 0xAA00AA;
        codes[6] = 0xFFAA00;
        codes[7] = 0xAAAAAA;
        codes[8] = 0x555555;
        codes[9] = 0x5555FF;
        codes[10] = 0x55FF55;
        codes[11] = 0x55FFFF;
        codes[12] = 0xFF5555;
        codes[13] = 0xFF55FF;
        codes[14] = 0xFFFF55;
        codes[15] = 0xFFFFFF;
        this.colorCodes = codes;
        this.minecraft = minecraft;
        this.widthCache = new HashMap<>();
        this.lastScale = this.minecraft.client.getGuiScale().getScaleFactor();
        this.name = fontName;
        this.baseSize = baseSize;
        // Fixed at 9 whatever the loaded font's size.
        this.fontHeight = 9;
        ScaledResolution scaledResolution = this.minecraft.client.getGuiScale();

        try
        {
            this.lastScale = scaledResolution.getScaleFactor();
            Font base = this.resolveFont(fontName);
            this.fontObject = new LayoutContext(base.deriveFont(baseSize * (float) this.lastScale / 2.0F));
            this.fontObject.prepare();
            this.fontObject.getEffects().add(new ColorEffect(Color.WHITE));
            this.fontObject.build();
        }
        catch (IOException | FontLoadException | FontFormatException exception)
        {
            // If loading fails, the trace is printed and fontObject is left unset.
            exception.printStackTrace();
        }

        this.scaleFactor = scaledResolution.getScaleFactor();
    }

    public float getHalfStringHeight(String text)
    {
        // Half the measured height at scaled size; renderColoredText doubles it to step down one
        // line.
        return fontObject.measureHeight(text) / 2.0F;
    }

    private Font loadFontFile(String resourcePath) throws FontFormatException, IOException
    {
        // Type 0 is Font.TRUETYPE_FONT; the path is read as a class resource.
        return Font.createFont(0, CustomFontRenderer.class.getResourceAsStream(resourcePath));
    }

    public void drawScaledStringAt(String text, int x, int y, int color, double scale)
    {
        GL11.glPushMatrix();
        GL11.glTranslated(x, y, 0.0);
        GL11.glScaled(scale, scale, scale);
        // Unlike drawScaledString, the text is centred on x after scaling.
        this.drawCenteredString(text, 0.0F, 0.0F, color);
        GL11.glPopMatrix();
    }

    public LayoutContext getFontObject()
    {
        // Returns the LayoutContext in use, which is replaced whenever the scale changes.
        return this.fontObject;
    }
}
