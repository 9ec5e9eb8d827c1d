/*
 * Packet2 with no payload: write and read touch no bytes of the buffer.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public class EmptyPacket3 implements Packet2 {
    @Override
    public void write(ByteBuf buf) {

    }

    @Override
    public void read(ByteBuf buf) {

    }
}
