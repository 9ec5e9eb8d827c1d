/*
 * Carries the text component that explains why a login was refused. It is written and read with
 * the buffer's component methods and dispatched to a LoginClientVisitor.
 */
package unnamed;

public class LoginDisconnectPacket implements Packet {
	private TextComponent reason;

	public TextComponent getReason() {
		return this.reason;
	}

	@Override
	public void write(final PacketBuffer buf) {
		buf.writeComponent(this.reason);
	}

	@Override
	public void handle(final PacketListener packetListener) {
		this.accept((LoginClientVisitor) packetListener);
	}

	public void accept(final LoginClientVisitor loginClientVisitor) {
		loginClientVisitor.visit(this);
	}

	public LoginDisconnectPacket(final TextComponent reason) {
		this.reason = reason;
	}

	public LoginDisconnectPacket() {
	}

	@Override
	public void read(final PacketBuffer buf) {
		this.reason = buf.readComponent();
	}
}
