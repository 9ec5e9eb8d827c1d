/*
 * Opening packet of a connection, carrying the protocol version, target address, port and next
 * state. The version and next state travel as var-ints, the address as a string and the port as a
 * 16-bit value, read back in the same order and dispatched to a HandshakeVisitor.
 */
package unnamed;

public class HandshakePacket implements Packet {
	private String address;
	private NextState nextState;
	private int port;
	private int protocolVersion;

	@Override
	public void write(final PacketBuffer buf) {
		buf.writeVarInt(this.protocolVersion);
		buf.writeString(this.address);
		// Only the low 16 bits are written, and read takes them unsigned. A port of 40000 comes
		// back as 40000 rather than -25536.
		buf.writeShort(this.port);
		buf.writeVarInt(this.nextState.getId());
	}

	public int getProtocolVersion() {
		return this.protocolVersion;
	}

	@Override
	public void handle(final PacketListener packetListener) {
		this.accept((HandshakeVisitor) packetListener);
	}

	public HandshakePacket(final int protocolVersion, final String address, final int port,
			final NextState nextState) {
		this.protocolVersion = protocolVersion;
		this.address = address;
		this.port = port;
		this.nextState = nextState;
	}

	public HandshakePacket() {
	}

	public NextState getNextState() {
		return this.nextState;
	}

	public void accept(final HandshakeVisitor handshakeVisitor) {
		handshakeVisitor.visit(this);
	}

	@Override
	public void read(final PacketBuffer buf) {
		this.protocolVersion = buf.readVarInt();
		// The address is read with a 255-character limit.
		this.address = buf.readString(255);
		this.port = buf.readUnsignedShort();
		this.nextState = NextState.byId(buf.readVarInt());
	}
}
