/*
 * Sets up each outgoing client TCP channel: TCP_NODELAY where the transport allows it, then a
 * 30-second read timeout, frame and clientbound packet decoding, length-prefix and serverbound
 * packet encoding, and the NetworkConnection last. Inbound bytes pass through the decoders in
 * order to reach the connection, and packets it writes run back through the encoders.
 */
package unnamed;

import io.netty.channel.Channel;
import io.netty.channel.ChannelException;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.handler.timeout.ReadTimeoutHandler;

final class ClientChannelInitializer extends ChannelInitializer<Channel> {
   final NetworkConnection connection;

   protected void initChannel(Channel channel) {
      // A transport without this option throws ChannelException, which is ignored so setup
      // continues.
      try {
         channel.config().setOption(ChannelOption.TCP_NODELAY, true);
      } catch (ChannelException ignored) {
      }

      // The handlers are named so that later code can place other handlers relative to them.
      channel.pipeline()
         .addLast(ShaderStringTable.strings[0x632a & ~0x719c], new ReadTimeoutHandler(30))
         .addLast(ShaderStringTable.strings[~0x69d8 & 0x2233], new FrameDecoder())
         .addLast(ShaderStringTable.strings[0x4624 & ~0x4cc1], new PacketDecoder(PacketDirection.CLIENTBOUND))
         .addLast(ShaderStringTable.strings[0x1f25 & 0x4225], new LengthPrefixEncoder())
         .addLast(ShaderStringTable.strings[0x637 & ~0x7599], new PacketEncoder(PacketDirection.SERVERBOUND))
         .addLast(ShaderStringTable.strings[0x321 & 0x4a6b], this.connection);
   }

   ClientChannelInitializer(NetworkConnection connection) {
      this.connection = connection;
   }
}
