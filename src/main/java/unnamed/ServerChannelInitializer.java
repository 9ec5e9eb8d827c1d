/*
 * Sets up each accepted TCP channel for NetworkServer.bind: TCP_NODELAY where supported, a
 * 30-second read timeout, a LegacyPingHandler, then serverbound decoding and clientbound encoding.
 * It then creates a NetworkConnection and registers it in the server's list, where tick flushes
 * and removes it. It adds the connection last in the pipeline and gives it a LoginPacketHandler
 * listener.
 */
package unnamed;

import io.netty.channel.Channel;
import io.netty.channel.ChannelException;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.handler.timeout.ReadTimeoutHandler;

class ServerChannelInitializer extends ChannelInitializer<Channel> {
   final NetworkServer server;

   ServerChannelInitializer(NetworkServer server) {
      this.server = server;
   }

   protected void initChannel(Channel channel) {
      try {
         channel.config().setOption(ChannelOption.TCP_NODELAY, true);
      } catch (ChannelException ignored) {
      }

      // LegacyPingHandler sits after the timeout but ahead of the frame decoder, so it sees raw
      // input before framing.
      channel.pipeline()
         .addLast(ShaderStringTable.strings[0x362 & ~0x79d5], new ReadTimeoutHandler(30))
         .addLast(HandlerStrings.strings[0x43ce & ~0x7c09], new LegacyPingHandler(this.server))
         .addLast(ShaderStringTable.strings[0x63b3 & 0x267], new FrameDecoder())
         .addLast(ShaderStringTable.strings[0x2a4 & 0x626c], new PacketDecoder(PacketDirection.SERVERBOUND))
         .addLast(ShaderStringTable.strings[~0x7dca & 0x72a5], new LengthPrefixEncoder())
         .addLast(ShaderStringTable.strings[0x3a36 & 0x46ef], new PacketEncoder(PacketDirection.CLIENTBOUND));
      NetworkConnection networkConnection = new NetworkConnection(PacketDirection.SERVERBOUND);
      this.server.connections.add(networkConnection);
      channel.pipeline().addLast(ShaderStringTable.strings[0x261 & 0xa29], networkConnection);
      networkConnection.setPacketListener(new LoginPacketHandler(this.server.settings, networkConnection));
   }
}
