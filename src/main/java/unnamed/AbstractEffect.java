package unnamed;

/**
 * Base for short-lived effect entities. It adds nothing to Entity3.
 */
public abstract class AbstractEffect extends Entity3
{
    public AbstractEffect(final World world) {
        super(world);
    }
}
