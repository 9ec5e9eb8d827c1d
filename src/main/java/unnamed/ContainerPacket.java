package unnamed;

/**
 * Carries a single ActionKind value as its whole payload.
 */
public class ContainerPacket implements Packet {
	private ActionKind content;

	public ContainerPacket() {
	}

	public ContainerPacket(final ActionKind content) {
		this.content = content;
	}

	@Override
	public void read(final PacketBuffer buf) {
		// Both ends must use the same ActionKind definition for the value to decode to the same
		// constant.
		this.content = buf.readEnumValue(ActionKind.class);
	}

	@Override
	public void write(final PacketBuffer buf) {
		buf.writeEnumValue(this.content);
	}

	@Override
	public void handle(final Message packetListener) {
		this.accept((GamePacketVisitor) packetListener);
	}

	public ActionKind getContent() {
		return this.content;
	}

	public void accept(final GamePacketVisitor gamePacketVisitor) {
		gamePacketVisitor.visit(this);
	}
}
