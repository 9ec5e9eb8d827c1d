/*
 * Reads the explosion data stored in a stack's tag to tint the item's second render pass and to
 * build its tooltip lines. getColor and addInformation both reach a nested compound in the stack's
 * tag before reading it. addExplosionInfo turns one explosion compound into lines of text, and
 * FireworkItem also calls it for each explosion in a rocket.
 */
package unnamed;

import java.util.List;

public class FireworkChargeItem extends Item {
    @Override
    public int getColor(ItemStack stack, int pass) {
        // Only render pass 1 takes its color from the tag, and other passes use the inherited
        // color.
        if (pass != 1) {
            return super.getColor(stack, pass);
        }
        Tag nbtbase2 = getNbtChild(stack, KeyStrings.strings[~0x6445 & 0x277a]);
        // A missing child, or a child of another tag type, gives the fixed fallback color, as does
        // an empty array below.
        if (!(nbtbase2 instanceof IntArrayTag)) {
            return 9079434;
        }
        IntArrayTag nbttagintarray = (IntArrayTag)nbtbase2;
        int[] aint = nbttagintarray.getValue();
        if (aint.length == 0) {
            return 9079434;
        }
        if (aint.length == 1) {
            return aint[0];
        }
        // Average the stored colors channel by channel
        int i = 0;
        int j = 0;
        int k = 0;
        for (int l2 : aint) {
            i += (l2 & 0xFF0000) >> 16;
            j += (l2 & 0xFF00) >> 8;
            k += (l2 & 0xFF) >> 0;
        }
        // Each channel sum is divided by the count before being shifted back, and the division
        // truncates. For example, 0xFF0000 and 0x0000FF give sums of 255, 0 and 255, so the result
        // is 0x7F007F.
        return i / aint.length << 16 | j / aint.length << 8 | k / aint.length;
    }

    /**
     * Returns the named child of a nested compound in the stack's tag. It returns null when the
     * stack has no tag or when the nested compound is null.
     */
    public static Tag getNbtChild(ItemStack stack, String name) {
        if (stack.hasTagCompound()) {
            CompoundTag nbttagcompound = stack.getTagCompound().getCompound(StringTable5.strings[~0x4a0e & 0x4be1]);
            if (nbttagcompound != null) {
                return nbttagcompound.getTag(name);
            }
        }
        return null;
    }

    /**
     * Appends lines for one explosion compound: a type line, up to two color lines built from two
     * int arrays, and then one line for each of two boolean entries that is set.
     */
    public static void addExplosionInfo(CompoundTag explosion, List<String> tooltip) {
        byte b0 = explosion.getByte(StringTableQ.strings[~0x1e2e & 0x3d1]);
        // A byte from 0 to 4 is appended to the key before translation, so 2 selects the key that
        // ends in 2. Any other value, negatives included, uses a single fallback key.
        if (b0 >= 0 && b0 <= 4) {
            tooltip.add(I18n.translateGlobal(StringTable5.strings[0x1342 & 0x47e4] + b0).trim());
        } else {
            tooltip.add(I18n.translateGlobal(StringTable5.strings[0x1751 & 0x6365]).trim());
        }
        int[] aint = explosion.getIntArray(KeyStrings.strings[0xb3e & 0x533b]);
        if (aint.length > 0) {
            // flag is true only for the first color, so the separator string goes between entries
            // and never before the first one.
            boolean flag = true;
            String string = StringTableQ.strings[0x43d & ~0x5e6a];
            for (int k : aint) {
                if (!flag) {
                    string = string + StringTableQ.strings[~0x5e34 & 0x1cef];
                }
                flag = false;
                boolean flag2 = false;
                // Each color is matched by exact value against DyeColors.colorCodes. The matching
                // index is the dye damage used to name the color, and a color with no match gets a
                // fallback translation instead.
                for (int l = 0; l < DyeColors.colorCodes.length; ++l) {
                    if (k != DyeColors.colorCodes[l]) continue;
                    flag2 = true;
                    string = string + I18n.translateGlobal(StringTable5.strings[~0x1419 & 0x1742] + DyeColor.byDyeDamage(l).getName());
                    break;
                }
                if (flag2) continue;
                string = string + I18n.translateGlobal(StringTable5.strings[0x7353 & ~0x7c34]);
            }
            tooltip.add(string);
        }
        int[] aint2 = explosion.getIntArray(KeyStrings.strings[0xb3b & 0x33f]);
        if (aint2.length > 0) {
            boolean flag3 = true;
            // This line starts with a translated label followed by a separator string, then lists
            // colors the same way, but it searches only the first 16 codes.
            String string2 = I18n.translateGlobal(StringTable5.strings[~0x282b & 0xb46]) + StringTableQ.strings[0xa4d & 0x347f];
            for (int j1 : aint2) {
                if (!flag3) {
                    string2 = string2 + StringTableQ.strings[0xcf & 0x40cb];
                }
                flag3 = false;
                boolean flag4 = false;
                for (int k1 = 0; k1 < 16; ++k1) {
                    if (j1 != DyeColors.colorCodes[k1]) continue;
                    flag4 = true;
                    string2 = string2 + I18n.translateGlobal(StringTable5.strings[0x342 & 0x1f4a] + DyeColor.byDyeDamage(k1).getName());
                    break;
                }
                if (flag4) continue;
                string2 = string2 + I18n.translateGlobal(StringTable5.strings[~0x4c38 & 0x37b]);
            }
            tooltip.add(string2);
        }
        // Each of the two boolean entries adds its own translated line when it is set.
        if (explosion.getBoolean(KeyStrings.strings[0x3b39 & 0x73b])) {
            tooltip.add(I18n.translateGlobal(StringTable5.strings[~0x6caa & 0x345]));
        }
        if (explosion.getBoolean(KeyStrings.strings[~0x7c43 & 0x4376])) {
            tooltip.add(I18n.translateGlobal(StringTable5.strings[0x75e & 0xb46]));
        }
    }

    @Override
    public void addInformation(ItemStack stack, EntityPlayer player, List<String> tooltip, boolean advanced) {
        // Lines are added only when the stack has a tag and the nested compound is not null.
        if (stack.hasTagCompound()) {
            CompoundTag nbttagcompound = stack.getTagCompound().getCompound(StringTable5.strings[~0x700c & 0x21e1]);
            if (nbttagcompound != null) {
                FireworkChargeItem.addExplosionInfo(nbttagcompound, tooltip);
            }
        }
    }
}
