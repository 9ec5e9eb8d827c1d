/*
 * Holds one color map built from a properties set (mode, block matchers, resource path, default
 * color, vertical offset and spread) and reads its image into a packed pixel array on load.
 * Lookups run getColor, then colorAt, which picks by mode between sampling by two clamped biome
 * values, sampling by biome id and jittered height, or the fixed default color. Both sampling
 * paths end in sampleAt. Pixels stay null until load succeeds, so load (and validate for matchers)
 * must run before any sampling, averaging or random pick.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ColorMap implements ColorSource
{
    public static final String[] STRING_CONSTANTS = new String[] {e.q[0x2ef & 0xef], i.q[0x25d2 & ~0x3439], e.q[0x4bdf & 0x3f7]};
    /**
     * Image size the caller expects; a negative value accepts any size, and loadImage overwrites
     * both with the real image size.
     */
    private int width;
    private int height;
    /**
     * Packed ARGB pixels stored row by row at index y * width + x; null until loadImage reads an
     * image.
     */
    private int[] pixels = null;
    private float[][] rgbTable = (float[][])null;
    public String name;
    public String namespace;
    private final int yOffset;
    /**
     * Half-width of the per-column random Y jitter in mode 1, applied after yOffset is subtracted
     * from the block Y; zero turns the jitter off.
     */
    private final int spread;
    // 0: sampled from the biome's two clamped values, 1: sampled by biome id and height, 2: fixed color
    private final int mode;
    /**
     * A value of -1 means unset; load then takes it from the image, or sets white for mode 2.
     */
    private int defaultColor;
    private final String resourcePath;
    /**
     * Null until configured, added to or derived by validate; collectBlockIds returns null while
     * it is null.
     */
    private MetaMatcher[] blockMatchers;
    /** The mode names parseMode accepts (0, 1 and 2), and so the allowed default modes. */
    public static final String[] LOOKUP_PREFIXES = {e.q[0xef & 0x45ef], i.q[0x51c3 & 0x1e2], e.q[0x3f7 & 0x3d7]};

    public static int getPaletteColor(int index, int fallback)
    {
        return CustomColors.getPaletteColor(index, fallback);
    }

    public static int getLightMapColor(float angle)
    {
        return CustomColors.getLightMapColor(angle);
    }

    /**
     * Reads the mode from properties and uses the given mode name when the key is absent. An
     * unknown mode becomes -1, a missing spread or offset becomes 0, and a missing color stays -1.
     * No image is read here; width and height are only the sizes loadImage expects.
     */
    public ColorMap(Properties properties, String string, int width, int height, String defaultMode)
    {
        MatcherParser parser = new MatcherParser(i.q[~0x7a00 & 0x53be]);
        this.name = parser.baseName(string);
        this.namespace = parser.parentPath(string);
        this.mode = this.parseMode(properties.getProperty(i.q[0x19ff & ~0x1c40], defaultMode));
        this.blockMatchers = parser.parseSpecs(properties.getProperty(u.q[~0x6e38 & 0x21cf]));
        this.resourcePath = deriveResourcePath(properties.getProperty(e.q[0xa03 & ~0x4e44]), string, this.namespace);
        this.defaultColor = MatcherParser.parseHexColor(properties.getProperty(StringTableQ.strings[0x219f & ~0x3a00]), -1);
        this.spread = parser.parseIntOrDefault(properties.getProperty(i.q[0x55c2 & 0x3c0]), 0);
        this.yOffset = parser.parseIntOrDefault(properties.getProperty(i.q[0x15d1 & ~0x7638]), 0);
        this.width = width;
        this.height = height;
    }

    private static void logError(String string)
    {
        GameDisplay.logWarning(i.q[~0x3e22 & 0x1c9] + string);
    }

    private static void logWarning(String string)
    {
        GameDisplay.logInfo(i.q[0x1c9 & ~0x4c26] + string);
    }

    /**
     * Resolves the path against the namespace. It then adds the namespace and a separator unless
     * the path already starts with the namespace or one of two other prefixes. Last, it strips a
     * four-character suffix, a leading prefix and one leading character, each only when it matches
     * and in that order.
     */
    private static String normalizePath(String string, String namespace)
    {
        string = TextureUtil.resolveRelativePath(string, namespace);

        if (!string.startsWith(namespace) && !string.startsWith(e.q[0x1cd6 & ~0x5ce0]) && !string.startsWith(StringTableQ.strings[0xb7 & 0x4db6]))
        {
            string = namespace + StringTableQ.strings[0xb2e & 0x3096] + string;
        }

        if (string.endsWith(StringTableQ.strings[0x1b5 & 0x6334]))
        {
            string = string.substring(0, string.length() - 4);
        }

        String prefix = e.q[~0x6f68 & 0x6677];

        if (string.startsWith(prefix))
        {
            string = string.substring(prefix.length());
        }

        if (string.startsWith(StringTableQ.strings[0x266e & 0x116]))
        {
            string = string.substring(1);
        }

        return string;
    }

    /**
     * Null falls back to mode 0. Any text other than the three accepted names is logged and yields
     * -1, which colorAt handles like the fixed mode and load rejects.
     */
    private int parseMode(String string)
    {
        if (string == null)
        {
            return 0;
        }
        else if (string.equals(e.q[0xef & 0x45ef]))
        {
            return 0;
        }
        else if (string.equals(i.q[0x51c3 & 0x1e2]))
        {
            return 1;
        }
        else if (string.equals(e.q[0x3f7 & 0x3d7]))
        {
            return 2;
        }
        else
        {
            logError(i.q[~0x443c & 0x41f3] + string);
            return -1;
        }
    }

    @Override
    public int getColor(IBlockAccess iba, BlockPos blockPos)
    {
        return this.colorAt(CustomColors.getBiomeCategory(iba, blockPos), blockPos);
    }

    /**
     * Modes 0 and 1 sample the image; every other mode, including -1, returns defaultColor.
     */
    public int colorAt(Biome biome, BlockPos blockPos)
    {
        return this.mode == 0 ? this.colorByBiome(biome, blockPos) : (this.mode == 1 ? this.colorByHeight(biome, blockPos) : this.defaultColor);
    }

    /**
     * The column comes from the first clamped value and the row from the clamped temperature times
     * that value, each inverted so that 1 maps to index 0. Example with a 256x256 image: value 0.5
     * and temperature 0.8 give x = 0.5*255 = 127 and y = (1-0.4)*255 = 153.
     */
    private int colorByBiome(Biome biome, BlockPos blockPos)
    {
        double heightValue = MathHelper.clamp(biome.getHeightAdjusted(blockPos), 0.0F, 1.0F);
        double temperature = MathHelper.clamp(biome.getTemperature(), 0.0F, 1.0F) * heightValue;
        int x = (int)((1.0D - heightValue) * (double)(this.width - 1));
        int y = (int)((1.0D - temperature) * (double)(this.height - 1));
        return sampleAt(x, y);
    }

    /**
     * Columns are biome ids and rows are Y minus yOffset; sampleAt clamps any id or height that
     * falls outside the image.
     */
    private int colorByHeight(Biome biome, BlockPos blockPos)
    {
        int biomeId = biome.biomeId;
        int y = blockPos.getY() - this.yOffset;

        // The jitter depends only on X and Z, so every height in a column shifts by the same
        // amount. Example: spread 2 and hash 13 give 13 % 5 = 3, so y moves by +1. The shift
        // always stays within -spread..+spread.
        if (this.spread > 0)
        {
            int seed = (blockPos.getX() << 16) + blockPos.getZ();
            int hash = GameDisplay.hashMix(seed) & 255;
            int offset = hash % (this.spread * 2 + 1);
            y += offset - this.spread;
        }

        return sampleAt(biomeId, y);
    }

    /**
     * Clears pixels first, so any early return leaves the map unloaded, which load treats as
     * failure. A size mismatch is only logged and the image size is adopted anyway; a non-positive
     * size leaves pixels null.
     */
    private void loadImage()
    {
        try
        {
            this.pixels = null;

            if (this.resourcePath == null)
            {
                return;
            }

            String string = this.resourcePath + StringTableQ.strings[~0x5ac3 & 0x5336];
            InputStream inputStream = GameDisplay.openResourceStream(new ResourceLocation(string));

            if (inputStream == null)
            {
                return;
            }

            BufferedImage bufferedImage = TextureHelper.readImage(inputStream);

            if (bufferedImage == null)
            {
                return;
            }

            int width = bufferedImage.getWidth();
            int height = bufferedImage.getHeight();
            boolean n = this.width < 0 || this.width == width;
            boolean n2 = this.height < 0 || this.height == height;

            if (!n || !n2)
            {
                logWarning(i.q[0x5f7 & 0x3c7] + width + StringTableQ.strings[0x11ae & 0x4c8f] + height + u.q[0x1e3e & 0x2006] + this.width + StringTableQ.strings[0x548f & 0x18e] + this.height + w.q[~0x3602 & 0x21dc] + string);
            }

            this.width = width;
            this.height = height;

            if (this.width > 0 && this.height > 0)
            {
                this.pixels = new int[this.width * this.height];
                // Fills pixels row by row with a scan width equal to the image width, which
                // matches the index sampleAt uses.
                bufferedImage.getRGB(0, 0, width, height, this.pixels, 0, width);
            }
            else
            {
                logError(i.q[~0x7631 & 0x51d9] + width + StringTableQ.strings[0x188f & ~0x3b61] + height + w.q[0x49dc & 0x7dd] + string);
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * With an explicit value, a known suffix is cut before normalizing. Without one, the base name
     * of the properties path is used, e.g. a/b/foo.bar becomes foo (47 is '/', 46 is '.').
     */
    private static String deriveResourcePath(String string, String path, String namespace)
    {
        if (string != null)
        {
            String string2 = StringTableQ.strings[0x2134 & 0x176];

            if (string.endsWith(string2))
            {
                string = string.substring(0, string.length() - string2.length());
            }

            string = normalizePath(string, namespace);
            return string;
        }
        else
        {
            String baseName = path;
            int index = path.lastIndexOf(47);

            if (index >= 0)
            {
                baseName = path.substring(index + 1);
            }

            int dotIndex = baseName.lastIndexOf(46);

            if (dotIndex >= 0)
            {
                baseName = baseName.substring(0, dotIndex);
            }

            baseName = normalizePath(baseName, namespace);
            return baseName;
        }
    }

    @Override
    public boolean isFixed()
    {
        return this.mode == 2;
    }

    /**
     * Clamps both coordinates into the image and masks off the alpha byte, so the result is 24-bit
     * RGB.
     */
    public int sampleAt(int x, int y)
    {
        x = GameDisplay.clampInt(x, 0, this.width - 1);
        y = GameDisplay.clampInt(y, 0, this.height - 1);
        return this.pixels[y * this.width + x] & 0xFFFFFF;
    }

    /**
     * Treats pixels as one flat list and clamps the index to its ends.
     */
    public int getPixel(int x)
    {
        x = GameDisplay.clampInt(x, 0, this.pixels.length - 1);
        return this.pixels[x] & 0xFFFFFF;
    }

    /**
     * A fixed map counts as one color; any other map counts every pixel.
     */
    public int getColorCount()
    {
        return this.mode == 2 ? 1 : this.pixels.length;
    }

    public int randomColor()
    {
        if (this.mode == 2)
        {
            return this.defaultColor;
        }
        else
        {
            // Returns the stored pixel unmasked, so its alpha bits are kept, unlike sampleAt.
            int i = CustomColors.random.nextInt(this.pixels.length);
            return this.pixels[i];
        }
    }

    /**
     * Built from pixels on the first call and cached; later calls return the same table.
     */
    public float[][] getRgbTable()
    {
        if (this.rgbTable == null)
        {
            this.rgbTable = toRgbFloats(this.pixels);
        }

        return this.rgbTable;
    }

    /**
     * Splits each pixel into red, green and blue in 0..1; e.g. 0x336699 gives 0.2, 0.4 and 0.6.
     */
    private static float[][] toRgbFloats(int[] pixels)
    {
        float[][] colors = new float[pixels.length][3];

        for (int i = 0; i < pixels.length; ++i)
        {
            int pixel = pixels[i];
            float red = (float)(pixel >> 16 & 255) / 255.0F;
            float green = (float)(pixel >> 8 & 255) / 255.0F;
            float blue = (float)(pixel & 255) / 255.0F;
            float[] color = colors[i];
            color[0] = red;
            color[1] = green;
            color[2] = blue;
        }

        return colors;
    }

    public boolean matches(BlockState state)
    {
        return MatcherUtils.matchesAnyState(state, this.blockMatchers);
    }

    public int getWidth()
    {
        return this.width;
    }

    public int getHeight()
    {
        return this.height;
    }

    public void addMatcher(MetaMatcher matcher)
    {
        this.addBlockMatcher(matcher);
    }

    /**
     * Starts from an empty array when there is none, so a map without matchers gains its first one
     * here.
     */
    public void addBlockMatcher(MetaMatcher matcher)
    {
        if (this.blockMatchers == null)
        {
            this.blockMatchers = new MetaMatcher[0];
        }

        this.blockMatchers = (MetaMatcher[])GameDisplay.appendElement(this.blockMatchers, matcher);
    }

    @Override
    public String toString()
    {
        return StringTableQ.strings[0x2a35 & 0x4455] + this.namespace + StringTableQ.strings[~0x7eb1 & 0x42a7] + this.name + i.q[0x21ca & 0x9db] + GameDisplay.joinObjects(this.blockMatchers) + i.q[0x3cb & 0x1cf] + this.resourcePath;
    }

    /**
     * Derives matchers from the map's own name. A known block name gives that block's id.
     * Otherwise, a name matching the pattern has its first group parsed as a non-negative id.
     * Failing both, the name is parsed as a matcher spec, whose result may be null.
     */
    private MetaMatcher[] loadBlockMatchers()
    {
        Block block = Block.byName(this.name);

        if (block != null)
        {
            return new MetaMatcher[] {new MetaMatcher(Block.getId(block))};
        }
        else
        {
            Pattern intPattern = Pattern.compile(i.q[0x53c6 & ~0x7a39]);
            Matcher matcher = intPattern.matcher(this.name);

            if (matcher.matches())
            {
                String name = matcher.group(1);
                int id = GameDisplay.parseIntOr(name, -1);

                if (id >= 0)
                {
                    return new MetaMatcher[] {new MetaMatcher(id)};
                }
            }

            MatcherParser parser = new MatcherParser(i.q[0x1bf & 0x79be]);
            MetaMatcher[] matchers = parser.parseSpec(this.name);
            return matchers;
        }
    }

    public boolean isValid(String name)
    {
        return this.load(name);
    }

    /**
     * Modes 0 and 1 need a resource path and a readable image. An unset default color is then
     * taken from the image: at the clamped point (127,127) for mode 0, and for the ocean biome at
     * Y 64 for mode 1. Mode 2 only sets an unset default to white (0xFFFFFF); mode -1 fails.
     */
    public boolean load(String name)
    {
        if (this.mode == 0 || this.mode == 1)
        {
            if (this.resourcePath == null)
            {
                logError(i.q[~0x6a3b & 0x4bfc] + name);
                return false;
            }

            this.loadImage();

            if (this.pixels == null)
            {
                return false;
            }

            if (this.defaultColor < 0)
            {
                if (this.mode == 0)
                {
                    this.defaultColor = this.sampleAt(127, 127);
                }

                if (this.mode == 1)
                {
                    this.defaultColor = this.colorByHeight(Biome.oceanBiome, new BlockPos(0, 64, 0));
                }
            }

            return true;
        }
        else if (this.mode == 2)
        {
            if (this.defaultColor < 0)
            {
                this.defaultColor = 16777215;
            }

            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Gathers distinct non-negative type ids through a HashSet, so duplicates collapse and the
     * order is unspecified.
     */
    public int[] collectBlockIds()
    {
        if (this.blockMatchers == null)
        {
            return null;
        }
        else
        {
            Set ids = new HashSet();

            for (int i = 0; i < this.blockMatchers.length; ++i)
            {
                MetaMatcher matcher = this.blockMatchers[i];

                if (matcher.getTypeId() < 0)
                {
                    continue;
                }

                ids.add(matcher.getTypeId());
            }

            Integer[] boxedIds = (Integer[])ids.toArray(new Integer[0]);
            int[] result = new int[boxedIds.length];

            for (int j = 0; j < boxedIds.length; ++j)
            {
                result[j] = boxedIds[j].intValue();
            }

            return result;
        }
    }

    public boolean isValidMatchBlocks(String name)
    {
        return this.validate(name);
    }

    /**
     * Keeps matchers that are already configured; otherwise derives them from the name and logs
     * and fails when the result is null.
     */
    public boolean validate(String name)
    {
        if (this.blockMatchers == null)
        {
            this.blockMatchers = this.loadBlockMatchers();

            if (this.blockMatchers == null)
            {
                logError(i.q[~0x5e1a & 0x1c5] + name);
                return false;
            }
        }

        return true;
    }

    /**
     * Averages each channel over a (2*radius+1)-wide square of columns at the floored Y, using
     * integer division per channel; e.g. radius 1 takes 9 samples. A fixed map skips sampling and
     * returns its default.
     */
    public int averageColor(IBlockAccess blockAccess, double x, double y, double z, int radius)
    {
        if (this.mode == 2)
        {
            return this.defaultColor;
        }
        else
        {
            int red = 0;
            int green = 0;
            int blue = 0;
            int count = 0;
            int centerX = MathHelper.floor(x);
            int centerY = MathHelper.floor(y);
            int centerZ = MathHelper.floor(z);
            // One mutable position is reused for every sample rather than allocating one per
            // column.
            MutableVec3i blockPos = new MutableVec3i(0, 0, 0);

            for (int posX = centerX - radius; posX <= centerX + radius; ++posX)
            {
                for (int posZ = centerZ - radius; posZ <= centerZ + radius; ++posZ)
                {
                    blockPos.set(posX, centerY, posZ);
                    int color = this.getColor(blockAccess, blockPos);
                    red += color >> 16 & 255;
                    green += color >> 8 & 255;
                    blue += color & 255;
                    ++count;
                }
            }

            red /= count;
            green /= count;
            blue /= count;
            int result = red << 16 | green << 8 | blue;
            return result;
        }
    }
}
