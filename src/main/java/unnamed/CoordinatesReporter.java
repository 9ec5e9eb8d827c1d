/*
 * Supplies the text for one crash report detail, built from the owner's spawn coordinates. The
 * coordinates are read each time call runs, so the text shows the spawn values at that moment.
 */
package unnamed;

import java.util.concurrent.Callable;

/**
 * Reports the spawn point as one position.
 */
class CoordinatesReporter implements Callable {
    final PlayerData owner;

    CoordinatesReporter(PlayerData owner) {
        this.owner = owner;
    }

    @Override
    public Object call() {
        return this.toText();
    }

    public String toText() {
        return CrashReportCategory.describePosition(this.owner.spawnX, this.owner.spawnY, this.owner.spawnZ);
    }
}
