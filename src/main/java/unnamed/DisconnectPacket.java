/*
 * Carries a disconnect message as one string, dispatched to a GamePacketVisitor.
 */
package unnamed;

public class DisconnectPacket implements Packet {
    private String message;

    @Override
    public void write(PacketBuffer buffer) {
        buffer.writeString(this.message);
    }

    public void accept(GamePacketVisitor gamePacketVisitor) {
        gamePacketVisitor.visit(this);
    }

    @Override
    public void handle(PacketListener message) {
        this.accept((GamePacketVisitor)message);
    }

    public String getMessage() {
        return this.message;
    }

    @Override
    public void read(PacketBuffer buffer) {
        this.message = buffer.readString(100);
    }

    public DisconnectPacket() {
    }

    public DisconnectPacket(String message) {
        // Truncating to 100 chars keeps the message within the 100-length limit that read applies.
        // For example, a 150-char message keeps its first 100.
        if (message.length() > 100) {
            message = message.substring(0, 100);
        }
        this.message = message;
    }
}
