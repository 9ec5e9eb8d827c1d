/*
 * Carries two strings as a Packet2. write encodes first, then second, each through its own
 * PacketStringBuffer on the same buffer. read decodes them in that same order, so any change must
 * keep both orders matched.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public class StringPairMessage implements Packet2 {

    private String first, second;

    public String getFirst() {
        return first;
    }

    /**
     * Leaves both strings null until read fills them.
     */
    public StringPairMessage() {

    }

    @Override
    public void read(ByteBuf buf) {
        first = new PacketStringBuffer(buf).readString();
        second = new PacketStringBuffer(buf).readString();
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
        new PacketStringBuffer(buf).writeString(first);
        new PacketStringBuffer(buf).writeString(second);
    }
}
