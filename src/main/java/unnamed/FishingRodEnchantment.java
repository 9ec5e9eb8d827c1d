package unnamed;

/**
 * Fishing rod enchantment that shortens the wait for a bite. Its costs follow the other three-level
 * fishing rod enchantment: level 1 opens at 15, each level adds 9, and the upper bound is the base
 * minimum plus 50.
 */
public class FishingRodEnchantment extends Enchantment {
    protected FishingRodEnchantment(int id, ResourceLocation location, int weight, EnchantSlot slot) {
        super(id, location, weight, slot);
        this.setName(StringTable2.strings[141]);
    }

    @Override
    public int getMinEnchantability(int level) {
        return 15 + (level - 1) * 9;
    }

    @Override
    public int getMaxEnchantability(int level) {
        return super.getMinEnchantability(level) + 50;
    }

    @Override
    public int getMaxLevel() {
        return 3;
    }
}
