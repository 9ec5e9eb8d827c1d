/*
 * Sends a slot index as a 16-bit short and an item stack, dispatched to a GamePacketVisitor.
 */
package unnamed;

public class SetSlotPacket implements Packet {
	private int slot;
	private ItemStack item;

	public SetSlotPacket(final int slot, final ItemStack item) {
		this.slot = slot;
		// The packet stores the result of item.copy() rather than the caller's reference. A null
		// item stays null and is passed to writeItemStack as null.
		this.item = ((item == null) ? null : item.copy());
	}

	public SetSlotPacket() {
	}

	@Override
	public void write(final PacketBuffer buf) {
		buf.writeShort(this.slot);
		buf.writeItemStack(this.item);
	}

	@Override
	public void read(final PacketBuffer buf) {
		// Read as a signed short, so slots from -32768 to 32767 round-trip.
		this.slot = buf.readShort();
		this.item = buf.readItemStack();
	}

	@Override
	public void handle(final PacketListener packetListener) {
		this.accept((GamePacketVisitor) packetListener);
	}

	public ItemStack getItem() {
		return this.item;
	}

	public int getSlot() {
		return this.slot;
	}

	public void accept(final GamePacketVisitor gamePacketVisitor) {
		gamePacketVisitor.visit(this);
	}
}
