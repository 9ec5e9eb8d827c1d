package unnamed;

import io.netty.buffer.ByteBuf;

public class HandshakePacket2 implements Packet2
{
    private String name;


    public HandshakePacket2(String name)
    {
        this.name = name;
    }


    public HandshakePacket2()
    {

    }


    public String getName()
    {
        return name;
    }


    @Override
    public void read(ByteBuf byteBuf)
    {
        this.name = new PacketStringBuffer(byteBuf).readString();
    }


    @Override
    public void write(ByteBuf byteBuf)
    {
        new PacketStringBuffer(byteBuf).writeString(name);
    }
}
