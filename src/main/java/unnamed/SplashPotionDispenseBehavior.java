/*
 * Spawns a FireworkRocketEntity built from the stack one block ahead horizontally along the
 * dispenser's facing and 0.2 above its block y, removes one item, and reports failure through
 * world event 1002 in sendFailEffect.
 */
package unnamed;

final class SplashPotionDispenseBehavior extends ProjectileAction {
    @Override
    public ItemStack applyAction(final ActionContext source, final ItemStack stack) {
        final Direction enumfacing = BlockComparator.getFacingFromMeta(source.getSlot());
        final double d0 = source.getX() + enumfacing.getXOffset();
        final double d1 = source.getPos().getY() + 0.2F;
        final double d2 = source.getZ() + enumfacing.getZOffset();
        final FireworkRocketEntity entitypotion = new FireworkRocketEntity(source.getWorld(), d0, d1, d2, stack);
        source.getWorld().spawnEntity(entitypotion);
        stack.split(1);
        return stack;
    }

    @Override
    protected void sendFailEffect(final ActionContext source) {
        source.getWorld().playEvent(1002, source.getPos(), 0);
    }

}
