/*
 * A single-level bow enchantment with a fixed enchantability window of 20 to 50, the same as
 * ArrowKnockbackEnchantment apart from its name.
 */
package unnamed;

public class ThornsEnchantment extends Enchantment
{
    @Override
    public int getMaxLevel() {
        return 1;
    }
    
    public ThornsEnchantment(final int id, final ResourceLocation pLocation, final int pWeight) {
        super(id, pLocation, pWeight, EnchantSlot.BOW);
        this.setName(EnchantNameStrings.strings[0x8E2 & 0xE6]);
    }
    
    @Override
    public int getMinEnchantability(final int level) {
        return 20;
    }
    
    @Override
    public int getMaxEnchantability(final int level) {
        return 50;
    }
}
