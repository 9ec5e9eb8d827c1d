/*
 * Returns one of two table strings according to gameSettings.alternateMode, read from the owner
 * each time call() runs.
 */
package unnamed;

import java.util.concurrent.Callable;

class ModeNameCallable implements Callable 
{
    @Override
    public Object call() 
    {
        return this.getModeName();
    }

    public String getModeName() 
    {
        return this.owner.gameSettings.alternateMode ? StringTable4.strings[0x12fb & 0x227b] : StringTable4.strings[0x43ff & ~0x6583];
    }

    ModeNameCallable(Minecraft mc) 
    {
        this.owner = mc;
    }

    final Minecraft owner;
}
