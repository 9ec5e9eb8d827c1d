/*
 * Builds crash-report detail text from the third trackEntity argument on demand, when the report
 * calls it.
 */
package unnamed;

import java.util.concurrent.Callable;

class TrackerErrorCallable implements Callable
{
    final int rangeValue;
    final EntityTracker tracker;

    TrackerErrorCallable(final EntityTracker tracker, final int rangeValue) {
        super();
        this.tracker = tracker;
        this.rangeValue = rangeValue;
    }

    @Override
    public Object call() {
        return this.buildMessage();
    }

    public String buildMessage() {
        String message = StringTable5.strings[~0x7d42 & 0x133b] + this.rangeValue + StringTable5.strings[0x267a & 0x53bb];
        // Integer.MAX_VALUE gets extra text on both sides of the usual message.
        if (this.rangeValue == Integer.MAX_VALUE) {
            message = StringTable5.strings[0x2BF & 0xA3B] + message + StringTableQ.values[0x1eb & 0x504b];
        }
        return message;
    }
}
