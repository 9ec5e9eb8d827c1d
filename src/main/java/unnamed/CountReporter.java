/*
 * Gives the owner's index as decimal text on each call. Index is 0 unless a loaded or copied
 * record set it.
 */
package unnamed;

import java.util.concurrent.Callable;

class CountReporter implements Callable {
    final PlayerData owner;

    CountReporter(PlayerData owner) {
        this.owner = owner;
    }

    public String toText() {
        return String.valueOf(this.owner.index);
    }

    @Override
    public Object call() {
        return this.toText();
    }
}
