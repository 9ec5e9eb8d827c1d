package unnamed;

import java.util.concurrent.Callable;

/**
 * Crash report detail telling whether the stack being drawn has the enchantment glint.
 */
class ItemEffectDetail implements Callable<String>
{
    final MobRenderer renderer;
    final ItemStack stack;

    ItemEffectDetail(MobRenderer renderer, ItemStack stack)
    {
        this.renderer = renderer;
        this.stack = stack;
    }

    @Override
    public String call()
    {
        return String.valueOf(this.stack.hasEffect());
    }
}
