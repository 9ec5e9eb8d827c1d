/*
 * Sends an entity id as a var int followed by an NBT compound holding a stack. The id is resolved
 * into an entity on the receiving side through resolve. Unlike the other entity packets shown, the
 * constructor takes a raw id rather than an Entity.
 */
package unnamed;

public class ItemStackPacket implements Packet {

    private int entityId;
    private CompoundTag stack;

    public CompoundTag getStack() {
        return stack;
    }

    public void visit(PacketHandler visitor) {
        visitor.visit(this);
    }

    @Override
    public void read(PacketBuffer buffer) {
        this.entityId = buffer.readVarInt();
        this.stack = buffer.readNbt();
    }

    @Override
    public void write(PacketBuffer buffer) {
        buffer.writeVarInt(entityId);
        // The compound is written after the id, and read takes the two in the same order.
        buffer.writeNbt(stack);
    }

    /**
     * Looks the stored id up in the given world on each call.
     */
    public Entity resolve(World world) {
        return world.getEntityById(entityId);
    }

    public ItemStackPacket(int entityId, CompoundTag stack) {
        this.entityId = entityId;
        this.stack = stack;
    }

    @Override
    public void handle(PacketListener handler) {
        this.visit((PacketHandler) handler);
    }

    public ItemStackPacket() {
    }
}
