/*
 * Saddles an adult, unsaddled Pig, playing a sound and using one item. Any Pig target reports true
 * even when nothing changes, and other targets report false.
 */
package unnamed;

/**
 * Item for entity interaction.
 */
public class EntityInteractItem extends Item {
    @Override
    public boolean interactWithEntity(ItemStack stack, EntityPlayer player, LivingEntity2 target) {
        if (target instanceof Pig) {
            Pig pig = (Pig) target;
            if (!pig.getIsSaddled() && !pig.isChildEntity()) {
                pig.setSaddled(true);
                pig.world.playSoundAtEntity(pig, StringTable5.strings[0x10de & 0x8a6], 0.5F, 1.0F);
                --stack.stackSize;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean hitEntity(ItemStack stack, LivingEntity2 target, LivingEntity2 attacker) {
        // interactWithEntity never reads its player argument, so hitting a pig saddles it just as
        // interacting would.
        this.interactWithEntity(stack, null, target);
        return true;
    }

    public EntityInteractItem() {
        this.maxStackSize = 1;
        this.setCreativeTab(Biome2.TYPE_F);
    }
}
