/*
 * Callable whose call() returns the stack's item damage as a decimal string through getText(); for
 * example, damage 3 gives "3".
 */
package unnamed;

import java.util.concurrent.Callable;

class QuantityTextTask implements Callable
{
    final ItemStack stack;
    final MobRenderer renderer;

    @Override
    public Object call()
    {
        return this.getText();
    }

    QuantityTextTask(final MobRenderer renderer, final ItemStack stack)
    {
        this.renderer = renderer;
        this.stack = stack;
    }

    public String getText()
    {
        return String.valueOf(this.stack.getItemDamage());
    }
}
