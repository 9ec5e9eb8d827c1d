/*
 * Crash-detail callable for LanServer; call always returns the same fixed table string through
 * getSubtitle.
 */
package unnamed;

import java.util.concurrent.Callable;

class TitleCallable implements Callable
{
    final LanServer owner;

    public String getSubtitle()
    {
        return StringTableI.strings[0x2865 & 0x325];
    }

    TitleCallable(LanServer server)
    {
        this.owner = server;
    }

    @Override
    public Object call()
    {
        return this.getSubtitle();
    }
}
