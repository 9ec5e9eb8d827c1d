/*
 * A single-stack item with 64 durability. When right-clicked with an active mount, it reels the
 * mount in and takes the returned amount as damage. With no mount, it plays a sound, spawns a
 * FishingHook on the server and records a use stat for this item.
 */
package unnamed;

public class UsableItem extends Item {
    @Override
    public boolean canEnchant(ItemStack stack) {
        return super.canEnchant(stack);
    }

    @Override
    public int getItemEnchantability() {
        return 1;
    }

    @Override
    public ItemStack onItemRightClick(ItemStack stack, World world, EntityPlayer player) {
        if(player.activeMount != null) {
            int amount = player.activeMount.reelIn();
            stack.damageItem(amount, player);
            player.startSwinging();
        } else {
            // The pitch is 0.4 divided by a random value from 0.8 to 1.2, so it ranges from about
            // 0.33 to 0.5.
            world.playSoundAtEntity(player, StringTableQ.strings[0x7f6 & 0x9dc], 0.5F, 0.4F / (itemRand.nextFloat() * 0.4F + 0.8F));
            if(!world.isRemote) {
                world.spawnEntity(new FishingHook(world, player));
            }

            player.startSwinging();
            // The stat is looked up by this item's numeric id.
            player.addStat(NodeRegistry.itemNodes[Item.getIdFromItem(this)]);
        }

        return stack;
    }

    @Override
    public boolean isFull3D() {
        return true;
    }

    @Override
    public boolean shouldRotateAround() {
        return true;
    }

    public UsableItem() {
        this.setMaxDamage(64);
        this.setMaxStackSize(1);
        this.setCreativeTab(Biome2.TYPE_D);
    }
}
