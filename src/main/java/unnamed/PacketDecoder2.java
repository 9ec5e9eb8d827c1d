package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;

import java.util.List;

public class PacketDecoder2 extends ByteToMessageDecoder
{
    private final NettyClient network;


    protected void decode(ChannelHandlerContext context, ByteBuf byteBuf, List<Object> list) throws Exception
    {
        int packetID = byteBuf.readInt();
        if (packetID > network.packetClasses.size())
            throw new NullPointerException(StringTable5.strings[460] + packetID + StringTable5.strings[461]);
        Class<? extends Packet2> packetClazz = network.packetClasses.get(packetID);

        if (packetClazz == null)
            throw new NullPointerException(StringTable5.strings[462] + packetID);
        Packet2 packet = packetClazz.newInstance();
        packet.read(byteBuf);
        list.add(packet);
    }


    public PacketDecoder2(NettyClient network)
    {
        this.network = network;
    }
}
