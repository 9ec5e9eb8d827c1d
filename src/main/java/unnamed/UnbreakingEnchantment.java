package unnamed;

import java.util.Random;

/**
 * Lets an item skip some of its damage, up to level 3. Each level opens 8 later than the one
 * before, starting at 5.
 */
public class UnbreakingEnchantment extends Enchantment {
    protected UnbreakingEnchantment(int id, ResourceLocation location, int weight) {
        super(id, location, weight, EnchantSlot.BREAKABLE);
        this.setName("durability");
    }

    @Override
    public int getMinEnchantability(int level) {
        return 5 + (level - 1) * 8;
    }

    @Override
    public int getMaxEnchantability(int level) {
        return super.getMinEnchantability(level) + 50;
    }

    @Override
    public int getMaxLevel() {
        return 3;
    }

    @Override
    public boolean canApply(ItemStack stack) {
        return stack.isDamageableItem() || super.canApply(stack);
    }

    /**
     * Whether one point of damage is skipped at this level: a chance of level in level + 1, and
     * for armor only after a first 60 % roll has failed.
     */
    public static boolean negateDamage(ItemStack stack, int level, Random random) {
        return stack.getItem() instanceof BlockItem && random.nextFloat() < 0.6F ? false : random.nextInt(level + 1) > 0;
    }
}
