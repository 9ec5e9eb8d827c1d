/*
 * Sends an objective name of at most 40 characters and an ObjectiveValue enum, dispatched to a
 * GamePacketVisitor.
 */
package unnamed;

public class ObjectivePacket implements Packet {
	private String name;
	private ObjectiveValue value;

	public ObjectivePacket() {
	}

	public ObjectivePacket(String name, final ObjectiveValue value) {
		// Truncation keeps written names within the 40-character read limit; for example, a
		// 45-character name keeps its first 40. A null name throws NullPointerException here.
		if (name.length() > 40) {
			name = name.substring(0, 40);
		}
		this.name = name;
		this.value = value;
	}

	@Override
	public void read(final PacketBuffer buf) {
		this.name = buf.readString(40);
		this.value = buf.readEnumValue(ObjectiveValue.class);
	}

	@Override
	public void write(final PacketBuffer buf) {
		buf.writeString(this.name);
		buf.writeEnumValue(this.value);
	}

	public void accept(final GamePacketVisitor gamePacketVisitor) {
		gamePacketVisitor.visit(this);
	}

	@Override
	public void handle(final PacketListener packetListener) {
		this.accept((GamePacketVisitor) packetListener);
	}
}
