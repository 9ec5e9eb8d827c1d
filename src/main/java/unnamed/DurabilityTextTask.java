/*
 * Callable that produces the string form of an item stack's tag compound. call() returns
 * getText(), and String.valueOf turns a null tag into the text "null".
 */
package unnamed;

import java.util.concurrent.Callable;

class DurabilityTextTask implements Callable
{
    final ItemStack stack;
    final MobRenderer renderer;

    public String getText()
    {
        return String.valueOf(this.stack.getTagCompound());
    }

    DurabilityTextTask(final MobRenderer renderer, final ItemStack stack)
    {
        this.renderer = renderer;
        this.stack = stack;
    }

    @Override
    public Object call()
    {
        return this.getText();
    }
}
