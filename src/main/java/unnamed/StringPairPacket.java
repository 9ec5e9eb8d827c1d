/*
 * Carries two strings as a Packet2, with the same wire layout as StringPairMessage. write emits
 * first then second through separate PacketStringBuffer wrappers on one buffer, and read consumes
 * them in that order.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public class StringPairPacket implements Packet2 {

    private String first, second;

    /**
     * Both fields stay null until read runs; this constructor is used before decoding.
     */
    public StringPairPacket() {

    }

    public String getSecond() {
        return second;
    }

    public StringPairPacket(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void write(ByteBuf buf) {
        new PacketStringBuffer(buf).writeString(first);
        new PacketStringBuffer(buf).writeString(second);
    }

    public String getFirst() {
        return first;
    }

    @Override
    public void read(ByteBuf buf) {
        first = new PacketStringBuffer(buf).readString();
        second = new PacketStringBuffer(buf).readString();
    }
}
