/*
 * Carries an objective's name, a mode byte and, for modes 0 and 2 only, a display name and a
 * criterion type name. read and write apply the same mode test, so the optional fields are absent
 * from the wire for other modes. read caps the name at 16 characters, the display name at 32 and
 * the type name at 16.
 */
package unnamed;

public class ObjectivePacket2
implements Packet {
    private String name;
    private String displayName;
    private CriterionType type;
    private int mode;

    public CriterionType getType() {
        return this.type;
    }

    public int getMode() {
        return this.mode;
    }

    @Override
    public void handle(PacketListener message) {
        this.handle((PacketHandler)message);
    }

    public void handle(PacketHandler packetHandler) {
        packetHandler.visit(this);
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public String getName() {
        return this.name;
    }

    public ObjectivePacket2() {
    }

    @Override
    public void write(PacketBuffer packetBuffer) {
        packetBuffer.writeString(this.name);
        packetBuffer.writeByte(this.mode);
        // Only modes 0 and 2 carry the display name and type; for any other mode the packet ends
        // after the mode byte.
        if (this.mode == 0 || this.mode == 2) {
            packetBuffer.writeString(this.displayName);
            packetBuffer.writeString(this.type.getName());
        }
    }

    @Override
    public void read(PacketBuffer packetBuffer) {
        this.name = packetBuffer.readString(16);
        this.mode = packetBuffer.readByte();
        // For other modes, displayName and type stay null on a freshly read packet.
        if (this.mode == 0 || this.mode == 2) {
            this.displayName = packetBuffer.readString(32);
            this.type = CriterionType.byName(packetBuffer.readString(16));
        }
    }

    /**
     * Copies all three objective values whatever the mode; write then decides which of them are
     * sent.
     */
    public ObjectivePacket2(Objective objective, int n) {
        this.name = objective.getName();
        this.displayName = objective.getDisplayName();
        this.type = objective.getRenderType();
        this.mode = n;
    }
}
