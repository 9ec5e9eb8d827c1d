/*
 * Carries a channel name and a raw payload buffer of at most 32767 bytes. On read, the payload is
 * every byte left in the incoming buffer after the channel.
 */
package unnamed;

import java.io.IOException;

public class PluginMessagePacket implements Packet {
	private String channel;
	private PacketBuffer data;

	public PluginMessagePacket() {
	}

	public PluginMessagePacket(final String channelIn, final PacketBuffer dataIn) {
		this.channel = channelIn;
		this.data = dataIn;
		// The size check runs after the fields are set, so a payload with more than 32767 written
		// bytes makes the constructor throw IllegalArgumentException.
		if (dataIn.writerIndex() > 32767) {
			throw new IllegalArgumentException(ItemKeys.strings[0x1ba & 0x1fb]);
		}
	}

	@Override
	public void read(final PacketBuffer buf) throws IOException {
		this.channel = buf.readString(20);
		// The payload has no length prefix; everything still readable counts as payload, so it
		// must be the last thing in the packet.
		final int i = buf.readableBytes();
		if (i < 0 || i > 32767) {
			throw new IOException(ItemKeys.strings[~0x4e41 & 0xdfa]);
		}
		this.data = new PacketBuffer(buf.readBytes(i));
	}

	@Override
	public void write(final PacketBuffer buf) {
		buf.writeString(this.channel);
		buf.writeBytes(this.data);
	}

	@Override
	public void handle(final PacketListener packetListener) {
		this.accept((GamePacketVisitor) packetListener);
	}

	public String getChannel() {
		return this.channel;
	}

	public PacketBuffer getData() {
		return this.data;
	}

	public void accept(final GamePacketVisitor gamePacketVisitor) {
		gamePacketVisitor.visit(this);
		// The payload buffer is released right after the visitor returns, so a visitor must finish
		// with getData() inside visit.
		if (this.data != null) {
			this.data.release();
		}
	}
}
