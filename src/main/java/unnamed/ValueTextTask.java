/*
 * Callable whose call() returns String.valueOf of the stack's item through getText(), so a null
 * item yields "null".
 */
package unnamed;

import java.util.concurrent.Callable;

class ValueTextTask implements Callable
{
    final ItemStack stack;
    final MobRenderer renderer;

    @Override
    public Object call()
    {
        return this.getText();
    }

    ValueTextTask(final MobRenderer renderer, final ItemStack stack)
    {
        this.renderer = renderer;
        this.stack = stack;
    }

    public String getText()
    {
        return String.valueOf(this.stack.getItem());
    }
}
