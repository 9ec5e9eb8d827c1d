/*
 * Formats the owner's category type id, name and version, plus the map features flag, into one
 * crash report line. Category must be non-null when call runs.
 */
package unnamed;

import java.util.concurrent.Callable;

class PlayerInfoReporter implements Callable {
    final PlayerData owner;

    PlayerInfoReporter(PlayerData owner) {
        this.owner = owner;
    }

    @Override
    public Object call() {
        return this.toText();
    }

    public String toText() {
        return String.format(MessageKeys.strings[~0x7de0 & 0x661b], this.owner.category.getTypeId(), this.owner.category.getName(), this.owner.category.getVersion(), this.owner.mapFeatures);
    }
}
