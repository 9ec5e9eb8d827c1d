/*
 * Draws and measures text with formatting codes, using either an ASCII font sheet of 16 by 16
 * cells or 256-glyph Unicode page textures. Drawing starts in drawString or
 * drawStringOptionalShadow, which set the base colour and pen position in renderStringAtPos and
 * hand each character to renderFormattedText. There, codes introduced by a section sign switch the
 * colour and style fields, and renderChar picks the sheet or a Unicode page for each glyph.
 * Measuring with getStringWidth, trimming with trimToWidthDirected and wrapping with
 * wrapTextRecursive read the same width tables through getCharWidth. reload refills those tables,
 * clears the static page cache and empties the width cache.
 */
package unnamed;

import com.ibm.icu.text.ArabicShaping;
import com.ibm.icu.text.ArabicShapingException;
import com.ibm.icu.text.Bidi;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.WeakHashMap;

import org.apache.commons.io.IOUtils;
import org.lwjgl.opengl.GL11;

/**
 * Bitmap font renderer supporting both an ASCII font sheet and paged Unicode glyph textures.
 */
public class BitmapFontRenderer implements ReloadListener
{
    /**
     * Advance width of each of the 256 font sheet cells, indexed by row times 16 plus column. Only
     * readCharWidths fills it, and only reload calls that, so every entry stays zero until reload
     * has run.
     */
    private final float[] charWidths = new float[256];
    public int fontHeight = 9;
    public Random random = new Random();
    /** Base font location. */
    public ResourceLocation fontLocation;
    public GameSettings resourceManager;
    public boolean enabled = true;
    public float renderScale = 1.0F;
    private ResourceLocation currentFontLocation;
    private final TextureManager textureManager;
    /**
     * Pen position of the next glyph; each drawn character moves posX right by its advance.
     */
    private float posX;
    private float posY;
    private boolean randomStyle;
    private boolean boldStyle;
    private boolean italicStyle;
    private boolean underlineStyle;
    private boolean strikethroughStyle;
    /**
     * Indexed by char value. A nonzero byte holds the glyph's first used column in its high nibble
     * and its last used column in its low nibble, within a 16-pixel Unicode cell. Zero marks a
     * glyph with no data, which is not drawn and measures 0.
     */
    private final byte[] glyphData = new byte[65536];
    /**
     * Static, so it is shared by every renderer, and a reload of any one of them clears it.
     */
    private static final ResourceLocation[] pageTextures = new ResourceLocation[256];
    /** RGB values for the 16 color codes, followed by their darker shadow variants. */
    private final int[] colorCodes = new int[32];
    /**
     * Base colour of the string being drawn, set in renderStringAtPos and restored by the reset
     * code.
     */
    private float red;
    private float blue;
    private float green;
    private float alpha;
    /**
     * Colour used by renderLines; drawSplitString sets it, and colour codes in renderFormattedText
     * overwrite it.
     */
    private int textColor;
    /** Whether the font is in Unicode mode. Set in the constructor. */
    private boolean unicodeFlag = false;
    private boolean bidiFlag;
    /** Per-string measured-width cache keyed by the raw text. */
    private Map<String, Integer> widthCache = new WeakHashMap<>();

    public BitmapFontRenderer(GameSettings settings, ResourceLocation font, TextureManager textures, boolean unicode)
    {
        this.resourceManager = settings;
        this.fontLocation = font;
        this.currentFontLocation = font;
        this.textureManager = textures;
        this.unicodeFlag = unicode;

        this.currentFontLocation = FontUtils.resolveLocation(this.fontLocation);
        // Only binds the sheet; the widths are read later, in reload.
        this.bindTexture(this.currentFontLocation);

        // populate color codes
        for (int i = 0; i < 32; ++i)
        {
            // Bit 3 adds 85 to every channel, and bits 2, 1 and 0 each add 170 to red, green and
            // blue. Index 7 gives 170 on each channel and index 15 gives 255 on each (0xFFFFFF).
            int j = (i >> 3 & 1) * 85;
            int k = (i >> 2 & 1) * 170 + j;
            int l = (i >> 1 & 1) * 170 + j;
            int i1 = (i >> 0 & 1) * 170 + j;

            // Only index 6 gets extra red, which turns 170, 170, 0 into 255, 170, 0.
            if (i == 6) k += 85;

            // Entries 16 to 31 repeat 0 to 15 at a quarter of the brightness for shadows; entry 31
            // becomes 63 per channel (0x3F3F3F).
            if (i >= 16)
            {
                k /= 4;
                l /= 4;
                i1 /= 4;
            }

            // Packs the channels as 0xRRGGBB with no alpha byte.
            int j1 = (k & 255) << 16 | (l & 255) << 8 | (i1 & 255);
            this.colorCodes[i] = j1;
        }

        this.loadGlyphData();
    }

