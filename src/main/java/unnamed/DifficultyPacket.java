/*
 * Carries a game difficulty as a single byte holding its id. read maps the byte back through
 * Difficulty.byId, and handling dispatches to the matching PacketHandler.visit overload.
 */
package unnamed;

public class DifficultyPacket
implements Packet {
    private Difficulty difficulty;
    private boolean locked;

    public DifficultyPacket(Difficulty difficulty2, boolean bl) {
        this.difficulty = difficulty2;
        this.locked = bl;
    }

    public Difficulty getDifficulty() {
        return this.difficulty;
    }

    @Override
    public void handle(PacketListener message) {
        this.handle((PacketHandler)message);
    }

    public void handle(PacketHandler packetHandler) {
        packetHandler.visit(this);
    }

    @Override
    public void read(PacketBuffer packetBuffer) {
        // The byte is read unsigned, so Difficulty.byId receives a value from 0 to 255.
        this.difficulty = Difficulty.byId(packetBuffer.readUnsignedByte());
    }

    /**
     * locked is set only by the two-argument constructor.
     */
    public boolean isLocked() {
        return this.locked;
    }

    @Override
    public void write(PacketBuffer packetBuffer) {
        packetBuffer.writeByte(this.difficulty.getId());
    }

    public DifficultyPacket() {
    }
}
