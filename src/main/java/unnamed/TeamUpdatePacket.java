/*
 * Carries a team update selected by an integer mode. Modes 0 and 2 carry the team's display
 * fields: display name, prefix, suffix, two bytes and a visibility string. Modes 0, 3 and 4 carry
 * a counted list of player names, and other modes send only the name and mode. The team
 * constructor copies what its mode needs from a ScorePlayerTeam. The three-argument constructor
 * builds mode 3 or 4 member-list packets and rejects any other mode. read and write share the same
 * mode tests.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Collection;

public class TeamUpdatePacket
implements Packet {
    private String suffix;
    private int mode;
    private String name;
    /**
     * Created in each constructor; read appends to it rather than replacing it.
     */
    private final Collection<String> players;
    private String nameTagVisibility;
    private String prefix;
    /**
     * -1 by default; set from the team's color index in modes 0 and 2, and written as the last
     * display byte.
     */
    private int flags;
    private String displayName;
    /**
     * Set from the team's getFlags in modes 0 and 2, and written as one byte after the suffix.
     */
    private int color;

    public String getDisplayName() {
        return this.displayName;
    }

    public TeamUpdatePacket(ScorePlayerTeam teamData, int n) {
        this.name = StringTableQ.strings[0x4755 & ~0x6f6a];
        this.displayName = StringTableQ.strings[~0x6fe0 & 0xd15];
        this.prefix = StringTableQ.strings[~0x7f6a & 0x2f17];
        this.suffix = StringTableQ.strings[0x16bf & ~0x77ea];
        // These defaults remain for any mode that does not carry display fields.
        this.nameTagVisibility = NameTagVisibility.DEFAULT.internalName;
        this.flags = -1;
        this.players = Lists.newArrayList();
        this.name = teamData.getName();
        this.mode = n;
        // Display fields are copied only for modes 0 and 2, the same modes in which write sends
        // them.
        if (this.mode == 0 || this.mode == 2) {
            this.displayName = teamData.getDisplayName();
            this.prefix = teamData.getPrefix();
            this.suffix = teamData.getSuffix();
            this.color = teamData.getFlags();
            this.nameTagVisibility = teamData.getNameTagVisibility().internalName;
            this.flags = teamData.getColor().getColorIndex();
        }
        // Only mode 0 takes the member list from the team; modes 3 and 4 go through the other
        // constructor.
        if (this.mode == 0) {
            this.players.addAll(teamData.getMemberNames());
        }
    }

    public String getSuffix() {
        return this.suffix;
    }

    public void handle(PacketHandler packetHandler) {
        packetHandler.visit(this);
    }

    public String getNameTagVisibility() {
        return this.nameTagVisibility;
    }

    public int getMode() {
        return this.mode;
    }

    public TeamUpdatePacket(ScorePlayerTeam teamData, Collection<String> collection, int n) {
        this.name = StringTableQ.strings[0x147d & 0xa97];
        this.displayName = StringTableQ.strings[0x1a17 & 0x13d];
        this.prefix = StringTableQ.strings[0x2595 & ~0x6faa];
        this.suffix = StringTableQ.strings[0x2295 & ~0x6fe0];
        this.nameTagVisibility = NameTagVisibility.DEFAULT.internalName;
        this.flags = -1;
        this.players = Lists.newArrayList();
        // Only modes 3 and 4 are accepted, and both need at least one name. For example, mode 2 or
        // an empty collection throws IllegalArgumentException before mode and name are set.
        if (n != 3 && n != 4) {
            throw new IllegalArgumentException(StringTableQ.strings[0x308a & 0x582]);
        }
        if (collection == null || collection.isEmpty()) {
            throw new IllegalArgumentException(StringTableQ.strings[0x1083 & 0x193]);
        }
        this.mode = n;
        this.name = teamData.getName();
        // The names are copied into the packet's own list, so later changes to the given
        // collection do not reach the packet.
        this.players.addAll(collection);
    }

    public int getColor() {
        return this.color;
    }

    public Collection<String> getPlayers() {
        return this.players;
    }

    @Override
    public void handle(PacketListener message) {
        this.handle((PacketHandler)message);
    }

    public String getPrefix() {
        return this.prefix;
    }

    @Override
    public void read(PacketBuffer packetBuffer) {
        this.name = packetBuffer.readString(16);
        // The mode byte decides which sections follow, using the same tests as write.
        this.mode = packetBuffer.readByte();
        if (this.mode == 0 || this.mode == 2) {
            this.displayName = packetBuffer.readString(32);
            this.prefix = packetBuffer.readString(16);
            this.suffix = packetBuffer.readString(16);
            // color and flags are single signed bytes, so only values from -128 to 127 round-trip
            // unchanged.
            this.color = packetBuffer.readByte();
            this.nameTagVisibility = packetBuffer.readString(32);
            this.flags = packetBuffer.readByte();
        }
        if (this.mode == 0 || this.mode == 3 || this.mode == 4) {
            // Member names are each capped at 40 characters.
            int n = packetBuffer.readVarInt();
            int n2 = 0;
            while (n2 < n) {
                this.players.add(packetBuffer.readString(40));
                ++n2;
            }
        }
    }

    @Override
    public void write(PacketBuffer packetBuffer) {
        packetBuffer.writeString(this.name);
        packetBuffer.writeByte(this.mode);
        // Sections and their order must mirror read: display fields for modes 0 and 2, then the
        // player list for modes 0, 3 and 4.
        if (this.mode == 0 || this.mode == 2) {
            packetBuffer.writeString(this.displayName);
            packetBuffer.writeString(this.prefix);
            packetBuffer.writeString(this.suffix);
            packetBuffer.writeByte(this.color);
            packetBuffer.writeString(this.nameTagVisibility);
            packetBuffer.writeByte(this.flags);
        }
        if (this.mode == 0 || this.mode == 3 || this.mode == 4) {
            packetBuffer.writeVarInt(this.players.size());
            for (String string : this.players) {
                packetBuffer.writeString(string);
            }
        }
    }

    /**
     * These defaults match the other constructors, so a packet filled by read still holds values
     * for sections its mode omits.
     */
    public TeamUpdatePacket() {
        this.name = StringTableQ.strings[0x3a75 & 0x115];
        this.displayName = StringTableQ.strings[0x15b5 & 0x2017];
        this.prefix = StringTableQ.strings[0xe15 & ~0x5ea8];
        this.suffix = StringTableQ.strings[0x15 & 0x72d7];
        this.nameTagVisibility = NameTagVisibility.DEFAULT.internalName;
        this.flags = -1;
        this.players = Lists.newArrayList();
    }

    public String getName() {
        return this.name;
    }

    public int getFlags() {
        return this.flags;
    }
}