    /**
     * Returns the formatting codes of the text that are still in effect at its end.
     */
    public static String extractFormatting(String text)
    {
        // Starts from a StringTable string and rebuilds it at each section sign (char 167) that
        // has a following character. A colour code replaces everything collected so far, which
        // drops earlier styles, while a style code is appended.
        String s = StringTable.strings[0x659f & ~0x6dea];
        int i = -1;

        for (int j = text.length(); (i = text.indexOf(167, i + 1)) != -1; )
        {
            // A section sign in the last position has no code after it and is ignored.
            if (i < j - 1)
            {
                char color = text.charAt(i + 1);
                if (isHexDigit(color))
                {
                    s = StringTable.strings[0x26e7 & ~0x7d98] + color;
                }
                else if (isStyleCode(color))
                {
                    s = s + StringTable.strings[~0x7d18 & 0x2e6f] + color;
                }
            }
        }
        return s;
    }

    /**
     * Checks if the char code is a hexadecimal character, used to set colour.
     */
    private static boolean isHexDigit(char c)
    {
        // True for 0 to 9, a to f and A to F.
        return (c < 48 || c > 57) && (c < 97 || c > 102) && (c < 65 || c > 70) ? false : true;
    }

    /**
     * Reads the char widths of the font texture.
     */
    private void readCharWidths()
    {
        BufferedImage image;
        try
        {
            // If the sheet cannot be read, the RuntimeException aborts reload before the glyph
            // data and cache steps run.
            image = TextureHelper.readImage(this.openResource(this.currentFontLocation));
        }
        catch (IOException ioexception)
        {
            throw new RuntimeException(ioexception);
        }

        Properties props = FontUtils.loadProperties(this.currentFontLocation);

        int imageWidth = image.getWidth();
        int imageHeight = image.getHeight();
        int cellWidth = imageWidth / 16;
        int cellHeight = imageHeight / 16;
        // scaleX is the sheet width relative to 128 pixels, so a 256-pixel sheet gives 2.
        // renderScale is one over GameDisplay.clampFloat applied to scaleX with bounds 1 and 2.
        float scaleX = imageWidth / 128.0F;
        this.renderScale = 1.0F / GameDisplay.clampFloat(scaleX, 1.0F, 2.0F);

        // A non-negative value under this properties key replaces the computed scale; the default
        // of -1 leaves it unchanged.
        float customscale = FontUtils.readFloatProperty(props, StringTable.strings[0x32fa & ~0x7d99], -1.0F);
        if (customscale >= 0.0F) this.renderScale = customscale;

        int[] rgba = new int[imageWidth * imageHeight];
        image.getRGB(0, 0, imageWidth, imageHeight, rgba, 0, imageWidth);

        for (int i = 0; i < 256; ++i)
        {
            int col = i % 16;
            int row = i / 16;
            int i1;

            // Scans the cell from its rightmost column leftward and stops at the first column that
            // has any pixel with alpha above 16. In an empty cell the loop ends with i1 at -1.
            for (i1 = cellWidth - 1; i1 >= 0; --i1)
            {
                int x = col * cellWidth + i1;
                boolean flag = true;

                for (int y = 0; y < cellHeight && flag; ++y)
                {
                    int y1 = (row * cellHeight) + y;
                    int pixel = rgba[x + y1 * imageWidth];
                    int alpha = pixel >> 24 & 255;

                    if (alpha > 16) flag = false;
                }

                if (!flag) break;
            }

            // The space cell usually has no pixels, so its width is fixed: 2 times scaleX for
            // cells up to 8 pixels wide, otherwise 1.5 times scaleX.
            if (i == 32)
            {
                if (cellWidth <= 8) i1 = (int) (2.0F * scaleX);
                else i1 = (int) (1.5F * scaleX);
            }

            // On a 128-pixel sheet (scaleX 1), a rightmost used column of 4 gives 5 / 1 + 1 = 6.
            // An empty cell gives 0 + 1 = 1, and the space gives 2 + 1 + 1 = 4.
            this.charWidths[i] = (float) (i1 + 1) / scaleX + 1.0F;
        }

        // Overrides from the properties are applied last, so they replace the scanned widths.
        FontUtils.applyCharWidthOverrides(props, this.charWidths);
    }

    private void renderLines(String text, int x, int y, int width, boolean shadow)
    {
        // Draws each wrapped line fontHeight below the previous one, in the textColor field rather
        // than a parameter.
        for (Iterator iterator = this.splitLines(text, width).iterator(); iterator.hasNext(); y += this.fontHeight)
        {
            String s = (String) iterator.next();
            this.renderAlignedString(s, x, y, width, textColor, shadow);
        }
    }

