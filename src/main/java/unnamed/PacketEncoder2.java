package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

public class PacketEncoder2 extends MessageToByteEncoder<Packet2>
{
    private final NettyClient network;


    protected void encodeMessage(ChannelHandlerContext context, Packet2 packet, ByteBuf byteBuf)
    {
        int packetID = network.packetClasses.indexOf(packet.getClass());
        if (packetID == -1)
            throw new NullPointerException(EncoderStrings.strings[308] + packet.getClass().getSimpleName());
        
        byteBuf.writeInt(packetID);
        packet.write(byteBuf);
    }


    public PacketEncoder2(NettyClient network)
    {
        this.network = network;
    }


    @Override
    protected void encode(ChannelHandlerContext channelHandlerContext, Packet2 o, ByteBuf byteBuf)
    {
        encodeMessage(channelHandlerContext, o, byteBuf);
    }
}
