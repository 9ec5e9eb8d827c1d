/*
 * A slot update prefixed with a window id as a var-int. The order is window id, slot as a short,
 * then the item stack, and handle dispatches to a PacketHandler.
 */
package unnamed;

public class SetWindowSlotPacket implements Packet {
	private int windowId;
	private int slot;
	private ItemStack item;

	public SetWindowSlotPacket() {
	}

	public SetWindowSlotPacket(final int id, final int slot, final ItemStack item) {
		this.windowId = id;
		this.slot = slot;
		// Stores the result of item.copy() rather than the caller's reference; null stays null.
		this.item = ((item == null) ? null : item.copy());
	}

	@Override
	public void read(final PacketBuffer buf) {
		this.windowId = buf.readVarInt();
		// Read as a signed short, so only slots from -32768 to 32767 round-trip.
		this.slot = buf.readShort();
		this.item = buf.readItemStack();
	}

	@Override
	public void write(final PacketBuffer buf) {
		buf.writeVarInt(this.windowId);
		buf.writeShort(this.slot);
		buf.writeItemStack(this.item);
	}

	@Override
	public void handle(final PacketListener packetListener) {
		this.accept((PacketHandler) packetListener);
	}

	public int getWindowId() {
		return this.windowId;
	}

	public int getSlot() {
		return this.slot;
	}

	public ItemStack getItem() {
		return this.item;
	}

	public void accept(final PacketHandler worldPacketVisitor) {
		worldPacketVisitor.visit(this);
	}
}
