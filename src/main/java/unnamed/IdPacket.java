/*
 * Carries one int as a VarInt, symmetric in read and write, and dispatches to a LoginClientVisitor
 * through accept.
 */
package unnamed;

public class IdPacket implements Packet {
    private int id;

    @Override
    public void read(PacketBuffer buffer) {
        this.id = buffer.readVarInt();
    }

    @Override
    public void write(PacketBuffer buffer) {
        buffer.writeVarInt(this.id);
    }

    public void accept(LoginClientVisitor loginClientVisitor) {
        loginClientVisitor.visit(this);
    }

    @Override
    public void handle(PacketListener message) {
        this.accept((LoginClientVisitor)message);
    }

    public int getId() {
        return this.id;
    }

    public IdPacket(int id) {
        this.id = id;
    }

    public IdPacket() {
    }
}
