/*
 * Sends a block position followed by exactly four text components. Each component is written as a
 * JSON string and parsed back with ComponentJson.
 */
package unnamed;

public class EquipmentPacket implements Packet {
	private BlockPos owner;
	private TextComponent[] armor;

	public EquipmentPacket() {
	}

	public EquipmentPacket(final BlockPos owner, final TextComponent[] armor) {
		this.owner = owner;
		// Only the first four entries are copied into a new array. The caller's array must hold at
		// least four, and later changes to it do not reach this packet's array.
		this.armor = new TextComponent[] { armor[0], armor[1], armor[2], armor[3] };
	}

	@Override
	public void read(final PacketBuffer buf) {
		this.owner = buf.readBlockPos();
		this.armor = new TextComponent[4];
		for (int i = 0; i < 4; ++i) {
			// Each JSON string is read with a limit of 384 characters.
			this.armor[i] = ComponentJson.fromJson(buf.readString(384));
		}
	}

	@Override
	public void write(final PacketBuffer buf) {
		buf.writeBlockPos(this.owner);
		for (int i = 0; i < 4; ++i) {
			buf.writeString(ComponentJson.toJson(this.armor[i]));
		}
	}

	public TextComponent[] getArmor() {
		return this.armor;
	}

	public BlockPos getOwner() {
		return this.owner;
	}

	public void accept(final GamePacketVisitor gamePacketVisitor) {
		gamePacketVisitor.visit(this);
	}

	@Override
	public void handle(final PacketListener packetListener) {
		this.accept((GamePacketVisitor) packetListener);
	}
}
