/*
 * Carries a name, a mode, a second string, and an int that is sent only when the mode is not
 * NEVER. The Score constructor fills them from a score (player name, objective name, score value)
 * with mode ALWAYS, so the value is sent. The constructors taking a String build NEVER packets,
 * which leave the int off the wire. read caps the name at 40 characters and the second string at
 * 16.
 */
package unnamed;

public class TeamPacket
implements Packet {
    private String name;
    private int flags;
    private TeamPacketMode mode;
    private String suffix;

    @Override
    public void read(PacketBuffer packetBuffer) {
        this.name = packetBuffer.readString(40);
        this.mode = packetBuffer.readEnum(TeamPacketMode.class);
        this.suffix = packetBuffer.readString(16);
        // For NEVER no int follows, and flags keeps whatever it held: 0 on a fresh instance.
        if (this.mode != TeamPacketMode.NEVER) {
            this.flags = packetBuffer.readVarInt();
        }
    }

    /**
     * Maps a score onto the packet: player name as name, objective name as suffix, score value as
     * flags.
     */
    public TeamPacket(Score team) {
        this.name = StringTableQ.strings[~0x674a & 0x6417];
        this.suffix = StringTableQ.strings[~0x6fea & 0x395];
        this.name = team.getPlayerName();
        this.suffix = team.getObjective().getName();
        this.flags = team.getScore();
        this.mode = TeamPacketMode.ALWAYS;
    }

    @Override
    public void handle(PacketListener message) {
        this.handle((PacketHandler)message);
    }

    /**
     * Presets both strings from the shared table; read replaces them.
     */
    public TeamPacket() {
        this.name = StringTableQ.strings[~0x7bea & 0x5875];
        this.suffix = StringTableQ.strings[~0x7f2a & 0x5135];
    }

    public int getFlags() {
        return this.flags;
    }

    public String getName() {
        return this.name;
    }

    @Override
    public void write(PacketBuffer packetBuffer) {
        packetBuffer.writeString(this.name);
        packetBuffer.writeEnum(this.mode);
        packetBuffer.writeString(this.suffix);
        // Must mirror read: only modes other than NEVER carry the int.
        if (this.mode != TeamPacketMode.NEVER) {
            packetBuffer.writeVarInt(this.flags);
        }
    }

    public void handle(PacketHandler packetHandler) {
        packetHandler.visit(this);
    }

    /**
     * Builds a NEVER packet for a bare name. Because write omits flags for NEVER, the 0 here is
     * never sent.
     */
    public TeamPacket(String string) {
        this.name = StringTableQ.strings[0x255 & 0x4017];
        this.suffix = StringTableQ.strings[~0x79e0 & 0x20d5];
        this.name = string;
        this.suffix = StringTableQ.strings[0x115 & 0x10bd];
        this.flags = 0;
        this.mode = TeamPacketMode.NEVER;
    }

    /**
     * Same as the one-string form, except that the second string is the objective's name.
     */
    public TeamPacket(String string, Objective objective) {
        this.name = StringTableQ.strings[0x855 & ~0x7dc0];
        this.suffix = StringTableQ.strings[~0x4f28 & 0xe15];
        this.name = string;
        this.suffix = objective.getName();
        this.flags = 0;
        this.mode = TeamPacketMode.NEVER;
    }

    public TeamPacketMode getMode() {
        return this.mode;
    }

    public String getSuffix() {
        return this.suffix;
    }
}
