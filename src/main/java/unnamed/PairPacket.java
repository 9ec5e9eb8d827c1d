/*
 * Sends two text components, first then second, and read fills them back in the same order. handle
 * passes the packet to a PacketHandler.
 */
package unnamed;

public class PairPacket implements Packet {

    private TextComponent first;
    private TextComponent second;


    @Override
    public void handle(PacketListener handler) {
        this.visit((PacketHandler) handler);
    }


    /**
     * Sets only first, so second stays null on the sending side and is written as null.
     */
    public PairPacket(TextComponent leftMessage) {
        this.first = leftMessage;
    }

    public TextComponent getFirst() {
        return first;
    }

    public PairPacket() {
    }

    public void visit(PacketHandler visitor) {
        visitor.visit(this);
    }

    @Override
    public void write(PacketBuffer buffer) {
        buffer.writeTextComponent(first);
        buffer.writeTextComponent(second);
    }

    @Override
    public void read(PacketBuffer buffer) {
        // The reading side fills both fields, so second is only known there once read has run.
        this.first = buffer.readTextComponent();
        this.second = buffer.readTextComponent();
    }

    public TextComponent getSecond() {
        return second;
    }
}
