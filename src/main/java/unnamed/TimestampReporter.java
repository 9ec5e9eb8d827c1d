package unnamed;

import java.util.concurrent.Callable;

/**
 * Reports totalTime and worldTime. worldTime equals totalTime for tags that lacked it.
 */
class TimestampReporter implements Callable {
    final PlayerData owner;

    TimestampReporter(PlayerData owner) {
        this.owner = owner;
    }

    public String toText() {
        return String.format(MessageKeys.strings[0x39d & 0x2618], this.owner.totalTime, this.owner.worldTime);
    }

    @Override
    public Object call() {
        return this.toText();
    }
}
