/*
 * Action that returns the given stack unchanged; it backs Action.NO_OP.
 */
package unnamed;

final class NoOpAction implements Action
{
    @Override
    public ItemStack apply(final ActionContext context, final ItemStack poweredEntityHolder) {
        return poweredEntityHolder;
    }
}
