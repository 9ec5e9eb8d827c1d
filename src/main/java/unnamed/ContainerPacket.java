package unnamed;

/**
 * Carries a single ClientStatus value as its whole payload.
 */
public class ContainerPacket implements Packet {
	private ClientStatus content;

	public ContainerPacket() {
	}

	public ContainerPacket(final ClientStatus content) {
		this.content = content;
	}

	@Override
	public void read(final PacketBuffer buf) {
		// Both ends must use the same ClientStatus definition for the value to decode to the same
		// constant.
		this.content = buf.readEnumValue(ClientStatus.class);
	}

	@Override
	public void write(final PacketBuffer buf) {
		buf.writeEnumValue(this.content);
	}

	@Override
	public void handle(final PacketListener packetListener) {
		this.accept((GamePacketVisitor) packetListener);
	}

	public ClientStatus getContent() {
		return this.content;
	}

	public void accept(final GamePacketVisitor gamePacketVisitor) {
		gamePacketVisitor.visit(this);
	}
}
