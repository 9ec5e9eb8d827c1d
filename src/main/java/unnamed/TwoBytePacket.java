/*
 * Two ints sent as one byte each, read back in the same order and dispatched to a
 * GamePacketVisitor.
 */
package unnamed;

public class TwoBytePacket implements Packet {
	private int first;
	private int second;

	@Override
	public void handle(final PacketListener packetListener) {
		this.accept((GamePacketVisitor) packetListener);
	}

	@Override
	public void write(final PacketBuffer buf) {
		buf.writeByte(this.first);
		buf.writeByte(this.second);
	}

	@Override
	public void read(final PacketBuffer buf) {
		// Both are read as signed bytes, so only -128 to 127 round-trip; 200 comes back as -56.
		this.first = buf.readByte();
		this.second = buf.readByte();
	}

	public int getFirst() {
		return this.first;
	}

	public int getSecond() {
		return this.second;
	}

	public TwoBytePacket(final int first, final int second) {
		this.first = first;
		this.second = second;
	}

	public TwoBytePacket() {
	}

	public void accept(final GamePacketVisitor gamePacketVisitor) {
		gamePacketVisitor.visit(this);
	}
}
