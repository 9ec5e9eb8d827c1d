/*
 * Carries one text component across the wire. read and write use the buffer's component codec, and
 * handling passes the packet to the matching PacketHandler.visit overload.
 */
package unnamed;

public class ChatPacket2
implements Packet {
    private TextComponent component;

    public TextComponent getComponent() {
        return this.component;
    }

    @Override
    public void read(PacketBuffer packetBuffer) {
        this.component = packetBuffer.readComponent();
    }

    public ChatPacket2() {
    }

    public void handle(PacketHandler packetHandler) {
        packetHandler.visit(this);
    }

    public ChatPacket2(TextComponent component) {
        this.component = component;
    }

    @Override
    public void write(PacketBuffer packetBuffer) {
        packetBuffer.writeComponent(this.component);
    }

    /**
     * The generic listener entry point casts to PacketHandler, so a listener of any other type
     * makes this throw ClassCastException.
     */
    @Override
    public void handle(PacketListener message) {
        this.handle((PacketHandler)message);
    }
}