    public void drawSplitString(String text, int x, int y, int wrapWidth, int textColor)
    {
        this.resetStyles();
        this.textColor = textColor;
        // Trailing characters are stripped before wrapping, so they do not produce an extra line.
        text = this.trimTrailing(text);
        this.renderLines(text, x, y, wrapWidth, false);
    }

    /**
     * Renders a glyph of the ASCII font sheet at the current position and returns its width.
     */
    private float drawGlyph(int index, boolean italic)
    {
        // Texture coordinates are worked out in a 128-unit sheet space with 8-unit cells and then
        // divided by 128, whatever the image size is.
        int glyphX = index % 16 * 8;
        int glyphY = index / 16 * 8;
        // For italics the top edge is shifted one unit right and the bottom edge one unit left,
        // which slants the glyph.
        int italicOffset = italic ? 1 : 0;
        this.bindTexture(this.currentFontLocation);
        float f = this.charWidths[index];
        // The quad is a fixed 7.99 units wide, but the returned advance comes from charWidths, so
        // spacing follows the measured width.
        float f1 = 7.99F;
        GL11.glBegin(GL11.GL_TRIANGLE_STRIP);
        GL11.glTexCoord2f(glyphX / 128.0F, glyphY / 128.0F);
        GL11.glVertex3f(this.posX + italicOffset, this.posY, 0.0F);
        GL11.glTexCoord2f(glyphX / 128.0F, (glyphY + 7.99F) / 128.0F);
        GL11.glVertex3f(this.posX - italicOffset, this.posY + 7.99F, 0.0F);
        GL11.glTexCoord2f((glyphX + f1 - 1.0F) / 128.0F, glyphY / 128.0F);
        GL11.glVertex3f(this.posX + f1 - 1.0F + italicOffset, this.posY, 0.0F);
        GL11.glTexCoord2f((glyphX + f1 - 1.0F) / 128.0F, (glyphY + 7.99F) / 128.0F);
        GL11.glVertex3f(this.posX + f1 - 1.0F - italicOffset, this.posY + 7.99F, 0.0F);
        GL11.glEnd();
        return f;
    }

    private int findWrapIndex(String text, int width)
    {
        // Walks the text adding up widths and returns the index at which the line must end. k
        // remembers the last space seen, and flag marks bold, which adds one unit per character.
        int i = text.length();
        float f = 0.0F;
        int j = 0;
        int k = -1;
        boolean flag = false;

        for (; j < i; ++j)
        {
            char c0 = text.charAt(j);

            switch (c0)
            {
                // A newline steps j back here; the check after the switch steps it forward again
                // and ends the scan with j and k at the newline.
                case 10:
                    --j;
                    break;

                // A space records its index and then falls through to be measured like any other
                // character.
                case 32:
                    k = j;
                default:
                    f += this.getCharWidth(c0);

                    if (flag)
                    {
                        f += 1.0F;
                    }

                    break;

                // A section sign and its code character add no width. l or L turns bold on, and r,
                // R or a colour digit turns it off.
                case 167:
                    if (j < i - 1)
                    {
                        ++j;
                        char c1 = text.charAt(j);

                        if (c1 != 108 && c1 != 76)
                        {
                            if (c1 == 114 || c1 == 82 || isHexDigit(c1))
                            {
                                flag = false;
                            }
                        }
                        else
                        {
                            flag = true;
                        }
                    }

                    break;
            }

            if (c0 == 10)
            {
                ++j;
                k = j;
                break;
            }

            // Stops on the first character that pushes the total past width, leaving j on that
            // character.
            if (f > width)
            {
                break;
            }
        }

        // Prefers the last space before j. With every letter 6 wide, the space 4 wide and width
        // 10, "a bc" overflows at j = 2, and the space at k = 1 is returned. With no space, j
        // itself is returned, and the full length is returned when nothing overflows.
        return j != i && k != -1 && k < j ? k : j;
    }

    /**
     * Binds the given texture for rendering.
     */
    protected void bindTexture(ResourceLocation location)
    {
        this.textureManager.ensureUploaded(location);
    }

