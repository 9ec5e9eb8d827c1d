/*
 * Membership tests over optional filter arrays: a null array means no filter and always passes, an
 * empty one never passes, and otherwise the result is true as soon as one element matches. Blocks,
 * biomes and items are compared by reference and ints by value, while the matcher arrays delegate
 * to MetaMatcher.
 */
package unnamed;

public class MatcherUtils {
    /**
     * Checks only each matcher's type id, ignoring its metadata list.
     */
    public static boolean matchesAnyType(final int typeId, final MetaMatcher[] matchers) {
        if (matchers == null) {
            return true;
        }
        for (final MetaMatcher matcher : matchers) {
            if (matcher.getTypeId() == typeId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Delegates to MetaMatcher.matches, which requires the type id and also the metadata, unless
     * that matcher's list is null.
     */
    public static boolean matchesAnyMeta(final int typeId, final int metadata, final MetaMatcher[] matchers) {
        if (matchers == null) {
            return true;
        }
        for (final MetaMatcher matcher : matchers) {
            if (matcher.matches(typeId, metadata)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Identity comparison, so only the very same Block instance matches.
     */
    public static boolean matchesAnyBlock(final Block block, final Block[] blocks) {
        if (blocks == null) {
            return true;
        }
        for (final Block matchBlock : blocks) {
            if (matchBlock == block) {
                return true;
            }
        }
        return false;
    }

    public static boolean matchesAnyState(final BlockState blockState, final MetaMatcher[] matchers) {
        if (matchers == null) {
            return true;
        }
        for (final MetaMatcher matcher : matchers) {
            if (matcher.matches(blockState)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same identity test as the block variant, here for AnimatedTexture arrays; the next overload
     * does the same for AtlasSprite arrays.
     */
    public static boolean matchesAnyItem(final AnimatedTexture item, final AnimatedTexture[] items) {
        if (items == null) {
            return true;
        }
        for (final AnimatedTexture matchItem : items) {
            if (matchItem == item) {
                return true;
            }
        }
        return false;
    }

    public static boolean matchesAnyItem(final AtlasSprite item, final AtlasSprite[] items) {
        if (items == null) {
            return true;
        }
        for (final AtlasSprite matchItem : items) {
            if (matchItem == item) {
                return true;
            }
        }
        return false;
    }

    public static boolean matchesAnyBlock(final Biome biome, final Biome[] biomes) {
        if (biomes == null) {
            return true;
        }
        for (final Biome matchBiome : biomes) {
            if (matchBiome == biome) {
                return true;
            }
        }
        return false;
    }

    /**
     * The null case is what lets a MetaMatcher with no metadata list accept every value; with
     * values {2, 5}, 5 passes and 3 fails.
     */
    public static boolean containsValue(final int value, final int[] values) {
        if (values == null) {
            return true;
        }
        for (final int matchValue : values) {
            if (matchValue == value) {
                return true;
            }
        }
        return false;
    }
}
