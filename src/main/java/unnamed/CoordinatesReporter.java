package unnamed;

import java.util.concurrent.Callable;

/**
 * Reports primary, rank and score as one position, in that order.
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
        return CrashReportCategory.describePosition(this.owner.primary, this.owner.rank, this.owner.score);
    }
}
