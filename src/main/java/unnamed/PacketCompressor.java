package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

import java.util.zip.Deflater;

/**
 * Compresses each outgoing packet of at least threshold bytes with zlib. Every packet is
 * prefixed with its uncompressed length as a VarInt, 0 for one sent as it is.
 */
public class PacketCompressor extends MessageToByteEncoder<ByteBuf> {
   private final byte[] buffer = new byte[8192];
   private final Deflater deflater;
   private int threshold;

   public PacketCompressor(int threshold) {
      this.threshold = threshold;
      this.deflater = new Deflater();
   }

   @Override
   protected void encode(ChannelHandlerContext context, ByteBuf in, ByteBuf out) throws Exception {
      int length = in.readableBytes();
      PacketBuffer packetBuffer = new PacketBuffer(out);

      if (length < this.threshold) {
         packetBuffer.writeVarInt(0);
         packetBuffer.writeBytes(in);
      } else {
         byte[] data = new byte[length];
         in.readBytes(data);
         packetBuffer.writeVarInt(data.length);
         this.deflater.setInput(data, 0, length);
         this.deflater.finish();

         while (!this.deflater.finished()) {
            int written = this.deflater.deflate(this.buffer);
            packetBuffer.writeBytes(this.buffer, 0, written);
         }

         this.deflater.reset();
      }
   }

   public void setThreshold(int threshold) {
      this.threshold = threshold;
   }
}
