/*
 * Carries an experience bar float and two ints, dispatched to a PacketHandler.
 */
package unnamed;

public class ExperiencePacket implements Packet {
    private float experienceBar;
    private int totalExperience;
    private int level;

    @Override
    public void read(PacketBuffer buffer) {
        this.experienceBar = buffer.readFloat();
        // Both ints are VarInts, and level is read before total to mirror write.
        this.level = buffer.readVarInt();
        this.totalExperience = buffer.readVarInt();
    }

    public void accept(PacketHandler packetHandler) {
        packetHandler.visit(this);
    }

    @Override
    public void handle(PacketListener message) {
        this.accept((PacketHandler)message);
    }

    /**
     * The arguments come as bar, total, level, while read and write both use bar, level, total.
     * Those two methods must keep the same order, or the level and total swap.
     */
    public ExperiencePacket(float experienceBar, int totalExperience, int level) {
        this.experienceBar = experienceBar;
        this.totalExperience = totalExperience;
        this.level = level;
    }

    public int getTotalExperience() {
        return this.totalExperience;
    }

    public float getExperienceBar() {
        return this.experienceBar;
    }

    public ExperiencePacket() {
    }

    @Override
    public void write(PacketBuffer buffer) {
        buffer.writeFloat(this.experienceBar);
        buffer.writeVarInt(this.level);
        buffer.writeVarInt(this.totalExperience);
    }

    public int getLevel() {
        return this.level;
    }
}
