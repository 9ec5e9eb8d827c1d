package unnamed;

import io.netty.buffer.ByteBuf;

public class StatePacket implements Packet2
{
    private String name;


    public String getName()
    {
        return name;
    }


    @Override
    public void read(ByteBuf byteBuf)
    {
        name = new PacketStringBuffer(byteBuf).readString();
    }


    public StatePacket()
    {
    }


    @Override
    public void write(ByteBuf byteBuf)
    {
        new PacketStringBuffer(byteBuf).writeString(name);
    }


    public StatePacket(String name)
    {
        this.name = name;
    }
}
