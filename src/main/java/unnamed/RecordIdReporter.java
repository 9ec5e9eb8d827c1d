/*
 * Created by PlayerData.registerCallbacks as one crash report detail. The seed is read through
 * getSeed when call runs, not at construction.
 */
package unnamed;

import java.util.concurrent.Callable;

/**
 * Reports the seed as text.
 */
class RecordIdReporter implements Callable {
    final PlayerData owner;

    RecordIdReporter(PlayerData owner) {
        this.owner = owner;
    }

    public String toText() {
        return String.valueOf(this.owner.getSeed());
    }

    @Override
    public Object call() {
        return this.toText();
    }
}
