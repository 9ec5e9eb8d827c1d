/*
 * Returns LWJGL's Sys.getVersion() string from call(), so the version is looked up only when the
 * callable is invoked.
 */
package unnamed;

import java.util.concurrent.Callable;

import org.lwjgl.Sys;

class LwjglVersionCallable implements Callable 
{
    public String getLwjglVersion() 
    {
        return Sys.getVersion();
    }

    @Override
    public Object call() 
    {
        return this.getLwjglVersion();
    }

    LwjglVersionCallable(Minecraft minecraft) 
    {
        this.owner = minecraft;
    }

    final Minecraft owner;
}
