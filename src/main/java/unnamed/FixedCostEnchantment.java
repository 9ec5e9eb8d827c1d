/*
 * Single-level ARMOR_HEAD enchantment available at any enchant level from 1 to 41.
 */
package unnamed;

public class FixedCostEnchantment extends Enchantment {
    public FixedCostEnchantment(int i, ResourceLocation location, int j) {
        super(i, location, j, EnchantSlot.ARMOR_HEAD);
        setName(ItemKeys.strings[0x2bea & 0x13fb]);
    }
    @Override
    public int getMaxEnchantability(int i) {
        // The window is fixed at 40 above the constant minimum of 1.
        return getMinEnchantability(i) + 40;
    }
    @Override
    public int getMinEnchantability(int i) {
        return 1;
    }
    @Override
    public int getMaxLevel() {
        return 1;
    }
}
