/*
 * Sends five fields in a fixed order: a var-int entity id, two bytes, a var-int duration and a
 * flag byte. The sending constructor builds them from an EnchantmentInstance, and the getters let
 * the receiver read them back out.
 */
package unnamed;

public class LightInfoPacket implements Packet {

    private int entityId;
    private byte skyLight;
    private byte blockLight;
    private int duration;
    private byte flag;

    public int getEntityId() {
        return entityId;
    }

    @Override
    public void read(PacketBuffer buffer) {
        this.entityId = buffer.readVarInt();
        this.skyLight = buffer.readByte();
        this.blockLight = buffer.readByte();
        this.duration = buffer.readVarInt();
        this.flag = buffer.readByte();
    }

    /**
     * True exactly when duration equals the cap of 32767, which the constructor gives any level of
     * 32767 or more.
     */
    public boolean isPermanent() {
        return duration == 32767;
    }

    public void visit(PacketHandler visitor) {
        visitor.visit(this);
    }

    public byte getSkyLight() {
        return skyLight;
    }

    public byte getBlockLight() {
        return blockLight;
    }

    /**
     * Any non-zero flag counts as active; the constructor only ever writes 0 or 1.
     */
    public boolean isActive() {
        return flag != 0;
    }


    public int getDuration() {
        return duration;
    }

    public LightInfoPacket() {
    }

    @Override
    public void write(PacketBuffer buffer) {
        buffer.writeVarInt(entityId);
        buffer.writeByte(skyLight);
        buffer.writeByte(blockLight);
        buffer.writeVarInt(duration);
        buffer.writeByte(flag);
    }


    /**
     * Type and tier keep only their low 8 bits, so a type of 300 becomes 300 & 255 = 44. Levels
     * above 32767 are capped, so a level of 40000 is sent as 32767 and isPermanent then returns
     * true.
     */
    public LightInfoPacket(int entityId, EnchantmentInstance instance) {
        this.entityId = entityId;
        this.skyLight = (byte) (instance.getType() & 255);
        this.blockLight = (byte) (instance.getTier() & 255);
        if (instance.getLevel() > 32767) {
            this.duration = 32767;
        } else {
            this.duration = instance.getLevel();
        }

        this.flag = (byte) (instance.isActive() ? 1 : 0);
    }

    @Override
    public void handle(PacketListener handler) {
        this.visit((PacketHandler) handler);
    }
}
