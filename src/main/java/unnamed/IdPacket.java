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

    public void accept(EntityPacketListener entityPacketListener) {
        entityPacketListener.accept(this);
    }

    @Override
    public void handle(Message message) {
        this.accept((EntityPacketListener)message);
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
