/*
 * When called, formats a table pattern with the scaled width and height, then the owner's current
 * display width and height, then the scale factor, all read at that moment.
 */
package unnamed;

import java.util.concurrent.Callable;

class StatsInfoCallable implements Callable
{
    final SceneRenderer2 owner;
    final ScaledResolution stats;

    public String getStatsInfo() {
        return String.format(StringTableI.strings[207 & 733], new Object[]{Integer.valueOf(this.stats.getScaledWidth()), Integer.valueOf(this.stats.getScaledHeight()), Integer.valueOf(this.owner.mc.displayWidth), Integer.valueOf(this.owner.mc.displayHeight), Integer.valueOf(this.stats.getScaleFactor())});
    }

    @Override
    public Object call() {
        return this.getStatsInfo();
    }

        StatsInfoCallable(SceneRenderer2 owner, ScaledResolution stats) {
        this.owner = owner;
        this.stats = stats;
    }
}
