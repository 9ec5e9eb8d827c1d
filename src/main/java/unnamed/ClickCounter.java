/*
 * Counts events within a sliding window: addEntry queues each event's expiry time a fixed span
 * ahead, and getCount first drops expired times from the head.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Queue;

public class ClickCounter {
    private final Queue<Long> timestamps = Lists.newLinkedList();

    public ClickCounter addEntry() {
        timestamps.add(System.currentTimeMillis() + (0x5008cbf8L & 0x6e603eaL));
        return this;
    }

    public int getCount() {
        while (!timestamps.isEmpty() && timestamps.peek() < System.currentTimeMillis())
            timestamps.remove();
        return timestamps.size();
    }
}
