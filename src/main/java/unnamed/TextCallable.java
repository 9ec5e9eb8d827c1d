/*
 * Returns the owner's version field from call(); it is read at call time, so later changes to the
 * field show up.
 */
package unnamed;

import java.util.concurrent.Callable;

class TextCallable implements Callable 
{
    final Minecraft owner;

    TextCallable(Minecraft minecraft) 
    {
        this.owner = minecraft;
    }

    @Override
    public Object call() 
    {
        return this.getText();
    }

    public String getText() 
    {
        return this.owner.version;
    }
}
