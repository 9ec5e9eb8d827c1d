/*
 * Three-level ARMOR_FEET enchantment whose level i fits enchant levels 10i to 10i+15.
 */
package unnamed;

public class LinearThreeLevelEnchantment extends Enchantment {
    @Override
    public int getMaxLevel() {
        return 3;
    }
    public LinearThreeLevelEnchantment(int id, ResourceLocation resourcelocation, int j) {
        super(id, resourcelocation, j, EnchantSlot.ARMOR_FEET);
        setName(MessageKeys.strings[0x13ee & ~0x1813]);
    }
    @Override
    public int getMinEnchantability(int i) {
        return i * 10;
    }
    @Override
    public int getMaxEnchantability(int i) {
        // Level 1 fits 10–25 and level 3 fits 30–45; neighbouring windows overlap by 5.
        return getMinEnchantability(i) + 15;
    }
}
