/*
 * Carries one int written as a var int. handle passes the packet to a PacketHandler.
 */
package unnamed;

public class IntValuePacket implements Packet {

    private int value;

    @Override
    public void write(PacketBuffer buffer) {
        buffer.writeVarInt(value);
    }

    public int getValue() {
        return value;
    }

    /**
     * Any listener that is not a PacketHandler fails this cast.
     */
    @Override
    public void handle(PacketListener handler) {
        this.visit((PacketHandler) handler);
    }

    @Override
    public void read(PacketBuffer buffer) {
        this.value = buffer.readVarInt();
    }


    public void visit(PacketHandler visitor) {
        visitor.visit(this);
    }
}
