/*
 * Keeps the list of LAN servers found by the detector thread. Every method is synchronized because
 * handleAnnouncement runs on that thread while others read the list. Readers poll isChanged and
 * call clearChanged after consuming the list.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.net.InetAddress;
import java.util.Collections;
import java.util.List;

public class ServerList4 {
	private final List<ServerEntry5> servers = Lists.newArrayList();
	boolean changed;

	public synchronized List<ServerEntry5> getServers() {
		// This is a read-only copy, not a view, so it does not reflect later additions.
		return Collections.unmodifiableList(Lists.newArrayList(this.servers));
	}

	public synchronized void clearChanged() {
		this.changed = false;
	}

	public synchronized boolean isChanged() {
		return this.changed;
	}

	/**
	 * Announcements without a port are ignored. Entries are deduplicated by the host-plus-port
	 * string, so a repeat only calls refresh and leaves changed untouched. Only a new address adds
	 * an entry and sets changed.
	 */
	public synchronized void handleAnnouncement(String announcement, InetAddress sender) {
		String motd = LanServerBroadcaster.extractMotd(announcement);
		String port = LanServerBroadcaster.extractPort(announcement);
		if (port != null) {
			String address = sender.getHostAddress() + StringTableQ.strings[474] + port;
			boolean found = false;

			for (ServerEntry5 entry : this.servers) {
				if (entry.getAddress().equals(address)) {
					entry.refresh();
					found = true;
					break;
				}
			}

			if (!found) {
				this.servers.add(new ServerEntry5(motd, address));
				this.changed = true;
			}

		}
	}
}
