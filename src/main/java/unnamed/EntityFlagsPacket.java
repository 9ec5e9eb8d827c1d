package unnamed;

/**
 * Entity id plus a flags byte. The id is a fixed four-byte int, so read must stay readInt to
 * match.
 */
public class EntityFlagsPacket implements Packet {

    private int entityId;
    private byte flags;


    public void visit(WorldPacketVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public void write(PacketBuffer buffer) {
        buffer.writeInt(entityId);
        buffer.writeByte(flags);
    }

    @Override
    public void accept(PacketHandler handler) {
        // Only WorldPacketVisitor handlers are accepted; others fail the cast.
        this.visit((WorldPacketVisitor) handler);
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

    public EntityFlagsPacket(Entity3 entity, byte flags) {
        this.entityId = entity.getEntityId();
        this.flags = flags;
    }

    public Entity3 resolve(World world) {
        return world.getEntityById(entityId);
    }
}
