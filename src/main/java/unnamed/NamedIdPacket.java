package unnamed;

import io.netty.buffer.ByteBuf;

public class NamedIdPacket implements Packet2
{
    private String name;
    private int index;


    public int getIndex()
    {
        return index;
    }


    public String getName()
    {
        return name;
    }


    @Override
    public void read(ByteBuf byteBuf)
    {
        this.name = new PacketStringBuffer(byteBuf).readString();
        this.index = byteBuf.readInt();
    }


    @Override
    public void write(ByteBuf byteBuf)
    {
        new PacketStringBuffer(byteBuf).writeString(name);
        byteBuf.writeInt(index);
    }


    public NamedIdPacket(String name, int index)
    {
        this.name = name;
        this.index = index;
    }


    public NamedIdPacket()
    {

    }
}
