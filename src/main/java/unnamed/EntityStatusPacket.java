/*
 * Sends an entity id as a VarInt and a status as one byte, and dispatches to a PacketHandler.
 */
package unnamed;

public class EntityStatusPacket implements Packet {
    private int entityId;
    private int status;

    @Override
    public void write(PacketBuffer buffer) {
        buffer.writeVarInt(this.entityId);
        buffer.writeByte(this.status);
    }

    @Override
    public void read(PacketBuffer buffer) {
        this.entityId = buffer.readVarInt();
        this.status = buffer.readUnsignedByte();
    }

    public int getEntityId() {
        return this.entityId;
    }

    @Override
    public void handle(PacketListener message) {
        this.accept((PacketHandler)message);
    }

    public EntityStatusPacket() {
    }

    /**
     * Because read takes the status as an unsigned byte, only getType values from 0 to 255 read
     * back unchanged. A value of 300, for example, cannot.
     */
    public EntityStatusPacket(int entityId, EnchantmentInstance enchantmentInstance) {
        this.entityId = entityId;
        this.status = enchantmentInstance.getType();
    }

    public int getStatus() {
        return this.status;
    }

    public void accept(PacketHandler packetHandler) {
        packetHandler.visit(this);
    }
}
