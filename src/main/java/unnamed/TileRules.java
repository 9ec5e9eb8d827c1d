/*
 * Picks replacement atlas sprites for block faces from rules read out of resource-pack property
 * files, then rewrites quads so they sample the chosen sprite. reloadRules clears the static
 * tables and calls loadRuleFile once per pack, which fills primaryRules (keyed by an input
 * sprite's getLastFrame value) and fallbackRules (keyed by block id) and sets hasConflicts. At
 * render time resolveQuad goes through resolveWithRetry, resolveTile and resolveRule, which
 * filters a rule by block, metadata, face, height and biome and then dispatches on its method to
 * neighbour tests built on matchesSide. getRemappedQuad caches each retextured quad per target
 * sprite; until reloadRules has run with non-fast graphics, quads come back unchanged.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class TileRules {
    /**
     * Rules grouped by the block id of each of their ranges; a slot is null when no rule names
     * that id. resolveTile only consults this table when called with retry set, and looks it up by
     * the context's block index rather than by sprite.
     */
    private static ConnectedTextureProperties[][] fallbackRules = null;
    /**
     * Rules grouped by the getLastFrame value of each input tile they list; resolveTile looks here
     * first, using the frame of the sprite being replaced. It is null until loaded, and is set
     * back to null when loading produced an empty table.
     */
    private static ConnectedTextureProperties[][] primaryRules = null;
    /**
     * One identity map per target sprite frame, from an original quad to its copy with UVs moved
     * onto that sprite. It is sized from the atlas in reloadRules; while it is null,
     * getRemappedQuad returns every quad unchanged.
     */
    private static Map[] remapCache = null;
    /**
     * Sprite fetched in reloadRules and used by resolveQuad's wall-block case in place of any rule
     * lookup.
     */
    private static AtlasSprite fallbackTile;
    /**
     * Default state of air; matchesSide compares neighbours against it by reference to reject
     * empty positions.
     */
    public static final BlockState2 emptyLevel;
    /**
     * True when some rule's output tile is also some rule's input tile; resolveWithRetry then
     * keeps resolving its own result.
     */
    private static boolean hasConflicts;

    static {
        // Static state starts with no conflicts and no fallback tile until reloadRules runs.
        TileRules.hasConflicts = false;
        emptyLevel = Blocks.air.getDefaultState();
        TileRules.fallbackTile = null;
    }

    /**
     * Reads bits 2 and 3 of the metadata as an axis code for resolveRule. For example, meta 4
     * gives code 1 and returns 2, meta 8 gives code 2 and returns 1, and meta 0 or 12 returns 0.
     * The result is always 0, 1 or 2, which are the only rotation values remapIndex and the
     * neighbour helpers act on.
     */
    private static int decodeRotation(final int meta) {
        switch ((meta & 0xC) >> 2) {
        case 1: {
            return 2;
        }
        case 2: {
            return 1;
        }
        default: {
            return 0;
        }
        }
    }

    /**
     * Combines two neighbour tests. resolveCorner's answer wins when it is non-null, differs from
     * the input sprite and is not the no-neighbour tile at index 3. Otherwise a resolveSide result
     * of alt tile 0, 1 or 2 is shifted to 4, 5 or 6, so the rule needs at least seven alt tiles.
     * Any other resolveSide result, including null, is returned as is. resolveRule passes its
     * rotation as side and the face index as index here.
     */
    private static AtlasSprite resolveEdge(final ConnectedTextureProperties prop, final IBlockAccess access, final BlockState2 state, final BlockPos pos, final int side, final int index, final AtlasSprite sprite, final int meta) {
        final AtlasSprite[] altTiles = prop.resolvedAltTiles;
        final AtlasSprite corner = resolveCorner(prop, access, state, pos, side, index, sprite, meta);
        if (corner != null && corner != sprite && corner != altTiles[3]) {
            return corner;
        }
        final AtlasSprite edge = resolveSide(prop, access, state, pos, side, index, sprite, meta);
        return (edge == altTiles[0]) ? altTiles[4] : ((edge == altTiles[1]) ? altTiles[5] : ((edge == altTiles[2]) ? altTiles[6] : edge));
    }

    /**
     * Chooses one of up to 47 alt tiles from the face's four in-plane neighbours and, when the
     * display reports separate GL, its four diagonal neighbours. The first switch fills flags with
     * whether the left, right, lower and upper neighbours as seen on that face match by
     * matchesSide. The second switch reuses the same array for diagonal results, so the
     * direct-neighbour flags are gone once the mask has been set.
     */
    private static AtlasSprite computeSideMask(final ConnectedTextureProperties prop, final IBlockAccess access, final BlockState2 state, final BlockPos pos, final int side, final AtlasSprite sprite, final int meta, final ThreadContext context) {
        // The array comes from the per-thread context, is overwritten on every call, and must hold
        // at least four entries.
        final boolean[] flags = context.getFlags();
        switch (side) {
            case 0: {
                flags[0] = matchesSide(prop, access, state, pos.west(), side, sprite);
                flags[1] = matchesSide(prop, access, state, pos.east(), side, sprite);
                flags[2] = matchesSide(prop, access, state, pos.north(), side, sprite);
                flags[3] = matchesSide(prop, access, state, pos.south(), side, sprite);
                break;
            }
            case 1: {
                flags[0] = matchesSide(prop, access, state, pos.west(), side, sprite);
                flags[1] = matchesSide(prop, access, state, pos.east(), side, sprite);
                flags[2] = matchesSide(prop, access, state, pos.south(), side, sprite);
                flags[3] = matchesSide(prop, access, state, pos.north(), side, sprite);
                break;
            }
            case 2: {
                flags[0] = matchesSide(prop, access, state, pos.east(), side, sprite);
                flags[1] = matchesSide(prop, access, state, pos.west(), side, sprite);
                flags[2] = matchesSide(prop, access, state, pos.down(), side, sprite);
                flags[3] = matchesSide(prop, access, state, pos.up(), side, sprite);
                break;
            }
            case 3: {
                flags[0] = matchesSide(prop, access, state, pos.west(), side, sprite);
                flags[1] = matchesSide(prop, access, state, pos.east(), side, sprite);
                flags[2] = matchesSide(prop, access, state, pos.down(), side, sprite);
                flags[3] = matchesSide(prop, access, state, pos.up(), side, sprite);
                break;
            }
            case 4: {
                flags[0] = matchesSide(prop, access, state, pos.north(), side, sprite);
                flags[1] = matchesSide(prop, access, state, pos.south(), side, sprite);
                flags[2] = matchesSide(prop, access, state, pos.down(), side, sprite);
                flags[3] = matchesSide(prop, access, state, pos.up(), side, sprite);
                break;
            }
            case 5: {
                flags[0] = matchesSide(prop, access, state, pos.south(), side, sprite);
                flags[1] = matchesSide(prop, access, state, pos.north(), side, sprite);
                flags[2] = matchesSide(prop, access, state, pos.down(), side, sprite);
                flags[3] = matchesSide(prop, access, state, pos.up(), side, sprite);
                break;
            }
        }
        // Each of the 15 non-empty combinations of the four flags maps to a fixed tile index. With
        // no matching neighbour no branch fires and the mask stays 0. For example, only flags[0]
        // set gives 3, flags[0] and flags[1] give 2, and all four give 26.
        int mask = 0;
        if (flags[0] & !flags[1] & !flags[2] & !flags[3]) {
            mask = 3;
        }
        else if (!flags[0] & flags[1] & !flags[2] & !flags[3]) {
            mask = 1;
        }
        else if (!flags[0] & !flags[1] & flags[2] & !flags[3]) {
            mask = 12;
        }
        else if (!flags[0] & !flags[1] & !flags[2] & flags[3]) {
            mask = 36;
        }
        else if (flags[0] & flags[1] & !flags[2] & !flags[3]) {
            mask = 2;
        }
        else if (!flags[0] & !flags[1] & flags[2] & flags[3]) {
            mask = 24;
        }
        else if (flags[0] & !flags[1] & flags[2] & !flags[3]) {
            mask = 15;
        }
        else if (flags[0] & !flags[1] & !flags[2] & flags[3]) {
            mask = 39;
        }
        else if (!flags[0] & flags[1] & flags[2] & !flags[3]) {
            mask = 13;
        }
        else if (!flags[0] & flags[1] & !flags[2] & flags[3]) {
            mask = 37;
        }
        else if (!flags[0] & flags[1] & flags[2] & flags[3]) {
            mask = 25;
        }
        else if (flags[0] & !flags[1] & flags[2] & flags[3]) {
            mask = 27;
        }
        else if (flags[0] & flags[1] & !flags[2] & flags[3]) {
            mask = 38;
        }
        else if (flags[0] & flags[1] & flags[2] & !flags[3]) {
            mask = 14;
        }
        else if (flags[0] & flags[1] & flags[2] & flags[3]) {
            mask = 26;
        }
        // Mask 0 (no connected neighbour) has no diagonal refinements, so it returns before the
        // extra neighbour reads.
        if (mask == 0) {
            return prop.resolvedAltTiles[mask];
        }
        // Without separate GL the diagonal pass is skipped and the tile chosen from the direct
        // neighbours is used.
        if (!GameDisplay.isSeparateGl()) {
            return prop.resolvedAltTiles[mask];
        }
        // Diagonal neighbours refine the tile chosen from the direct neighbours
        switch (side) {
            // Flags in this pass are negated: true means the diagonal neighbour does not match.
            case 0: {
                flags[0] = !matchesSide(prop, access, state, pos.east().north(), side, sprite);
                flags[1] = !matchesSide(prop, access, state, pos.west().north(), side, sprite);
                flags[2] = !matchesSide(prop, access, state, pos.east().south(), side, sprite);
                flags[3] = !matchesSide(prop, access, state, pos.west().south(), side, sprite);
                break;
            }
            case 1: {
                flags[0] = !matchesSide(prop, access, state, pos.east().south(), side, sprite);
                flags[1] = !matchesSide(prop, access, state, pos.west().south(), side, sprite);
                flags[2] = !matchesSide(prop, access, state, pos.east().north(), side, sprite);
                flags[3] = !matchesSide(prop, access, state, pos.west().north(), side, sprite);
                break;
            }
            case 2: {
                flags[0] = !matchesSide(prop, access, state, pos.west().down(), side, sprite);
                flags[1] = !matchesSide(prop, access, state, pos.east().down(), side, sprite);
                flags[2] = !matchesSide(prop, access, state, pos.west().up(), side, sprite);
                flags[3] = !matchesSide(prop, access, state, pos.east().up(), side, sprite);
                break;
            }
            case 3: {
                flags[0] = !matchesSide(prop, access, state, pos.east().down(), side, sprite);
                flags[1] = !matchesSide(prop, access, state, pos.west().down(), side, sprite);
                flags[2] = !matchesSide(prop, access, state, pos.east().up(), side, sprite);
                flags[3] = !matchesSide(prop, access, state, pos.west().up(), side, sprite);
                break;
            }
            case 4: {
                flags[0] = !matchesSide(prop, access, state, pos.down().south(), side, sprite);
                flags[1] = !matchesSide(prop, access, state, pos.down().north(), side, sprite);
                flags[2] = !matchesSide(prop, access, state, pos.up().south(), side, sprite);
                flags[3] = !matchesSide(prop, access, state, pos.up().north(), side, sprite);
                break;
            }
            case 5: {
                flags[0] = !matchesSide(prop, access, state, pos.down().north(), side, sprite);
                flags[1] = !matchesSide(prop, access, state, pos.down().south(), side, sprite);
                flags[2] = !matchesSide(prop, access, state, pos.up().north(), side, sprite);
                flags[3] = !matchesSide(prop, access, state, pos.up().south(), side, sprite);
                break;
            }
        }
        // Only masks with at least two perpendicular directions matched are refined, and branch
        // order matters because later tests on the same mask are looser. For example, mask 26 with
        // all four diagonals unmatched becomes 46. Mask 26 with only flags[0] and flags[1] set
        // falls past the three-flag tests and becomes 11. Masks not named here, such as 2 or 3,
        // are returned unchanged.
        if (mask == 13 && flags[0]) {
            mask = 4;
        }
        else if (mask == 15 && flags[1]) {
            mask = 5;
        }
        else if (mask == 37 && flags[2]) {
            mask = 16;
        }
        else if (mask == 39 && flags[3]) {
            mask = 17;
        }
        else if (mask == 14 && flags[0] && flags[1]) {
            mask = 7;
        }
        else if (mask == 25 && flags[0] && flags[2]) {
            mask = 6;
        }
        else if (mask == 27 && flags[3] && flags[1]) {
            mask = 19;
        }
        else if (mask == 38 && flags[3] && flags[2]) {
            mask = 18;
        }
        else if (mask == 14 && !flags[0] && flags[1]) {
            mask = 31;
        }
        else if (mask == 25 && flags[0]) {
            mask = 30;
        }
        else if (mask == 27 && !flags[3] && flags[1]) {
            mask = 41;
        }
        else if (mask == 38 && flags[3]) {
            mask = 40;
        }
        else if (mask == 14 && flags[0]) {
            mask = 29;
        }
        else if (mask == 25 && flags[2]) {
            mask = 28;
        }
        else if (mask == 27 && flags[3]) {
            mask = 43;
        }
        else if (mask == 38 && flags[2]) {
            mask = 42;
        }
        else if (mask == 26 && flags[0] && flags[1] && flags[2] && flags[3]) {
            mask = 46;
        }
        else if (mask == 26 && !flags[0] && flags[1] && flags[2] && flags[3]) {
            mask = 9;
        }
        else if (mask == 26 && flags[0] && !flags[1] && flags[2] && flags[3]) {
            mask = 21;
        }
        else if (mask == 26 && flags[0] && flags[1] && !flags[2] && flags[3]) {
            mask = 8;
        }
        else if (mask == 26 && flags[0] && flags[1] && flags[2]) {
            mask = 20;
        }
        else if (mask == 26 && flags[0] && flags[1]) {
            mask = 11;
        }
        else if (mask == 26 && !flags[0] && !flags[1] && flags[2] && flags[3]) {
            mask = 22;
        }
        else if (mask == 26 && !flags[0] && flags[1] && !flags[2] && flags[3]) {
            mask = 23;
        }
        else if (mask == 26 && flags[0] && flags[2]) {
            mask = 10;
        }
        else if (mask == 26 && flags[0] && flags[3]) {
            mask = 34;
        }
        else if (mask == 26 && !flags[0] && flags[1] && flags[2]) {
            mask = 35;
        }
        else if (mask == 26 && flags[0]) {
            mask = 32;
        }
        else if (mask == 26 && flags[1]) {
            mask = 33;
        }
        else if (mask == 26 && flags[2]) {
            mask = 44;
        }
        else if (mask == 26 && flags[3]) {
            mask = 45;
        }
        // The largest index reachable is 46, so a rule using this method needs 47 resolved alt
        // tiles.
        return prop.resolvedAltTiles[mask];
    }

    /**
     * Maps a face index into the frame of a rotated block so resolveRule can test it against the
     * rule's faces mask. Rotation 1 swaps the vertical pair with north and south (0→2, 1→3, 2→1,
     * 3→0), and rotation 2 swaps it with west and east (0→4, 1→5, 4→1, 5→0). Other faces, and any
     * other rotation, return the face unchanged. For example, a west face (4) on a block with
     * rotation 2 is checked against bit 1.
     */
    private static int remapIndex(final int side, final int rotation) {
        switch (rotation) {
            case 1: {
                switch (side) {
                    case 0: {
                        return 2;
                    }
                    case 1: {
                        return 3;
                    }
                    case 2: {
                        return 1;
                    }
                    case 3: {
                        return 0;
                    }
                    default: {
                        return side;
                    }
                }
            }
            case 2: {
                switch (side) {
                    case 0: {
                        return 4;
                    }
                    case 1: {
                        return 5;
                    }
                    case 4: {
                        return 1;
                    }
                    case 5: {
                        return 0;
                    }
                    default: {
                        return side;
                    }
                }
            }
            default: {
                return side;
            }
        }
    }

    /**
     * Builds a new quad from a copy of the original's vertex data, with each of the four vertices'
     * UVs moved from the old sprite onto the new one. The copy keeps the source quad untouched,
     * which matters because callers still return it when no rule applies and the cache uses it as
     * a key. Tint index and face are carried over.
     */
    private static BakedQuad remapQuad(final BakedQuad quad, final AtlasSprite sprite) {
        final int[] data = quad.getVertexData().clone();
        final AtlasSprite oldSprite = quad.getUvTransform();
        for (int i = 0; i < 4; ++i) {
            rotateVertex(data, i, oldSprite, sprite);
        }
        return new BakedQuad(data, quad.getTintIndex(), quad.getFace(), sprite);
    }

    /**
     * Picks an alt tile pseudo-randomly but repeatably from the position and face, so the same
     * block face always gets the same tile. The face fed to the hash is rounded down to a multiple
     * of prop.sides: with sides 6, every face from 0 to 5 hashes as 0 and shares one choice, while
     * with sides 1 each face hashes separately. Masking with Integer.MAX_VALUE clears the sign bit
     * so neither modulo can go negative.
     */
    private static AtlasSprite pickByHash(final ConnectedTextureProperties prop, final BlockPos pos, final int side) {
        if (prop.resolvedAltTiles.length == 1) {
            return prop.resolvedAltTiles[0];
        }
        final int hash = GameDisplay.hashEntry(pos, side / prop.sides * prop.sides) & Integer.MAX_VALUE;
        int index = 0;
        // Weighted choice: the index is the first slot whose cumulative weight exceeds hash mod
        // totalWeight. For example, with cumulative weights 3, 5, 10 and a total of 10, a hash of
        // 37 gives 7 and picks index 2. If no slot exceeds it, the index stays 0.
        if (prop.weights != null) {
            final int weight = hash % prop.totalWeight;
            final int[] cumulativeWeights = prop.cumulativeWeights;
            for (int j = 0; j < cumulativeWeights.length; ++j) {
                if (weight < cumulativeWeights[j]) {
                    index = j;
                    break;
                }
            }
        }
        else {
            // Unweighted choice: for example, a hash of 37 with four tiles picks index 1.
            index = hash % prop.resolvedAltTiles.length;
        }
        return prop.resolvedAltTiles[index];
    }

    /**
     * Converts a face to the 0–5 index used by every table here (down 0, up 1, north 2, south 3,
     * west 4, east 5); facingFromIndex is its inverse. Null gives -1, which resolveRule treats as
     * no face and uses to skip its faces check.
     */
    public static int toIndex(final Direction face) {
        if (face == null) {
            return -1;
        }
        switch (face) {
            case EAST: {
                return 5;
            }
            case WEST: {
                return 4;
            }
            case NORTH: {
                return 2;
            }
            case SOUTH: {
                return 3;
            }
            case DOWN: {
                return 0;
            }
            case UP: {
                return 1;
            }
            default: {
                return -1;
            }
        }
    }

    /**
     * Freezes the per-slot lists built during loading into the jagged arrays the lookups read.
     * List position becomes array index, and null slots stay null, so an index with no rules costs
     * a single null check.
     */
    private static ConnectedTextureProperties[][] toRuleArrays(final List lists) {
        final ConnectedTextureProperties[][] rules = new ConnectedTextureProperties[lists.size()][];
        for (int i = 0; i < lists.size(); ++i) {
            final List ruleList = (List)lists.get(i);
            if (ruleList != null) {
                rules[i] = (ConnectedTextureProperties[])ruleList.toArray(new ConnectedTextureProperties[0]);
            }
        }
        return rules;
    }

    /**
     * Turns the current tables back into editable lists so another pack's rules can be appended
     * after those already loaded. Each slot gets a fresh ArrayList copy, so adding to it leaves
     * the old array as it was; a null table gives an empty list.
     */
    private static List toRuleLists(final ConnectedTextureProperties[][] rules) {
        final List lists = new ArrayList<List>();
        if (rules != null) {
            for (final ConnectedTextureProperties[] ruleArray : rules) {
                ArrayList<ConnectedTextureProperties> ruleList = null;
                if (ruleArray != null) {
                    ruleList = new ArrayList<ConnectedTextureProperties>(Arrays.asList(ruleArray));
                }
                lists.add(ruleList);
            }
        }
        return lists;
    }

    /**
     * Entry point for one quad. It returns the quad itself when its sprite is null or no rule
     * changes the sprite, otherwise a cached copy retextured to the chosen sprite. The method is
     * synchronized on the class, and getRemappedQuad, whose maps it fills, is only reached from
     * here. The context supplies the per-thread flag array and block index used further down.
     */
    public static synchronized BakedQuad resolveQuad(final IBlockAccess access, final BlockState2 state, final BlockPos pos, final BakedQuad quad, final ThreadContext context) {
        final AtlasSprite sprite = quad.getUvTransform();
        if (sprite == null) {
            return quad;
        }
        final Block block = state.getBlock();
        final Direction face = quad.getFace();
        // Wall-connecting blocks whose sprite name has the given prefix, and whose neighbour
        // across this face is the very same state object, skip rule lookup and take fallbackTile.
        // The comparison is by reference, so equal states only count when they are the same
        // instance.
        if (block instanceof WallConnectBlock && sprite.getName().startsWith(GhastNbtKeys.strings[0x22ce & 0x25e]) && access.getBlockState(pos.offset(quad.getFace())) == state) {
            return getRemappedQuad(TileRules.fallbackTile, quad);
        }
        final AtlasSprite resolved = resolveWithRetry(access, state, pos, face, sprite, context);
        // The reference comparison keeps the original quad, and avoids a cache lookup, whenever no
        // rule changed the sprite.
        return (resolved == sprite) ? quad : getRemappedQuad(resolved, quad);
    }

    /**
     * Reads every rule properties file a pack provides, building on the rules already loaded by
     * earlier calls. Files are sorted by name first, so within one pack a rule from an earlier
     * file name is tried first. A rule that validates is resolved against the atlas and registered
     * twice: under each input tile's frame and under each block id it names. A failing file is
     * logged and skipped; the tables and conflict flag are replaced only after all files have been
     * processed.
     */
    public static void loadRuleFile(final TextureAtlas atlas, final ModelSource pack) {
        final String[] files = ResourceFinder.listResources(pack, GhastNbtKeys.strings[0x6654 & 0x1bd3], GhastNbtKeys.strings[0x651 & 0x2a7d], buildFileList());
        Arrays.sort(files);
        final List primary = toRuleLists(TileRules.primaryRules);
        final List fallback = toRuleLists(TileRules.fallbackRules);
        for (int i = 0; i < files.length; ++i) {
            final String file = files[i];
            try {
                // A null stream only logs a warning; a file that cannot be found surfaces as
                // FileNotFoundException and is logged by the first catch.
                final InputStream stream = pack.openStream(new ResourceLocation(file));
                if (stream == null) {
                    GameDisplay.logWarning(GhastNbtKeys.strings[0xad3 & ~0x59a9] + file);
                }
                else {
                    final Properties properties = new Properties();
                    try {
                        // The finally block closes the stream even when parsing throws. The
                        // exception then reaches the generic catch, and the loop moves on to the
                        // next file.
                        properties.load(stream);
                    }
                    finally {
                        stream.close();
                    }
                    final ConnectedTextureProperties prop = new ConnectedTextureProperties(properties, file);
                    // Rules that fail validation are dropped without touching either table.
                    if (prop.validate(file)) {
                        prop.resolve(atlas);
                        registerRule(prop, primary);
                        registerRuleByBlockId(prop, fallback);
                    }
                }
            }
            catch (FileNotFoundException ex) {
                GameDisplay.logWarning(GhastNbtKeys.strings[~0x7d2d & 0x1b72] + file);
            }
            catch (Exception ex2) {
                ex2.printStackTrace();
            }
        }
        // checkOverlap reads both new tables, so it has to run after they are assigned.
        fallbackRules = toRuleArrays(fallback);
        primaryRules = toRuleArrays(primary);
        TileRules.hasConflicts = checkOverlap();
        GameDisplay.logInfo(GhastNbtKeys.strings[0x3777 & ~0x752c] + TileRules.hasConflicts);
    }

    /**
     * Looks at the two neighbours along the rotation's axis; resolveRule passes its rotation as
     * side and the face index as index. Rotation 0 checks below then above, rotation 1 south then
     * north, and rotation 2 west then east. Faces lying on that axis, for example up and down for
     * rotation 0, return null so the next rule can apply. Both neighbours matching gives alt tile
     * 1, only the first gives 2, only the second gives 0 and neither gives 3, so four tiles are
     * required.
     */
    private static AtlasSprite resolveCorner(final ConnectedTextureProperties prop, final IBlockAccess access, final BlockState2 state, final BlockPos pos, final int side, final int index, final AtlasSprite sprite, final int meta) {
        boolean first = false;
        boolean second = false;
        switch (side) {
            case 0: {
                if (index == 1 || index == 0) {
                    return null;
                }
                first = matchesSide(prop, access, state, pos.down(), index, sprite);
                second = matchesSide(prop, access, state, pos.up(), index, sprite);
                break;
            }
            case 1: {
                if (index == 3 || index == 2) {
                    return null;
                }
                first = matchesSide(prop, access, state, pos.south(), index, sprite);
                second = matchesSide(prop, access, state, pos.north(), index, sprite);
                break;
            }
            case 2: {
                if (index == 5 || index == 4) {
                    return null;
                }
                first = matchesSide(prop, access, state, pos.west(), index, sprite);
                second = matchesSide(prop, access, state, pos.east(), index, sprite);
                break;
            }
        }
        int cornerIndex;
        if (first) {
            if (second) {
                cornerIndex = 1;
            }
            else {
                cornerIndex = 2;
            }
        }
        else if (second) {
            cornerIndex = 0;
        }
        else {
            cornerIndex = 3;
        }
        return prop.resolvedAltTiles[cornerIndex];
    }

    /**
     * Builds the default list of rule file names passed to listResources along with the pack
     * search. Each entry is added only when GameDisplay.isDefaultPackResource accepts the related
     * resource location.
     */
    private static String[] buildFileList() {
        final List list = new ArrayList<String>();
        final String prefix = GhastNbtKeys.strings[0x279 & 0x1f59];
        if (GameDisplay.isDefaultPackResource(new ResourceLocation(GhastNbtKeys.strings[~0x1d25 & 0x75b]))) {
            list.add(prefix + GhastNbtKeys.strings[0x2db & 0x435b]);
            list.add(prefix + GhastNbtKeys.strings[0x25c & 0x327f]);
        }
        if (GameDisplay.isDefaultPackResource(new ResourceLocation(GhastNbtKeys.strings[0x465f & 0x3fd]))) {
            list.add(prefix + GhastNbtKeys.strings[0x225f & ~0x2c21]);
        }
        if (GameDisplay.isDefaultPackResource(new ResourceLocation(GhastNbtKeys.strings[0x65f & ~0x5c80]))) {
            list.add(prefix + GhastNbtKeys.strings[0x17f3 & ~0x7597]);
        }
        // Sixteen suffixes. Each one's position i becomes part of both names generated for it, so
        // reordering the array changes the names produced; each suffix that passes the check adds
        // two names.
        final String[] suffixes = { GhastNbtKeys.strings[0x1263 & 0x2e69], GhastNbtKeys.strings[0x5b62 & 0x2276], GhastNbtKeys.strings[~0x759c & 0x77f], GhastNbtKeys.strings[0x365 & 0x666], GhastNbtKeys.strings[0x3265 & 0x265], GhastNbtKeys.strings[0xa67 & ~0x3c91], GhastNbtKeys.strings[0x677 & ~0x6d10], GhastNbtKeys.strings[0x4668 & 0x268], GhastNbtKeys.strings[~0x3916 & 0xa69], GhastNbtKeys.strings[0x2aea & ~0x2d95], GhastNbtKeys.strings[0x36b & ~0x5d10], GhastNbtKeys.strings[0x436f & 0x66c], GhastNbtKeys.strings[0x226d & 0x37d], GhastNbtKeys.strings[0x5e6f & ~0x7c91], GhastNbtKeys.strings[~0x6990 & 0x42ff], GhastNbtKeys.strings[0x1a70 & 0x43f8] };
        for (int i = 0; i < suffixes.length; ++i) {
            final String suffix = suffixes[i];
            if (GameDisplay.isDefaultPackResource(new ResourceLocation(GhastNbtKeys.strings[~0x658a & 0x373] + suffix + StringTableQ.strings[0x6575 & 0x13c]))) {
                list.add(prefix + i + GhastNbtKeys.strings[0x2672 & ~0x7d0d] + suffix + GhastNbtKeys.strings[0x2673 & 0x273] + suffix + GhastNbtKeys.strings[0x2d7 & 0x2b79]);
                list.add(prefix + i + GhastNbtKeys.strings[0xff2 & 0x272] + suffix + GhastNbtKeys.strings[0x77c & ~0x4d88] + suffix + GhastNbtKeys.strings[0x12d1 & ~0x35a6]);
            }
        }
        return (String[])list.toArray(new String[0]);
    }

    /**
     * Files the rule under the frame index of each resolved input tile, which is the key
     * resolveTile uses for primaryRules. Tiles with a negative frame are reported and skipped,
     * since no list slot exists for them. A rule listing the same tile twice is stored twice in
     * that slot.
     */
    private static void registerRule(final ConnectedTextureProperties prop, final List list) {
        if (prop.resolvedTiles != null) {
            for (int i = 0; i < prop.resolvedTiles.length; ++i) {
                final AtlasSprite tile = prop.resolvedTiles[i];
                if (!(tile instanceof AtlasSprite)) {
                    GameDisplay.logWarning(GhastNbtKeys.strings[0x6b54 & 0x655] + tile + GhastNbtKeys.strings[0x1275 & ~0x342a] + tile.getName());
                }
                else {
                    final int frame = tile.getLastFrame();
                    if (frame < 0) {
                        GameDisplay.logWarning(GhastNbtKeys.strings[0x357 & ~0x5d21] + frame + GhastNbtKeys.strings[0x32df & 0x4757] + tile.getName());
                    }
                    else {
                        addRuleAt(prop, list, frame);
                    }
                }
            }
        }
    }

    /**
     * Same scheme as resolveCorner, but the pair of neighbours runs across the face instead of
     * along the rotation axis. Faces 0 and 1 share one order for a given rotation, while the other
     * opposite faces use reversed orders. For example, with rotation 0 a north face (2) checks
     * east then west, and a south face (3) checks west then east. Faces on the rotation axis
     * return null, and a face index outside 0–5 leaves both flags false and yields tile 3.
     */
    private static AtlasSprite resolveSide(final ConnectedTextureProperties prop, final IBlockAccess access, final BlockState2 state, final BlockPos pos, final int side, final int index, final AtlasSprite sprite, final int meta) {
        boolean first = false;
        boolean second = false;
        switch (side) {
            case 0: {
                switch (index) {
                    case 0:
                    case 1: {
                        return null;
                    }
                    case 2: {
                        first = matchesSide(prop, access, state, pos.east(), index, sprite);
                        second = matchesSide(prop, access, state, pos.west(), index, sprite);
                        break;
                    }
                    case 3: {
                        first = matchesSide(prop, access, state, pos.west(), index, sprite);
                        second = matchesSide(prop, access, state, pos.east(), index, sprite);
                        break;
                    }
                    case 4: {
                        first = matchesSide(prop, access, state, pos.north(), index, sprite);
                        second = matchesSide(prop, access, state, pos.south(), index, sprite);
                        break;
                    }
                    case 5: {
                        first = matchesSide(prop, access, state, pos.south(), index, sprite);
                        second = matchesSide(prop, access, state, pos.north(), index, sprite);
                        break;
                    }
                }
                break;
            }
            case 1: {
                switch (index) {
                    case 0:
                    case 1: {
                        first = matchesSide(prop, access, state, pos.west(), index, sprite);
                        second = matchesSide(prop, access, state, pos.east(), index, sprite);
                        break;
                    }
                    case 2:
                    case 3: {
                        return null;
                    }
                    case 4: {
                        first = matchesSide(prop, access, state, pos.down(), index, sprite);
                        second = matchesSide(prop, access, state, pos.up(), index, sprite);
                        break;
                    }
                    case 5: {
                        first = matchesSide(prop, access, state, pos.up(), index, sprite);
                        second = matchesSide(prop, access, state, pos.down(), index, sprite);
                        break;
                    }
                }
                break;
            }
            case 2: {
                switch (index) {
                    case 0:
                    case 1: {
                        first = matchesSide(prop, access, state, pos.north(), index, sprite);
                        second = matchesSide(prop, access, state, pos.south(), index, sprite);
                        break;
                    }
                    case 2: {
                        first = matchesSide(prop, access, state, pos.down(), index, sprite);
                        second = matchesSide(prop, access, state, pos.up(), index, sprite);
                        break;
                    }
                    case 3: {
                        first = matchesSide(prop, access, state, pos.up(), index, sprite);
                        second = matchesSide(prop, access, state, pos.down(), index, sprite);
                        break;
                    }
                    case 4:
                    case 5: {
                        return null;
                    }
                }
                break;
            }
        }
        // Same outcome table as resolveCorner: both match gives 1, only the first gives 2, only
        // the second gives 0, and neither gives 3.
        int sideIndex = 3;
        if (first) {
            if (second) {
                sideIndex = 1;
            }
            else {
                sideIndex = 2;
            }
        }
        else if (second) {
            sideIndex = 0;
        }
        return prop.resolvedAltTiles[sideIndex];
    }

    /**
     * Appends the rule to the slot at index. It first pads the list with nulls so the index
     * exists, and creates the slot's list on first use. Call order is kept, and resolveTile tries
     * a slot's rules in that order.
     */
    private static void addRuleAt(final ConnectedTextureProperties prop, final List list, final int index) {
        while (index >= list.size()) {
            list.add((Object)null);
        }
        List ruleList = (List)list.get(index);
        if (ruleList == null) {
            ruleList = new ArrayList();
            list.set(index, ruleList);
        }
        ruleList.add(prop);
    }

    /**
     * Method 7 always takes the first alt tile with no neighbour test, so the rule applies
     * whenever resolveRule's filters pass.
     */
    private static AtlasSprite firstTile(final ConnectedTextureProperties prop) {
        return prop.resolvedAltTiles[0];
    }

    /**
     * Returns the first non-null result of any applicable rule, or the input sprite when none
     * applies. Rules keyed by the sprite's frame are tried first, filtered by block id. Then, only
     * when retry is true, rules keyed by the context's block index are tried, filtered by whether
     * they list this sprite. resolveWithRetry passes false on its follow-up passes, so only
     * frame-keyed rules can chain.
     */
    public static AtlasSprite resolveTile(final IBlockAccess access, final BlockState2 state2, final BlockPos pos, final Direction face, final AtlasSprite sprite, final boolean retry, final ThreadContext context) {
        // States that are not BlockState offer no block id or index for the filters, so the sprite
        // is kept.
        if (!(state2 instanceof BlockState)) {
            return sprite;
        }
        final BlockState state3 = (BlockState)state2;
        if (TileRules.primaryRules != null) {
            final int frame = sprite.getLastFrame();
            // Frames outside the table, including sprites never registered as inputs, go straight
            // to the fallback table.
            if (frame >= 0 && frame < TileRules.primaryRules.length) {
                final ConnectedTextureProperties[] rules = TileRules.primaryRules[frame];
                if (rules != null) {
                    final int dirIndex = toIndex(face);
                    for (final ConnectedTextureProperties prop : rules) {
                        if (prop != null && prop.hasRange(state3.getBlockId())) {
                            final AtlasSprite result = resolveRule(prop, access, state3, pos, dirIndex, sprite, context);
                            if (result != null) {
                                return result;
                            }
                        }
                    }
                }
            }
        }
        if (TileRules.fallbackRules != null && retry) {
            final int blockIndex = context.getBlockIndex();
            if (blockIndex >= 0 && blockIndex < TileRules.fallbackRules.length) {
                final ConnectedTextureProperties[] rules = TileRules.fallbackRules[blockIndex];
                if (rules != null) {
                    final int dirIndex = toIndex(face);
                    for (final ConnectedTextureProperties prop : rules) {
                        if (prop != null && prop.containsTile(sprite)) {
                            final AtlasSprite result = resolveRule(prop, access, state3, pos, dirIndex, sprite, context);
                            if (result != null) {
                                return result;
                            }
                        }
                    }
                }
            }
        }
        return sprite;
    }

    /**
     * Finds the sprite a neighbouring block shows on the given face, for layout 2 comparisons in
     * matchesSide. It resolves the neighbour's actual state and takes its model. It then uses the
     * first face-specific quad, or else the first general quad facing that way. With no model, or
     * no such quad, it returns null.
     */
    private static AtlasSprite neighborTile(final IBlockAccess access, final BlockPos pos, final BlockState2 neighbor, final int side) {
        final BlockState2 actual = neighbor.getBlock().getActualState(neighbor, access, pos);
        final ModelVariant model = Minecraft.getMinecraft().getEffectRenderer().getBlockModelShapes().getModelForState(actual);
        if (model == null) {
            return null;
        }
        final Direction face = facingFromIndex(side);
        final List quads = model.getFaceQuads(face);
        if (quads.size() > 0) {
            return ((BakedQuad)quads.get(0)).getUvTransform();
        }
        for (final BakedQuad quad : model.getGeneralQuads()) {
            if (quad.getFace() == face) {
                return quad.getUvTransform();
            }
        }
        return null;
    }

    /**
     * Returns the quad retextured to sprite, building it once per pair of target frame and source
     * quad and reusing it afterwards. The map is an IdentityHashMap, so keys match by reference to
     * the original quad object. A negative frame, or one beyond the cache's length, gives the
     * unchanged quad.
     */
    private static BakedQuad getRemappedQuad(final AtlasSprite sprite, final BakedQuad quad) {
        if (TileRules.remapCache == null) {
            return quad;
        }
        final int frame = sprite.getLastFrame();
        if (frame >= 0 && frame < TileRules.remapCache.length) {
            Map map = TileRules.remapCache[frame];
            if (map == null) {
                // Maps are created lazily, so only frames actually used as targets allocate one.
                map = new IdentityHashMap(1);
                TileRules.remapCache[frame] = map;
            }
            BakedQuad cached = (BakedQuad)map.get(quad);
            if (cached == null) {
                cached = remapQuad(quad, sprite);
                map.put(quad, cached);
            }
            return cached;
        }
        return quad;
    }

    /**
     * Discards all rules and cached quads, then, unless fast graphics is on, rebuilds them from
     * every pack. Packs are loaded from the last array entry to the first, with the default pack
     * last. Because later loads append, rules from the last pack in the array are tried first and
     * the default pack's rules last. With fast graphics the tables and cache stay null, so
     * resolveQuad returns every quad unchanged.
     */
    public static void reloadRules(final TextureAtlas atlas) {
        TileRules.fallbackRules = null;
        TileRules.primaryRules = null;
        TileRules.remapCache = null;
        if (GameDisplay.isNotFastGraphics()) {
            final ModelSource[] packs = GameDisplay.getAllPacks();
            for (int i = packs.length - 1; i >= 0; --i) {
                loadRuleFile(atlas, packs[i]);
            }
            loadRuleFile(atlas, GameDisplay.getDefaultPack());
            TileRules.fallbackTile = atlas.getOrCreateSprite(new ResourceLocation(GhastNbtKeys.strings[0x24f & 0x1acf]));
            // One slot per sprite index the atlas has handed out, so any frame below
            // getNextSpriteIndex can be cached.
            TileRules.remapCache = new Map[atlas.getNextSpriteIndex() + 1];
            // Empty tables become null so resolveTile's null checks skip them entirely.
            if (TileRules.fallbackRules.length <= 0) {
                TileRules.fallbackRules = null;
            }
            if (TileRules.primaryRules.length <= 0) {
                TileRules.primaryRules = null;
            }
        }
    }

    /**
     * Mirror of resolveEdge: resolveSide is tried first and kept when it is non-null, not the
     * input sprite and not tile 3. Otherwise resolveCorner's tiles 0, 1 and 2 are shifted to 4, 5
     * and 6, which requires at least seven alt tiles.
     */
    private static AtlasSprite resolveDiagonal(final ConnectedTextureProperties prop, final IBlockAccess access, final BlockState2 state, final BlockPos pos, final int side, final int index, final AtlasSprite sprite, final int meta) {
        final AtlasSprite[] altTiles = prop.resolvedAltTiles;
        final AtlasSprite edge = resolveSide(prop, access, state, pos, side, index, sprite, meta);
        if (edge != null && edge != sprite && edge != altTiles[3]) {
            return edge;
        }
        final AtlasSprite corner = resolveCorner(prop, access, state, pos, side, index, sprite, meta);
        return (corner == altTiles[0]) ? altTiles[4] : ((corner == altTiles[1]) ? altTiles[5] : ((corner == altTiles[2]) ? altTiles[6] : corner));
    }

    /**
     * Lays the alt tiles out as a width by height grid repeated across the world, choosing the
     * cell from the block's coordinates projected onto the face. Top and bottom use x and z. Side
     * faces use a horizontal coordinate, mirrored as -c - 1 on north and east, together with -y so
     * rows run downward. The grid is read row by row, so the rule needs width * height alt tiles.
     */
    private static AtlasSprite pickByPosition(final ConnectedTextureProperties prop, final BlockPos pos, final int side) {
        if (prop.resolvedAltTiles.length == 1) {
            return prop.resolvedAltTiles[0];
        }
        final int x = pos.getX();
        final int y = pos.getY();
        final int z = pos.getZ();
        int u = 0;
        int v = 0;
        switch (side) {
            case 0:
            case 1: {
                u = x;
                v = z;
                break;
            }
            case 2: {
                u = -x - 1;
                v = -y;
                break;
            }
            case 3: {
                u = x;
                v = -y;
                break;
            }
            case 4: {
                u = z;
                v = -y;
                break;
            }
            case 5: {
                u = -z - 1;
                v = -y;
                break;
            }
        }
        // Java's % keeps the sign of the dividend, so negative results are shifted back into
        // range. For example, with width 3 and height 2, a north face at x 5, y 7 gives u -6 and v
        // -7. That makes column 0 and row -7 % 2 = -1 + 2 = 1, so the index is 1 * 3 + 0 = 3.
        int column = u % prop.width;
        int row = v % prop.height;
        if (column < 0) {
            column += prop.width;
        }
        if (row < 0) {
            row += prop.height;
        }
        final int index = row * prop.width + column;
        return prop.resolvedAltTiles[index];
    }

    /**
     * Applies one rule to one face and returns the chosen tile, or null when any filter rejects
     * the rule so resolveTile moves on. The block state's index supplies the metadata tested
     * against the rule's ranges. For two block kinds it also supplies a rotation, which remaps the
     * face for the faces mask and selects the axis for the neighbour methods.
     */
    private static AtlasSprite resolveRule(final ConnectedTextureProperties prop, final IBlockAccess access, final BlockState state, final BlockPos pos, final int side, final AtlasSprite sprite, final ThreadContext context) {
        int rotation = 0;
        final int index = state.getIndex();
        int meta = index;
        final Block block = state.getBlock();
        // For AbstractGenericBlock the rotation comes from bits 2–3. When the rule only describes
        // indices up to 3, the upper bits are stripped, so for example index 9 is matched as meta
        // 1.
        if (block instanceof AbstractGenericBlock) {
            rotation = decodeRotation(index);
            if (prop.maxIndex() <= 3) {
                meta = (index & 0x3);
            }
        }
        // For MultiVariantBlock, indices 3 and 4 give rotations 2 and 1, and a rule covering
        // indices only up to 2 sees any higher index as 2.
        if (block instanceof MultiVariantBlock) {
            rotation = decodeFlip(index);
            if (prop.maxIndex() <= 2 && meta > 2) {
                meta = 2;
            }
        }
        if (!prop.matchesRange(state.getBlockId(), meta)) {
            return null;
        }
        // 63 sets all six face bits, so that value and a face index of -1 both skip the check. For
        // example, with rotation 1 a down face (0) is remapped to 2 and needs bit 2 (value 4) set.
        if (side >= 0 && prop.faces != 63) {
            int mapped = side;
            if (rotation != 0) {
                mapped = remapIndex(side, rotation);
            }
            if ((1 << mapped & prop.faces) == 0x0) {
                return null;
            }
        }
        final int posY = pos.getY();
        // Both bounds are inclusive: a block exactly at tileIndexOffset or exactly at imageSize
        // still passes.
        if (posY < prop.tileIndexOffset || posY > prop.imageSize) {
            return null;
        }
        if (prop.biomes != null && !prop.hasBiome(access.getBiome(pos))) {
            return null;
        }
        // Methods 2, 3, 6, 8 and 9 receive the rotation in their side parameter and the face in
        // their index parameter. Method 1 takes the face directly, and methods 4, 5 and 7 read no
        // neighbours. Any other method value means the rule never applies.
        switch (prop.method) {
            case 1: {
                return computeSideMask(prop, access, state, pos, side, sprite, index, context);
            }
            case 2: {
                return resolveSide(prop, access, state, pos, rotation, side, sprite, index);
            }
            case 3: {
                return resolveSingle(prop, access, state, pos, rotation, side, sprite, index);
            }
            case 4: {
                return pickByHash(prop, pos, side);
            }
            case 7: {
                return firstTile(prop);
            }
            case 5: {
                return pickByPosition(prop, pos, side);
            }
            case 6: {
                return resolveCorner(prop, access, state, pos, rotation, side, sprite, index);
            }
            case 9: {
                return resolveEdge(prop, access, state, pos, rotation, side, sprite, index);
            }
            case 8: {
                return resolveDiagonal(prop, access, state, pos, rotation, side, sprite, index);
            }
            default: {
                return null;
            }
        }
    }

    // Moves a vertex UV from its place on one sprite to the same relative place on another
    private static void rotateVertex(final int[] data, final int index, final AtlasSprite from, final AtlasSprite to) {
        // Each vertex occupies a quarter of the array, with U and V stored as float bits at slots
        // 4 and 5 of its block. For a 28-int quad, vertex 2 starts at 14 and its UV sits at 16 and
        // 17.
        final int offset = data.length / 4 * index;
        final float u = Float.intBitsToFloat(data[offset + 4]);
        final float v = Float.intBitsToFloat(data[offset + 4 + 1]);
        // floatToRawIntBits writes the new UVs back into the int array bit for bit, leaving the
        // vertex's other fields as they were.
        final double frameU = from.toFrameU(u);
        final double frameV = from.toFrameV(v);
        data[offset + 4] = Float.floatToRawIntBits(to.interpolateU(frameU));
        data[offset + 4 + 1] = Float.floatToRawIntBits(to.interpolateV(frameV));
    }

    /**
     * Runs one full lookup. Then, only when rule outputs overlap rule inputs and the first lookup
     * changed the sprite, it feeds the result back up to three more times through the frame-keyed
     * rules alone. It stops early at the first pass that leaves the sprite unchanged. At most four
     * resolveTile calls are made, so a cycle between rules ends after the third extra pass.
     */
    private static AtlasSprite resolveWithRetry(final IBlockAccess access, final BlockState2 state, final BlockPos pos, final Direction face, final AtlasSprite sprite, final ThreadContext context) {
        final AtlasSprite result = resolveTile(access, state, pos, face, sprite, true, context);
        if (!TileRules.hasConflicts) {
            return result;
        }
        if (result == sprite) {
            return result;
        }
        // Output tiles may themselves be rule inputs, so follow the chain a few steps
        AtlasSprite current = result;
        for (int i = 0; i < 3; ++i) {
            final AtlasSprite next = resolveTile(access, state, pos, face, current, false, context);
            if (next == current) {
                break;
            }
            current = next;
        }
        return current;
    }

    /**
     * Index 3 yields rotation 2 and index 4 yields 1; every other index, including 0 to 2 and
     * anything above 4, yields 0.
     */
    private static int decodeFlip(final int meta) {
        switch (meta) {
            case 3: {
                return 2;
            }
            case 4: {
                return 1;
            }
            default: {
                return 0;
            }
        }
    }

    /**
     * Files the rule under the block id of each of its ranges, the key resolveTile uses for
     * fallbackRules. Negative ids are reported and skipped. Two ranges with the same id put the
     * rule in that slot twice; resolveTile then evaluates it again if the first attempt returned
     * null.
     */
    private static void registerRuleByBlockId(final ConnectedTextureProperties prop, final List list) {
        if (prop.ranges != null) {
            for (int i = 0; i < prop.ranges.length; ++i) {
                final int blockId = prop.ranges[i].getBlockId();
                if (blockId < 0) {
                    GameDisplay.logWarning(GhastNbtKeys.strings[0x4a58 & ~0x6d25] + blockId);
                }
                else {
                    addRuleAt(prop, list, blockId);
                }
            }
        }
    }

    /**
     * Tests a single neighbour chosen by the rotation axis: above for rotation 0, south for 1 and
     * east for 2. Faces on that axis return null, as in resolveCorner. A match gives the first alt
     * tile; no match returns null so later rules get a chance.
     */
    private static AtlasSprite resolveSingle(final ConnectedTextureProperties prop, final IBlockAccess access, final BlockState2 state, final BlockPos pos, final int side, final int index, final AtlasSprite sprite, final int meta) {
        boolean matched = false;
        switch (side) {
            case 0: {
                if (index == 1 || index == 0) {
                    return null;
                }
                matched = matchesSide(prop, access, state, pos.up(), index, sprite);
                break;
            }
            case 1: {
                if (index == 3 || index == 2) {
                    return null;
                }
                matched = matchesSide(prop, access, state, pos.south(), index, sprite);
                break;
            }
            case 2: {
                if (index == 5 || index == 4) {
                    return null;
                }
                matched = matchesSide(prop, access, state, pos.east(), index, sprite);
                break;
            }
        }
        if (matched) {
            return prop.resolvedAltTiles[0];
        }
        return null;
    }

    /**
     * Decides whether a neighbour counts as connected. The very same state object always counts.
     * Otherwise, layout 2 compares the neighbour's visible tile on the given face with the sprite
     * by reference, and layout 3 compares block materials. Null and air neighbours never count
     * under either layout, and any other layout counts only identical states.
     */
    private static boolean matchesSide(final ConnectedTextureProperties prop, final IBlockAccess access, final BlockState2 state, final BlockPos pos, final int side, final AtlasSprite sprite) {
        final BlockState2 neighbor = access.getBlockState(pos);
        if (state == neighbor) {
            return true;
        }
        if (prop.layout == 2) {
            if (neighbor == null) {
                return false;
            }
            if (neighbor == TileRules.emptyLevel) {
                return false;
            }
            return neighborTile(access, pos, neighbor, side) == sprite;
        }
        else {
            if (prop.layout == 3) {
                return neighbor != null && neighbor != TileRules.emptyLevel && neighbor.getBlock().getMaterial() == state.getBlock().getMaterial();
            }
            return false;
        }
    }

    /**
     * Returns true when some tile appears both as a rule input (resolvedTiles) and as a rule
     * output (resolvedAltTiles) in any loaded rule. A rule can sit in both tables and in several
     * slots; the sets absorb the repeats. Both tables must be non-null, which loadRuleFile ensures
     * by assigning them before calling this.
     */
    private static boolean checkOverlap() {
        final List all = new ArrayList();
        for (final ConnectedTextureProperties[] rules : TileRules.primaryRules) {
            if (rules != null) {
                all.addAll(Arrays.asList(rules));
            }
        }
        for (final ConnectedTextureProperties[] rules : TileRules.fallbackRules) {
            if (rules != null) {
                all.addAll(Arrays.asList(rules));
            }
        }
        final ConnectedTextureProperties[] props = (ConnectedTextureProperties[])all.toArray(new ConnectedTextureProperties[0]);
        final Set resolvedSet = new HashSet();
        final Set altSet = new HashSet();
        final ConnectedTextureProperties[] array;
        final int length3 = (array = props).length;
        int k = 0;
        while (k < length3) {
            final ConnectedTextureProperties prop = array[k];
            if (prop.resolvedTiles != null) {
                resolvedSet.addAll(Arrays.asList(prop.resolvedTiles));
            }
            if (prop.resolvedAltTiles != null) {
                altSet.addAll(Arrays.asList(prop.resolvedAltTiles));
            }
            ++k;
        }
        // retainAll leaves only the intersection of inputs and outputs in resolvedSet.
        resolvedSet.retainAll(altSet);
        return !resolvedSet.isEmpty();
    }

    /**
     * Inverse of toIndex for 0–5; any other index, including -1, maps to UP.
     */
    private static Direction facingFromIndex(final int i) {
        switch (i) {
            case 0: {
                return Direction.DOWN;
            }
            case 1: {
                return Direction.UP;
            }
            case 2: {
                return Direction.NORTH;
            }
            case 3: {
                return Direction.SOUTH;
            }
            case 4: {
                return Direction.WEST;
            }
            case 5: {
                return Direction.EAST;
            }
            default: {
                return Direction.UP;
            }
        }
    }
}
