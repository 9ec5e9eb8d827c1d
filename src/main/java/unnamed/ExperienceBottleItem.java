/*
 * Right-clicking uses up one bottle outside creative mode, plays a sound, spawns a ThrownExpBottle
 * only on the server and adds a stat for this item. The stack is also drawn with the effect glint.
 */
package unnamed;

public class ExperienceBottleItem extends Item {
    public ExperienceBottleItem() {
        this.setCreativeTab(Biome2.TYPE_K);
    }

    @Override
    public ItemStack onItemRightClick(ItemStack stack, World world, EntityPlayer player) {
        if (!player.abilities.isCreativeMode) {
            --stack.stackSize;
        }
        // The pitch is 0.4 divided by a random value from 0.8 to 1.2, which puts it between about
        // 0.33 and 0.5.
        world.playSound((Entity) player, StringTableQ.strings[~0x3c29 & 0x29d4], 0.5f, 0.4f / (ExperienceBottleItem.random.nextFloat() * 0.4f + 0.8f));
        if (!world.isRemote) {
            world.spawnEntity(new ThrownExpBottle(world, player));
        }
        player.addStat(NodeRegistry.itemNodes[Item.getIdFromItem(this)]);
        return stack;
    }

    @Override
    public boolean hasEffect(ItemStack stack) {
        return true;
    }
}
