/*
 * Sends an entity id as a var int followed by one variant byte. read mirrors the field order of
 * write, and resolve turns the id back into an entity in a given world. The layout differs from
 * EntityFlagsPacket, which writes its id as a fixed-width int.
 */
package unnamed;

public class EntityVariantPacket implements Packet {

    private int entityId;
    private byte variant;


    public void visit(PacketHandler visitor) {
        visitor.visit(this);
    }


    public byte getVariant() {
        return variant;
    }

    /**
     * Stores only the entity's id, taken at construction time.
     */
    public EntityVariantPacket(Entity entity, byte variant) {
        this.entityId = entity.getEntityId();
        this.variant = variant;
    }

    public EntityVariantPacket() {
    }


    /**
     * Looks the id up in the given world on every call, so the result depends on that world's
     * current entities.
     */
    public Entity resolve(World world) {
        return world.getEntityById(entityId);
    }

    @Override
    public void write(PacketBuffer buffer) {
        buffer.writeVarInt(entityId);
        buffer.writeByte(variant);
    }

    @Override
    public void read(PacketBuffer buffer) {
        this.entityId = buffer.readVarInt();
        this.variant = buffer.readByte();
    }

    @Override
    public void handle(PacketListener handler) {
        // Throws ClassCastException unless the handler implements PacketHandler.
        this.visit((PacketHandler) handler);
    }
}
