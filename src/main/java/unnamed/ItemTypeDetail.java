package unnamed;

import java.util.concurrent.Callable;

/**
 * Crash report detail naming the item of the stack being drawn.
 */
class ItemTypeDetail implements Callable<String>
{
    final MobRenderer renderer;
    final ItemStack stack;

    ItemTypeDetail(MobRenderer renderer, ItemStack stack)
    {
        this.renderer = renderer;
        this.stack = stack;
    }

    @Override
    public String call()
    {
        return String.valueOf(this.stack.getItem());
    }
}
