package unnamed;

import java.util.concurrent.Callable;

/**
 * Crash report detail holding the damage value of the stack being drawn.
 */
class ItemDamageDetail implements Callable<String>
{
    final MobRenderer renderer;
    final ItemStack stack;

    ItemDamageDetail(MobRenderer renderer, ItemStack stack)
    {
        this.renderer = renderer;
        this.stack = stack;
    }

    @Override
    public String call()
    {
        return String.valueOf(this.stack.getItemDamage());
    }
}
