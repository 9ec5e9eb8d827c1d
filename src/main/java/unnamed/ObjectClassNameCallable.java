/*
 * Returns the canonical class name of the owner's current screen from call(); getCanonicalName
 * yields null for anonymous or local screen classes.
 */
package unnamed;

import java.util.concurrent.Callable;

class ObjectClassNameCallable implements Callable
{
    public String getObjectClassName()
    {
        return this.owner.currentScreen.getClass().getCanonicalName();
    }

    @Override
    public Object call()
    {
        return this.getObjectClassName();
    }

    ObjectClassNameCallable(Minecraft minecraft) 
    {
        this.owner = minecraft;
    }

    final Minecraft owner;
}
