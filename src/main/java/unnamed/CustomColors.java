/*
 * Loads optional colour resources (colour map images, a properties file and numbered per-dimension
 * lightmaps) into static fields and answers colour queries from the rendering code. reset() is the
 * single loader: it clears every field, restores any map-colour RGB values it changed earlier,
 * then loads maps and properties in an order the later steps depend on. The getters and appliers
 * read those fields and fall back to the caller's value, or return -1 or null, when a resource is
 * absent. Block tinting goes through findColorMap, then averageBlockColor when smooth biomes are
 * on. Fog paths scale a sampled map colour against the vanilla fog vector.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.Set;

import javax.imageio.ImageIO;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.apache.commons.lang3.tuple.Pair;

public class CustomColors {
    /**
     * Indexed by Effect2 id with -1 for unset slots; null when no key was valid; read only through
     * getPaletteColor.
     */
    private static int[] paletteOverride;
    /**
     * -1 means no override, since parseHexColor only yields values from 0 to 0xffffff; returned by
     * getBlockLevelOffset.
     */
    private static int waterColorOverride;
    private static final ColorSource flatSampler;
    static ColorMap upperColormap;
    public static final Random random;
    private static final ColorSource defaultSampler;
    private static final SmoothPosition fogBlendLight;
    private static ColorMap darknessMap;
    private static ColorMap netherFogMap;
    private static int foliageOverride;
    static ColorMap dawnColormap;
    private static final BlockState2 grassBlockState;
    private static final ColorSource blockSampler;
    private static Vec3 fogColorNight;
    private static int skyColorMultiplier;
    static ColorMap mainColormap;
    private static final ColorSource grassSampler;
    /**
     * Lightmap maps indexed by dimensionId minus blockLevelOffset; slots can be null for skipped
     * numbers, and fillLightmap sets a slot to null once it finds the map narrower than 16.
     */
    private static ColorMap[] explosionMaps;
    /**
     * First index is a block id; each inner array lists maps in load order, and findColorMap
     * returns the first one that matches, so order sets priority.
     */
    private static ColorMap[][] blockMaps;
    static ColorMap duskColormap;
    static ColorMap lowerColormap;
    private static ColorMap gammaLightMap;
    private static final SmoothPosition fogColorBlend;
    private static final SmoothPosition skyBlend;
    private static Vec3 fogColorOverride;
    private static ColorMap fogColormap;
    private static final ColorSource foliageSampler;
    /**
     * Scratch rows of 16 RGB triples, overwritten on every fillLightmap call: the A set holds the
     * sun column, the B set the torch column.
     */
    private static final float[][] noiseWeightsA;
    /**
     * Replaced in reset by the value read through readStringProperty; passed to every ColorMap
     * built here.
     */
    private static String resourceRoot = GhastNbtKeys.q[0x28ef & ~0x7d10];
    private static int[] netherColors;
    private static ColorMap endLightMap;
    private static final float[][] noiseWeightsB;
    private static int[] overworldColors;
    private static ColorMap skyMap;
    private static int underwaterColor;
    private static ColorMap weatherMap;
    private static Vec3 fogDarkColor;
    private static int skyTint;
    /**
     * Smallest number among the numbered lightmap files, or 0 when none were found; subtracted
     * from the dimension id to index explosionMaps.
     */
    private static int blockLevelOffset;
    /**
     * Original map-colour RGB values, captured once before the first override and never cleared,
     * so reset can always put them back.
     */
    private static int[] backupColors;
    private static int[] skyColorTable;
    private static ColorMap cloudMap;
    private static final BlockState2 defaultBlockState;
    private static int defaultColor;
    private static float[][] fogColorTable;
    /**
     * Starts true and is recomputed only by updateDisabledFlag; when true, getRenderColor stops
     * before choosing a sampler and returns -1.
     */
    private static boolean colorsDisabled;
    private static ColorMap[] biomeSkyMaps;
    private static ColorMap undergroundFogMap;
    private static float[][] skyTable;

    static {
        // All int fields start at -1 and all maps, tables and vectors at null, matching what reset
        // sets before loading, so every getter falls back until reset has run.
        CustomColors.mainColormap = null;
        CustomColors.lowerColormap = null;
        CustomColors.upperColormap = null;
        CustomColors.duskColormap = null;
        CustomColors.dawnColormap = null;
        CustomColors.biomeSkyMaps = null;
        CustomColors.blockMaps = null;
        CustomColors.fogColormap = null;
        fogColorBlend = new SmoothPosition();
        CustomColors.undergroundFogMap = null;
        fogBlendLight = new SmoothPosition();
        CustomColors.netherFogMap = null;
        skyBlend = new SmoothPosition();
        CustomColors.explosionMaps = null;
        CustomColors.blockLevelOffset = 0;
        noiseWeightsA = new float[16][3];
        noiseWeightsB = new float[16][3];
        CustomColors.darknessMap = null;
        CustomColors.gammaLightMap = null;
        CustomColors.weatherMap = null;
        CustomColors.cloudMap = null;
        CustomColors.endLightMap = null;
        CustomColors.skyMap = null;
        CustomColors.colorsDisabled = true;
        CustomColors.skyColorMultiplier = -1;
        CustomColors.underwaterColor = -1;
        CustomColors.defaultColor = -1;
        CustomColors.foliageOverride = -1;
        CustomColors.waterColorOverride = -1;
        CustomColors.skyTint = -1;
        CustomColors.fogColorOverride = null;
        CustomColors.fogColorNight = null;
        CustomColors.fogDarkColor = null;
        CustomColors.overworldColors = null;
        CustomColors.netherColors = null;
        CustomColors.fogColorTable = null;
        CustomColors.skyTable = null;
        CustomColors.skyColorTable = null;
        CustomColors.backupColors = null;
        CustomColors.paletteOverride = null;
        // Both states are taken once at class load; getRenderColor and applyFoliageColor compare
        // against or sample with them.
        defaultBlockState = Blocks.swapBlock.getDefaultState();
        grassBlockState = Blocks.grass.getDefaultState();
        random = new Random();
        // Each sampler is a single shared instance; getRenderColor and getBlockColor pick one per
        // call rather than creating new sources.
        blockSampler = new GrassColorSource();
        foliageSampler = new FoliageColorSource();
        grassSampler = new WaterColorSource();
        flatSampler = new SkyColorSource();
        defaultSampler = new DefaultColorSource();
    }

    /**
     * Returns the maps indexed from the lowest file number, paired with that number, so the caller
     * can turn a dimension id into an array slot.
     */
    private static Pair<ColorMap[], Integer> loadNumberedMaps() {
        final String prefix = StringTable2.strings[0x42ff & 0x2ef9];
        final String suffix = StringTableQ.q[0x1134 & ~0x1ecb];
        final String[] files = ResourceFinder.collectFiles(prefix, suffix);
        final Map<Integer, String> filesByNumber = new HashMap<Integer, String>();
        // Two files whose numbers parse equal share one map key, so the one later in the files
        // array replaces the earlier one.
        for (int i = 0; i < files.length; ++i) {
            final String file = files[i];
            final String numberText = StringUtils2.matchesSuffix(file, prefix, suffix);
            final int number = GameDisplay.parseIntOr(numberText, Integer.MIN_VALUE);
            // Integer.MIN_VALUE marks a failed parse; such a file is only logged and left out.
            if (number == Integer.MIN_VALUE) {
                logWarning(StringTable2.strings[0x57fe & 0x2fa] + numberText + MessageKeys.q[0x9de & 0x63fc] + file);
            }
            else {
                filesByNumber.put(number, file);
            }
        }
        final Integer[] numbers = filesByNumber.keySet().toArray(new Integer[0]);
        Arrays.sort(numbers);
        // With no numbered files the pair is (null, 0), which makes fillLightmap return false for
        // every dimension.
        if (numbers.length <= 0) {
            return new ImmutablePair<ColorMap[], Integer>(null, 0);
        }
        final int firstNumber = numbers[0];
        // The array spans the full numeric range; for numbers -1, 0 and 2 it has 2 - (-1) + 1 = 4
        // slots, and slot 2 (number 1) stays null.
        final ColorMap[] maps = new ColorMap[numbers[numbers.length - 1] - firstNumber + 1];
        for (int j = 0; j < numbers.length; ++j) {
            final Integer number = numbers[j];
            final String file = filesByNumber.get(number);
            final ColorMap colorMap = loadColorMap(file, -1, -1);
            if (colorMap != null) {
                // A map narrower than 16 pixels cannot supply the 16 columns fillLightmap reads,
                // so it is logged and its slot left null.
                if (colorMap.getWidth() < 16) {
                    logWarning(StringTable2.strings[~0x7d00 & 0x2fb] + colorMap.getWidth() + MessageKeys.q[~0x7e21 & 0x63dc] + file);
                }
                else {
                    maps[number - firstNumber] = colorMap;
                }
            }
        }
        return new ImmutablePair<ColorMap[], Integer>(maps, firstNumber);
    }

    /**
     * Returns null when the image resource is absent, when the map fails its own validity check,
     * or when anything throws; width and height of -1 are passed through to ColorMap unchanged.
     */
    public static ColorMap loadColorMap(final String path, final int width, final int height) {
        try {
            if (!GameDisplay.hasResource(new ResourceLocation(path))) {
                return null;
            }
            logInfo(StringTable2.strings[0x679b & 0xb7d] + path);
            final Properties properties = new Properties();
            // The properties file is looked up beside the image by swapping the path suffix; when
            // it exists its settings drive the ColorMap.
            String propertiesPath = StringUtils2.replaceSuffix(path, StringTableQ.q[~0x7e4b & 0x257d], GhastNbtKeys.q[0x679 & 0x1a53]);
            final ResourceLocation resourceLocation = new ResourceLocation(propertiesPath);
            if (GameDisplay.hasResource(resourceLocation)) {
                final InputStream stream = GameDisplay.openResourceStream(resourceLocation);
                loadAndClose(properties, stream);
                logInfo(StringTable2.strings[~0x68a1 & 0x439b] + propertiesPath);
            }
            else {
                // No properties file next to the image: describe the image directly
                properties.put(ItemKeys.q[0x67bf & ~0x7640], CustomColors.resourceRoot);
                properties.put(GhastNbtKeys.q[0x4583 & ~0x7ff0], path);
                // With no properties file, the image path doubles as the properties path, so
                // validation and log lines name the image.
                propertiesPath = path;
            }
            final ColorMap colorMap = new ColorMap(properties, propertiesPath, width, height, CustomColors.resourceRoot);
            if (!colorMap.isValid(propertiesPath)) {
                return null;
            }
            return colorMap;
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Keys are tried in array order and the first valid colour wins; a missing or invalid value
     * falls through to the next key, and -1 means none worked.
     */
    private static int readFirstIntProperty(final Properties properties, final String[] keys) {
        for (final String key : keys) {
            final int intProperty = readIntProperty(properties, key);
            if (intProperty >= 0) {
                return intProperty;
            }
        }
        return -1;
    }

    /**
     * The array is sized to Effect2.byId so the potion id indexes it directly, and unset entries
     * stay -1. Returns null when no entry was valid.
     */
    private static int[] readIndexedValues(final Properties properties, final String prefix, final String label) {
        final int[] colors = new int[Effect2.byId.length];
        Arrays.fill(colors, -1);
        int count = 0;
        for (final Object keyObject : properties.keySet()) {
            final String key = (String) keyObject;
            final String property = properties.getProperty(key);
            if (key.startsWith(prefix)) {
                // The whole key, prefix included, is handed to parseLightName here.
                final int index = parseLightName(key);
                final int hexColor = parseHexColor(property);
                // The bounds check against the Effect2-sized array keeps an id from parseLightName
                // inside the array; anything else, or a bad hex value, is logged and skipped.
                if (index >= 0 && index < colors.length && hexColor >= 0) {
                    colors[index] = hexColor;
                    ++count;
                }
                else {
                    logWarning(StringTable2.strings[0x479b & 0x3b58] + key + MessageKeys.q[~0x7c0a & 0x23f5] + property);
                }
            }
        }
        if (count <= 0) {
            return null;
        }
        logInfo(label + StringTable2.strings[~0x64e2 & 0x77d] + count);
        return colors;
    }

    /**
     * Uses the redstone power at the particle's block, or 15 for any other block, as the pixel
     * index into darknessMap.
     */
    public static void applyDarknessColor(final Particle particle, final IBlockAccess blockAccess, final double x, final double y, final double z) {
        if (CustomColors.darknessMap != null) {
            final int level = getBlockLevel(blockAccess.getBlockState(new BlockPos(x, y, z)), 15);
            final int color = CustomColors.darknessMap.getPixel(level);
            // Each 8-bit channel is divided by 255, so 0x804020 becomes roughly 0.502, 0.251,
            // 0.125.
            particle.setColor((color >> 16 & 0xff) / 255.0f, (color >> 8 & 0xff) / 255.0f, (color & 0xff) / 255.0f);
        }
    }

    /**
     * Picks a fresh colour from skyMap on every call, so particles spawned together can differ;
     * does nothing when the map is absent.
     */
    public static void applySkyColor(final Particle particle) {
        if (CustomColors.skyMap != null) {
            final int randomColor = CustomColors.skyMap.randomColor();
            particle.setColor((randomColor >> 16 & 0xff) / 255.0f, (randomColor >> 8 & 0xff) / 255.0f, (randomColor & 0xff) / 255.0f);
        }
    }

    /**
     * Maps sin(angle) from the range -1..1 onto the map's colour indices; with 16 colours, sin =
     * -1 gives 0, sin = 0 gives round(7.5) = 8, sin = 1 gives 15.
     */
    public static int getLightMapColor(final float angle) {
        if (CustomColors.gammaLightMap == null) {
            return -1;
        }
        final int index = (int) Math.round((MathHelper.sin(angle) + 1.0f) * (CustomColors.gammaLightMap.getColorCount() - 1) / 2.0);
        return CustomColors.gammaLightMap.getPixel(index);
    }

    /**
     * A negative override means none was configured, so the caller's value is returned.
     */
    public static int getFoliageColor(final int fallback) {
        if (CustomColors.foliageOverride < 0) {
            return fallback;
        }
        return CustomColors.foliageOverride;
    }

    // Averages the colour of the 3x3 column around the position
    private static int averageBlockColor(final IBlockAccess blockAccess, final BlockPos blockPos, final ColorSource colorSource, final MutableVec3i mutableVec3i) {
        int red = 0;
        int green = 0;
        int blue = 0;
        final int x = blockPos.getX();
        final int y = blockPos.getY();
        final int z = blockPos.getZ();
        // The loop reuses the caller's mutable vector for all nine samples at the same y, leaving
        // it set to (x+1, y, z+1) on return.
        for (int i = x - 1; i <= x + 1; ++i) {
            for (int j = z - 1; j <= z + 1; ++j) {
                mutableVec3i.setPos(i, y, j);
                final int color = colorSource.getColor(blockAccess, mutableVec3i);
                red += (color >> 16 & 0xff);
                green += (color >> 8 & 0xff);
                blue += (color & 0xff);
            }
        }
        // Integer division floors each channel mean; red samples of eight 10s and one 11 sum to
        // 91, and 91 / 9 gives 10.
        return red / 9 << 16 | green / 9 << 8 | blue / 9;
    }

    /**
     * Converts the per-block-id list of lists; ids that never received a map stay null in the
     * result.
     */
    private static ColorMap[][] toColorMapArray(final List list) {
        final ColorMap[][] array = new ColorMap[list.size()][];
        for (int i = 0; i < list.size(); ++i) {
            final List level = (List) list.get(i);
            if (level != null) {
                array[i] = (ColorMap[]) level.toArray(new ColorMap[0]);
            }
        }
        return array;
    }

    /**
     * Returns null when neither the property files nor extraMaps contributed a map to any block
     * id.
     */
    private static ColorMap[][] loadColorMaps(final String[] folders, final ColorMap[] extraMaps, final int width, final int height) {
        final String[] files = ResourceFinder.collectFilesInFolders(folders, new String[] { GhastNbtKeys.q[~0x7dac & 0x1fd5] });
        // Sorting fixes the load order, and with it which map wins when several match the same
        // block state.
        Arrays.sort(files);
        final List list = new ArrayList<>();
        for (final String file : files) {
            logInfo(StringTable2.strings[0x3317 & 0x4f3e] + file);
            try {
                final InputStream stream = GameDisplay.openResourceStream(new ResourceLocation(Messages.q[0x51df & 0x2bdf], file));
                if (stream == null) {
                    logWarning(GhastNbtKeys.q[0x43ff & ~0x5809] + file);
                }
                else {
                    final Properties properties = new Properties();
                    loadAndClose(properties, stream);
                    final ColorMap colorMap = new ColorMap(properties, file, width, height, CustomColors.resourceRoot);
                    // A map is kept only when both its general check and its block-match check
                    // pass; a failed one is silently left out.
                    if (colorMap.isValid(file) && colorMap.isValidMatchBlocks(file)) {
                        addMapLevels(colorMap, list);
                    }
                }
            }
            catch (FileNotFoundException ex) {
                logWarning(GhastNbtKeys.q[~0x7c09 & 0x7f6] + file);
            }
            catch (Exception ex2) {
                ex2.printStackTrace();
            }
        }
        // Extra maps are added after all file-based maps, so within a block id they come last in
        // match priority.
        if (extraMaps != null) {
            for (final ColorMap colorMap : extraMaps) {
                addMapLevels(colorMap, list);
            }
        }
        if (list.size() <= 0) {
            return null;
        }
        return toColorMapArray(list);
    }

    // Parses an RGB hex value, -1 if missing or invalid
    private static int parseHexColor(String trim) {
        if (trim == null) {
            return -1;
        }
        trim = trim.trim();
        try {
            // Only the low 24 bits survive the mask, so a signed input such as -1 also yields
            // 0xffffff; text that does not fit in an int throws and becomes -1.
            return Integer.parseInt(trim, 16) & 0xffffff;
        }
        catch (NumberFormatException ex) {
            return -1;
        }
    }

    /**
     * Returns fogColorOverride whenever it is set, ignoring the incoming vector entirely.
     */
    private static Vec3 overrideFogColor(final Vec3 vec32) {
        if (CustomColors.fogColorOverride == null) {
            return vec32;
        }
        return CustomColors.fogColorOverride;
    }

    /**
     * Colours the particle from the grass default state at its position, so it follows the same
     * map lookup and smoothing as grass blocks.
     */
    public static void applyFoliageColor(final Particle particle, final IBlockAccess blockAccess, final double x, final double y, final double z) {
        if (CustomColors.mainColormap != null || CustomColors.blockMaps != null) {
            final BlockPos blockPos = new BlockPos(x, y, z);
            // The thread context is fetched for grassBlockState, and its offset vector is what
            // averageBlockColor reuses while sampling.
            final ThreadContext threadContext = ThreadContext.getInstance(CustomColors.grassBlockState);
            final int blockColor = getBlockColor(blockAccess, CustomColors.grassBlockState, blockPos, threadContext);
            final int red = blockColor >> 16 & 0xff;
            final int green = blockColor >> 8 & 0xff;
            final int blue = blockColor & 0xff;
            float redF = red / 255.0f;
            float greenF = green / 255.0f;
            float blueF = blue / 255.0f;
            // The multiplier is applied per channel; a multiplier of 0x808080 scales each channel
            // by 128/255, roughly halving it.
            if (CustomColors.skyColorMultiplier >= 0) {
                final int multiplierRed = CustomColors.skyColorMultiplier >> 16 & 0xff;
                final int multiplierGreen = CustomColors.skyColorMultiplier >> 8 & 0xff;
                final int multiplierBlue = CustomColors.skyColorMultiplier & 0xff;
                redF *= multiplierRed / 255.0f;
                greenF *= multiplierGreen / 255.0f;
                blueF *= multiplierBlue / 255.0f;
            }
            particle.setColor(redF, greenF, blueF);
        }
    }

    /**
     * Returns the image height, or the fallback when the stream is absent, ImageIO cannot decode
     * it, or reading throws an IOException.
     */
    private static int loadImageHeight(final String path, final int fallback) {
        try {
            final InputStream stream = GameDisplay.openResourceStream(new ResourceLocation(path));
            if (stream == null) {
                return fallback;
            }
            final BufferedImage image = ImageIO.read(stream);
            stream.close();
            return image == null ? fallback : image.getHeight();
        }
        catch (IOException ex) {
            return fallback;
        }
    }

    /**
     * Returns fogDarkColor whenever it is set, in place of the incoming vector.
     */
    private static Vec3 overrideSkyColor(final Vec3 vec32) {
        if (CustomColors.fogDarkColor == null) {
            return vec32;
        }
        return CustomColors.fogDarkColor;
    }

    /**
     * Each key with the prefix names an image relative to the properties file's folder, and its
     * value lists the matchers that decide which blocks the map applies to.
     */
    private static ColorMap[] loadPrefixedMaps(final Properties properties, final String basePath) {
        final List<ColorMap> list = new ArrayList<ColorMap>();
        final String prefix = StringTable2.strings[0x5331 & 0x7dd];
        final Map<String, String> matchingProperties = new HashMap<String, String>();
        for (final Object keyObject : properties.keySet()) {
            final String key = (String) keyObject;
            final String property = properties.getProperty(key);
            if (key.startsWith(prefix)) {
                matchingProperties.put(key, property);
            }
        }
        // Keys are walked in HashMap order, not file order, so the order of maps in the result,
        // and their priority in findColorMap, is not fixed by the properties file.
        for (final String key : matchingProperties.keySet().toArray(new String[0])) {
            final String property = properties.getProperty(key);
            logInfo(StringTable2.strings[~0x50e5 & 0x4313] + key + MessageKeys.q[~0x5c08 & 0x47f5] + property);
            // The key text after the prefix is resolved against the parent folder of basePath,
            // then loaded as a 256 by 256 map.
            final String resolvedPath = TextureUtil.resolveRelativePath(key.substring(prefix.length()), TextureUtil.getParentPath(basePath));
            final ColorMap colorMap = loadColorMap(resolvedPath, 256, 256);
            if (colorMap == null) {
                logWarning(StringTable2.strings[0x4317 & 0x231b] + resolvedPath);
            }
            else {
                final MetaMatcher[] matchers = new MatcherParser(StringTable2.strings[0x734 & ~0x14e3]).parseSpecs(property);
                // A map whose value yields no matchers would apply to nothing, so it is logged and
                // dropped rather than added.
                if (matchers != null && matchers.length > 0) {
                    for (final MetaMatcher matcher : matchers) {
                        colorMap.addMatcher(matcher);
                    }
                    list.add(colorMap);
                }
                else {
                    logWarning(StringTable2.strings[0x5795 & 0x2b1d] + property);
                }
            }
        }
        if (list.size() <= 0) {
            return null;
        }
        return list.toArray(new ColorMap[0]);
    }

    /**
     * Returns skyTint when it is set, otherwise the caller's value.
     */
    public static int getWaterColor(final int fallback) {
        if (CustomColors.skyTint < 0) {
            return fallback;
        }
        return CustomColors.skyTint;
    }

    /**
     * Same result as getFogColor for the same arguments.
     */
    public static Vec3 applyFogTint(final Vec3 vec32, final IBlockAccess blockAccess, final double x, final double y, final double z) {
        return getFogColor(vec32, blockAccess, x, y, z);
    }

    /**
     * Samples fogColormap at the position and rescales it by the incoming fog vector, so the map
     * colour tracks brightness changes in that vector.
     */
    public static Vec3 getFogColor(final Vec3 vec32, final IBlockAccess blockAccess, final double x, final double y, final double z) {
        if (CustomColors.fogColormap == null) {
            return vec32;
        }
        final int color = CustomColors.fogColormap.averageColor(blockAccess, x, y, z, 3);
        final int red = color >> 16 & 0xff;
        final int green = color >> 8 & 0xff;
        final int blue = color & 0xff;
        final float redF = red / 255.0f;
        final float greenF = green / 255.0f;
        final float blueF = blue / 255.0f;
        // Dividing by the constants makes the scale 1 at those values; an incoming red of 0.25
        // gives redScale 0.5, halving the map's red.
        final float redScale = (float) vec32.x / 0.5f;
        final float greenScale = (float) vec32.y / 0.66275f;
        final float blueScale = (float) vec32.z;
        return CustomColors.fogColorBlend.smooth(redF * redScale, greenF * greenScale, blueF * blueScale);
    }

    /**
     * Falls back when the table, the dye colour or that dye's entry is missing; entries are keyed
     * by the dye's ordinal.
     */
    private static float[] lookupFloatTable(final DyeColor dyeColor, final float[][] table, final float[] fallback) {
        if (table == null) {
            return fallback;
        }
        if (dyeColor == null) {
            return fallback;
        }
        final float[] entry = table[dyeColor.ordinal()];
        if (entry == null) {
            return fallback;
        }
        return entry;
    }

    /**
     * Pads the list with nulls until the level index exists; adding at level 5 to an empty list
     * first appends six nulls, then puts a new list at index 5.
     */
    private static void addToLevel(final ColorMap colorMap, final List list, final int level) {
        while (level >= list.size()) {
            list.add(null);
        }
        List levelMaps = (List) list.get(level);
        if (levelMaps == null) {
            levelMaps = new ArrayList<ColorMap>();
            list.set(level, levelMaps);
        }
        levelMaps.add(colorMap);
    }

    /**
     * Same result as getEntityColor.
     */
    public static int getItemColor(final ItemStack itemStack, final int layer, final int fallback) {
        return getEntityColor(itemStack, layer, fallback);
    }

    /**
     * Only spawn egg items get a colour from the tables; null stacks, null items and every other
     * item type return the fallback.
     */
    public static int getEntityColor(final ItemStack itemStack, final int layer, final int fallback) {
        if (itemStack == null) {
            return fallback;
        }
        final Item item = itemStack.getItem();
        if (item == null) {
            return fallback;
        }
        if (item instanceof SpawnEggItem) {
            return getBiomeColor(itemStack, layer, fallback);
        }
        return fallback;
    }

    /**
     * Translates a colour name into a MapColor id by exact string comparison; names not listed
     * return -1.
     */
    private static int parseDimensionIndex(final String s) {
        if (s == null) {
            return -1;
        }
        if (s.equals(MessageKeys.q[~0x7f58 & 0x21af])) {
            return MapColor.NONE.id;
        }
        if (s.equals(MessageKeys.q[~0x6d57 & 0x9b8])) {
            return MapColor.GRASS.id;
        }
        if (s.equals(StringTableQ.q[0x27e6 & 0x2e6])) {
            return MapColor.SAND.id;
        }
        if (s.equals(MessageKeys.q[0x31d3 & ~0x7b2a])) {
            return MapColor.WOOL.id;
        }
        if (s.equals(MessageKeys.q[~0x2e19 & 0x24fa])) {
            return MapColor.FIRE.id;
        }
        if (s.equals(MessageKeys.q[~0x7441 & 0x1154])) {
            return MapColor.ICE.id;
        }
        if (s.equals(MessageKeys.q[0x26b & ~0x7c46])) {
            return MapColor.METAL.id;
        }
        if (s.equals(StringTable2.strings[0x477f & 0xb1f])) {
            return MapColor.PLANT.id;
        }
        if (s.equals(MessageKeys.q[0x23b6 & 0x155f])) {
            return MapColor.CLAY.id;
        }
        if (s.equals(StringTableQ.q[0xb13 & 0x167f])) {
            return MapColor.DIRT.id;
        }
        if (s.equals(StringTableQ.q[0x22f3 & 0x42d7])) {
            return MapColor.STONE.id;
        }
        if (s.equals(MessageKeys.q[0xcaf & ~0x4e50])) {
            return MapColor.WATER.id;
        }
        if (s.equals(MessageKeys.q[~0x3d54 & 0xaa])) {
            return MapColor.WOOD.id;
        }
        if (s.equals(Messages.q[0x2263 & 0x1673])) {
            return MapColor.QUARTZ.id;
        }
        if (s.equals(MessageKeys.q[0x16bb & ~0x75d4])) {
            return MapColor.GOLD.id;
        }
        if (s.equals(MessageKeys.q[0x222d & 0xa7f])) {
            return MapColor.DIAMOND.id;
        }
        if (s.equals(StringTable2.strings[~0x6cd6 & 0x6b30])) {
            return MapColor.LAPIS.id;
        }
        if (s.equals(Messages.q[0x527c & 0x2f59])) {
            return MapColor.EMERALD.id;
        }
        if (s.equals(StringTableQ.q[0x2b9 & 0x4758])) {
            return MapColor.PODZOL.id;
        }
        if (s.equals(MessageKeys.q[~0x34e4 & 0x113b])) {
            return MapColor.NETHER.id;
        }
        // Either of two names selects ORANGE.
        if (!s.equals(StringTableQ.q[0x72ab & 0x9b1]) && !s.equals(GhastNbtKeys.q[~0x7c9c & 0x661])) {
            // Either of two names selects SNOW.
            if (!s.equals(StringTable2.strings[0x1b39 & 0x325]) && !s.equals(GhastNbtKeys.q[0xa6a & ~0x3999])) {
                if (s.equals(GhastNbtKeys.q[~0x6d94 & 0xae7])) {
                    return MapColor.MAGENTA.id;
                }
                if (s.equals(GhastNbtKeys.q[0x637c & ~0x6d99]) || s.equals(StringTable2.strings[0xa7e & 0x626e])) {
                    return MapColor.LIGHT_BLUE.id;
                }
                if (s.equals(GhastNbtKeys.q[0x36d & 0x6f5])) {
                    return MapColor.YELLOW.id;
                }
                if (s.equals(GhastNbtKeys.q[0x336f & 0x42e6])) {
                    return MapColor.LIME.id;
                }
                if (s.equals(GhastNbtKeys.q[~0x7d98 & 0x6677])) {
                    return MapColor.PINK.id;
                }
                if (s.equals(GhastNbtKeys.q[0x3a78 & 0x268])) {
                    return MapColor.GRAY.id;
                }
                if (s.equals(GhastNbtKeys.q[0x26f & ~0x2886])) {
                    return MapColor.LIGHT_GRAY.id;
                }
                if (s.equals(GhastNbtKeys.q[~0x2d15 & 0x37b])) {
                    return MapColor.CYAN.id;
                }
                if (s.equals(GhastNbtKeys.q[0x6eb & 0x526b])) {
                    return MapColor.PURPLE.id;
                }
                if (s.equals(GhastNbtKeys.q[0x27c & 0x426c])) {
                    return MapColor.BLUE.id;
                }
                if (s.equals(GhastNbtKeys.q[0x26d & ~0x4d82])) {
                    return MapColor.BROWN.id;
                }
                if (s.equals(GhastNbtKeys.q[0x2ee & 0x226e])) {
                    return MapColor.GREEN.id;
                }
                if (s.equals(GhastNbtKeys.q[0x26f & 0x36f])) {
                    return MapColor.RED.id;
                }
                if (s.equals(GhastNbtKeys.q[0x3f0 & ~0x318b])) {
                    return MapColor.BLACK.id;
                }
                // Unmatched names give -1, which readBlockColors logs and skips.
                return -1;
            }
            else {
                return MapColor.SNOW.id;
            }
        }
        else {
            return MapColor.ORANGE.id;
        }
    }

    /**
     * A missing key returns -1 silently; a present but invalid value is logged and also returns
     * -1, so callers cannot tell the two apart.
     */
    private static int readIntProperty(final Properties properties, final String key) {
        final String property = properties.getProperty(key);
        if (property == null) {
            return -1;
        }
        final String trim = property.trim();
        final int hexColor = parseHexColor(trim);
        if (hexColor < 0) {
            logWarning(StringTable2.strings[0x13b8 & 0x6b18] + key + MessageKeys.q[0x3f7 & 0x5bf5] + trim);
            return hexColor;
        }
        logInfo(key + MessageKeys.q[~0x6408 & 0x3f5] + trim);
        return hexColor;
    }

    /**
     * A missing file returns quietly and leaves every field as reset cleared it; once the file
     * opens, each field below is assigned, so an absent key leaves its field at -1 or null.
     */
    private static void loadColorProperties(final String path) {
        try {
            final InputStream stream = GameDisplay.openResourceStream(new ResourceLocation(path));
            if (stream == null) {
                return;
            }
            logInfo(StringTable5.strings[0x61bb & 0x9bb] + path);
            final Properties properties = new Properties();
            loadAndClose(properties, stream);
            CustomColors.skyColorMultiplier = readFirstIntProperty(properties, new String[] { StringTable2.strings[~0x7903 & 0x2fc], StringTable2.strings[0x17fd & 0x2afd] });
            CustomColors.underwaterColor = readIntProperty(properties, StringTable2.strings[~0x7501 & 0x62ff]);
            CustomColors.defaultColor = readIntProperty(properties, StringTable2.strings[~0x7500 & 0x2ff]);
            CustomColors.foliageOverride = readIntProperty(properties, StringTable2.strings[0x3396 & 0x768]);
            CustomColors.waterColorOverride = readIntProperty(properties, StringTable2.strings[~0x38be & 0x2335]);
            CustomColors.skyTint = readIntProperty(properties, StringTable2.strings[0x302 & 0x3f3]);
            CustomColors.fogColorOverride = readFogColor(properties, StringTable2.strings[~0x68f8 & 0xbe3]);
            CustomColors.fogColorNight = readFogColor(properties, StringTable2.strings[0x704 & ~0x3c4b]);
            CustomColors.fogDarkColor = readFogColor(properties, StringTable2.strings[~0x706a & 0x3307]);
            // Stored for reset, which later passes these maps to loadColorMaps so they join the
            // block maps.
            CustomColors.biomeSkyMaps = loadPrefixedMaps(properties, path);
            CustomColors.overworldColors = readIndexedInts(properties, StringTable2.strings[0x3a6 & 0x30e], StringTable2.strings[~0x3cc8 & 0x387]);
            CustomColors.netherColors = readIndexedInts(properties, StringTable2.strings[~0x7cd7 & 0x4319], StringTable2.strings[0x39d & 0x3329]);
            CustomColors.fogColorTable = readColorTable(properties, StringTable2.strings[0x4b1b & ~0x7811], StringTable2.strings[0x230b & 0xb1b]);
            CustomColors.skyTable = readColorTable(properties, StringTable2.strings[0x34e & 0x172c], Messages.q[0x417e & 0x1f6]);
            CustomColors.skyColorTable = readTintTable(properties, StringTable2.strings[~0x6cd2 & 0x630d], StringTableU.q[0x13fa & 0x8fe]);
            final int[] blockColors = readBlockColors(properties, StringTable2.strings[0x38e & ~0x7cd1], StringTable2.strings[~0x68f0 & 0xb5f]);
            if (blockColors != null) {
                // The snapshot is taken before the first override only; a later reload must not
                // capture already overridden values as the originals.
                if (CustomColors.backupColors == null) {
                    CustomColors.backupColors = snapshotBlockColors();
                }
                applyBlockOverrides(blockColors);
            }
            // The label string is only used in the log line written when at least one entry loads.
            CustomColors.paletteOverride = readIndexedValues(properties, StringTable2.strings[~0x44af & 0x394], StringTableU.q[~0x4c10 & 0x47df]);
        }
        catch (FileNotFoundException ex) {}
        catch (IOException ex2) {
            ex2.printStackTrace();
        }
    }

    public static void applyUnderwaterColor(final Particle particle) {
        if (CustomColors.underwaterColor >= 0) {
            final int color = CustomColors.underwaterColor;
            particle.setColor((color >> 16 & 0xff) / 255.0f, (color >> 8 & 0xff) / 255.0f, (color & 0xff) / 255.0f);
        }
    }

    /**
     * Water material with no matching map uses the default sampler. Any other block without a map
     * keeps its own getBlockColorAt colour.
     */
    public static int getBlockColor(final IBlockAccess blockAccess, final BlockState2 blockState2, final BlockPos blockPos, final ThreadContext threadContext) {
        final Block block2 = blockState2.getBlock();
        ColorSource colorSource = findColorMap(blockState2);
        if (colorSource == null && block2.getMaterial() == Material.water) {
            colorSource = CustomColors.defaultSampler;
        }
        if (colorSource == null) {
            return block2.getBlockColorAt(blockAccess, blockPos);
        }
        // Smoothing averages the 3 by 3 neighbourhood, but a source that reports itself fixed is
        // read once at the position.
        if (GameDisplay.isSmoothBiomes() && !colorSource.isFixed()) {
            return averageBlockColor(blockAccess, blockPos, colorSource, threadContext.getOffset());
        }
        return colorSource.getColor(blockAccess, blockPos);
    }

    /**
     * Mushroom island biome is swapped for ocean unless special biome colours are enabled.
     */
    protected static Biome getBiomeCategory(final IBlockAccess blockAccess, final BlockPos blockPos) {
        Biome biome = blockAccess.getBiome(blockPos);
        if (biome == Biome.hugeMushroomBiome && !GameDisplay.isSpecialBiomeColors()) {
            biome = Biome.oceanBiome;
        }
        return biome;
    }

    /**
     * Only redstone wire has a level; its power value is used, and any other block, or a missing
     * value, gives the fallback.
     */
    private static int getBlockLevel(final BlockState2 blockState2, final int fallback) {
        if (!(blockState2.getBlock() instanceof RedstoneWire2)) {
            return fallback;
        }
        final Integer level = blockState2.getValue(RedstoneWire2.power);
        if (level == null) {
            return fallback;
        }
        return level;
    }

    /**
     * Dimension -1 gets fogColorOverride, 0 the underground fog map, 1 fogColorNight; any other id
     * keeps the incoming vector.
     */
    public static Vec3 applyDimensionFog(Vec3 vec32, final World2 world2, final Entity entity) {
        switch (world2.provider.getDimensionId()) {
            case -1: {
                vec32 = overrideFogColor(vec32);
                break;
            }
            case 0: {
                // Samples one block above the entity's feet, and in the client's current world
                // rather than the world2 argument.
                vec32 = applyUnderwaterFog(vec32, Minecraft.getMinecraft().world, entity.posX, entity.posY + 1.0, entity.posZ);
                break;
            }
            case 1: {
                vec32 = underwaterColorVec(vec32);
                break;
            }
            default: {
                break;
            }
        }
        return vec32;
    }

    /**
     * Returns null, not the input, when netherFogMap is absent, so callers must check before use.
     */
    public static Vec3 getNightFogColor(final IBlockAccess blockAccess, final double x, final double y, final double z) {
        if (CustomColors.netherFogMap == null) {
            return null;
        }
        final int averageColor = CustomColors.netherFogMap.averageColor(blockAccess, x, y, z, 3);
        return CustomColors.skyBlend.smooth((averageColor >> 16 & 0xff) / 255.0f, (averageColor >> 8 & 0xff) / 255.0f, (averageColor & 0xff) / 255.0f);
    }

    /**
     * Layer 0 reads overworldColors and any other layer netherColors, indexed by item damage;
     * out-of-range damage or a -1 entry gives the fallback.
     */
    private static int getBiomeColor(final ItemStack itemStack, final int layer, final int fallback) {
        final int itemDamageRaw = itemStack.getItemDamage();
        final int[] colors = layer == 0 ? CustomColors.overworldColors : CustomColors.netherColors;
        if (colors == null) {
            return fallback;
        }
        if (itemDamageRaw < 0 || itemDamageRaw >= colors.length) {
            return fallback;
        }
        final int color = colors[itemDamageRaw];
        if (color < 0) {
            return fallback;
        }
        return color;
    }

    /**
     * Returns the property only when it exactly equals one of allowedValues; a missing file,
     * missing key, disallowed value or read error gives the fallback.
     */
    private static String readStringProperty(final String path, final String key, final String[] allowedValues, final String fallback) {
        try {
            final InputStream stream = GameDisplay.openResourceStream(new ResourceLocation(path));
            if (stream == null) {
                return fallback;
            }
            final Properties properties = new Properties();
            loadAndClose(properties, stream);
            final String property = properties.getProperty(key);
            if (property == null) {
                return fallback;
            }
            // The comparison is case-sensitive and does not trim; a rejected value is logged
            // together with the list of accepted ones.
            if (!Arrays.asList(allowedValues).contains(property)) {
                logWarning(ItemKeys.q[0x385 & 0x33e3] + key + StringTableQ.q[0x2a3f & ~0x3bd4] + property);
                logWarning(StringTable2.strings[0x2fc & 0x1afb] + GameDisplay.joinObjects(allowedValues));
                return fallback;
            }
            logInfo(StringTableQ.q[0x1237 & 0x4c15] + key + StringTableQ.q[0x10bb & 0x672b] + property);
            return property;
        }
        catch (FileNotFoundException ex) {
            return fallback;
        }
        catch (IOException ex2) {
            ex2.printStackTrace();
            return fallback;
        }
    }

    /**
     * Looks the dye colour up in skyTable.
     */
    public static float[] getFloatTable(final DyeColor dyeColor, final float[] fallback) {
        return lookupFloatTable(dyeColor, CustomColors.skyTable, fallback);
    }

    /**
     * Block maps are tried first; without a match, the block type decides between a fixed colour,
     * a darkness level, a stem map or one of the samplers, and -1 is returned when none applies.
     */
    public static int getRenderColor(final BakedQuad modelBox, final Block block2, final IBlockAccess blockAccess, BlockPos pos, final ThreadContext threadContext) {
        if (CustomColors.blockMaps != null) {
            BlockState2 source = threadContext.getSource();
            // For quads without a tint index, this block is looked up through the default block
            // state, and redstone wire gets no colour at all.
            if (!modelBox.hasTintIndex()) {
                if (block2 == Blocks.swappableTintedBlock) {
                    source = CustomColors.defaultBlockState;
                }
                if (block2 == Blocks.redstoneWire) {
                    return -1;
                }
            }
            // For this block, index 8 and above reads the state one block below. The averaging
            // below then also centres on that position.
            if (block2 == Blocks.splitHeightBlock && threadContext.getIndex() >= 8) {
                pos = pos.down();
                source = blockAccess.getBlockState(pos);
            }
            // A matching map ends the search here, so every check after this block runs only when
            // no map matched or blockMaps is null.
            final ColorMap colorMap = findColorMap(source);
            if (colorMap != null) {
                if (GameDisplay.isSmoothBiomes() && !colorMap.isFixed()) {
                    return averageBlockColor(blockAccess, pos, colorMap, threadContext.getOffset());
                }
                return colorMap.getColor(blockAccess, pos);
            }
        }
        // Untinted quads that reach this point never get a colour.
        if (!modelBox.hasTintIndex()) {
            return -1;
        }
        if (block2 == Blocks.defaultColorBlock) {
            return getDefaultColor(blockAccess, pos);
        }
        if (block2 == Blocks.redstoneWire) {
            return getDarknessLevel(threadContext.getSource());
        }
        if (block2 instanceof StemBlock2) {
            return getStateColor(block2, threadContext);
        }
        // Only the sampler paths below depend on colorsDisabled; the block-specific cases above
        // still return their colours.
        if (CustomColors.colorsDisabled) {
            return -1;
        }
        final int index = threadContext.getIndex();
        ColorSource colorSource;
        if (block2 != Blocks.swappableTintedBlock && block2 != Blocks.blockSampledBlock && block2 != Blocks.splitHeightBlock) {
            if (block2 == Blocks.variantTintedBlock) {
                // The low two bits of the index pick the sampler: index 5 (5 & 3 = 1) uses
                // grassSampler, 6 uses flatSampler, and 4 or 7 use foliageSampler.
                switch (index & 3) {
                    case 1: {
                        colorSource = CustomColors.grassSampler;
                        break;
                    }
                    case 2: {
                        colorSource = CustomColors.flatSampler;
                        break;
                    }
                    default: {
                        colorSource = CustomColors.foliageSampler;
                        break;
                    }
                }
            }
            else if (block2 == Blocks.foliageTintedBlock) {
                colorSource = CustomColors.foliageSampler;
            }
            else {
                // Blocks not named in this chain get no sampler and return -1.
                if (block2 != Blocks.foliageSampledBlock) {
                    return -1;
                }
                colorSource = CustomColors.foliageSampler;
            }
        }
        else {
            colorSource = CustomColors.blockSampler;
        }
        // Same smoothing rule as getBlockColor: non-fixed sources are averaged over the 3 by 3
        // area around pos.
        if (GameDisplay.isSmoothBiomes() && !colorSource.isFixed()) {
            return averageBlockColor(blockAccess, pos, colorSource, threadContext.getOffset());
        }
        return colorSource.getColor(blockAccess, pos);
    }

    /**
     * Files the map under every block id it reports; negative ids are logged and skipped, and a
     * map with no ids is only logged.
     */
    private static void addMapLevels(final ColorMap colorMap, final List list) {
        final int[] collectBlockIds = colorMap.collectBlockIds();
        if (collectBlockIds != null && collectBlockIds.length > 0) {
            for (final int blockId : collectBlockIds) {
                if (blockId < 0) {
                    logWarning(GhastNbtKeys.q[0x2759 & 0x1278] + blockId);
                }
                else {
                    addToLevel(colorMap, list, blockId);
                }
            }
        }
        else {
            logWarning(StringTable2.strings[0x317 & 0x757] + GameDisplay.intArrayToString(collectBlockIds));
        }
    }

    /**
     * A null array does nothing, which covers a reset that runs before any override took its
     * snapshot.
     */
    private static void applyBlockOverrides(final int[] colors) {
        if (colors == null) {
            return;
        }
        final MapColor[] byId = MapColor.BY_ID;
        boolean changed = false;
        // The loop stops at the shorter of the two arrays, so a shorter colour array leaves the
        // remaining map colours untouched.
        for (int i = 0; i < byId.length && i < colors.length; ++i) {
            final MapColor mapColor = byId[i];
            if (mapColor != null) {
                final int color = colors[i];
                // Negative entries mean no override for that id; equal values are skipped so they
                // do not count as a change.
                if (color >= 0 && mapColor.rgb != color) {
                    mapColor.rgb = color;
                    changed = true;
                }
            }
        }
        // The texture manager is refreshed at most once per call, and only when an RGB value
        // actually changed.
        if (changed) {
            Minecraft.getMinecraft().getTextureManager().refresh();
        }
    }

    /** Loads the properties and closes the stream, also when loading throws. */
    private static void loadAndClose(final Properties properties, final InputStream stream) throws IOException {
        try {
            properties.load(stream);
        }
        finally {
            stream.close();
        }
    }

    /**
     * Every info line here gets the same prefix before going to the game log.
     */
    private static void logInfo(final String s) {
        GameDisplay.logInfo(ItemKeys.q[0x3d9 & 0x11eb] + s);
    }

    /**
     * weatherMap is the default; the end-light or cloud map replaces it only for its own block and
     * only when loaded, and the thread index selects the pixel.
     */
    private static int getStateColor(final Block block2, final ThreadContext threadContext) {
        ColorMap colorMap = CustomColors.weatherMap;
        if (block2 == Blocks.endLightStem && CustomColors.endLightMap != null) {
            colorMap = CustomColors.endLightMap;
        }
        if (block2 == Blocks.cloudStem && CustomColors.cloudMap != null) {
            colorMap = CustomColors.cloudMap;
        }
        if (colorMap == null) {
            return -1;
        }
        return colorMap.getPixel(threadContext.getIndex());
    }

    /**
     * Builds an array indexed by registry id with -1 in gaps; its length is the highest valid id
     * plus one.
     */
    private static int[] readIndexedInts(final Properties properties, final String prefix, final String label) {
        final List<Integer> list = new ArrayList<Integer>();
        final Set<Object> keySet = properties.keySet();
        int count = 0;
        for (final Object keyObject : keySet) {
            final String key = (String) keyObject;
            final String property = properties.getProperty(key);
            if (key.startsWith(prefix)) {
                final int index = parseBlockNameIndex(StringUtils2.stripPrefix(key, prefix));
                final int hexColor = parseHexColor(property);
                if (index >= 0 && hexColor >= 0) {
                    // Padding grows the list on demand; a first key with id 50 makes the list 51
                    // entries long, with entries 0 to 49 at -1.
                    while (list.size() <= index) {
                        list.add(-1);
                    }
                    list.set(index, hexColor);
                    ++count;
                }
                else {
                    logWarning(StringTable2.strings[~0x3ce1 & 0x2b1c] + key + MessageKeys.q[0x3ff & ~0x780a] + property);
                }
            }
        }
        if (count <= 0) {
            return null;
        }
        logInfo(label + StringTable2.strings[0x3bd & 0x131d] + count);
        final int[] array = new int[list.size()];
        for (int i = 0; i < array.length; ++i) {
            array[i] = list.get(i);
        }
        return array;
    }

    /**
     * Returns waterColorOverride when it is set, otherwise the caller's value.
     */
    public static int getBlockLevelOffset(final int fallback) {
        if (CustomColors.waterColorOverride < 0) {
            return fallback;
        }
        return CustomColors.waterColorOverride;
    }

    // Fills the 16x16 lightmap from the dimension's colour map
    public static boolean fillLightmap(final World world, final float torchFlicker, final int[] pixels, final boolean nightVision) {
        if (world == null) {
            return false;
        }
        if (CustomColors.explosionMaps == null) {
            return false;
        }
        final int dimensionId = world.provider.getDimensionId();
        // With numbered maps starting at -1, dimension 0 reads slot 1 and dimension -1 slot 0.
        final int mapIndex = dimensionId - CustomColors.blockLevelOffset;
        if (mapIndex < 0 || mapIndex >= CustomColors.explosionMaps.length) {
            return false;
        }
        final ColorMap colorMap = CustomColors.explosionMaps[mapIndex];
        if (colorMap == null) {
            return false;
        }
        final int height = colorMap.getHeight();
        // Night-vision rows start at row 32 and need 32 more rows, so a map shorter than 64 is not
        // used for it.
        if (nightVision && height < 64) {
            return false;
        }
        final int width = colorMap.getWidth();
        // A narrow map is nulled here, so the warning is logged once and later calls return false
        // straight away.
        if (width < 16) {
            logWarning(StringTable2.strings[~0x2c04 & 0x2fb] + width + StringTable2.strings[0x231f & 0x75b] + dimensionId);
            CustomColors.explosionMaps[mapIndex] = null;
            return false;
        }
        int rowOffset = 0;
        if (nightVision) {
            // The map is read as a flat row-major array: row 0 starts the normal section, and the
            // night-vision section starts 32 rows down, at width * 32.
            rowOffset = width * 16 * 2;
        }
        // The factor maps a sun brightness of 0.2 to 0 and about 1.057 to 1; for 0.8 the level is
        // 0.7, and with width 32 the column is 0.7 * 31 = 21.7.
        float sunLevel = 1.1666666f * (world.getSunBrightness(1.0f) - 0.2f);
        // A lightning flash pins the sun column to the brightest end.
        if (world.getSkyFlashTime() > 0) {
            sunLevel = 1.0f;
        }
        final float sunColumn = GameDisplay.clamp01(sunLevel) * (width - 1);
        // Torch flicker is offset by 0.5 and clamped, so a flicker of 0 lands on the middle
        // column.
        final float torchColumn = GameDisplay.clamp01(torchFlicker + 0.5f) * (width - 1);
        final float gamma = GameDisplay.clamp01(GameDisplay.getSettings().brightness);
        // Tiny brightness values skip the gamma curve rather than computing a blend with almost no
        // effect.
        final boolean applyGamma = gamma > 1.0E-4f;
        final float[][] rgbTable = colorMap.getRgbTable();
        // Sun colours come from the first 16 rows of the section and torch colours from the next
        // 16.
        interpolateRows(rgbTable, sunColumn, rowOffset, width, CustomColors.noiseWeightsA);
        interpolateRows(rgbTable, torchColumn, rowOffset + 16 * width, width, CustomColors.noiseWeightsB);
        final float[] rgb = new float[3];
        for (int i = 0; i < 16; ++i) {
            for (int j = 0; j < 16; ++j) {
                for (int k = 0; k < 3; ++k) {
                    // Each pixel adds one sun row and one torch row per channel and clamps the sum
                    // to 0..1.
                    float value = GameDisplay.clamp01(CustomColors.noiseWeightsA[i][k] + CustomColors.noiseWeightsB[j][k]);
                    if (applyGamma) {
                        final float inverse = 1.0f - value;
                        // The curve lifts dark values; value 0.5 gives 1 - 0.5^4 = 0.9375, and at
                        // gamma 1 that replaces the 0.5 entirely.
                        value = gamma * (1.0f - inverse * inverse * inverse * inverse) + (1.0f - gamma) * value;
                    }
                    rgb[k] = value;
                }
                // Row i is the sun level and column j the torch level; alpha is forced to 0xff and
                // each channel is truncated to 0..255.
                pixels[i * 16 + j] = 0xff000000 | (int) (rgb[0] * 255.0f) << 16 | (int) (rgb[1] * 255.0f) << 8 | (int) (rgb[2] * 255.0f);
            }
        }
        return true;
    }

    /**
     * Fills a table indexed by dye ordinal with RGB floats; dyes without a valid key keep a null
     * entry, which lookupFloatTable treats as a fallback.
     */
    private static float[][] readColorTable(final Properties properties, final String prefix, final String label) {
        final DyeColor[] values = DyeColor.values();
        final Map<String, DyeColor> colorsByName = new HashMap<String, DyeColor>();
        for (final DyeColor dyeColor : values) {
            colorsByName.put(dyeColor.getName(), dyeColor);
        }
        final float[][] table = new float[values.length][];
        int count = 0;
        for (final Object keyObject : properties.keySet()) {
            final String key = (String) keyObject;
            final String property = properties.getProperty(key);
            if (key.startsWith(prefix)) {
                String name = StringUtils2.stripPrefix(key, prefix);
                // One key suffix is renamed to another dye name before lookup, so both spellings
                // reach the same entry.
                if (name.equals(StringTable2.strings[0x26e & ~0x1d10])) {
                    name = GhastNbtKeys.q[0x536e & 0x275];
                }
                final DyeColor dyeColor = colorsByName.get(name);
                final int hexColor = parseHexColor(property);
                if (dyeColor == null || hexColor < 0) {
                    logWarning(StringTable2.strings[~0x6425 & 0x4718] + key + MessageKeys.q[0x3f5 & 0x7f5] + property);
                }
                else {
                    final float[] rgb = new float[] { (hexColor >> 16 & 0xff) / 255.0f, (hexColor >> 8 & 0xff) / 255.0f, (hexColor & 0xff) / 255.0f };
                    table[dyeColor.ordinal()] = rgb;
                    ++count;
                }
            }
        }
        if (count <= 0) {
            return null;
        }
        logInfo(label + StringTable2.strings[0x71d & 0xb9d] + count);
        return table;
    }

    /**
     * Array is sized to MapColor.BY_ID so a parsed map-colour id indexes it directly; entries
     * without a valid key stay -1.
     */
    private static int[] readBlockColors(final Properties properties, final String prefix, final String label) {
        final int[] colors = new int[MapColor.BY_ID.length];
        Arrays.fill(colors, -1);
        int count = 0;
        for (final Object keyObject : properties.keySet()) {
            final String key = (String) keyObject;
            final String property = properties.getProperty(key);
            if (key.startsWith(prefix)) {
                final int index = parseDimensionIndex(StringUtils2.stripPrefix(key, prefix));
                final int hexColor = parseHexColor(property);
                if (index < 0 || index >= colors.length || hexColor < 0) {
                    logWarning(StringTable2.strings[0x31c & 0x31a] + key + MessageKeys.q[0x53f5 & 0x3fd] + property);
                }
                else {
                    colors[index] = hexColor;
                    ++count;
                }
            }
        }
        if (count <= 0) {
            return null;
        }
        logInfo(label + StringTable2.strings[0x779d & 0x33d] + count);
        return colors;
    }

    /**
     * Returns fogColorNight whenever it is set, in place of the incoming vector.
     */
    private static Vec3 underwaterColorVec(final Vec3 vec32) {
        if (CustomColors.fogColorNight == null) {
            return vec32;
        }
        return CustomColors.fogColorNight;
    }

    // Blends the two table columns around the fractional column into 16 rows
    private static void interpolateRows(final float[][] table, final float column, final int offset, final int width, final float[][] target) {
        final int lower = (int) Math.floor(column);
        final int upper = (int) Math.ceil(column);
        // A whole-number column gives equal floor and ceiling, so rows are copied without
        // blending.
        if (lower == upper) {
            for (int i = 0; i < 16; ++i) {
                System.arraycopy(table[offset + i * width + lower], 0, target[i], 0, 3);
            }
        }
        else {
            // The two weights always sum to 1; column 21.7 gives lower 21 at weight 0.3 and upper
            // 22 at weight 0.7.
            final float lowerWeight = 1.0f - (column - lower);
            final float upperWeight = 1.0f - (upper - column);
            for (int j = 0; j < 16; ++j) {
                final float[] lowerRgb = table[offset + j * width + lower];
                final float[] upperRgb = table[offset + j * width + upper];
                final float[] targetRgb = target[j];
                for (int k = 0; k < 3; ++k) {
                    targetRgb[k] = lowerRgb[k] * lowerWeight + upperRgb[k] * upperWeight;
                }
            }
        }
    }

    /**
     * Returns null unless block maps are loaded, the state is a BlockState with an id inside the
     * array, and a map at that id matches.
     */
    private static ColorMap findColorMap(final BlockState2 blockState2) {
        if (CustomColors.blockMaps == null) {
            return null;
        }
        if (!(blockState2 instanceof BlockState)) {
            return null;
        }
        final BlockState blockState = (BlockState) blockState2;
        final int blockId = blockState.getBlockId();
        if (blockId < 0 || blockId >= CustomColors.blockMaps.length) {
            return null;
        }
        final ColorMap[] maps = CustomColors.blockMaps[blockId];
        if (maps == null) {
            return null;
        }
        // The first matching map in the stored order is returned; later matches are never
        // consulted.
        for (final ColorMap colorMap : maps) {
            if (colorMap.matches(blockState)) {
                return colorMap;
            }
        }
        return null;
    }

    /**
     * Keys end in a plain number from 0 to 31; numbers outside that range, non-numeric suffixes
     * and bad hex values are logged and skipped.
     */
    private static int[] readTintTable(final Properties properties, final String prefix, final String label) {
        final int[] colors = new int[32];
        Arrays.fill(colors, -1);
        int count = 0;
        for (final Object keyObject : properties.keySet()) {
            final String key = (String) keyObject;
            final String property = properties.getProperty(key);
            if (key.startsWith(prefix)) {
                final int index = GameDisplay.parseIntOr(StringUtils2.stripPrefix(key, prefix), -1);
                final int hexColor = parseHexColor(property);
                if (index < 0 || index >= colors.length || hexColor < 0) {
                    logWarning(StringTable2.strings[0x4758 & ~0x6465] + key + MessageKeys.q[0x13fd & 0x3f5] + property);
                }
                else {
                    colors[index] = hexColor;
                    ++count;
                }
            }
        }
        if (count <= 0) {
            return null;
        }
        logInfo(label + StringTable2.strings[0x35d & ~0x7ce2] + count);
        return colors;
    }

    /**
     * Names are tried in array order and the first path that loads wins; null means none loaded.
     */
    private static ColorMap loadFirstAvailableMap(final String basePath, final String[] names, final int width, final int height) {
        for (final String name : names) {
            final ColorMap colorMap = loadColorMap(basePath + name, width, height);
            if (colorMap != null) {
                return colorMap;
            }
        }
        return null;
    }

    /**
     * Must run before any getter returns custom colours; fields are cleared first so a failed load
     * leaves every getter on its fallback.
     */
    public static void reset() {
        CustomColors.resourceRoot = GhastNbtKeys.q[~0x5d10 & 0x48ef];
        CustomColors.mainColormap = null;
        CustomColors.upperColormap = null;
        CustomColors.lowerColormap = null;
        CustomColors.dawnColormap = null;
        CustomColors.duskColormap = null;
        CustomColors.fogColormap = null;
        CustomColors.undergroundFogMap = null;
        CustomColors.netherFogMap = null;
        CustomColors.darknessMap = null;
        CustomColors.gammaLightMap = null;
        CustomColors.weatherMap = null;
        CustomColors.endLightMap = null;
        CustomColors.cloudMap = null;
        CustomColors.skyMap = null;
        CustomColors.explosionMaps = null;
        CustomColors.skyColorMultiplier = -1;
        CustomColors.underwaterColor = -1;
        CustomColors.defaultColor = -1;
        CustomColors.foliageOverride = -1;
        CustomColors.waterColorOverride = -1;
        CustomColors.skyTint = -1;
        CustomColors.fogColorOverride = null;
        CustomColors.fogColorNight = null;
        CustomColors.fogDarkColor = null;
        CustomColors.biomeSkyMaps = null;
        CustomColors.blockMaps = null;
        CustomColors.colorsDisabled = true;
        CustomColors.overworldColors = null;
        CustomColors.netherColors = null;
        CustomColors.fogColorTable = null;
        CustomColors.skyTable = null;
        CustomColors.skyColorTable = null;
        // Undoes earlier map-colour overrides before new properties can apply their own.
        applyBlockOverrides(CustomColors.backupColors);
        CustomColors.paletteOverride = null;
        EnchantmentCalc.clearCache();
        // The configured root is read before any map is built, since every ColorMap below receives
        // it.
        CustomColors.resourceRoot = readStringProperty(GhastNbtKeys.q[0xabe & 0x437d], StringTable2.strings[0x12de & 0x42dc], ColorMap.LOOKUP_PREFIXES, GhastNbtKeys.q[0x48ef & ~0x6e10]);
        final String basePath = StringTable2.strings[0x4bdd & ~0x7920];
        CustomColors.mainColormap = loadFirstAvailableMap(basePath, new String[] { StringTable2.strings[~0x7121 & 0x3df], StringTable2.strings[0x1fff & 0x22df] }, 256, 256);
        // At this point the four time-of-day maps are still null, so the flag depends only on the
        // two GameDisplay settings.
        updateDisabledFlag();
        // Only the main colormap is loaded when custom colours are turned off.
        if (GameDisplay.isCustomColors()) {
            CustomColors.lowerColormap = loadFirstAvailableMap(basePath, new String[] { StringTable2.strings[0x13e2 & 0x6f1], StringTable2.strings[~0x6d16 & 0x43e5] }, 256, 256);
            CustomColors.upperColormap = loadFirstAvailableMap(basePath, new String[] { StringTable2.strings[~0x7515 & 0x22f3], StringTable2.strings[0x22f3 & 0xaeb] }, 256, 256);
            CustomColors.dawnColormap = loadFirstAvailableMap(basePath, new String[] { StringTable2.strings[0x2e6 & 0x3e5], StringTable2.strings[0x22e5 & ~0x6012] }, 256, 256);
            CustomColors.duskColormap = loadFirstAvailableMap(basePath, new String[] { StringTable2.strings[0x22f6 & ~0x3d18], StringTable2.strings[0x2e7 & 0x32e7] }, 256, 256);
            CustomColors.fogColormap = loadFirstAvailableMap(basePath, new String[] { StringTable2.strings[0x13fa & 0x6e9], StringTable2.strings[~0x6812 & 0x6ae9] }, 256, 256);
            CustomColors.undergroundFogMap = loadFirstAvailableMap(basePath, new String[] { StringTable2.strings[0x42ef & ~0x5015], StringTable2.strings[0x46eb & 0x12ef] }, 256, 256);
            CustomColors.netherFogMap = loadFirstAvailableMap(basePath, new String[] { StringTable2.strings[0x1aee & 0x2ec], StringTable2.strings[0x1eed & 0x22fd] }, 256, 256);
            // Width and height passed to each loader are the expected map size; -1 leaves the size
            // to the image.
            CustomColors.darknessMap = loadFirstAvailableMap(basePath, new String[] { StringTable2.strings[0x2fe & 0x7ee], StringTable2.strings[0x7bef & ~0x7d10] }, 16, 1);
            CustomColors.gammaLightMap = loadColorMap(basePath + StringTable2.strings[~0x750b & 0x2f8], -1, -1);
            CustomColors.weatherMap = loadFirstAvailableMap(basePath, new String[] { StringTable2.strings[0x2f1 & ~0x2d0e], StringTable2.strings[0x4ef3 & ~0x6c09] }, 8, 1);
            CustomColors.endLightMap = loadColorMap(basePath + StringTable2.strings[0x2f7 & ~0x450c], 8, 1);
            CustomColors.cloudMap = loadColorMap(basePath + StringTable2.strings[~0x7c03 & 0x16f6], 8, 1);
            CustomColors.skyMap = loadFirstAvailableMap(basePath, new String[] { StringTable2.strings[~0x750a & 0x32f5], StringTable2.strings[0x16fe & ~0x7408] }, -1, -1);
            // The maps and their starting number are stored together, since fillLightmap needs
            // both to index correctly.
            final Pair<ColorMap[], Integer> numberedMaps = loadNumberedMaps();
            CustomColors.explosionMaps = numberedMaps.getLeft();
            CustomColors.blockLevelOffset = numberedMaps.getRight();
            // Properties must load before the block maps, because they fill biomeSkyMaps, which
            // the next call merges in.
            loadColorProperties(GhastNbtKeys.q[0x423c & ~0x6843]);
            CustomColors.blockMaps = loadColorMaps(new String[] { basePath + StringTable2.strings[0x2bf7 & 0x6ff], basePath + GhastNbtKeys.q[0x2bf3 & 0x3e7] }, CustomColors.biomeSkyMaps, 256, 256);
            // Recomputed now that the time-of-day maps may have loaded.
            updateDisabledFlag();
        }
    }

    /**
     * Accepts a name only when the registry maps it to an id and maps that id back to the same
     * name; anything else gives -1.
     */
    private static int parseBlockNameIndex(final String s) {
        if (s == null) {
            return -1;
        }
        final int idFromName = EntityRegistry2.getIdFromName(s);
        if (idFromName < 0) {
            return -1;
        }
        if (!GameDisplay.equalsSafe(s, EntityRegistry2.getNameById(idFromName))) {
            return -1;
        }
        return idFromName;
    }

    /**
     * Null map-colour slots get -1 so applyBlockOverrides skips them on restore.
     */
    private static int[] snapshotBlockColors() {
        final MapColor[] byId = MapColor.BY_ID;
        final int[] colors = new int[byId.length];
        Arrays.fill(colors, -1);
        for (int i = 0; i < byId.length; ++i) {
            final MapColor mapColor = byId[i];
            if (mapColor != null) {
                colors[i] = mapColor.rgb;
            }
        }
        return colors;
    }

    /**
     * Returns the configured colour for an in-range index with a set entry, otherwise the caller's
     * value.
     */
    public static int getPaletteColor(final int index, final int fallback) {
        if (CustomColors.paletteOverride == null) {
            return fallback;
        }
        if (index < 0 || index >= CustomColors.paletteOverride.length) {
            return fallback;
        }
        final int color = CustomColors.paletteOverride[index];
        if (color < 0) {
            return fallback;
        }
        return color;
    }

    /**
     * Every warning line here gets the same prefix before going to the game log.
     */
    private static void logWarning(final String s) {
        GameDisplay.logWarning(ItemKeys.q[~0x7834 & 0x1cd] + s);
    }

    /**
     * Same level rule as applyDarknessColor, but returns the colour instead of setting it, or -1
     * without a darkness map.
     */
    private static int getDarknessLevel(final BlockState2 blockState2) {
        if (CustomColors.darknessMap == null) {
            return -1;
        }
        final int level = getBlockLevel(blockState2, 15);
        return CustomColors.darknessMap.getPixel(level);
    }

    /**
     * Reads skyColorTable; a missing table, an index outside 0..31 or an unset entry gives the
     * fallback.
     */
    public static int getIndexedFoliage(final int index, final int fallback) {
        if (CustomColors.skyColorTable == null) {
            return fallback;
        }
        if (index < 0 || index >= CustomColors.skyColorTable.length) {
            return fallback;
        }
        final int color = CustomColors.skyColorTable[index];
        if (color < 0) {
            return fallback;
        }
        return color;
    }

    /**
     * A configured defaultColor replaces the block's own colour at that position.
     */
    private static int getDefaultColor(final IBlockAccess blockAccess, final BlockPos blockPos) {
        if (CustomColors.defaultColor < 0) {
            return Blocks.defaultColorBlock.getBlockColorAt(blockAccess, blockPos);
        }
        return CustomColors.defaultColor;
    }

    /**
     * One fixed name maps to 0; otherwise the first Effect2 whose name equals the string gives its
     * id, and no match gives -1.
     */
    private static int parseLightName(final String s) {
        if (s.equals(StringTable2.strings[~0x7ca0 & 0x231e])) {
            return 0;
        }
        for (final Effect2 potion : Effect2.byId) {
            if (potion != null && potion.getName().equals(s)) {
                return potion.getId();
            }
        }
        return -1;
    }

    /**
     * Dimension 0 samples fogColormap one block above the entity's feet in the client's world;
     * dimension 1 uses fogDarkColor; other ids keep the input.
     */
    public static Vec3 applyWeatherFog(Vec3 vec32, final World world, final Entity entity) {
        switch (world.provider.getDimensionId()) {
            case 0: {
                vec32 = getFogColor(vec32, Minecraft.getMinecraft().world, entity.posX, entity.posY + 1.0, entity.posZ);
                break;
            }
            case 1: {
                vec32 = overrideSkyColor(vec32);
                break;
            }
            default: {
                break;
            }
        }
        return vec32;
    }

    /**
     * Turns a hex colour into a 0..1 vector; 0xff8000 becomes (1.0, about 0.502, 0.0); missing or
     * invalid values give null.
     */
    private static Vec3 readFogColor(final Properties properties, final String key) {
        final int intProperty = readIntProperty(properties, key);
        if (intProperty < 0) {
            return null;
        }
        return new Vec3((intProperty >> 16 & 0xff) / 255.0f, (intProperty >> 8 & 0xff) / 255.0f, (intProperty & 0xff) / 255.0f);
    }

    /**
     * Looks the dye colour up in fogColorTable.
     */
    public static float[] getRgb(final DyeColor dyeColor, final float[] fallback) {
        return lookupFloatTable(dyeColor, CustomColors.fogColorTable, fallback);
    }

    private static Vec3 applyUnderwaterFog(final Vec3 vec32, final IBlockAccess blockAccess, final double x, final double y, final double z) {
        if (CustomColors.undergroundFogMap == null) {
            return vec32;
        }
        final int averageColor = CustomColors.undergroundFogMap.averageColor(blockAccess, x, y, z, 3);
        final int red = averageColor >> 16 & 0xff;
        final int green = averageColor >> 8 & 0xff;
        final int blue = averageColor & 0xff;
        final float redF = red / 255.0f;
        final float greenF = green / 255.0f;
        final float blueF = blue / 255.0f;
        // The divisors make the scale 1 at those values; an incoming red of 0.753 leaves the map's
        // red unchanged, and 0.3765 halves it.
        final float redScale = (float) vec32.x / 0.753f;
        final float greenScale = (float) vec32.y / 0.8471f;
        final float blueScale = (float) vec32.z;
        return CustomColors.fogBlendLight.smooth(redF * redScale, greenF * greenScale, blueF * blueScale);
    }

    /**
     * The flag is true only when all four time-of-day maps are null and both GameDisplay settings
     * are on; loading any one of those maps clears it.
     */
    public static void updateDisabledFlag() {
        CustomColors.colorsDisabled = CustomColors.upperColormap == null && CustomColors.lowerColormap == null && CustomColors.dawnColormap == null && CustomColors.duskColormap == null && GameDisplay.isSpecialBiomeColors() && GameDisplay.isSmoothBiomes();
    }
}
