package unnamed;

import java.util.concurrent.Callable;

/**
 * Reports rain time, raining, thunder time and thundering, in that order.
 */
class FlagsReporter implements Callable {
    final PlayerData owner;

    FlagsReporter(PlayerData owner) {
        this.owner = owner;
    }

    @Override
    public Object call() {
        return this.toText();
    }

    public String toText() {
        return String.format(MessageKeys.strings[0x2253 & ~0x65ec], this.owner.rainTime, this.owner.raining, this.owner.thunderTime, this.owner.thundering);
    }
}
