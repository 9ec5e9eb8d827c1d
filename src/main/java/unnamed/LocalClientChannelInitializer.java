/*
 * Sets up an in-process client channel with the NetworkConnection as its only handler, because
 * local channels carry Packet objects and need no framing or codecs.
 */
package unnamed;

import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;

final class LocalClientChannelInitializer extends ChannelInitializer<Channel> {
   final NetworkConnection connection;

   protected void initChannel(Channel channel) {
      channel.pipeline().addLast(ShaderStringTable.strings[0x225 & ~0x3dd4], this.connection);
   }

   LocalClientChannelInitializer(NetworkConnection connection) {
      this.connection = connection;
   }
}