    /**
     * Render a single line string at the current (posX,posY)
     * and update posX
     */
    private int renderStringAtPos(String text, float startX, float startY, int colorIn, boolean dropShadow)
    {
        // A null string draws nothing and returns 0, not startX.
        if (text == null)
        {
            return 0;
        }
        else
        {
            if (this.bidiFlag)
            {
                text = this.shapeBidi(text);
            }

            // If the top six bits of alpha are all zero, the colour is made fully opaque, so
            // 0xFFFFFF is drawn as 0xFFFFFFFF instead of invisibly.
            if ((colorIn & -67108864) == 0)
            {
                colorIn |= -16777216;
            }

            if (dropShadow)
            {
                // Clearing the low two bits of each channel before shifting right by two quarters
                // every channel without carrying into the next one, while alpha is kept. For
                // example, 0xFFFFFFFF becomes 0xFF3F3F3F.
                colorIn = (colorIn & 16579836) >> 2 | colorIn & -16777216;
            }

            this.red = (float) (colorIn >> 16 & 255) / 255.0F;
            this.green = (float) (colorIn >> 8 & 255) / 255.0F;
            this.blue = (float) (colorIn & 255) / 255.0F;
            this.alpha = (float) (colorIn >> 24 & 255) / 255.0F;
            this.setColor(this.red, this.green, this.blue, this.alpha);
            this.posX = startX;
            this.posY = startY;
            this.renderFormattedText(text, dropShadow);
            // Returns the end of the drawn text, truncated to an int.
            return (int) this.posX;
        }
    }

    /**
     * Loads the unicode page given.
     */
    private ResourceLocation loadUnicodePage(int page)
    {
        // Builds the page location once per index from a StringTable format string and the page
        // number. The location stays cached until reload clears the array.
        if (pageTextures[page] == null)
        {
            pageTextures[page] = new ResourceLocation(String.format(StringTable.strings[0x7fd & 0x6a65], new Object[]{Integer.valueOf(page)}));
            pageTextures[page] = FontUtils.resolveLocation(pageTextures[page]);
        }
        return pageTextures[page];
    }

    /**
     * Sets bidiFlag to the specified value.
     */
    public void setBidiFlag(boolean bidi)
    {
        this.bidiFlag = bidi;
    }

    /**
     * Trims a string to fit a specified Width.
     */
    public String trimToWidthDirected(String text, int width, boolean reverse)
    {
        StringBuilder stringbuilder = new StringBuilder();
        float f = 0.0F;
        // In reverse mode the scan starts at the last character and moves left, and characters are
        // prepended so their order is kept.
        int i = reverse ? text.length() - 1 : 0;
        int j = reverse ? -1 : 1;
        boolean flag = false;
        boolean flag1 = false;

        for (int k = i; k >= 0 && k < text.length() && f < (float) width; k += j)
        {
            char c0 = text.charAt(k);
            float f1 = this.getCharWidth(c0);

            // flag means the previous character was a section sign, so this one is a code. The
            // code is kept in the output at zero width; l or L turns bold on and r or R turns it
            // off.
            if (flag)
            {
                flag = false;

                if (c0 != 108 && c0 != 76)
                {
                    if (c0 == 114 || c0 == 82)
                    {
                        flag1 = false;
                    }
                }
                else
                {
                    flag1 = true;
                }
            }
            else if (f1 < 0.0F)
            {
                flag = true;
            }
            else
            {
                f += f1;

                if (flag1)
                {
                    ++f;
                }
            }

            // The character that pushes the total past width is left out. With width 10 and
            // characters 4 wide, "abc" gives "ab", because c brings the total to 12.
            if (f > (float) width)
            {
                break;
            }

            if (reverse)
            {
                stringbuilder.insert(0, c0);
            }
            else
            {
                stringbuilder.append(c0);
            }
        }

        return stringbuilder.toString();
    }

    /**
     * Loads the table with the horizontal extent of each Unicode glyph.
     */
    private void loadGlyphData()
    {
        InputStream inputstream = null;
        try
        {
            // The stream is read into the existing 65536-byte table. If the resource is shorter,
            // the remaining entries keep their earlier values.
            inputstream = this.openResource(new ResourceLocation(StringTable.strings[0x466f & 0x263]));
            IOUtils.read(inputstream, this.glyphData);
        }
        catch (IOException ioexception)
        {
            throw new RuntimeException(ioexception);
        }
        finally
        {
            // Closing in finally releases the stream even when the read fails.
            IOUtils.closeQuietly(inputstream);
        }
    }

    /**
     * Open a resource as a stream. Subclasses can override.
     */
    protected InputStream openResource(ResourceLocation location) throws IOException
    {
        return Minecraft.getMinecraft().getReloadableManager().getResource(location).getInputStream();
    }

    /**
     * Sets the unicode flag.
     */
    public void setUnicodeFlag(boolean unicodeFlagIn)
    {
        this.unicodeFlag = unicodeFlagIn;
        // Widths depend on the mode, so cached widths would be stale after the switch.
        this.widthCache.clear();
    }

    /**
     * Splits the text into lines that fit the given width.
     */
    public List splitLines(String strInput, int wrapWidth)
    {
        // wrapTextRecursive joins the wrapped lines into one string; that string is then split
        // again on a StringTable string.
        return Arrays.asList(this.wrapTextRecursive(strInput, wrapWidth).split(StringTable.strings[0x3963 & ~0x3b8e]));
    }

