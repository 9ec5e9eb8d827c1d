package unnamed;

import io.netty.buffer.ByteBuf;

public interface Packet2
{
    void write(ByteBuf byteBuf);
    void read(ByteBuf byteBuf);
}
