/*
 * Returns the owner's label on each call for one crash report detail. The label comes from the
 * generator preset or from a loaded tag.
 */
package unnamed;

import java.util.concurrent.Callable;

class NameReporter implements Callable {
    final PlayerData owner;

    NameReporter(PlayerData owner) {
        this.owner = owner;
    }

    public String toText() {
        return this.owner.label;
    }

    @Override
    public Object call() {
        return this.toText();
    }
}
