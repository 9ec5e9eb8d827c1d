package unnamed;

/**
 * Faster digging, up to level 5. Each level opens 10 later than the one before, starting at 1.
 */
public class EfficiencyEnchantment extends Enchantment {
    protected EfficiencyEnchantment(int id, ResourceLocation location, int weight) {
        super(id, location, weight, EnchantSlot.DIGGER);
        this.setName("digging");
    }

    @Override
    public int getMinEnchantability(int level) {
        return 1 + 10 * (level - 1);
    }

    @Override
    public int getMaxEnchantability(int level) {
        return super.getMinEnchantability(level) + 50;
    }

    @Override
    public int getMaxLevel() {
        return 5;
    }

    /**
     * Shears are accepted even when the base check rejects them.
     */
    @Override
    public boolean canApply(ItemStack stack) {
        return stack.getItem() == Items.shears || super.canApply(stack);
    }
}
