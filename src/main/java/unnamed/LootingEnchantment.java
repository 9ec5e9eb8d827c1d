/*
 * A two-level bow enchantment: level 1 costs 12 to 37 and level 2 costs 32 to 57.
 */
package unnamed;

public class LootingEnchantment extends Enchantment
{
    public LootingEnchantment(final int id, final ResourceLocation pLocation, final int pWeight) {
        super(id, pLocation, pWeight, EnchantSlot.BOW);
        this.setName(SetBlockStrings.strings[~0x1CC1 & 0x33E]);
    }
    
    @Override
    public int getMinEnchantability(final int level) {
        // Each level above the first adds 20 to the minimum.
        return 12 + (level - 1) * 20;
    }
    
    @Override
    public int getMaxLevel() {
        return 2;
    }
    
    @Override
    public int getMaxEnchantability(final int level) {
        return this.getMinEnchantability(level) + 25;
    }
}
