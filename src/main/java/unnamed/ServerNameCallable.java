/*
 * Through call, returns the profiler's current section name while the profiler is tracking, and a
 * fixed table string otherwise.
 */
package unnamed;

import java.util.concurrent.Callable;

class ServerNameCallable implements Callable
{
    final GameServer holder;

    ServerNameCallable(GameServer o)
    {
        this.holder = o;
    }

    @Override
    public Object call()
    {
        return this.resolveName();
    }

    public String resolveName()
    {
        return this.holder.profiler.tracking ? this.holder.profiler.getCurrentSection() : StringTable.strings[0x2364 & ~0x7c11];
    }
}
