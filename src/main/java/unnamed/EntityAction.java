/*
 * Launches a projectile that a subclass creates at the offset position, aiming it along the
 * direction taken from the context's slot value, and then consumes one item from the stack.
 * Subclasses may override the velocity and inaccuracy, and the fail effect uses its own world
 * event.
 */
package unnamed;

public abstract class EntityAction extends ProjectileAction
{
    protected abstract IProjectile createEntity(final World p0, final PositionSource2 p1);
    
    protected float getVelocity() {
        return 1.1f;
    }
    
    @Override
    protected void sendFailEffect(final ActionContext context) {
        context.getWorld().playEvent(1002, context.getPos(), 0);
    }
    
    protected float getInaccuracy() {
        return 6.0f;
    }
    
    @Override
    public ItemStack applyAction(final ActionContext context, final ItemStack poweredStack) {
        final World world = context.getWorld();
        final PositionSource2 postion = BlockComparator.getOffsetPosition(context);
        final Direction facing = BlockComparator.getFacingFromMeta(context.getSlot());
        final IProjectile projectile = this.createEntity(world, postion);
        // The vertical component gets 0.1 added, so a horizontal facing fires with y 0.1.
        projectile.shoot(facing.getOffsetX(), facing.getOffsetY() + 0.1f, facing.getOffsetZ(), this.getVelocity(), this.getInaccuracy());
        // createEntity must return an Entity, or this cast throws ClassCastException.
        world.spawnEntity((Entity)projectile);
        // The stack is reduced by one and the same instance is returned.
        poweredStack.split(1);
        return poweredStack;
    }
}
