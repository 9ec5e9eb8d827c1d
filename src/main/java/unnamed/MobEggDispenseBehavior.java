/*
 * Dispenses one spawn egg: spawns the entity chosen by the stack's damage value one block ahead
 * horizontally along the facing and 0.2 above the dispenser's block y, names living entities after
 * a custom-named stack, and removes one item.
 */
package unnamed;

final class MobEggDispenseBehavior extends ProjectileAction {
    @Override
    public ItemStack applyAction(final ActionContext source, final ItemStack stack) {
        final Direction enumfacing = BlockComparator.getFacingFromMeta(source.getSlot());
        final double d0 = source.getX() + enumfacing.getXOffset();
        final double d1 = source.getPos().getY() + 0.2F;
        final double d2 = source.getZ() + enumfacing.getZOffset();
        final Entity entity = SpawnEggItem.spawnEntity(source.getWorld(), stack.getItemDamage(), d0, d1, d2);

        if (entity instanceof LivingEntity2 && stack.hasDisplayName()) {
            entity.setCustomNameTag(stack.getDisplayNameString());
        }
        stack.split(1);

        return stack;
    }
}
