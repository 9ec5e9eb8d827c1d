/*
 * Turns an item's integer data value into effects and a display color, and edits that value bit by
 * bit. findEnchants walks every registered Effect2 and evaluates its strength and tier expressions
 * from the two static maps against the data bits, through parseLevel and evalTerm. It then builds
 * EnchantmentInstance objects with derived levels. blendColors averages their colors, and
 * getItemColor keeps that result per data value in levelCache until clearCache runs. applyPattern
 * applies a separate set/clear/toggle/require language to the bits, and getLevelName maps bits 1
 * to 5 to one of 32 names.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class EnchantmentCalc {
    /**
     * Pattern in the applyPattern syntax: a bare or '+'-preceded bit number sets that bit, '-'
     * clears it, '!' toggles it, and '&' turns the whole value to 0 unless the bit is already set.
     */
    public static final String PATTERN_ONE = "-0-1+2-3&4-4+13";
    public static final String PATTERN_TWO = "-5+6-7";
    public static final String PATTERN_THREE = "+0+1-2+3&4-4+13";
    /**
     * Effect2 id to parseLevel expression that gives the strength. Potions without an entry are
     * never produced by findEnchants.
     */
    private static final Map RECIPE_NAMES = Maps.newHashMap();
    public static final String PATTERN_FOUR = "+0-1+2+3+13&4-4";
    public static final String PATTERN_FIVE = "+5-6-7";
    public static final String PATTERN_SIX = "-0+3-4+13";
    /**
     * Holds 32 entries, one for each index 0 to 31 that getPackedIndex can return.
     */
    private static final String[] LEVEL_NAMES;
    public static final String PATTERN_SEVEN = "+0-1+2-3&4-4+13";
    public static final String PATTERN_EIGHT = "+0+1-2-3&4-4+13";
    public static final String PATTERN_NINE = "-0+1+2-3+13&4-4";
    public static final String PATTERN_TEN = "+0-1-2+3&4-4+13";
    public static final String PATTERN_ELEVEN = "+0-1-2-3&4-4+13";
    /**
     * Maps a boxed data value to its blended color; only getItemColor fills it, and only when
     * noTag is false.
     */
    private static final Map levelCache = Maps.newHashMap();
    public static final String PATTERN_TWELVE = "+14&13-13";
    public static final String PATTERN_THIRTEEN = "-0+1-2-3&4-4+13";
    /**
     * Effect2 id to parseLevel expression for the tier. A missing entry or a negative result means
     * tier 0.
     */
    private static final Map altNames;

    static {
        LEVEL_NAMES = new String[]{StringTable.values[0x4b7f & ~0x4810], StringTable.values[~0x388f & 0x372], StringTable.values[~0x7c8e & 0x137b], StringTable.values[0x4373 & ~0x7c8d],
                StringTable.values[0x3773 & ~0x3c08], StringTable.values[~0x188b & 0x37d], StringTable.values[0x1b77 & 0x3f5], StringTable.values[0x4377 & 0x3376],
                StringTable.values[~0x5c88 & 0x4777], StringTable.values[~0x7c87 & 0x137a], StringTable.values[0x237b & 0x7fd], StringTable.values[~0x7c04 & 0x37e],
                StringTable.values[0x137b & 0x237b], StringTable.values[0x37e & 0x37fc], StringTable.values[0x137d & ~0x7c82], StringTable.values[0x53fe & 0x37e],
                StringTable.values[0x437f & 0x3bff], StringTable.values[0x2389 & 0x394], StringTable.values[0x53c9 & ~0x547e], StringTable.values[~0x707d & 0x6382],
                StringTable.values[0x7ab & 0x383], StringTable.values[0xb94 & 0x3c4], StringTable.values[0x1385 & 0x387], StringTable.values[0x1b86 & ~0x7c59], StringTable.values[0x387 & 0x27d7],
                StringTable.values[0x788 & ~0x2c61], StringTable.values[0x43c9 & 0x33ab], StringTable.values[0xbda & ~0x3c75], StringTable.values[~0x5434 & 0x17bb],
                StringTable.values[0x33ae & 0x39d], StringTable.values[~0x3812 & 0x238f], StringTable.values[0x238e & 0x7ae]};
        // Effect2's static effect fields must already be set when this block runs. Each getId()
        // result becomes the map key that findEnchants looks up by the same id.
        RECIPE_NAMES.put(Effect2.regeneration.getId(), StringTable.values[0x238f & 0x3cf]);
        RECIPE_NAMES.put(Effect2.movementSpeed.getId(), StringTable.values[~0x7c6b & 0x4bb1]);
        RECIPE_NAMES.put(Effect2.fireResistance.getId(), StringTable.values[0x1391 & 0x27d5]);
        RECIPE_NAMES.put(Effect2.instantHealth.getId(), StringTable.values[0x37fa & 0xb96]);
        RECIPE_NAMES.put(Effect2.poison.getId(), StringTable.values[~0x7c6c & 0x6bf3]);
        RECIPE_NAMES.put(Effect2.weakness.getId(), StringTable.values[0x394 & ~0xc63]);
        RECIPE_NAMES.put(Effect2.instantDamage.getId(), StringTable.values[0x3395 & ~0x7c2a]);
        RECIPE_NAMES.put(Effect2.slowness.getId(), StringTable.values[~0x6020 & 0x3b6]);
        RECIPE_NAMES.put(Effect2.strength.getId(), StringTable.values[0x39f & 0x6bd7]);
        RECIPE_NAMES.put(Effect2.nightVision.getId(), StringTable.values[0x1b9e & 0x399]);
        RECIPE_NAMES.put(Effect2.invisibility.getId(), StringTable.values[0x5399 & 0xbbb]);
        RECIPE_NAMES.put(Effect2.waterBreathing.getId(), StringTable.values[0x3de & ~0x2864]);
        RECIPE_NAMES.put(Effect2.jumpBoost.getId(), StringTable.values[~0x7824 & 0x63bb]);
        altNames = Maps.newHashMap();
        altNames.put(Effect2.movementSpeed.getId(), StringTable.values[0x3b9d & 0x79e]);
        altNames.put(Effect2.haste.getId(), StringTable.values[~0x7462 & 0x3be]);
        altNames.put(Effect2.strength.getId(), StringTable.values[0x439c & 0xb9e]);
        altNames.put(Effect2.regeneration.getId(), StringTable.values[0x23bc & 0xb9e]);
        altNames.put(Effect2.instantDamage.getId(), StringTable.values[0x5b9d & ~0x5c61]);
        altNames.put(Effect2.instantHealth.getId(), StringTable.values[0x679c & ~0x7c63]);
        altNames.put(Effect2.resistance.getId(), StringTable.values[0x17bc & 0x23dc]);
        altNames.put(Effect2.poison.getId(), StringTable.values[0x79f & 0x239c]);
        altNames.put(Effect2.jumpBoost.getId(), StringTable.values[~0x3c63 & 0x17bd]);
    }

    /**
     * Scans the pattern once, collecting decimal digits into a bit index and passing it to
     * applyBit when the next operator or the end is reached. The operator before the digits
     * chooses the action, and characters other than digits, '!', '-', '+' and '&' are skipped.
     * With "+14&13-13" on 8192: bit 14 is set, giving 24576; bit 13 is present, so the check
     * passes; clearing bit 13 then gives 16384. On 0 the same pattern sets bit 14, the failed
     * check on bit 13 turns the value to 0, and clearing bit 13 leaves 0.
     */
    public static int applyPattern(int enchant, String pattern) {
        int start = 0;
        int length = pattern.length();
        boolean pending = false;
        boolean negate = false;
        boolean invert = false;
        boolean requireSet = false;
        int bit = 0;

        for (int pos = start; pos < length; ++pos) {
            char c = pattern.charAt(pos);

            if (c >= 48 && c <= 57) {
                bit = bit * 10 + (c - 48);
                pending = true;
            } else if (c == 33) {
                // The pending bit is flushed before the mode changes, so the new flag applies only
                // to the digits that follow.
                if (pending) {
                    enchant = applyBit(enchant, bit, negate, invert, requireSet);
                    requireSet = false;
                    negate = false;
                    pending = false;
                    bit = 0;
                }

                invert = true;
            } else if (c == 45) {
                if (pending) {
                    enchant = applyBit(enchant, bit, negate, invert, requireSet);
                    requireSet = false;
                    invert = false;
                    pending = false;
                    bit = 0;
                }

                negate = true;
            } else if (c == 43) {
                if (pending) {
                    enchant = applyBit(enchant, bit, negate, invert, requireSet);
                    requireSet = false;
                    invert = false;
                    negate = false;
                    pending = false;
                    bit = 0;
                }
            } else if (c == 38) {
                if (pending) {
                    enchant = applyBit(enchant, bit, negate, invert, requireSet);
                    invert = false;
                    negate = false;
                    pending = false;
                    bit = 0;
                }

                // The next bit becomes a check: if it is clear, applyBit returns 0 and the rest of
                // the pattern keeps working on 0.
                requireSet = true;
            }
        }

        if (pending) {
            enchant = applyBit(enchant, bit, negate, invert, requireSet);
        }

        // Only the low 15 bits survive, so setting or clearing a bit above 14 leaves no trace in
        // the result.
        return enchant & 32767;
    }

    /**
     * With noTag false, only non-visible effects count and the color is cached per data value.
     * Palette changes read by blendColors therefore show only after clearCache empties the map.
     * With noTag true, visible effects are included and nothing is cached.
     */
    public static int getItemColor(int itemDamage, boolean noTag) {
        Integer integer = IntegerCache.cachedInteger(itemDamage);

        if (!noTag) {
            if (levelCache.containsKey(integer)) {
                return (Integer) levelCache.get(integer);
            } else {
                int color = blendColors(findEnchants(integer, false));
                levelCache.put(integer, color);
                return color;
            }
        } else {
            return blendColors(findEnchants(integer, true));
        }
    }

    /**
     * Returns null, not an empty list, when no effect gets a positive strength. An effect is
     * considered only if it is non-visible or includeVisible is true, and only if RECIPE_NAMES has
     * an expression for its id.
     */
    public static List findEnchants(int data, boolean includeVisible) {
        ArrayList list = null;

        for (Effect2 potion : Effect2.byId) {
            if (potion != null && (!potion.isVisible() || includeVisible)) {
                String s = (String) RECIPE_NAMES.get(potion.getId());

                if (s != null) {
                    int strength = parseLevel(s, 0, s.length(), data);

                    if (strength > 0) {
                        int tier = 0;
                        String s1 = (String) altNames.get(potion.getId());

                        if (s1 != null) {
                            tier = parseLevel(s1, 0, s1.length(), data);

                            if (tier < 0) {
                                tier = 0;
                            }
                        }

                        int level;

                        if (potion.isInstant()) {
                            level = 1;
                        } else {
                            // Multiplication binds before the shift, so each tier halves the raw
                            // value before the amplifier scale is applied. Strength 1 at tier 0
                            // gives 1200 * 3 = 3600. Strength 2 at tier 1 gives 1200 * 8 = 9600,
                            // shifted once to 4800. Each result is then multiplied by the scale
                            // and rounded.
                            level = (int) Math.round((1200 * (strength * 3 + (strength - 1) * 2) >> tier) * potion.getAmplifierScale());

                            // Bit 14 cuts the level to three quarters plus a half before rounding,
                            // so 3600 becomes round(2700.5) = 2701.
                            if ((data & 16384) != 0) {
                                level = (int) Math.round((double) level * 0.75D + 0.5D);
                            }
                        }

                        if (list == null) {
                            list = Lists.newArrayList();
                        }

                        EnchantmentInstance enchantmentinstance = new EnchantmentInstance(potion.getId(), level, tier);

                        // The same bit 14 also marks the instance hidden.
                        if ((data & 16384) != 0) {
                            enchantmentinstance.setHidden(true);
                        }

                        list.add(enchantmentinstance);
                    }
                }
            }
        }

        return list;
    }

    /**
     * Evaluates pattern[start, end) against value's bits, and returns 0 for an empty or
     * out-of-range span. The first '|' from start is split first, so it binds loosest; '&' is
     * split next. For both, the left range ends at the operator index minus one, leaving out the
     * character just before it. OR gives the left result if positive, else the right if positive,
     * else 0. AND gives 0 unless both sides are positive, and then gives the larger.
     */
    private static int parseLevel(String pattern, int start, int end, int value) {
        if (start < pattern.length() && end >= 0 && start < end) {
            int orIndex = pattern.indexOf(124, start);

            if (orIndex >= 0 && orIndex < end) {
                int left = parseLevel(pattern, start, orIndex - 1, value);

                if (left > 0) {
                    return left;
                } else {
                    int right = parseLevel(pattern, orIndex + 1, end, value);
                    return right > 0 ? right : 0;
                }
            } else {
                int andIndex = pattern.indexOf(38, start);

                if (andIndex >= 0 && andIndex < end) {
                    int left = parseLevel(pattern, start, andIndex - 1, value);

                    if (left <= 0) {
                        return 0;
                    } else {
                        int right = parseLevel(pattern, andIndex + 1, end, value);
                        return right <= 0 ? 0 : (left > right ? left : right);
                    }
                } else {
                    // With no operator in range, the span is a sum of terms. Each term is a
                    // decimal number, optionally followed by '*' and a coefficient digit, and may
                    // be preceded by '-', '!', '=', '<' or '>'. For "0*3-1", value 1 gives 3 * 1 -
                    // 0 = 3 and value 3 gives 3 - 1 = 2.
                    boolean starSeen = false;
                    boolean hasCoefficient = false;
                    boolean pending = false;
                    boolean inverse = false;
                    boolean negated = false;
                    int comparison = -1;
                    int bit = 0;
                    int coefficient = 0;
                    int sum = 0;

                    for (int pos = start; pos < end; ++pos) {
                        char c = pattern.charAt(pos);

                        if (c >= 48 && c <= 57) {
                            if (starSeen) {
                                // Only the last digit after '*' is kept, so a coefficient is 0 to
                                // 9.
                                coefficient = c - 48;
                                hasCoefficient = true;
                            } else {
                                bit = bit * 10 + (c - 48);
                                pending = true;
                            }
                        } else if (c == 42) {
                            starSeen = true;
                        } else if (c == 33) {
                            if (pending) {
                                sum += evalTerm(inverse, hasCoefficient, negated, comparison, bit, coefficient, value);
                                negated = false;
                                starSeen = false;
                                hasCoefficient = false;
                                pending = false;
                                coefficient = 0;
                                bit = 0;
                                comparison = -1;
                            }

                            inverse = true;
                        } else if (c == 45) {
                            if (pending) {
                                sum += evalTerm(inverse, hasCoefficient, negated, comparison, bit, coefficient, value);
                                inverse = false;
                                starSeen = false;
                                hasCoefficient = false;
                                pending = false;
                                coefficient = 0;
                                bit = 0;
                                comparison = -1;
                            }

                            negated = true;
                        } else if (c != 61 && c != 60 && c != 62) {
                            // A '+' only ends the current term; with nothing pending it does
                            // nothing, and any other unlisted character is ignored.
                            if (c == 43 && pending) {
                                sum += evalTerm(inverse, hasCoefficient, negated, comparison, bit, coefficient, value);
                                inverse = false;
                                negated = false;
                                starSeen = false;
                                hasCoefficient = false;
                                pending = false;
                                coefficient = 0;
                                bit = 0;
                                comparison = -1;
                            }
                        } else {
                            if (pending) {
                                sum += evalTerm(inverse, hasCoefficient, negated, comparison, bit, coefficient, value);
                                inverse = false;
                                negated = false;
                                starSeen = false;
                                hasCoefficient = false;
                                pending = false;
                                coefficient = 0;
                                bit = 0;
                                comparison = -1;
                            }

                            // '=' tests whether the count of set bits equals the next number, '>'
                            // (comparison 1) whether the count is above it, and '<' (comparison 2)
                            // whether it is below it.
                            if (c == 61) {
                                comparison = 0;
                            } else if (c == 60) {
                                comparison = 2;
                            } else if (c == 62) {
                                comparison = 1;
                            }
                        }
                    }

                    if (pending) {
                        sum += evalTerm(inverse, hasCoefficient, negated, comparison, bit, coefficient, value);
                    }

                    return sum;
                }
            }
        } else {
            return 0;
        }
    }

    /**
     * Averages the RGB channels of active instances, counting each one tier + 1 times. A tier 0
     * 0xFF0000 and a tier 1 0x0000FF give red 1 and blue 2 over weight 3, about 0x5500AA. Each
     * active instance's type must index a non-null Effect2.byId entry.
     */
    public static int blendColors(Collection effects) {
        int defaultColor = 3694022;

        if (effects != null && !effects.isEmpty()) {
            float red = 0.0F;
            float green = 0.0F;
            float blue = 0.0F;
            float weight = 0.0F;

            for (Object element : effects) {
                EnchantmentInstance enchantmentinstance = (EnchantmentInstance) element;

                if (enchantmentinstance.isActive()) {
                    int color = Effect2.byId[enchantmentinstance.getType()].getColor();

                    // When the display flag is on, each color passes through
                    // ColorMap.getPaletteColor, keyed by the effect type.
                    if (GameDisplay.isAmbientOcclusion()) {
                        color = ColorMap.getPaletteColor(enchantmentinstance.getType(), color);
                    }

                    for (int k = 0; k <= enchantmentinstance.getTier(); ++k) {
                        red += (float) (color >> 16 & 255) / 255.0F;
                        green += (float) (color >> 8 & 255) / 255.0F;
                        blue += (float) (color & 255) / 255.0F;
                        ++weight;
                    }
                }
            }

            // A non-empty collection with no active instance gives 0, not the default color.
            if (weight == 0.0F) {
                return 0;
            } else {
                return (int) (red / weight * 255.0F) << 16 | (int) (green / weight * 255.0F) << 8 | (int) (blue / weight * 255.0F);
            }
        } else {
            if (GameDisplay.isAmbientOcclusion()) {
                // The default color goes through the palette with key 0.
                defaultColor = ColorMap.getPaletteColor(0, defaultColor);
            }

            return defaultColor;
        }
    }

    private static int inverseBit(int data, int bit) {
        return hasBit(data, bit) ? 0 : 1;
    }

    /**
     * Each pass clears the lowest set bit, so the loop runs once per set bit; zero and negative
     * inputs return 0.
     */
    private static int bitCount(int data) {
        int i = 0;

        while (data > 0) {
            data &= data - 1;
            ++i;
        }

        return i;
    }

    public static boolean hasBit(int data, int bit) {
        // Java masks the shift amount to five bits, so bit 32 tests bit 0.
        return (data & 1 << bit) != 0;
    }

    public static void clearCache() {
        levelCache.clear();
    }

    /**
     * Flags are checked in a fixed priority: the require check first, then clear, then toggle, and
     * otherwise set. A failed check returns 0 for the whole value, not just for that bit.
     */
    private static int applyBit(int data, int bit, boolean isNegated, boolean isInverse, boolean requireSet) {
        if (requireSet) {
            if (!hasBit(data, bit)) {
                return 0;
            }
        } else if (isNegated) {
            data &= ~(1 << bit);
        } else if (isInverse) {
            if ((data & 1 << bit) == 0) {
                data |= 1 << bit;
            } else {
                data &= ~(1 << bit);
            }
        } else {
            data |= 1 << bit;
        }

        return data;
    }

    /**
     * True for an empty collection; each element must be an EnchantmentInstance, or the cast
     * fails.
     */
    public static boolean allTemporary(Collection potionEffects) {
        for (Object element : potionEffects) {
            EnchantmentInstance enchantmentinstance = (EnchantmentInstance) element;

            if (!enchantmentinstance.isTemporary()) {
                return false;
            }
        }

        return true;
    }

    /**
     * b0 becomes the highest of the five output bits and b4 the lowest, giving a value from 0 to
     * 31.
     */
    public static int packBits(int data, int b0, int b1, int b2, int b3, int b4) {
        return (hasBit(data, b0) ? 16 : 0) | (hasBit(data, b1) ? 8 : 0) | (hasBit(data, b2) ? 4 : 0) | (hasBit(data, b3) ? 2 : 0) | (hasBit(data, b4) ? 1 : 0);
    }

    private static int bitValue(int data, int bit) {
        return hasBit(data, bit) ? 1 : 0;
    }

    /**
     * bitA is a bit index for plain and inverse terms, but a set-bit count for comparisons, and
     * inverse takes priority over a comparison. The coefficient multiplies the term and negation
     * then flips its sign, so a negated 0 stays 0.
     */
    private static int evalTerm(boolean inverse, boolean coefficient, boolean negated, int comparison, int bitA, int bitB, int data) {
        int i = 0;

        if (inverse) {
            i = inverseBit(data, bitA);
        } else if (comparison != -1) {
            if (comparison == 0 && bitCount(data) == bitA) {
                i = 1;
            } else if (comparison == 1 && bitCount(data) > bitA) {
                i = 1;
            } else if (comparison == 2 && bitCount(data) < bitA) {
                i = 1;
            }
        } else {
            i = bitValue(data, bitA);
        }

        if (coefficient) {
            i *= bitB;
        }

        if (negated) {
            i *= -1;
        }

        return i;
    }

    public static int getPackedIndex(int rgb) {
        // Reads bits 5 down to 1: 52 (binary 110100) gives 16 + 8 + 4 = 28.
        return packBits(rgb, 5, 4, 3, 2, 1);
    }

    public static String getLevelName(int enchantLevel) {
        int i = getPackedIndex(enchantLevel);
        return LEVEL_NAMES[i];
    }
}
