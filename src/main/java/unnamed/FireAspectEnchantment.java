package unnamed;

/**
 * Sets the target on fire. Level 1 costs 10..60 and level 2 costs 30..80.
 */
public class FireAspectEnchantment extends Enchantment {
    protected FireAspectEnchantment(int id, ResourceLocation location, int weight) {
        super(id, location, weight, EnchantSlot.WEAPON);
        this.setName(MessageKeys.strings[0xe8]);
    }

    @Override
    public int getMinEnchantability(int level) {
        return 10 + 20 * (level - 1);
    }

    @Override
    public int getMaxEnchantability(int level) {
        return super.getMinEnchantability(level) + 50;
    }

    @Override
    public int getMaxLevel() {
        return 2;
    }
}