    /** splitLines, under the name the server list reads it by. */
    public List splitText(String strInput, int wrapWidth)
    {
        return this.splitLines(strInput, wrapWidth);
    }

    /**
     * Renders a string at the specified coordinates in the specified color.
     */
    public int drawString(String text, int x, int y, int color)
    {
        // While enabled is false, nothing is drawn and 0 is returned.
        return !this.enabled ? 0 : this.drawStringOptionalShadow(text, x, y, color, false);
    }

    /**
     * Renders a string at the specified coordinates, with a drop shadow when dropShadow is set.
     */
    public int drawString(String text, float x, float y, int color, boolean dropShadow)
    {
        return !this.enabled ? 0 : this.drawStringOptionalShadow(text, x, y, color, dropShadow);
    }

    /**
     * Binds the Unicode page texture with the given index.
     */
    private void bindPage(int page)
    {
        this.bindTexture(this.loadUnicodePage(page));
    }

    public int drawStringOptionalShadow(String text, float x, float y, int color, boolean dropShadow)
    {
        // Styles are reset so flags left by a previous string do not carry over.
        this.beginRender();
        this.resetStyles();
        int i;

        if (dropShadow)
        {
            // The shadow is drawn first, one unit down and right, so the main text is drawn over
            // it. The wider of the two end positions is returned.
            i = Math.max(this.renderStringAtPos(text, x + 1.0F, y + 1.0F, color, true), this.renderStringAtPos(text, x, y, color, false));
        }
        else
        {
            i = this.renderStringAtPos(text, x, y, color, false);
        }

        return i;
    }

    /**
     * Returns the width of this character as rendered.
     */
    private float getCharWidth(char character)
    {
        // The section sign returns -1, which callers read as the mark of a formatting code rather
        // than a width.
        if (character == 167)
        {
            return -1.0F;
        }
        else if (character == 32)
        {
            return !this.unicodeFlag ? this.charWidths[32] : 4.0F;
        }
        else
        {
            // Characters found in this StringTable list use the sheet width while not in Unicode
            // mode; char 0 is excluded.
            int i = StringTable.strings[~0x7d92 & 0x16f4].indexOf(character);

            if (character > 0 && i != -1 && !this.unicodeFlag)
            {
                return this.charWidths[i];
            }
            else if (this.glyphData[character] != 0)
            {
                // The width is half of the glyph's used columns plus 1, using integer division.
                // For byte 0x0E, start is 0 and end is 14 + 1 = 15, so the width is 15 / 2 + 1 =
                // 8.
                int j = this.glyphData[character] >>> 4;
                int k = this.glyphData[character] & 15;
                j = j & 15;
                ++k;
                return (float) ((k - j) / 2 + 1);
            }
            else
            {
                return 0.0F;
            }
        }
    }

    /**
     * Render string either left or right aligned depending on bidiFlag
     */
    private int renderAlignedString(String text, int x, int y, int wrapWidth, int textColor, boolean dropShadow)
    {
        if (this.bidiFlag)
        {
            // With bidi on, the text is right-aligned within wrapWidth, using the width of the
            // shaped text. renderStringAtPos shapes the text again before drawing it.
            x = x + wrapWidth - this.getStringWidth(this.shapeBidi(text));
        }

        return this.renderStringAtPos(text, x, y, textColor, dropShadow);
    }

    private int measureStringUncached(String text)
    {
        float f = 0.0F;
        boolean flag = false;

        for (int i = 0; i < text.length(); ++i)
        {
            char c0 = text.charAt(i);
            float f1 = this.getCharWidth(c0);

            // A section sign followed by a character skips that code character, which adds no
            // width. l or L turns bold on and r or R turns it off.
            if (f1 < 0.0F && i < text.length() - 1)
            {
                c0 = text.charAt(++i);

                if (c0 != 108 && c0 != 76)
                {
                    if (c0 == 114 || c0 == 82) flag = false;
                }
                else flag = true;

                f1 = 0.0F;
            }

            f += f1;

            // Bold adds 1 per visible character in Unicode mode and renderScale otherwise. For
            // "§lab" with letters 6 wide and renderScale 1, the width is 7 + 7 = 14.
            if (flag && f1 > 0.0F)
            {
                f += this.unicodeFlag ? 1.0F : this.renderScale;
            }
        }

        return (int) f;
    }

