/*
 * Runs one server ping on the pool thread that ServerEntry3 submits it to. On failure it sets
 * lastPing to -1 and replaces the message text with a colored error string: one for unknown hosts
 * and one for any other Exception.
 */
package unnamed;

import java.net.UnknownHostException;

class ServerPinger implements Runnable {

    final ServerEntry3 entry;

    ServerPinger(ServerEntry3 entry) {
        this.entry = entry;
    }

    @Override
    public void run() {
        try {
            this.entry.screen.getScheduler().ping(this.entry.serverData);
        } catch (UnknownHostException ex) {
            this.entry.serverData.lastPing = -1L;
            this.entry.serverData.resourcePackUrl = ActionTarget.colorPrefix + StringTable3.strings[0x30f9 & ~0x3744];
        } catch (Exception ex) {
            this.entry.serverData.lastPing = -1L;
            this.entry.serverData.resourcePackUrl = ActionTarget.colorPrefix + StringTable3.strings[0x60fa & 0x14be];
        }
    }
}
