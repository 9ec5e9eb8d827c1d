/*
 * Built per dispense by ProjectileDispenseBehavior for splash damage values, launches a
 * ThrownPotion holding the stack's copy() from the given position, at 1.25 times the inherited
 * velocity and half the inherited inaccuracy.
 */
package unnamed;

class TippedArrowDispenseBehavior extends EntityAction {
    final ProjectileDispenseBehavior parent;
    final ItemStack stack;

    TippedArrowDispenseBehavior(final ProjectileDispenseBehavior parent, final ItemStack stack) {
        this.parent = parent;
        this.stack = stack;
    }

    @Override
    protected IProjectile createEntity(final World world, final PositionSource2 iposition) {
        final ThrownPotion entitypotion = new ThrownPotion(world, iposition.getX(), iposition.getY(), iposition.getZ(), this.stack.copy());
        return entitypotion;
    }

    @Override
    protected float getVelocity() {
        return super.getVelocity() * 1.25F;
    }

    @Override
    protected float getInaccuracy() {
        return super.getInaccuracy() * 0.5F;
    }

}
