/*
 * Carries one int as a VarInt and dispatches to a GamePacketVisitor. Read and write are symmetric,
 * so a packet read back holds the value it was written with.
 */
package unnamed;

public class CounterPacket implements Packet {
    private int counter;

    @Override
    public void read(PacketBuffer buffer) {
        this.counter = buffer.readVarInt();
    }

    @Override
    public void handle(PacketListener message) {
        this.accept((GamePacketVisitor)message);
    }

    @Override
    public void write(PacketBuffer buffer) {
        buffer.writeVarInt(this.counter);
    }

    public int getCounter() {
        return this.counter;
    }

    public void accept(GamePacketVisitor gamePacketVisitor) {
        gamePacketVisitor.visit(this);
    }

    public CounterPacket() {
    }

    public CounterPacket(int counter) {
        this.counter = counter;
    }
}
