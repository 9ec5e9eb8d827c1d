/*
 * Carries a chat message of at most 32767 characters and an optional block position. The position
 * is written as a presence boolean, followed by the position only when that boolean is true.
 */
package unnamed;

import org.apache.commons.lang3.StringUtils;

public class ChatPacket implements Packet {
	private String message;
	private BlockPos extra;

	public ChatPacket() {
	}

	public ChatPacket(final String message) {
		this(message, null);
	}

	public ChatPacket(final String message, final BlockPos extra) {
		this.message = message;
		this.extra = extra;
	}

	@Override
	public void read(final PacketBuffer buf) {
		// Read mirrors write: message, then presence flag, then position. When the flag is false,
		// extra keeps its previous value, which is null for a packet made with the no-argument
		// constructor.
		this.message = buf.readString(32767);
		if (buf.readBoolean()) {
			this.extra = buf.readBlockPos();
		}
	}

	@Override
	public void write(final PacketBuffer buf) {
		// Longer messages are cut to 32767 characters so they fit the limit that read applies to
		// the same string.
		buf.writeString(StringUtils.substring(this.message, 0, 32767));
		final boolean flag = this.extra != null;
		buf.writeBoolean(flag);
		if (flag) {
			buf.writeBlockPos(this.extra);
		}
	}

	@Override
	public void handle(final PacketListener packetListener) {
		this.accept((GamePacketVisitor) packetListener);
	}

	public String getMessage() {
		return this.message;
	}

	public BlockPos getExtra() {
		return this.extra;
	}

	public void accept(final GamePacketVisitor gamePacketVisitor) {
		gamePacketVisitor.visit(this);
	}
}
