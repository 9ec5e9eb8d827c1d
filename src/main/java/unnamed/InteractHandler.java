/*
 * Handles a dispensed filled bucket by casting its item to CropItem and trying to place it at the
 * position offset from the source by the facing read from its slot. On success the stack becomes
 * one empty bucket; otherwise the default ProjectileAction runs.
 */
package unnamed;

final class InteractHandler extends ProjectileAction {
    private final ProjectileAction fallback;

    InteractHandler() {
        this.fallback = new ProjectileAction();
    }

    @Override
    public ItemStack applyAction(ActionContext psource, ItemStack itemStack) {
        CropItem cropItem = (CropItem) itemStack.getItem();
        BlockPos collisionPos = psource.getPos().offset(BlockComparator.getFacingFromMeta(psource.getSlot()));
        if (cropItem.canPlace(psource.getWorld(), collisionPos)) {
            itemStack.setItem(Items.bucket);
            itemStack.stackSize = 1;
            return itemStack;
        }
        return this.fallback.apply(psource, itemStack);
    }
}
