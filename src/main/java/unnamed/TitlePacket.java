/*
 * Sends a short name, a signed-byte amount, a DisplayMode2 by byte id, a visibility flag and an
 * unsigned-byte level, read back in the same order they are written.
 */
package unnamed;

public class TitlePacket implements Packet {
	private String name;
	private int amount;
	private DisplayMode2 type;
	private boolean visible;
	private int level;

	public TitlePacket() {
	}

	public TitlePacket(final String name, final int amount, final DisplayMode2 type, final boolean visible, final int level) {
		this.name = name;
		this.amount = amount;
		this.type = type;
		this.visible = visible;
		this.level = level;
	}

	@Override
	public void read(final PacketBuffer buf) {
		// The name is read with a 7-character limit.
		this.name = buf.readString(7);
		// Read signed, so the amount round-trips only within -128 to 127.
		this.amount = buf.readByte();
		this.type = DisplayMode2.byId(buf.readByte());
		this.visible = buf.readBoolean();
		// Read unsigned, so levels from 0 to 255 round-trip; 200 comes back as 200, while the same
		// byte in the amount field would read as -56.
		this.level = buf.readUnsignedByte();
	}

	@Override
	public void write(final PacketBuffer buf) {
		buf.writeString(this.name);
		buf.writeByte(this.amount);
		// Written as its getId value and rebuilt with DisplayMode2.byId on read.
		buf.writeByte(this.type.getId());
		buf.writeBoolean(this.visible);
		buf.writeByte(this.level);
	}

	@Override
	public void handle(final PacketListener packetListener) {
		this.accept((GamePacketVisitor) packetListener);
	}

	public String getName() {
		return this.name;
	}

	public DisplayMode2 getType() {
		return this.type;
	}

	public int getLevel() {
		return this.level;
	}

	public boolean isVisible() {
		return this.visible;
	}

	public void accept(final GamePacketVisitor gamePacketVisitor) {
		// Handled by the GamePacketVisitor overload for this packet.
		gamePacketVisitor.visit(this);
	}
}
