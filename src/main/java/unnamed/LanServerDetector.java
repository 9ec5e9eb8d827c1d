/*
 * A daemon thread that joins a multicast group on port 4445. It passes each received datagram's
 * text and sender address to ServerList4.handleAnnouncement. It runs until interrupted or until a
 * receive fails with an error other than a timeout, then leaves the group and closes the socket.
 */
package unnamed;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.SocketTimeoutException;

public class LanServerDetector extends Thread {
	private final MulticastSocket socket;
	private final InetAddress group;
	private final ServerList4 listener;

	public LanServerDetector(ServerList4 serverList) throws IOException {
		super(StringTableU.strings[596] + MulticastConstants.threadCounter.incrementAndGet());
		this.listener = serverList;
		this.setDaemon(true);
		this.socket = new MulticastSocket(4445);
		this.group = InetAddress.getByName(StringTableU.strings[597]);
		// The 5-second timeout wakes receive periodically so the loop can notice an interrupt.
		this.socket.setSoTimeout(5000);
		this.socket.joinGroup(this.group);
	}

	@Override
	public void run() {
		byte[] buffer = new byte[1024];

		while (!this.isInterrupted()) {
			DatagramPacket packet = new DatagramPacket(buffer, buffer.length);

			try {
				this.socket.receive(packet);
			} catch (SocketTimeoutException e) {
				continue;
			} catch (IOException e) {
				MulticastConstants.logger.error(StringTableU.strings[598], e);
				break;
			}

			// Decoded with the platform default charset; announcements longer than 1024 bytes
			// arrive truncated.
			String message = new String(packet.getData(), packet.getOffset(), packet.getLength());
			MulticastConstants.logger.debug(packet.getAddress() + StringTableQ.strings[345] + message);
			this.listener.handleAnnouncement(message, packet.getAddress());
		}

		try {
			// A failure to leave the group is ignored so the socket is still closed.
			this.socket.leaveGroup(this.group);
		} catch (IOException e) {
		}

		this.socket.close();
	}
}
