/*
 * Carries an array of strings as a VarInt count followed by each string. read rejects a count that
 * is negative or larger than the remaining readable bytes, and does so before allocating the
 * array.
 */
package unnamed;

public class StringArrayPacket
implements Packet {
    private String[] names;

    @Override
    public void write(PacketBuffer packetBuffer) {
        // The count comes first, then the strings in array order, which is the layout read
        // expects.
        packetBuffer.writeVarInt(this.names.length);
        String[] stringArray = this.names;
        int n = this.names.length;
        int n2 = 0;
        while (n2 < n) {
            String string = stringArray[n2];
            packetBuffer.writeString(string);
            ++n2;
        }
    }

    public String[] getNames() {
        return this.names;
    }

    @Override
    public void read(PacketBuffer packetBuffer) {
        int n2 = packetBuffer.readVarInt();
        // every string is prefixed by at least one length byte
        if (n2 < 0 || n2 > packetBuffer.readableBytes()) {
            throw new IllegalArgumentException("Invalid name count: " + n2);
        }
        // The check bounds the array size by the bytes present. For example, with 10 readable
        // bytes left, a count of 11 throws and a count of 10 is allowed.
        this.names = new String[n2];
        int n = 0;
        while (n < this.names.length) {
            // Each string is capped at Short.MAX_VALUE (32767) characters.
            this.names[n] = packetBuffer.readString(Short.MAX_VALUE);
            ++n;
        }
    }

    public StringArrayPacket() {
    }

    /**
     * Stores the passed array itself, so later changes to that array show up in write.
     */
    public StringArrayPacket(String[] stringArray) {
        this.names = stringArray;
    }

    public void handle(PacketHandler packetHandler) {
        packetHandler.visit(this);
    }

    @Override
    public void handle(PacketListener message) {
        this.handle((PacketHandler)message);
    }
}
