// Stand-in for the client's own service (it runs on the client maker's hosts, which can not be had
// here). It listens on 127.0.0.1:8000, where the client's link (NettyClient) connects, and speaks
// the client's packets through the client's own codec. It keeps the names that have sent a
// handshake on a live connection and drops a name when its connection closes, answers state(name)
// with state(name) while that name is connected, keeps and logs each user's latest presence, and
// hands a named id (a cosmetic slot pick) from one client on to every other connected client.
// Start it before the game: java -cp target/classes:$(cat target/cp.txt) clientservice.ClientService
package clientservice;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioServerSocketChannel;

import java.time.LocalTime;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.HandshakePacket2;
import unnamed.NamedIdPacket;
import unnamed.NettyClient;
import unnamed.Packet2;
import unnamed.PacketDecoder2;
import unnamed.PacketEncoder2;
import unnamed.StatePacket;
import unnamed.StringPairMessage;

public class ClientService extends SimpleChannelInboundHandler<Packet2>
{
    /** The client's packet list, which the client's codec reads the ids from. */
    private static final NettyClient PACKETS = new NettyClient(null);
    /** Connected names and the connection each handshake came on. */
    private static final Map<String, Channel> names = new ConcurrentHashMap<>();
    /** Each user's latest presence: the server they are on. */
    private static final Map<String, String> presence = new ConcurrentHashMap<>();

    private String name;


    public static void main(String[] args) throws InterruptedException
    {
        EventLoopGroup group = new NioEventLoopGroup();
        Channel server = new ServerBootstrap()
                .group(group)
                .channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<Channel>()
                {
                    @Override
                    protected void initChannel(Channel channel)
                    {
                        channel.pipeline()
                                .addLast(new PacketDecoder2(PACKETS))
                                .addLast(new PacketEncoder2(PACKETS))
                                .addLast(new ClientService());
                    }
                })
                .bind("127.0.0.1", 8000)
                .sync()
                .channel();
        log("listening on " + server.localAddress());
        server.closeFuture().sync();
    }


    @Override
    protected void channelRead0(ChannelHandlerContext context, Packet2 packet)
    {
        Channel channel = context.channel();
        if (packet instanceof HandshakePacket2)
        {
            if (name != null)
                names.remove(name, channel);
            name = ((HandshakePacket2) packet).getName();
            names.put(name, channel);
            log("handshake " + name + " from " + channel.remoteAddress() + ", connected: " + names.keySet());
        }
        else if (packet instanceof StatePacket)
        {
            String asked = ((StatePacket) packet).getName();
            boolean connected = names.containsKey(asked);
            log("state " + asked + " asked by " + name + (connected ? ": answered" : ": not connected"));
            if (connected)
                channel.writeAndFlush(new StatePacket(asked));
        }
        else if (packet instanceof StringPairMessage)
        {
            StringPairMessage message = (StringPairMessage) packet;
            presence.put(message.getFirst(), message.getSecond());
            log("presence " + message.getFirst() + " on " + message.getSecond());
        }
        else if (packet instanceof NamedIdPacket)
        {
            NamedIdPacket pick = (NamedIdPacket) packet;
            log("slot " + pick.getIndex() + " of " + pick.getName() + " handed on to " + (names.size() - 1) + " other(s)");
            for (Channel other : names.values())
                if (other != channel)
                    other.writeAndFlush(pick);
        }
    }


    @Override
    public void channelInactive(ChannelHandlerContext context)
    {
        if (name != null && names.remove(name, context.channel()))
            log("dropped " + name + ", connected: " + names.keySet());
    }


    @Override
    public void exceptionCaught(ChannelHandlerContext context, Throwable cause)
    {
        log("closing " + context.channel().remoteAddress() + ": " + cause);
        context.close();
    }


    private static void log(String line)
    {
        System.out.println(LocalTime.now().withNano(0) + " " + line);
    }
}
