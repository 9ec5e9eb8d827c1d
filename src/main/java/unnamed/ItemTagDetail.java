package unnamed;

import java.util.concurrent.Callable;

/**
 * Crash report detail holding the tag of the stack being drawn, or "null" when it has none.
 */
class ItemTagDetail implements Callable<String>
{
    final MobRenderer renderer;
    final ItemStack stack;

    ItemTagDetail(MobRenderer renderer, ItemStack stack)
    {
        this.renderer = renderer;
        this.stack = stack;
    }

    @Override
    public String call()
    {
        return String.valueOf(this.stack.getTagCompound());
    }
}
