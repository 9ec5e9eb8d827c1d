/*
 * Single-level DIGGER enchantment from enchant level 15, also applicable to shears and not
 * combinable with FORTUNE.
 */
package unnamed;

public class SingleLevelEnchantment extends Enchantment {
    @Override
    public int getMaxEnchantability(int i) {
        // The upper bound comes from the base class minimum, not from the 15 returned below.
        return super.getMinEnchantability(i) + 50;
    }
    @Override
    public boolean canApply(ItemStack itemstack) {
        return itemstack.getItem() == Items.shears || super.canApply(itemstack);
    }
    @Override
    public int getMinEnchantability(int i) {
        return 15;
    }
    @Override
    public int getMaxLevel() {
        return 1;
    }
    @Override
    public boolean isCompatible(Enchantment enchantment) {
        // Requires both base compatibility and an id other than FORTUNE's.
        return super.isCompatible(enchantment) && enchantment.id != FORTUNE.id;
    }
    protected SingleLevelEnchantment(int i, ResourceLocation location, int j) {
        super(i, location, j, EnchantSlot.DIGGER);
        setName(ItemKeys.strings[0x7360 & ~0x719f]);
    }
}
