package unnamed;

/**
 * Milk bucket. Drinking it clears every effect and leaves an empty bucket.
 */
public class MilkBucketItem extends Item {
    @Override
    public ItemStack onItemUseFinish(ItemStack source, World world, EntityPlayer player) {
        if (!player.abilities.isCreativeMode) {
            --source.stackSize;
        }

        // Effects are removed only on the server, which tells the client.
        if (!world.isRemote) {
            player.clearEffects();
        }

        return source.stackSize <= 0 ? new ItemStack(Items.bucket) : source;
    }

    @Override
    public int getMaxItemUseDuration(ItemStack source) {
        return 32;
    }

    @Override
    public UseAction getItemUseAction(ItemStack source) {
        return UseAction.DRINK;
    }

    @Override
    public ItemStack onItemRightClick(ItemStack source, World world, EntityPlayer player) {
        player.setUsingItem(source, this.getMaxItemUseDuration(source));
        return source;
    }
}
