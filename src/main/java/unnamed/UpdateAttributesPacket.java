/*
 * Carries an entity id and a list of attribute snapshots, each holding a name, base value and
 * modifiers. write sends the id as a VarInt and the attribute count as a plain int. Then, per
 * attribute, it sends the name, the base and a VarInt modifier count, followed by each modifier's
 * UUID, amount and operation byte. read mirrors this order and rebuilds modifiers with a fixed
 * name from a string table, since the wire carries no modifier names.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.List;
import java.util.UUID;

public class UpdateAttributesPacket implements Packet {
    private int entityId;
    /**
     * Both read and the collection constructor append to this list. Calling read on a packet that
     * already holds entries adds to them rather than replacing them.
     */
    private final List<AttributeSnapshot> attributes = Lists.newArrayList();

    @Override
    public void write(PacketBuffer buffer) {
        buffer.writeVarInt(this.entityId);
        buffer.writeInt(this.attributes.size());
        for (AttributeSnapshot entry : this.attributes) {
            buffer.writeString(entry.getName());
            buffer.writeDouble(entry.getBase());

            buffer.writeVarInt(entry.getModifiers().size());
            for (AttributeModifier modifier : entry.getModifiers()) {
                buffer.writeUUID(modifier.getId());
                buffer.writeDouble(modifier.getAmount());
                buffer.writeByte(modifier.getOperation());
            }
        }
    }

    @Override
    public void handle(PacketListener message) {
        this.accept((PacketHandler)message);
    }

    @Override
    public void read(PacketBuffer buffer) {
        this.entityId = buffer.readVarInt();
        int attributeCount = buffer.readInt();
        for (int i = 0; i < attributeCount; i++) {
            // Names are limited to 64 chars on read, while write checks no length.
            String name = buffer.readString(64);
            double base = buffer.readDouble();
            List<AttributeModifier> mods = Lists.newArrayList();
            int modCount = buffer.readVarInt();
            for (int j = 0; j < modCount; j++) {
                UUID uuid = buffer.readUUID();
                mods.add(new AttributeModifier(uuid, Messages.strings[0x40bf & ~0x7d08], buffer.readDouble(), buffer.readByte()));
            }
            this.attributes.add(new AttributeSnapshot(name, base, mods));
        }
    }

    public int getEntityId() {
        return this.entityId;
    }

    public UpdateAttributesPacket(int entityId, Collection<AttributeInstance> instances) {
        this.entityId = entityId;
        for (AttributeInstance modifiableAttribute : instances) {
            // Each snapshot keeps the collection returned by getModifiers, not a copy made here.
            this.attributes.add(new AttributeSnapshot(modifiableAttribute.getAttribute().getName(), modifiableAttribute.getBaseValue(), modifiableAttribute.getModifiers()));
        }
    }

    public void accept(PacketHandler packetHandler) {
        packetHandler.visit(this);
    }

    public List<AttributeSnapshot> getAttributes() {
        return this.attributes;
    }

    public UpdateAttributesPacket() {
    }
}
