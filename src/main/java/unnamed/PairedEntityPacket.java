/*
 * Sends two entity ids as fixed-width ints followed by a kind byte. read takes the kind back as an
 * unsigned byte, so any value from 0 to 255 comes back unchanged. Getters expose the raw ids, and
 * the receiver does any entity lookup itself.
 */
package unnamed;

public class PairedEntityPacket implements Packet {

    private int primaryId;
    private int secondId;
    private int kind;

    public int getKind() {
        return kind;
    }

    public void visit(PacketHandler visitor) {
        visitor.visit(this);
    }


    @Override
    public void read(PacketBuffer buffer) {
        this.primaryId = buffer.readInt();
        this.secondId = buffer.readInt();
        // Reading unsigned undoes the byte narrowing in write: a kind of 200 is written as a byte
        // and read back as 200, not -56.
        this.kind = buffer.readUnsignedByte();
    }

    @Override
    public void handle(PacketListener handler) {
        this.visit((PacketHandler) handler);
    }

    public int getSecondId() {
        return secondId;
    }

    public PairedEntityPacket(int kind, Entity primary, Entity secondary) {
        this.kind = kind;
        this.primaryId = primary.getEntityId();
        // A null secondary entity is sent as -1.
        this.secondId = secondary != null ? secondary.getEntityId() : -1;
    }

    public PairedEntityPacket() {
    }


    @Override
    public void write(PacketBuffer buffer) {
        buffer.writeInt(primaryId);
        buffer.writeInt(secondId);
        buffer.writeByte(kind);
    }

    public int getPrimaryId() {
        return primaryId;
    }
}
