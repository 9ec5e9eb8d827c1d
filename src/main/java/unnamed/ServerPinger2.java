package unnamed;

import com.google.common.base.Splitter;
import com.google.common.collect.Lists;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;

import java.net.InetAddress;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ServerPinger2
{
    static final Logger LOGGER = LogManager.getLogger();
    private final List<NetworkConnection> connections = Collections.<NetworkConnection>synchronizedList(Lists.<NetworkConnection>newArrayList());
    static final Splitter NUL_SPLITTER = Splitter.on('\u0000').limit(6);

    public void disconnectStale()
    {
        synchronized (this.connections)
        {
            Iterator<NetworkConnection> iterator = this.connections.iterator();

            while (iterator.hasNext())
            {
                NetworkConnection networkmanager = iterator.next();

                if (networkmanager.isConnected())
                {
                    iterator.remove();
                    networkmanager.disconnect(new ItemMinecartNamed(StringTable4.strings[0x6283 & 0x680]));
                }
            }
        }
    }

    // Pings the server with the legacy protocol.
    final void pingLegacy(ServerEntry4 entry)
    {
        ServerAddress serveraddress = ServerAddress.parse(entry.ip);
        (new Bootstrap()).group((EventLoopGroup)NetworkConnection.NIO_GROUP.get()).handler(new PingChannelInitializer(this, serveraddress, entry)).channel(NioSocketChannel.class).connect(serveraddress.getHost(), serveraddress.getPort());
    }

    public void ping(final ServerEntry4 entry) throws java.net.UnknownHostException
    {
        try
        {
            final ServerAddress serveraddress = ServerAddress.parse(entry.ip);
            final NetworkConnection networkmanager = NetworkConnection.connectTcp(InetAddress.getByName(serveraddress.getHost()), serveraddress.getPort(), false);
            this.connections.add(networkmanager);
            entry.resourcePackUrl = StringTable5.strings[0xb9 & ~0x4fc6];
            entry.lastPing = -1L;
            entry.motd = null;
            networkmanager.setPacketListener(new ServerInfoListener(this, networkmanager, entry));

            try
            {
                networkmanager.sendPacket(new HandshakePacket(47, serveraddress.getHost(), serveraddress.getPort(), NextState.STATUS));
                networkmanager.sendPacket(new EmptyPacket2());
            }
            catch (Throwable throwable)
            {
                LOGGER.error(throwable);
            }
        }
        catch (Throwable thrown)
        {
            // rethrows checked exceptions such as a failed host lookup unchanged
            throw sneakyThrow(thrown);
        }
    }

	public void pruneConnections()
    {
        synchronized (this.connections)
        {
            Iterator<NetworkConnection> iterator = this.connections.iterator();

            while (iterator.hasNext())
            {
                NetworkConnection networkmanager = iterator.next();

                if (networkmanager.isConnected())
                {
                    networkmanager.flushChannel();
                }
                else
                {
                    iterator.remove();
                    networkmanager.handleDisconnect();
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
