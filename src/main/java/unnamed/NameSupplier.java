/*
 * A Callable that returns the owning PersistentSender's name when called; PersistentSender.load
 * attaches it to a crash report as a detail.
 */
package unnamed;

import java.util.concurrent.Callable;

class NameSupplier implements Callable {
    final PersistentSender owner;

    public String getName() {
        return this.owner.getName();
    }

    NameSupplier(final PersistentSender owner) {
        this.owner = owner;
    }

    @Override
    public Object call() {
        return this.getName();
    }
}
