/*
 * Carries a single int id as a var-int, dispatched to a PacketHandler. Read and write are
 * symmetric, so the id comes back unchanged.
 */
package unnamed;

public class PingPacket implements Packet {
	private int id;

	public PingPacket() {
	}

	public PingPacket(final int id) {
		this.id = id;
	}

	@Override
	public void read(final PacketBuffer buf) {
		this.id = buf.readVarInt();
	}

	@Override
	public void write(final PacketBuffer buf) {
		buf.writeVarInt(this.id);
	}

	@Override
	public void handle(final PacketListener packetListener) {
		// This packet is handled by a PacketHandler, not a GamePacketVisitor.
		this.accept((PacketHandler) packetListener);
	}

	public int getId() {
		return this.id;
	}

	public void accept(final PacketHandler worldPacketVisitor) {
		worldPacketVisitor.visit(this);
	}
}
