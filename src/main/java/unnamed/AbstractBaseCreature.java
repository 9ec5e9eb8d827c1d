package unnamed;

/**
 * Creature base that is never pushed and never cancels player interaction.
 */
public abstract class AbstractBaseCreature extends EntityLike implements ICreature {
    public AbstractBaseCreature(World world) {
        super(world);
    }

    @Override
    public boolean canBePushed() {
        return false;
    }

    @Override
    protected boolean shouldCancelInteract(PlayerEntity player) {
        return false;
    }
}
