/*
 * Two-level WEAPON enchantment with minimum enchant levels 5 and 25; each maximum is the base
 * class minimum plus 50.
 */
package unnamed;

public class TwoLevelEnchantment extends Enchantment {
    @Override
    public int getMaxLevel() {
        return 2;
    }
    @Override
    public int getMaxEnchantability(int i) {
        return super.getMinEnchantability(i) + 50;
    }
    @Override
    public int getMinEnchantability(int i) {
        return 5 + 20 * (i - 1);
    }
    protected TwoLevelEnchantment(int id, ResourceLocation location, int d) {
        super(id, location, d, EnchantSlot.WEAPON);
        setName(StringTableU.strings[0x13e6 & ~0x5a0d]);
    }
}
