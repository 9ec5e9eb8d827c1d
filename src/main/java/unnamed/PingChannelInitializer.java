/*
 * Holds the server entry, its parsed address and the pinger for one older-protocol ping, and sets
 * up each new channel with TCP_NODELAY where supported and a LegacyPingHandler2 that reads these
 * fields.
 */
package unnamed;

import io.netty.channel.Channel;
import io.netty.channel.ChannelException;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;

class PingChannelInitializer extends ChannelInitializer<Channel>
{
    final ServerEntry4 serverData;
    final ServerAddress address;
    final ServerPinger2 pinger;

    protected void initChannel(Channel channel)
    {
        try
        {
            channel.config().setOption(ChannelOption.TCP_NODELAY, Boolean.valueOf(true));
        }
        catch (ChannelException ignored)
        {
            // the option is not supported; continue without it
        }

        // The handler gets this initializer and reads address and serverData from it.
        channel.pipeline().addLast(new ChannelHandler[] {new LegacyPingHandler2(this)});
    }

    PingChannelInitializer(final ServerPinger2 pinger, ServerAddress address, ServerEntry4 serverData)
    {
        this.pinger = pinger;
        this.address = address;
        this.serverData = serverData;
    }
}