    /**
     * Render a single Unicode character at current (posX,posY)
     * and update posX
     */
    private float drawUnicodeChar(char character, boolean italicStyle)
    {
        // A glyph with no data draws nothing and does not move the pen.
        if (this.glyphData[character] == 0) return 0.0F;

        // Each page texture holds 256 characters, so the page is the char value divided by 256.
        this.bindPage(character / 256);

        int j = this.glyphData[character] >>> 4;
        int k = this.glyphData[character] & 15;

        float f = (float) (j & 15);
        float f1 = (float) (k + 1);
        // The texture is a 16 by 16 grid of 16-pixel cells. u starts at the glyph's first used
        // column, and v is the row of the low byte times 16.
        float f2 = (float) (character % 16 * 16) + f;
        float f3 = (float) ((character & 255) / 16 * 16);
        // The quad is drawn at half the texture width, so 16-pixel glyphs match the 8-unit sheet
        // height.
        float f4 = f1 - f - 0.02F;
        float f5 = italicStyle ? 1.0F : 0.0F;
        GL11.glBegin(GL11.GL_TRIANGLE_STRIP);
        GL11.glTexCoord2f(f2 / 256.0F, f3 / 256.0F);
        GL11.glVertex3f(this.posX + f5, this.posY, 0.0F);
        GL11.glTexCoord2f(f2 / 256.0F, (f3 + 15.98F) / 256.0F);
        GL11.glVertex3f(this.posX - f5, this.posY + 7.99F, 0.0F);
        GL11.glTexCoord2f((f2 + f4) / 256.0F, f3 / 256.0F);
        GL11.glVertex3f(this.posX + f4 / 2.0F + f5, this.posY, 0.0F);
        GL11.glTexCoord2f((f2 + f4) / 256.0F, (f3 + 15.98F) / 256.0F);
        GL11.glVertex3f(this.posX + f4 / 2.0F - f5, this.posY + 7.99F, 0.0F);
        GL11.glEnd();
        // For byte 0x0E: start 0, end 15, advance 15 / 2 + 1 = 8.5.
        return (f1 - f) / 2.0F + 1.0F;
    }

    /**
     * Draws the specified string with a shadow.
     */
    public int drawStringWithShadow(String text, float x, float y, int color)
    {
        return this.drawStringOptionalShadow(text, x, y, color, true);
    }

