package unnamed;

/**
 * Carrot on a stick: steers a ridden pig (Pig.isStationary), and a right click while the pig
 * coasts starts its boost and wears the item by 7; a used-up one leaves a fishing rod, as the
 * pig's steering wear does.
 */
public class CarrotOnAStickItem extends Item {
    public CarrotOnAStickItem() {
        this.setFull3D().setMaxStackSize(1).setMaxDamage(25).setCreativeTab(Biome2.TYPE_D);
    }

    @Override
    public ItemStack onItemRightClick(ItemStack stack, World world, EntityPlayer player) {
        if (player.ridingEntity instanceof Pig && ((Pig) player.ridingEntity).getAiFleeWater().isCoasting()) {
            ((Pig) player.ridingEntity).getAiFleeWater().startBoost();
            stack.damageItem(7, player);
            if (stack.stackSize == 0) {
                ItemStack rod = new ItemStack(Items.fishingRod);
                rod.setTagCompound(stack.getTagCompound());
                return rod;
            }
        }
        return stack;
    }
}
