/*
 * Transforms an item stack within a context; NO_OP returns the stack unchanged.
 */
package unnamed;

public interface Action
{
    public static final Action NO_OP = new NoOpAction();
    
    ItemStack apply(final ActionContext p0, final ItemStack p1);
}