    /**
     * Render string character-by-character at current (posX,posY)
     * and update posX
     */
    private void renderFormattedText(String text, boolean dropShadow)
    {
        for (int i = 0; i < text.length(); ++i)
        {
            char c0 = text.charAt(i);

            // A section sign counts as a code only when a character follows it. The following
            // character is looked up in lower case, so upper-case codes act the same.
            if (c0 == 167 && i + 1 < text.length())
            {
                // Indexes 0 to 15 in this list are colours and 16 to 21 are style codes. A
                // character that is not found gives -1, which takes the colour branch.
                int i1 = StringTable.strings[0x236e & ~0x3599].indexOf(text.toLowerCase().charAt(i + 1));

                // A colour clears every style. An unknown code becomes colour 15, and the shadow
                // pass uses the dark copy 16 places further on.
                if (i1 < 16)
                {
                    this.randomStyle = false;
                    this.boldStyle = false;
                    this.strikethroughStyle = false;
                    this.underlineStyle = false;
                    this.italicStyle = false;

                    if (i1 < 0 || i1 > 15)
                    {
                        i1 = 15;
                    }

                    if (dropShadow)
                    {
                        i1 += 16;
                    }

                    int j1 = this.colorCodes[i1];

                    // When GameDisplay.isAmbientOcclusion() is true, the colour is passed through
                    // CustomColors.getIndexedFoliage first.
                    if (GameDisplay.isAmbientOcclusion())
                    {
                        j1 = CustomColors.getIndexedFoliage(i1, j1);
                    }

                    this.textColor = j1;
                    setColor(
                            (float) (j1 >> 16) / 255.0F,
                            (float) (j1 >> 8 & 255) / 255.0F,
                            (float) (j1 & 255) / 255.0F,
                            this.alpha);
                }
                else if (i1 == 16)
                {
                    this.randomStyle = true;
                }
                else if (i1 == 17)
                {
                    this.boldStyle = true;
                }
                else if (i1 == 18)
                {
                    this.strikethroughStyle = true;
                }
                else if (i1 == 19)
                {
                    this.underlineStyle = true;
                }
                else if (i1 == 20)
                {
                    this.italicStyle = true;
                }
                else if (i1 == 21)
                {
                    // The reset code clears styles and restores the base colour from
                    // renderStringAtPos. It does not restore the last colour code.
                    this.randomStyle = false;
                    this.boldStyle = false;
                    this.strikethroughStyle = false;
                    this.underlineStyle = false;
                    this.italicStyle = false;
                    this.setColor(this.red, this.green, this.blue, this.alpha);
                }

                // Skips the code character so it is not drawn.
                ++i;
            }
            else
            {
                int j = StringTable.strings[0x227e & 0x4265].indexOf(c0);

                // The random style draws characters from the list until one has the same rounded
                // width, so the line keeps its length while the glyphs change.
                if (this.randomStyle && j != -1)
                {
                    int i2 = this.getRoundedCharWidth(c0);
                    char c1;

                    do
                    {
                        j = this.random.nextInt(StringTable.strings[0x3e4 & 0x274].length());
                        c1 = StringTable.strings[~0x3919 & 0x1264].charAt(j);
                    }
                    while (i2 != this.getRoundedCharWidth(c1));

                    c0 = c1;
                }

                // f1 is the offset for bold and shadow: renderScale for sheet glyphs and 0.5 for
                // Unicode glyphs.
                float f1 = j != -1 && !this.unicodeFlag ? this.renderScale : 0.5F;
                // On the shadow pass, Unicode glyphs and characters outside the list are pulled
                // back by 0.5. This turns the one-unit shadow offset into half a unit for the
                // smaller glyphs, and the step after drawing puts the pen back.
                boolean flag = (c0 == 0 || j == -1 || this.unicodeFlag) && dropShadow;

                if (flag)
                {
                    this.posX -= f1;
                    this.posY -= f1;
                }

                float f = this.renderChar(c0, this.italicStyle);

                if (flag)
                {
                    this.posX += f1;
                    this.posY += f1;
                }

                // Bold draws a second copy f1 to the right, using the same shadow shift, and
                // widens the advance by f1.
                if (this.boldStyle)
                {
                    this.posX += f1;

                    if (flag)
                    {
                        this.posX -= f1;
                        this.posY -= f1;
                    }

                    this.renderChar(c0, this.italicStyle);
                    this.posX -= f1;

                    if (flag)
                    {
                        this.posX += f1;
                        this.posY += f1;
                    }

                    f += f1;
                }

                // Strikethrough is an untextured quad one unit tall just above fontHeight / 2 (4
                // for the default 9), spanning this character's advance.
                if (this.strikethroughStyle)
                {
                    BufferHolder tessellator = BufferHolder.getSharedInstance();
                    VertexBuilder2 buffer = tessellator.getBuffer();
                    GlStateCache.disableActiveTexture();
                    buffer.begin(7, VertexFormats2.POSITION);
                    buffer.pos(this.posX, this.posY + (float) (this.fontHeight / 2), 0.0D).endVertex();
                    buffer.pos(this.posX + f, this.posY + (float) (this.fontHeight / 2), 0.0D).endVertex();
                    buffer.pos(this.posX + f, this.posY + (float) (this.fontHeight / 2) - 1.0F, 0.0D).endVertex();
                    buffer.pos(this.posX, this.posY + (float) (this.fontHeight / 2) - 1.0F, 0.0D).endVertex();
                    tessellator.draw();
                    GlStateCache.enableActiveTexture();
                }

                if (this.underlineStyle)
                {
                    BufferHolder tessellator = BufferHolder.getSharedInstance();
                    VertexBuilder2 buffer = tessellator.getBuffer();
                    GlStateCache.disableActiveTexture();
                    buffer.begin(7, VertexFormats2.POSITION);
                    // Inside this branch underlineStyle is set, so the underline starts one unit
                    // left of the glyph and joins the previous character's line.
                    int l1 = this.underlineStyle ? -1 : 0;
                    buffer.pos(this.posX + (float) l1, this.posY + (float) this.fontHeight, 0.0D).endVertex();
                    buffer.pos(this.posX + f, this.posY + (float) this.fontHeight, 0.0D).endVertex();
                    buffer.pos(this.posX + f, this.posY + (float) this.fontHeight - 1.0F, 0.0D).endVertex();
                    buffer.pos(this.posX + (float) l1, this.posY + (float) this.fontHeight - 1.0F, 0.0D).endVertex();
                    tessellator.draw();
                    GlStateCache.enableActiveTexture();
                }

                // Advances the pen only after the strike and underline quads, which use the
                // position before the advance.
                this.posX += f;
            }
        }
    }

    /**
     * Returns the rounded width for the given character.
     */
    public int getRoundedCharWidth(char ch)
    {
        // The section sign gives -1 here.
        return Math.round(this.getCharWidth(ch));
    }

    /**
     * Returns true if the given char is one of the style codes k-o or the reset code r.
     */
    private static boolean isStyleCode(char c1)
    {
        return c1 >= 107 && c1 <= 111 || c1 >= 75 && c1 <= 79 || c1 == 114 || c1 == 82;
    }

    private String trimTrailing(String text)
    {
        // Strips one character per pass while the text ends with this StringTable string; null is
        // returned as is.
        for (; text != null && text.endsWith(StringTable.strings[0x42e1 & ~0x568c]); text = text.substring(0, text.length() - 1))
        {
        }

        return text;
    }

