/*
 * Carries an entity id and an ObjectType, plus a position only when the type is WITH_POSITION.
 * Read and write test the same condition, so the three floats appear on the wire in exactly that
 * case.
 */
package unnamed;

public class SpawnEntityPacket
implements Packet {
    private int entityId;
    private ObjectType type;
    private Vec3 position;

    @Override
    public void read(PacketBuffer buffer) {
        this.entityId = buffer.readVarInt();
        this.type = buffer.readEnum(ObjectType.class);
        if (this.type == ObjectType.WITH_POSITION) {
            // Coordinates travel as floats, so double positions lose precision. Any other type
            // leaves position null.
            this.position = new Vec3(buffer.readFloat(), buffer.readFloat(), buffer.readFloat());
        }
    }

    @Override
    public void write(PacketBuffer buffer) {
        buffer.writeVarInt(this.entityId);
        buffer.writeEnum(this.type);
        if (this.type == ObjectType.WITH_POSITION) {
            buffer.writeFloat((float)this.position.x);
            buffer.writeFloat((float)this.position.y);
            buffer.writeFloat((float)this.position.z);
        }
    }

    public void accept(GamePacketVisitor gamePacketVisitor) {
        gamePacketVisitor.visit(this);
    }

    @Override
    public void handle(PacketListener message) {
        this.accept((GamePacketVisitor)message);
    }

    public ObjectType getType() {
        return this.type;
    }

    public SpawnEntityPacket() {
    }

    public SpawnEntityPacket(Entity entity, ObjectType objectType) {
        this.entityId = entity.getEntityId();
        this.type = objectType;
    }

    /**
     * Goes through the type constructor with WITH_POSITION, so write will dereference the given
     * vector, which must not be null.
     */
    public SpawnEntityPacket(Entity entity, Vec3 vec32) {
        this(entity, ObjectType.WITH_POSITION);
        this.position = vec32;
    }

    public Vec3 getPosition() {
        return this.position;
    }

    /**
     * Only the id travels, so the entity is looked up in whatever world the caller passes.
     */
    public Entity resolveEntity(World world) {
        return world.getEntityById(this.entityId);
    }
}
