package unnamed;

/**
 * Base for short-lived effect entities. It adds nothing to Entity.
 */
public abstract class AbstractEffect extends Entity
{
    public AbstractEffect(final World world) {
        super(world);
    }
}
