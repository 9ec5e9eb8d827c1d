package unnamed;

/**
 * Level 1 costs 1..16, and each further level adds 10 to both ends, up to level 5.
 */
public class DamageEnchantment extends Enchantment
{
    @Override
    public int getMaxEnchantability(final int level) {
        return this.getMinEnchantability(level) + 15;
    }
    
    public DamageEnchantment(final int id, final ResourceLocation pLocation, final int pWeight) {
        super(id, pLocation, pWeight, EnchantSlot.WEAPON);
        this.setName(CommandStrings.strings[~0x5E83 & 0x5878]);
    }
    
    @Override
    public int getMaxLevel() {
        return 5;
    }
    
    @Override
    public int getMinEnchantability(final int level) {
        return 1 + (level - 1) * 10;
    }
}
