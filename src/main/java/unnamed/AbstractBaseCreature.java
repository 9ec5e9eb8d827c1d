/*
 * Base creature that can't be pushed and never cancels player interaction; everything else is left
 * to LivingEntity.
 */
package unnamed;

public abstract class AbstractBaseCreature extends LivingEntity implements ICreature {
    public AbstractBaseCreature(World world) {
        super(world);
    }

    @Override
    public boolean canBePushed() {
        return false;
    }

    @Override
    protected boolean shouldCancelInteract(EntityPlayer player) {
        return false;
    }
}
