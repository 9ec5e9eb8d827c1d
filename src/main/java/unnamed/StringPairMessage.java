package unnamed;

import io.netty.buffer.ByteBuf;

public class StringPairMessage implements Packet2 {

    private String first, second;

    public String getFirst() {
        return first;
    }

    public StringPairMessage() {

    }

    /**
     * read() must consume the strings in the same order that write() emits them: first, then
     * second.
     */
    @Override
    public void read(ByteBuf buf) {
        first = new PacketBuffer(buf).readString();
        second = new PacketBuffer(buf).readString();
    }

    public StringPairMessage(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getSecond() {
        return second;
    }

    @Override
    public void write(ByteBuf buf) {
        new PacketBuffer(buf).writeString(first);
        new PacketBuffer(buf).writeString(second);
    }
}
