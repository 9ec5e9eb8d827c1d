/*
 * A single-level bow enchantment whose enchantability window is fixed at 20 to 50 whatever the
 * level.
 */
package unnamed;

public class ArrowKnockbackEnchantment extends Enchantment
{
    @Override
    public int getMaxLevel() {
        return 1;
    }
    
    public ArrowKnockbackEnchantment(final int id, final ResourceLocation pLocation, final int pWeight) {
        super(id, pLocation, pWeight, EnchantSlot.BOW);
        this.setName(CommandStrings.strings[0x402E & ~0x7F43]);
    }
    
    @Override
    public int getMinEnchantability(final int level) {
        // Constant, so the level argument is ignored and every level gets the same window.
        return 20;
    }
    
    @Override
    public int getMaxEnchantability(final int level) {
        return 50;
    }
}
