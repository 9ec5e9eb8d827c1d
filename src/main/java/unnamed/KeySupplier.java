/*
 * A Callable that reads the owning PersistentSender's key when called; PersistentSender.load
 * attaches it to a crash report as a detail.
 */
package unnamed;

import java.util.concurrent.Callable;

class KeySupplier implements Callable {
    final PersistentSender owner;

    public String getKey() {
        return this.owner.getKey();
    }

    @Override
    public Object call() {
        return this.getKey();
    }

    KeySupplier(final PersistentSender owner) {
        this.owner = owner;
    }
}
