/*
 * Item that stacks to one, can be enchanted only while its stack holds exactly one item, and
 * reports enchantability 1.
 */
package unnamed;

/**
 * Item with single stack size.
 */
public class SingleItem extends Item {
    @Override
    public boolean canEnchant(ItemStack itemStack) {
        return itemStack.stackSize == 1;
    }

    @Override
    public int getMaxStackSize() {
        return 1;
    }

    @Override
    public int getItemEnchantability() {
        return 1;
    }
}
