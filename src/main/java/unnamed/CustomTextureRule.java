/*
 * Turns one Properties set, read from the file at the given path, into matching rules and texture
 * names, then bakes models for them. The constructor fills the fields through the static and
 * private parse helpers. validate checks that the required fields came out set. initialize must
 * then be called with an atlas and a resolver to bake defaultTexture and, in match mode 1, one
 * override model per qualifying extra entry. getTexture later picks an override by key string or
 * falls back to the default model.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;

public class CustomTextureRule
{
    public String name = null;
    public String basePath = null;
    /**
     * Set by parseMode: 1, 2 or 3 for the three recognised strings, 1 when the property is absent,
     * and 0 for an unknown string, which validate rejects.
     */
    public int matchMode = 1;
    /**
     * Read and written only by getBrightness; nothing here sets it beforehand, so it starts at 0.
     */
    private int fallbackValue;
    /**
     * Sorted, distinct ids from parseIntArray; null when neither source property is present.
     */
    public int[] matchIds = null;
    public String textureName = null;
    /**
     * Entries whose keys carry the prefix used by readPrefixedMap, with values already resolved
     * against basePath; null when no key has that prefix.
     */
    public Map<String, String> extraValues = null;
    /**
     * Ranges parsed from the condition property; getTextureNames inspects the minimum of the first
     * range.
     */
    public IntRangeList conditions = null;
    /**
     * True when the condition text contained the marker string, which is removed before the ranges
     * are parsed.
     */
    public boolean isInverted = false;
    public int delay = 0;
    public IntRangeList heightRanges = null;
    public IntRangeList weightRanges = null;
    public IntRangeList biomeRanges = null;
    public PropertyMatcher[] extraProperties = null;
    public int method = 1;
    public float minValue = 0.0f;
    public float offset = 0.0f;
    public int weight = 0;
    public float factor = 1.0f;
    public int priority = 0;
    public final ResourceLocation source = null;
    public final Map variantMap = null;
    public AtlasSprite model = null;
    public Map skinMap = null;
    public ModelVariant defaultTexture = null;
    /**
     * Created lazily in initialize and keyed by the property key after its prefix is stripped.
     */
    public Map<String, ModelVariant> textureOverrides = null;
    
    /**
     * Returns the override stored under key.getKey(). Falls back to defaultTexture when key is
     * null, extraValues is null, no overrides exist or none matches. Both model fields stay null
     * until initialize runs.
     */
    public ModelVariant getTexture(final VariantKey key) {
        ModelVariant texture = this.defaultTexture;
        if (key != null && this.extraValues != null) {
            final String keyStr = key.getKey();
            if (this.textureOverrides != null) {
                final ModelVariant tex = this.textureOverrides.get(keyStr);
                if (tex != null) {
                    texture = tex;
                }
            }
        }
        return texture;
    }
    
    /**
     * Builds a lookup text from the names, lets the resolver map that node against the atlas, then
     * bakes the resolved node.
     */
    private static ModelVariant createTexture(final TextureAtlas atlas, final NodeResolver resolver, final String[] textureNames, final boolean useDefaultModel) {
        final ModelNode location = buildLookupKey(textureNames);
        final ModelNode location2 = resolver.resolve(atlas, location);
        return buildModel(atlas, location2, useDefaultModel);
    }
    
    /**
     * Walks every element of the node and every face of each element, baking one quad per face
     * with the sprite for that face. A quad is filed as a general quad when its face has no
     * facing, otherwise under its facing passed through the rotation.
     */
    private static ModelVariant buildModel(final TextureAtlas atlas, final ModelNode location, final boolean isNormal) {
        final Rotation rotation = Rotation.IDENTITY;
        final boolean uvLocked = false;
        final String textureDefault = StringConstants.strings[0x27bc & 0x13e5];
        // The sprite found under the default texture key sets the builder's transforms before any
        // quad is added.
        final AtlasSprite texture = atlas.getRegisteredSprite(location.getTexturePath(textureDefault));
        final ModelBuilder builder = new ModelBuilder(location).setTransforms(texture);
        for (final BlockPart part : location.getElements()) {
            for (final Direction face : part.faces.keySet()) {
                BlockFace blockFace = part.faces.get(face);
                // When isNormal is false, each face is replaced by a copy whose second constructor
                // argument is -1, keeping facing, cullFace and uv.
                if (!isNormal) {
                    blockFace = new BlockFace(blockFace.facing, -1, blockFace.cullFace, blockFace.uv);
                }
                // The face's cullFace value serves as the texture key for looking up this face's
                // sprite.
                final AtlasSprite textureAtlasSprite = atlas.getRegisteredSprite(location.getTexturePath(blockFace.cullFace));
                final BakedQuad quad = buildFace(part, blockFace, textureAtlasSprite, face, rotation, uvLocked);
                if (blockFace.facing == null) {
                    builder.addGeneralQuad(quad);
                }
                else {
                    final Direction facingNew = rotation.rotate(blockFace.facing);
                    builder.addFaceQuad(facingNew, quad);
                }
            }
        }
        return builder.build();
    }
    
    /**
     * Concatenates an opening part, then one entry per name carrying its index and the name, with
     * a separator before every entry but the first, and a closing part. The result is parsed as a
     * model node; for two names the indices written are 0 and 1.
     */
    private static ModelNode buildLookupKey(final String[] textureNames) {
        final StringBuilder sb = new StringBuilder();
        sb.append(StringTable.strings[0x37 & 0x4c31]);
        for (int i = 0; i < textureNames.length; ++i) {
            final String textureName = textureNames[i];
            if (i > 0) {
                sb.append(StringConstants.strings[0x1cb & ~0x3f24]);
            }
            sb.append(StringTable.strings[0x1432 & ~0x7e49]).append(i).append(StringTable.strings[0x50fb & 0x37]).append(textureName).append(StringPool.strings[0x1378 & ~0x7c0f]);
        }
        sb.append(StringTable.strings[0x4cb4 & 0x234]);
        final String str = sb.toString();
        return ModelNode.parse(str);
    }
    
    /**
     * Delegates to a fresh BakedQuadBuilder, taking the from and to corners, the element rotation
     * and the shade flag from the part.
     */
    private static BakedQuad buildFace(final BlockPart bp, final BlockFace bpfd, final AtlasSprite sprite, final Direction face, final Rotation rotationIn, final boolean uvLocked) {
        return new BakedQuadBuilder().bakeQuad(bp.from, bp.to, bpfd, sprite, face, rotationIn, bp.rotation, uvLocked, bp.shade);
    }
    
    /**
     * Ignores blockAccess. Any non-positive stored value is replaced by 16, so the result is at
     * least 1; since no other code here writes the field, every call returns 16.
     */
    public float getBrightness(final IBlockAccess blockAccess) {
        if (this.fallbackValue <= 0) {
            this.fallbackValue = 16;
        }
        return this.fallbackValue;
    }
    
    /**
     * Checks the required fields in a fixed order and logs only the first failure, followed by
     * context, before returning false. The name must be non-empty. Then basePath must be set,
     * matchMode must not be 0, modes 1 and 3 need matchIds, a texture name or extra entries must
     * exist, and mode 2 needs weightRanges.
     */
    public boolean validate(final String context) {
        if (this.name != null && this.name.length() > 0) {
            if (this.basePath == null) {
                GameDisplay.logDebug(StringTable.strings[~0x4fe1 & 0xa9f] + context);
                return false;
            }
            if (this.matchMode == 0) {
                GameDisplay.logDebug(StringTable.strings[0x141f & 0x3f] + context);
                return false;
            }
            if ((this.matchMode == 1 || this.matchMode == 3) && this.matchIds == null) {
                GameDisplay.logDebug(StringTable.strings[0x2020 & 0x160] + context);
                return false;
            }
            if (this.textureName == null && this.extraValues == null) {
                GameDisplay.logDebug(StringTable.strings[~0x524e & 0x27] + context);
                return false;
            }
            if (this.matchMode == 2 && this.weightRanges == null) {
                GameDisplay.logDebug(StringTable.strings[0x76 & 0x24a3] + context);
                return false;
            }
            return true;
        }
        else {
            // Reached when name is null or empty.
            GameDisplay.logDebug(StringTable.strings[0x6b & ~0x72d8] + context);
            return false;
        }
    }
    
    /**
     * Call only on a rule that passed validate, because getTextureNames dereferences matchIds in
     * mode 1. Bakes the default model first. In mode 1 it then bakes one model for each extra
     * entry whose stripped key starts with either of two prefixes. Two entries that strip to the
     * same key leave only the later model in the HashMap.
     */
    public void initialize(final TextureAtlas textureMap, final NodeResolver textureAnimationCache) {
        final String[] textureNames = this.getTextureNames();
        final boolean useDefaultModel = this.usesDefaultModel();
        this.defaultTexture = createTexture(textureMap, textureAnimationCache, textureNames, useDefaultModel);
        if (this.matchMode == 1 && this.extraValues != null) {
            for (final String extraKey : this.extraValues.keySet()) {
                final String extraValue = this.extraValues.get(extraKey);
                // The stripped key is both the subject of the prefix test and the override map
                // key, so getTexture must be given a key whose text equals it.
                final String propertyKey = StringUtils2.stripPrefix(extraKey, StringTable.strings[0x115d & 0x4017]);
                if (propertyKey.startsWith(StringConstants.strings[0x1ff8 & ~0x5c86]) || propertyKey.startsWith(StringConstants.strings[0x43ff & ~0x5881])) {
                    final String textureName = extraValue;
                    final String[] textureNames2 = { textureName };
                    final ModelVariant texture = createTexture(textureMap, textureAnimationCache, textureNames2, useDefaultModel);
                    if (this.textureOverrides == null) {
                        this.textureOverrides = new HashMap<String, ModelVariant>();
                    }
                    this.textureOverrides.put(propertyKey, texture);
                }
            }
        }
    }
    
    /**
     * Always true, so buildModel never rewrites faces.
     */
    private boolean usesDefaultModel() {
        return true;
    }
    
    /**
     * Returns two names for a single-id potion rule that has conditions, or for a single-id block
     * item whose variant is COLORED. Every other case returns only textureName. Each of the two
     * names is taken from extraValues when its key is present, otherwise from a default string.
     */
    private String[] getTextureNames() {
        if (this.matchMode == 1 && this.matchIds.length == 1) {
            final int itemId = this.matchIds[0];
            final Item item = Item.getItemById(itemId);
            if (item == Items.potion && this.conditions != null && this.conditions.size() > 0) {
                final IntRange2 firstRange = this.conditions.get(0);
                // Bit 16384 (0x4000) of the first range's minimum chooses which key and default
                // supply the second name. For example, a minimum of 16385 has the bit set and 8193
                // does not.
                final int dyeMask = 16384;
                final boolean p1 = (firstRange.getMin() & dyeMask) != 0x0;
                final String p1Name = this.lookupOrDefault(this.extraValues, StringTable.strings[0x2A4 & 0x2c2c], StringTable.strings[0x125 & 0x6227]);
                String p2Name = null;
                if (p1) {
                    p2Name = this.lookupOrDefault(this.extraValues, StringTable.strings[0x827 & 0x107e], StringTable.strings[~0x3e90 & 0xaa7]);
                }
                else {
                    p2Name = this.lookupOrDefault(this.extraValues, StringTable.strings[0xa29 & 0x302a], StringTable.strings[~0x2fd2 & 0xf9]);
                }
                final String[] textureNames = { p1Name, p2Name };
                return textureNames;
            }
            if (item instanceof BlockItem) {
                final BlockItem block = (BlockItem)item;
                if (block.getVariant() == ColorVariant.COLORED) {
                    // blockName starts from a base part and gets a separator and the chosen name
                    // appended; both lookup keys and both defaults are built around it, and the
                    // second key and default carry an extra suffix.
                    String blockName = StringPool.strings[~0x7d92 & 0x225];
                    String woodName = StringTable.strings[0x102a & 0xa2a];
                    // armorType values 0 to 3 pick a specific name. Any other value keeps the
                    // default set just above.
                    if (block.armorType == 0) {
                        woodName = StringTable.strings[0x2b & 0x6e];
                    }
                    if (block.armorType == 1) {
                        woodName = StringTable.strings[0x502b & ~0x7cd0];
                    }
                    if (block.armorType == 2) {
                        woodName = StringTable.strings[0xbbc & 0x302d];
                    }
                    if (block.armorType == 3) {
                        woodName = StringTable.strings[0x492d & ~0x5f90];
                    }
                    blockName = blockName + StringTable.strings[0x403f & ~0x4f51] + woodName;
                    final String dbName = StringTable.strings[~0x3ca2 & 0x2435] + blockName;
                    final String doubleBlockName = StringTable.strings[0x937 & 0x4415] + blockName + StringTable.strings[~0x7fce & 0x2076];
                    final String p3Name = this.lookupOrDefault(this.extraValues, dbName, StringTable.strings[~0x36d0 & 0x10af] + blockName);
                    final String p4Name = this.lookupOrDefault(this.extraValues, doubleBlockName, StringTable.strings[0x3f & 0x302f] + blockName + StringTable.strings[0x32b7 & 0x870]);
                    final String[] textureNames2 = { p3Name, p4Name };
                    return textureNames2;
                }
            }
        }
        return new String[] { this.textureName };
    }
    
    /**
     * Treats a null map, a missing key and a null value alike, returning defaultValue in each
     * case.
     */
    private String lookupOrDefault(final Map<String, String> map, final String key, final String defaultValue) {
        if (map == null) {
            return defaultValue;
        }
        final String val = map.get(key);
        return (val == null) ? defaultValue : val;
    }
    
    @Override
    public String toString() {
        // Lists basePath, name, matchMode, matchIds and textureName for debug output.
        return StringConstants.strings[0x4a55 & ~0x5f6a] + this.basePath + StringConstants.strings[~0x76e9 & 0x208e] + this.name + StringTable.strings[0x235 & 0x2db5] + this.matchMode + StringTable.strings[~0x7748 & 0x1336] + GameDisplay.joinObjects(this.matchIds) + StringTable.strings[0xa77 & 0x1037] + this.textureName;
    }
    
    /**
     * Keeps the text after the last '/' and drops everything from the last '.' on. For example,
     * a/b/c.d.e gives c.d, and a path without either character is returned whole.
     */
    private static String extractName(final String path) {
        String fileName = path;
        final int pos = path.lastIndexOf(47);
        if (pos >= 0) {
            fileName = path.substring(pos + 1);
        }
        final int extPos = fileName.lastIndexOf(46);
        if (extPos >= 0) {
            fileName = fileName.substring(0, extPos);
        }
        return fileName;
    }
    
    /**
     * Returns everything before the last '/', so a/b/c.d gives a/b. A path with no '/' yields a
     * fixed string from the constant table.
     */
    private static String extractBasePath(final String path) {
        final int pos = path.lastIndexOf(47);
        if (pos < 0) {
            return StringConstants.strings[0x4955 & ~0x7bca];
        }
        return path.substring(0, pos);
    }
    
    private int parseMode(final String str) {
        if (str == null) {
            return 1;
        }
        if (str.equals(StringTable.strings[~0x7c70 & 0x46f])) {
            return 1;
        }
        if (str.equals(StringTable.strings[0x490 & 0x7230])) {
            return 2;
        }
        if (str.equals(StringTable.strings[0x419 & 0x17])) {
            return 3;
        }
        GameDisplay.logDebug(StringTable.strings[0x533 & ~0x3dad] + str);
        return 0;
    }
    
    /**
     * Integer.MIN_VALUE is the failure sentinel, so input that parses to exactly that value is
     * also logged and replaced by defVal.
     */
    private int parseInt(String str, final int defVal) {
        if (str == null) {
            return defVal;
        }
        str = str.trim();
        final int val = GameDisplay.parseIntOr(str, Integer.MIN_VALUE);
        if (val == Integer.MIN_VALUE) {
            GameDisplay.logDebug(StringTable.strings[0x1698 & ~0x1e81] + str);
            return defVal;
        }
        return val;
    }
    
    /**
     * Float.MIN_VALUE is the failure sentinel, so input that parses to exactly that value is also
     * logged and replaced by defVal.
     */
    private float parseFloat(String str, final float defVal) {
        if (str == null) {
            return defVal;
        }
        str = str.trim();
        final float val = GameDisplay.parseFloatOr(str, Float.MIN_VALUE);
        if (val == Float.MIN_VALUE) {
            GameDisplay.logDebug(StringTable.strings[0x4019 & ~0x5764] + str);
            return defVal;
        }
        return val;
    }
    
    /**
     * Reads str1, or str2 when str1 is null, and returns null when both are null. Ids go into a
     * TreeSet, so the result is sorted ascending without duplicates. Each token is tried in order
     * as a non-negative number, as a two-part range with bounds in either order, and as an item
     * name; one that matches none of these is logged and skipped. For example, tokens 5 and 3 plus
     * a range with bounds 4 and 2 give {2, 3, 4, 5}.
     */
    private int[] parseIntArray(final String str1, final String str2) {
        String str3 = str1;
        if (str3 == null) {
            str3 = str2;
        }
        if (str3 == null) {
            return null;
        }
        str3 = str3.trim();
        final Set set = new TreeSet();
        final String[] tokens = GameDisplay.splitTokens(str3, StringConstants.strings[0x296d & 0x144d]);
        for (int r = 0; r < tokens.length; ++r) {
            final String token = tokens[r];
            // The -1 default sends both unparseable and negative tokens to the range and name
            // fallbacks.
            final int val = GameDisplay.parseIntOr(token, -1);
            if (val >= 0) {
                set.add(val);
            }
            else {
                if (token.contains(StringPool.strings[0x32fc & ~0x7523])) {
                    final String[] subTokens = GameDisplay.splitTokens(token, StringPool.strings[0x52dc & ~0x7801]);
                    if (subTokens.length == 2) {
                        final int idFrom = GameDisplay.parseIntOr(subTokens[0], -1);
                        final int idTo = GameDisplay.parseIntOr(subTokens[1], -1);
                        if (idFrom >= 0 && idTo >= 0) {
                            for (int minId = Math.min(idFrom, idTo), maxId = Math.max(idFrom, idTo), id = minId; id <= maxId; ++id) {
                                set.add(id);
                            }
                            // Skips the name lookup once the range is added; a range token with
                            // bad bounds falls through to the lookup.
                            continue;
                        }
                    }
                }
                // Not a number or a valid range: look the token up as an item name
                final Item item = Item.getByName(token);
                if (item == null) {
                    GameDisplay.logDebug(StringTable.strings[~0x57cc & 0x165f] + token);
                }
                else {
                    final int itemId = Item.getIdFromItem(item);
                    if (itemId < 0) {
                        GameDisplay.logDebug(StringTable.strings[0x517 & 0xa1b] + token);
                    }
                    else {
                        set.add(itemId);
                    }
                }
            }
        }
        // Unboxes the sorted set into the int array.
        final Integer[] integers = (Integer[])set.toArray(new Integer[0]);
        final int[] retVal = new int[integers.length];
        for (int i = 0; i < retVal.length; ++i) {
            retVal[i] = integers[i];
        }
        return retVal;
    }
    
    /**
     * Builds one PropertyMatcher per key that has the prefix, with the prefix cut off the name.
     * Returns null when no key matches. The order follows the Properties key iteration, because
     * filterByPrefix keeps insertion order.
     */
    private PropertyMatcher[] parseExtraProperties(final Properties props) {
        final String prefix = StringTable.strings[~0x36c0 & 0x241d];
        final Map map = filterByPrefix(props, prefix);
        if (map.size() <= 0) {
            return null;
        }
        final List list = new ArrayList();
        final Set keys = map.keySet();
        for (final Object o : keys) {
            final String key = (String)o;
            final String value = (String)map.get(key);
            final String name = key.substring(prefix.length());
            final PropertyMatcher pm = new PropertyMatcher(name, value);
            list.add(pm);
        }
        return (PropertyMatcher[])list.toArray(new PropertyMatcher[0]);
    }
    
    /**
     * Takes the first non-null of the three property values, drops a fixed suffix if present, and
     * resolves the result against basePath. When all three are null, mode 3 gets null. Otherwise
     * an extra entry under a fixed key is returned unchanged, and failing that, the file's own
     * name, cut as in extractName, is resolved.
     */
    private static String resolveTextureName(final String finalStr, final String str1, final String str2, final String path, final String basePath, final int matchMode, final Map<String, String> extraValues) {
        String str3 = finalStr;
        if (finalStr == null) {
            str3 = str1;
        }
        if (str3 == null) {
            str3 = str2;
        }
        if (str3 != null) {
            final String propPng = StringConstants.strings[~0x66c3 & 0x4736];
            if (str3.endsWith(propPng)) {
                str3 = str3.substring(0, str3.length() - propPng.length());
            }
            return resolveResourcePath(str3, basePath);
        }
        // Mode 3 may end up with no texture name; validate then passes only when extraValues is
        // set.
        if (matchMode == 3) {
            return null;
        }
        if (extraValues != null) {
            final String extraValue = extraValues.get(StringTable.strings[~0x7eeb & 0x4b4]);
            if (extraValue != null) {
                return extraValue;
            }
        }
        str3 = path;
        final int posSlash = str3.lastIndexOf(47);
        if (posSlash >= 0) {
            str3 = str3.substring(posSlash + 1);
        }
        final int posDot = str3.lastIndexOf(46);
        if (posDot >= 0) {
            str3 = str3.substring(0, posDot);
        }
        return resolveResourcePath(str3, basePath);
    }
    
    /**
     * Copies the prefixed entries into a LinkedHashMap, keeping keys and order and passing each
     * value through resolveResourcePath. Returns null when no key matches.
     */
    private static Map readPrefixedMap(final Properties props, final String basePath) {
        final String prefix = StringTable.strings[0x401d & ~0x7cca];
        final Map map = filterByPrefix(props, prefix);
        if (map.size() <= 0) {
            return null;
        }
        final Set keys = map.keySet();
        final Map mapFixed = new LinkedHashMap();
        for (final Object o : keys) {
            final String key = (String)o;
            final String value = (String)map.get(key);
            final String valueFixed = resolveResourcePath(value, basePath);
            mapFixed.put(key, valueFixed);
        }
        return mapFixed;
    }
    
    /**
     * Returns an empty map, never null, when nothing matches. The cast means every Properties key
     * must be a String.
     */
    private static Map filterByPrefix(final Properties props, final String prefix) {
        final Map map = new LinkedHashMap();
        final Set keys = props.keySet();
        for (final Object o : keys) {
            final String key = (String)o;
            final String value = props.getProperty(key);
            if (key.startsWith(prefix)) {
                map.put(key, value);
            }
        }
        return map;
    }
    
    /**
     * Resolves name relative to basePath. It prepends basePath and a separator unless the result
     * already starts with basePath or one of two fixed roots. It then removes the last four
     * characters when the name ends with a fixed suffix, strips a fixed leading directory, and
     * finally strips one leading character when it matches.
     */
    private static String resolveResourcePath(String name, final String basePath) {
        name = TextureUtil.resolveRelativePath(name, basePath);
        if (!name.startsWith(basePath) && !name.startsWith(StringTable.strings[0x1096 & 0x2c16]) && !name.startsWith(StringConstants.strings[~0x7f48 & 0x1abe])) {
            name = basePath + StringConstants.strings[0x4f6e & 6] + name;
        }
        if (name.endsWith(StringConstants.strings[0x1b4 & 0x113d])) {
            name = name.substring(0, name.length() - 4);
        }
        final String pathBlocks = StringTable.strings[0x1837 & 0x1f];
        if (name.startsWith(pathBlocks)) {
            name = name.substring(pathBlocks.length());
        }
        if (name.startsWith(StringConstants.strings[0x42f & ~0x3d79])) {
            name = name.substring(1);
        }
        return name;
    }
    
    /**
     * The order matters: basePath is set before extraValues and textureName, and matchMode and
     * extraValues are set before resolveTextureName reads them.
     */
    public CustomTextureRule(final Properties props, final String path) {
        this.name = extractName(path);
        this.basePath = extractBasePath(path);
        this.matchMode = this.parseMode(props.getProperty(StringPool.strings[0x6189 & ~0x6d1a]));
        this.matchIds = this.parseIntArray(props.getProperty(StringTable.strings[0x708 & ~0x374b]), props.getProperty(StringTable.strings[0x4c4b & 0x91]));
        this.extraValues = readPrefixedMap(props, this.basePath);
        this.textureName = resolveTextureName(props.getProperty(StringConstants.strings[0x5f & 0xa1f]), props.getProperty(StringTable.strings[0x344a & ~0x7548]), props.getProperty(StringTable.strings[~0x17f8 & 0x10cb]), path, this.basePath, this.matchMode, this.extraValues);
        final String condition = props.getProperty(StringTable.strings[4 & 0x6c8d]);
        // Every occurrence of the marker is removed before range parsing. delay is read only when
        // a condition property exists and otherwise stays 0.
        if (condition != null) {
            this.isInverted = condition.contains(StringTable.strings[0x300d & 0xc55]);
            this.conditions = this.parseRangeList(condition.replace(StringTable.strings[0x300d & 0xc55], ""));
            this.delay = this.parseInt(props.getProperty(StringTable.strings[~0x77e1 & 0x4386]), 0);
        }
        this.heightRanges = this.parseRangeList(props.getProperty(StringTable.strings[0x2117 & 0xa7]));
        this.weightRanges = this.parseRangeList(props.getProperty(StringTable.strings[~0x4fb3 & 0x489a]));
        this.biomeRanges = this.parseRangeList(props.getProperty(StringTable.strings[0xb & ~0x4ff6]));
        this.extraProperties = this.parseExtraProperties(props);
        // Unset numeric properties below keep 0, except factor, which defaults to 1.
        this.method = BlendUtil.parseBlend(props.getProperty(StringTable.strings[0x49a & ~0x36b5]));
        this.minValue = this.parseFloat(props.getProperty(StringPool.strings[0x52af & 0x81b]), 0.0f);
        this.offset = this.parseFloat(props.getProperty(StringPool.strings[~0x7d88 & 0x23b]), 0.0f);
        this.weight = this.parseInt(props.getProperty(StringTable.strings[0x1c2d & ~0x1ea3]), 0);
        this.priority = this.parseInt(props.getProperty(StringTable.strings[0x180d & ~0x7b32]), 0);
        this.factor = this.parseFloat(props.getProperty(StringTable.strings[0x40e & 0x408e]), 1.0f);
    }
    
    /**
     * Returns null for null input. One bad token also returns null after logging the whole string,
     * discarding ranges parsed so far.
     */
    private IntRangeList parseRangeList(final String rangeStr) {
        if (rangeStr == null) {
            return null;
        }
        final String[] tokens = GameDisplay.splitTokens(rangeStr, StringConstants.strings[0x486d & 0x115f]);
        final IntRangeList rangeList = new IntRangeList();
        for (int r = 0; r < tokens.length; ++r) {
            final String token = tokens[r];
            final IntRange2 ir = this.parseRange(token);
            if (ir == null) {
                GameDisplay.logDebug(StringTable.strings[0x515b & 0xba] + rangeStr);
                return null;
            }
            rangeList.add(ir);
        }
        return rangeList;
    }
    
    /**
     * Parses one token into a range, or returns null after logging. The length lost when a marker
     * string is replaced must be at most 1.
     */
    private IntRange2 parseRange(final String rangeStr) {
        if (rangeStr == null) {
            return null;
        }
        final String rangeStrTrim = rangeStr.trim();
        final int count = rangeStrTrim.length() - rangeStrTrim.replace(StringPool.strings[0x2de & ~0x3802], StringConstants.strings[0x4535 & 0x20dd]).length();
        if (count > 1) {
            GameDisplay.logDebug(StringTable.strings[0x101b & ~0x1e20] + rangeStrTrim);
            return null;
        }
        final String[] tokens = GameDisplay.splitTokens(rangeStrTrim, StringTable.strings[0x43d & 0x711e]);
        final int[] values = new int[tokens.length];
        for (int i = 0; i < values.length; ++i) {
            final String token = tokens[i];
            final int val = GameDisplay.parseIntOr(token, -1);
            if (val < 0) {
                GameDisplay.logDebug(StringTable.strings[~0x7ec4 & 0x25f] + rangeStrTrim);
                return null;
            }
            values[i] = val;
        }
        // A single value gives a one-point range. It gives 0 to the value when the text starts
        // with a marker, or the value to 255 when it ends with one. Two values give min and max in
        // either order, so 7 and 3 give 3 to 7; any other count is rejected.
        if (values.length == 1) {
            final int val2 = values[0];
            if (rangeStrTrim.startsWith(StringPool.strings[0x16de & ~0x5c03])) {
                return new IntRange2(0, val2);
            }
            if (rangeStrTrim.endsWith(StringPool.strings[0x3fc & ~0x2d21])) {
                return new IntRange2(val2, 255);
            }
            return new IntRange2(val2, val2);
        }
        else {
            if (values.length == 2) {
                final int val3 = Math.min(values[0], values[1]);
                final int val4 = Math.max(values[0], values[1]);
                return new IntRange2(val3, val4);
            }
            GameDisplay.logDebug(StringTable.strings[0x21b & 0x1cbb] + rangeStrTrim);
            return null;
        }
    }
}
