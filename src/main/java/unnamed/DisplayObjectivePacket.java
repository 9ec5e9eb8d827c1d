/*
 * Names the objective shown in a numbered display slot. write emits the slot as one byte and then
 * the name, and read takes both back with the name capped at 16 characters.
 */
package unnamed;

public class DisplayObjectivePacket
implements Packet {
    private int slot;
    private String objectiveName;

    @Override
    public void write(PacketBuffer packetBuffer) {
        packetBuffer.writeByte(this.slot);
        packetBuffer.writeString(this.objectiveName);
    }

    public DisplayObjectivePacket(int n, Objective objective) {
        this.slot = n;
        // A null objective is replaced by a fixed string from the shared table, so write never
        // gets a null name from this constructor.
        if (objective == null) {
            this.objectiveName = StringTableQ.strings[0x549d & ~0x7daa];
        } else {
            this.objectiveName = objective.getName();
        }
    }

    @Override
    public void handle(PacketListener message) {
        this.handle((PacketHandler)message);
    }

    public String getObjectiveName() {
        return this.objectiveName;
    }

    public void handle(PacketHandler packetHandler) {
        packetHandler.visit(this);
    }

    @Override
    public void read(PacketBuffer packetBuffer) {
        // The slot is read as a signed byte, so only values from -128 to 127 round-trip unchanged.
        this.slot = packetBuffer.readByte();
        this.objectiveName = packetBuffer.readString(16);
    }

    public int getSlot() {
        return this.slot;
    }

    public DisplayObjectivePacket() {
    }
}
