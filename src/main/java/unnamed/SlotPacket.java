/*
 * Carries one of two record layouts, chosen by kind. BY_DURATION sends a VarInt and an int.
 * BY_HOST sends a VarInt, an int and a string of up to 32767 characters. The kind enum goes first
 * so that read knows which layout follows. The tracker constructor fills the fields from an
 * InteractionTracker.
 */
package unnamed;

public class SlotPacket
implements Packet {
    public int slotId;
    public String customName;
    public int damage;
    public SlotKind kind;
    public int itemId;

    @Override
    public void handle(PacketListener message) {
        this.handle((PacketHandler)message);
    }

    public void handle(PacketHandler packetHandler) {
        packetHandler.visit(this);
    }

    @Override
    public void read(PacketBuffer packetBuffer) {
        this.kind = packetBuffer.readEnum(SlotKind.class);
        // Any other kind reads no further fields, which matches write.
        if (this.kind == SlotKind.BY_DURATION) {
            this.slotId = packetBuffer.readVarInt();
            this.damage = packetBuffer.readInt();
        } else if (this.kind == SlotKind.BY_HOST) {
            this.itemId = packetBuffer.readVarInt();
            this.damage = packetBuffer.readInt();
            this.customName = packetBuffer.readString(Short.MAX_VALUE);
        }
    }

    @Override
    public void write(PacketBuffer packetBuffer) {
        packetBuffer.writeEnum(this.kind);
        if (this.kind == SlotKind.BY_DURATION) {
            packetBuffer.writeVarInt(this.slotId);
            packetBuffer.writeInt(this.damage);
        } else if (this.kind == SlotKind.BY_HOST) {
            packetBuffer.writeVarInt(this.itemId);
            packetBuffer.writeInt(this.damage);
            packetBuffer.writeString(this.customName);
        }
    }

    /**
     * pickBest is called once, up front, and both kinds use its result. damage holds that entity's
     * id, or -1 when pickBest returns null.
     */
    public SlotPacket(InteractionTracker slotSource, SlotKind slotKind) {
        this.kind = slotKind;
        LivingEntity2 livingEntity = slotSource.pickBest();
        switch (slotKind) {
            case BY_DURATION: {
                this.slotId = slotSource.getDuration();
                this.damage = livingEntity == null ? -1 : livingEntity.getEntityId();
                break;
            }
            case BY_HOST: {
                // BY_HOST also needs the host's id and the message text, which BY_DURATION leaves
                // unset.
                this.itemId = slotSource.getHost().getEntityId();
                this.damage = livingEntity == null ? -1 : livingEntity.getEntityId();
                // The custom name is the unformatted text of the built message.
                this.customName = slotSource.buildMessage().getUnformattedText();
                break;
            }
        }
    }

    public SlotPacket() {
    }
}
