package unnamed;

import java.util.concurrent.Callable;

/**
 * Reports difficulty name and id, plus hardcore and enabled. Difficulty must be non-null.
 */
class StateReporter implements Callable {
    final PlayerData owner;

    StateReporter(PlayerData owner) {
        this.owner = owner;
    }

    @Override
    public Object call() {
        return this.toText();
    }

    public String toText() {
        return String.format(MessageKeys.strings[0x2ae & 0x430f], this.owner.gameMode.getName(), this.owner.gameMode.getId(), this.owner.hardcore, this.owner.commandsAllowed);
    }
}
