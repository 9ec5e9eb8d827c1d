/*
 * Refers to an entity only by its integer id, sent as a VarInt. The receiver turns the id back
 * into an entity through a world lookup.
 */
package unnamed;

public class EntityReferencePacket
implements Packet {
    public int entityId;

    /**
     * The packet holds only the id, so the entity is looked up in whichever world is passed in at
     * the time of the call.
     */
    public Entity resolveEntity(World world) {
        return world.getEntityById(this.entityId);
    }

    @Override
    public void write(PacketBuffer packetBuffer) {
        packetBuffer.writeVarInt(this.entityId);
    }

    public void handle(PacketHandler packetHandler) {
        packetHandler.visit(this);
    }

    @Override
    public void read(PacketBuffer packetBuffer) {
        this.entityId = packetBuffer.readVarInt();
    }

    @Override
    public void handle(PacketListener message) {
        this.handle((PacketHandler)message);
    }

    public EntityReferencePacket() {
    }

    public EntityReferencePacket(Entity entity) {
        this.entityId = entity.getEntityId();
    }
}
