package unnamed;

import java.util.concurrent.Callable;

/**
 * Reports lastUsed and size. Size equals lastUsed for tags that lacked it.
 */
class TimestampReporter implements Callable {
    final PlayerData owner;

    TimestampReporter(PlayerData owner) {
        this.owner = owner;
    }

    public String toText() {
        return String.format(MessageKeys.strings[0x39d & 0x2618], this.owner.lastUsed, this.owner.size);
    }

    @Override
    public Object call() {
        return this.toText();
    }
}
