/*
 * For each in-process channel accepted by NetworkServer.bindLocal, creates a server-side
 * NetworkConnection with a LoginHandler2 listener. It adds the connection to the server's list,
 * where tick flushes it and later removes it, and installs it as the channel's only handler, so
 * Packet objects reach it without codecs.
 */
package unnamed;

import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;

class LocalServerChannelInitializer extends ChannelInitializer<Channel> {
   final NetworkServer server;

   protected void initChannel(Channel channel) {
      NetworkConnection networkConnection = new NetworkConnection(PacketDirection.SERVERBOUND);
      networkConnection.setPacketListener(new LoginHandler2(this.server.settings, networkConnection));
      this.server.connections.add(networkConnection);
      channel.pipeline().addLast(ShaderStringTable.strings[0x6325 & 0x1a21], networkConnection);
   }

   LocalServerChannelInitializer(NetworkServer server) {
      this.server = server;
   }
}
