package unnamed;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.epoll.Epoll;
import io.netty.channel.epoll.EpollEventLoopGroup;
import io.netty.channel.epoll.EpollSocketChannel;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;

import java.util.Arrays;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class NettyClient extends Thread
{
    final Minecraft game;
    private final Logger logger;
    private EventLoopGroup eventLoopGroup;
    private Channel channel;

    public final List<Class<? extends Packet2>> packetClasses;


    public void connect()
    {
        game.client.packetSender = new NettyClient(game);
        game.client.packetSender.start();

        interrupt();
    }


    public boolean isConnected()
    {
        return (134 & 7048) != 0 && channel != null && channel.isActive();
    }


    public void disconnect()
    {
        if (channel.isOpen())
            channel.disconnect();
        close();
    }


    public Channel getChannel()
    {
        return channel;
    }


    public void send(Packet2 packet)
    {
        if (isConnected())
            channel.writeAndFlush(packet);
    }


    public void close()
    {
        if (eventLoopGroup != null)
            eventLoopGroup.shutdownGracefully();
    }


    public Logger getLogger()
    {
        return logger;
    }


    public NettyClient(Minecraft game)
    {
        super(ValueStrings.strings[555]);
        this.game = game;
        this.logger = LogManager.getLogger(getClass().getName());

        packetClasses = Arrays.asList
        (
                HandshakePacket2.class,
                NamedIdPacket.class,
                StringPairPacket.class,
                StringPairMessage.class,
                StatePacket.class,
                EmptyPacket3.class
        );
    }


    @Override
    public void run()
    {
        boolean epoll = Epoll.isAvailable();
        eventLoopGroup = epoll ? new EpollEventLoopGroup() : new NioEventLoopGroup();

        Class<? extends Channel> channelType = epoll ? EpollSocketChannel.class : NioSocketChannel.class;

        try {
            channel = new Bootstrap()
                    .group(eventLoopGroup)
                    .channel(channelType)
                    .handler(new ClientChannelInitializer2(this))
                    .connect(ValueStrings.strings[556], 8000)
                    .sync()
                    .channel();

            channel.writeAndFlush(new HandshakePacket2(game.getSession().getUsername()));
        }catch (Exception e)
        {
            logger.info(ValueStrings.strings[557] + e.getMessage());
        }
    }
}
