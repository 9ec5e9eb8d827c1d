/*
 * Sends an entity id as a fixed-width int followed by one flag byte. read takes the fields in the
 * same order that write puts them, and the receiver turns the id back into an entity through
 * resolve.
 */
package unnamed;

public class EntityFlagsPacket implements Packet {

    private int entityId;
    private byte flags;


    public void visit(PacketHandler visitor) {
        visitor.visit(this);
    }

    @Override
    public void write(PacketBuffer buffer) {
        buffer.writeInt(entityId);
        buffer.writeByte(flags);
    }

    @Override
    public void handle(PacketListener handler) {
        // Only PacketHandler handlers are accepted; others fail the cast.
        this.visit((PacketHandler) handler);
    }

    public EntityFlagsPacket(){}

    @Override
    public void read(PacketBuffer buffer) {
        this.entityId = buffer.readInt();
        this.flags = buffer.readByte();
    }


    public byte getFlags() {
        return flags;
    }

    /**
     * Only the entity's id is kept, not the entity itself, so the packet can be written without
     * holding a reference to it.
     */
    public EntityFlagsPacket(Entity entity, byte flags) {
        this.entityId = entity.getEntityId();
        this.flags = flags;
    }

    /**
     * Returns whatever the world's getEntityById gives for the stored id, looked up fresh on each
     * call.
     */
    public Entity resolve(World world) {
        return world.getEntityById(entityId);
    }
}
