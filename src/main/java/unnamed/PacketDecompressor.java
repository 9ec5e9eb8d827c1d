package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;
import io.netty.handler.codec.DecoderException;

import java.util.List;
import java.util.zip.Inflater;

/**
 * Reverses PacketCompressor: a leading 0 means the rest is the packet as it is; otherwise the
 * VarInt is the inflated length, which must reach the threshold and stay within 2 MiB.
 */
public class PacketDecompressor extends ByteToMessageDecoder {
   private final Inflater inflater;
   private int threshold;

   public PacketDecompressor(int threshold) {
      this.threshold = threshold;
      this.inflater = new Inflater();
   }

   @Override
   protected void decode(ChannelHandlerContext context, ByteBuf in, List<Object> out) throws Exception {
      if (in.readableBytes() != 0) {
         PacketBuffer packetBuffer = new PacketBuffer(in);
         int length = packetBuffer.readVarInt();

         if (length == 0) {
            out.add(packetBuffer.readBytes(packetBuffer.readableBytes()));
         } else {
            if (length < this.threshold) {
               throw new DecoderException("Badly compressed packet - size of " + length + " is below server threshold of " + this.threshold);
            }

            if (length > 2097152) {
               throw new DecoderException("Badly compressed packet - size of " + length + " is larger than protocol maximum of " + 2097152);
            }

            byte[] compressed = new byte[packetBuffer.readableBytes()];
            packetBuffer.readBytes(compressed);
            this.inflater.setInput(compressed);
            byte[] data = new byte[length];
            this.inflater.inflate(data);
            out.add(Unpooled.wrappedBuffer(data));
            this.inflater.reset();
         }
      }
   }

   public void setThreshold(int threshold) {
      this.threshold = threshold;
   }
}
