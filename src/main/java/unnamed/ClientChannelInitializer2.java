package unnamed;

import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;

class ClientChannelInitializer2 extends ChannelInitializer<Channel>
{
    final NettyClient client;


    @Override
    protected void initChannel(Channel channel)
    {
        ChannelPipeline pipeline = channel.pipeline();

        pipeline.addLast(
                new PacketDecoder2(client))
                .addLast(new PacketEncoder2(client)
                ).addLast(
                        new ClientPacketHandler(client, client.game)
                );
    }


    ClientChannelInitializer2(NettyClient client)
    {
        this.client = client;
    }
}
