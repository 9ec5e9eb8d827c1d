/*
 * Netty inbound handler that answers legacy status requests starting with byte 254 and forwards
 * every other packet unchanged. For a bare 254, a 254 01, or a longer request whose fields all
 * pass, channelRead formats server details into a 255-prefixed reply, sends it and closes the
 * channel. In all other cases the finally block rewinds the buffer, removes a named pipeline
 * handler and refires the message.
 */
package unnamed;

import com.google.common.base.Charsets;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

import java.net.InetSocketAddress;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class LegacyPingHandler extends ChannelInboundHandlerAdapter {
    private final NetworkServer server;
    private static final Logger LOGGER = LogManager.getLogger();

    public LegacyPingHandler(NetworkServer server) {
        this.server = server;
    }

    /**
     * Writing from the pipeline's first context makes the buffer bypass the outbound handlers, and
     * the listener closes the channel once the write completes.
     */
    private void sendAndClose(ChannelHandlerContext context, ByteBuf buf) {
      context.pipeline().firstContext().writeAndFlush(buf).addListener(ChannelFutureListener.CLOSE);
    }

    /**
     * Reply layout is byte 255, a short count of UTF-16 chars, then each char as two big-endian
     * bytes; a 5-char text yields 1 + 2 + 10 = 13 bytes.
     */
    private ByteBuf buildKickPacket(String text) {
      ByteBuf buf = Unpooled.buffer();
      buf.writeByte(255);

      char[] chars = text.toCharArray();
      buf.writeShort(chars.length);
      for(char c: chars) {
        buf.writeChar(c);
      }

      return buf;
    }

    @Override
    public void channelRead(ChannelHandlerContext context, Object msg) {
        ByteBuf buf = (ByteBuf)msg;
        // Marks the start so the finally block can rewind and forward the whole packet when it is
        // not answered.
        buf.markReaderIndex();
        // Stays true until a reply has been sent and the buffer released; any early return or
        // RuntimeException leaves it set, so the packet is passed on.
        boolean flag = true;

        try {
          int i = buf.readUnsignedByte();
          if (i != 254) {
            return;
          }

          InetSocketAddress socketAddress = (InetSocketAddress)context.channel().remoteAddress();
          GameServer gameServer = this.server.getSettings();

          switch(buf.readableBytes()) {
            case 0:
              LOGGER.debug(StringTable3.strings[0x3cd & 0x4bd4], socketAddress.getAddress(), socketAddress.getPort());
              this.sendAndClose(context, buildKickPacket(String.format(StringTable3.strings[~0x7c3a & 0x73d5], gameServer.getWorldName(), gameServer.getCurrentPlayerCount(), gameServer.getPlayerCountOnline())));
              break;
            case 1:
              if (buf.readUnsignedByte() != 1) {
                return;
              }

              LOGGER.debug(StringTable3.strings[0x1fc7 & 0x43d7], socketAddress.getAddress(), socketAddress.getPort());
              this.sendAndClose(context, buildKickPacket(String.format(StringTable3.strings[0x4fcc & ~0x6c15], 127, gameServer.getVersionName(), gameServer.getWorldName(), gameServer.getCurrentPlayerCount(), gameServer.getPlayerCountOnline())));
              break;
            default:
              // Every field is read regardless of earlier results; the packet is accepted only if all checks pass
              boolean valid = buf.readUnsignedByte() == 1;
              valid &= buf.readUnsignedByte() == 250;
              valid &= StringTable3.strings[0x47c9 & 0xbf9].equals(buf.readSlice(buf.readShort() * 2).toString(Charsets.UTF_16BE));
              int payloadLength = buf.readUnsignedShort();
              valid &= buf.readUnsignedByte() >= 73;
              // The declared payload length must equal 7 plus the byte length of the second
              // string, so a 9-char string needs 3 + 18 + 4 = 25.
              valid &= 3 + buf.readSlice(buf.readShort() * 2).readableBytes() + 4 == payloadLength;
              valid &= buf.readInt() <= 65535;
              valid &= buf.readableBytes() == 0;
              if (!valid) {
                return;
              }

              LOGGER.debug(StringTable3.strings[0xfea & ~0x5c34], socketAddress.getAddress(), socketAddress.getPort());
              ByteBuf buf2 = buildKickPacket(String.format(StringTable3.strings[0x53cc & 0xbca], 127, gameServer.getVersionName(), gameServer.getWorldName(), gameServer.getCurrentPlayerCount(), gameServer.getPlayerCountOnline()));
              this.sendAndClose(context, buf2);
          }

          buf.release();
          flag = false;
        } catch (RuntimeException runtimeexception) {
        } finally {
          if (flag) {
            buf.resetReaderIndex();
            context.channel().pipeline().remove(StringTable3.strings[0x43d6 & 0x13ee]);
            context.fireChannelRead(msg);
          }

        }

    }
}