    /**
     * Gets the color code for the specified legacy color code
     */
    public int getColorCode(char character)
    {
        // Characters not found in the list, or found past index 31, give white (0xFFFFFF).
        int i = StringTable.strings[0x4368 & 0x6eb].indexOf(character);

        if (i >= 0 && i < this.colorCodes.length)
        {
            int j = this.colorCodes[i];

            if (GameDisplay.isAmbientOcclusion())
            {
                j = CustomColors.getIndexedFoliage(i, j);
            }

            return j;
        }

        return 0xFFFFFF;
    }

    /**
     * Set the font's color.
     */
    protected void setColor(float r, float g, float b, float a)
    {
        GlStateCache.setColor4f(r, g, b, a);
    }

    /**
     * Returns whether bidirectional text rendering is enabled.
     */
    public boolean isBidiEnabled()
    {
        return this.bidiFlag;
    }

    /**
     * Set up GL state for text rendering. Subclasses may override if they need custom GL setup.
     */
    protected void beginRender()
    {
        GlStateCache.enableAlphaTest();
    }

    String wrapTextRecursive(String text, int wrapWidth)
    {
        // Cuts off one line at a time. The rest of the text is prefixed with the formatting still
        // active at the end of that line, so colours and styles carry over to the next line.
        int i = this.findWrapIndex(text, wrapWidth);

        if (text.length() <= i)
        {
            return text;
        }
        else
        {
            String s = text.substring(0, i);
            char c0 = text.charAt(i);
            // A space or newline at the break is dropped, so the next line does not start with it.
            boolean flag = c0 == 32 || c0 == 10;
            String s1 = extractFormatting(s) + text.substring(i + (flag ? 1 : 0));
            return s + StringTable.strings[0x14e9 & 0x4967] + this.wrapTextRecursive(s1, wrapWidth);
        }
    }

    public int getWrappedHeight(String str, int maxLength)
    {
        // For three wrapped lines at the default height of 9, this gives 27.
        return this.fontHeight * this.splitLines(str, maxLength).size();
    }

    /**
     * Shapes an Arabic string into a correct bidirectional format
     */
    private String shapeBidi(String str)
    {
        try
        {
            // The text is shaped first and then reordered for display.
            Bidi bidi = new Bidi((new ArabicShaping(8)).shape(str), 127);
            bidi.setReorderingMode(0);
            return bidi.writeReordered(2);
        }
        catch (ArabicShapingException e)
        {
            // If shaping fails, the text is returned unchanged, so it is still drawn without
            // reordering.
            return str;
        }
    }

    @Override
    public void reload(ResourcePack context)
    {
        // The location must be resolved before readCharWidths, which reads the image and
        // properties from it.
        this.currentFontLocation = FontUtils.resolveLocation(this.fontLocation);

        // Clears the page cache so page locations are resolved again.
        for (int i = 0; i < pageTextures.length; ++i)
        {
            pageTextures[i] = null;
        }

        this.readCharWidths();
        this.loadGlyphData();
        // Cached widths were measured with the old tables, so they are dropped.
        this.widthCache.clear();
    }

    /**
     * Resets all style flags.
     */
    private void resetStyles()
    {
        this.randomStyle = false;
        this.boldStyle = false;
        this.italicStyle = false;
        this.underlineStyle = false;
        this.strikethroughStyle = false;
    }

    /**
     * Indicates whether or not this font renderer is in Unicode mode.
     */
    public boolean getUnicodeFlag()
    {
        return this.unicodeFlag;
    }

    private float renderChar(char c0, boolean italic)
    {
        // A space draws nothing and only returns its advance.
        if (c0 == 32)
        {
            return !this.unicodeFlag ?  charWidths[c0] : 4.0F;
        }
        else
        {
            int index = StringTable.strings[0x1264 & 0xa75].indexOf(c0);
            return index != -1 && !this.unicodeFlag ? this.drawGlyph(index, italic) : this.drawUnicodeChar(c0, italic);
        }
    }

    /**
     * Trims a string to a specified width.
     */
    public String trimToWidth(String text, int width)
    {
        return this.trimToWidthDirected(text, width, false);
    }

    /**
     * Returns the width of the specified string, or the cached value if enabled.
     */
    public int getStringWidth(String text)
    {
        if (text == null)
        {
            return 0;
        }
        else if (VideoSettings.INSTANCE.descriptions.isEnabled())
        {
            // The cache is used only while the VideoSettings descriptions option is on. Once it
            // holds more than 500 entries it is emptied completely rather than trimmed.
            if (this.widthCache.size() > 500)
            {
                this.widthCache.clear();
            }

            return this.widthCache.computeIfAbsent(text, (key) -> {
                return this.measureStringUncached(text);
            });
        }
        else
        {
            return this.measureStringUncached(text);
        }
    }
}
