/*
 * Sends a text component followed by a one-byte type, dispatched to a PacketHandler, with isSystem
 * classifying the type.
 */
package unnamed;

public class UseItemPacket implements Packet {
	private TextComponent item;
	private byte hand;

	public UseItemPacket() {
	}

	public UseItemPacket(final TextComponent item) {
		// The single-argument constructor defaults the type byte to 1, which isSystem counts as a
		// system line.
		this(item, (byte) 1);
	}

	public UseItemPacket(final TextComponent item, final byte hand) {
		this.item = item;
		this.hand = hand;
	}

	@Override
	public void read(final PacketBuffer buf) {
		this.item = buf.readComponent();
		// Read as a signed byte, so every byte value written comes back unchanged.
		this.hand = buf.readByte();
	}

	@Override
	public void write(final PacketBuffer buf) {
		buf.writeComponent(this.item);
		buf.writeByte(this.hand);
	}

	@Override
	public void handle(final PacketListener packetListener) {
		this.accept((PacketHandler) packetListener);
	}

	public TextComponent getItem() {
		return this.item;
	}

	public byte getHand() {
		return this.hand;
	}

	public boolean isSystem() {
		// Types 1 and 2 are system lines; 0, a chat line, and any other byte are not.
		return this.hand == 1 || this.hand == 2;
	}

	public void accept(final PacketHandler worldPacketVisitor) {
		worldPacketVisitor.visit(this);
	}
}
