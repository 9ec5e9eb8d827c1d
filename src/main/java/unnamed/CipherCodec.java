/*
 * Runs a javax.crypto Cipher in streaming mode over Netty buffers. Each call drains every readable
 * byte into a reused input array and feeds it to Cipher.update, so cipher state carries across
 * calls. process appends the output to a caller's buffer through a reused output array, while
 * encode returns a new heap buffer filled in place. Both arrays are replaced only when too small,
 * so they never shrink.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;

import javax.crypto.Cipher;

public class CipherCodec {
   private final Cipher cipher;
   private byte[] inputBuffer = new byte[0];
   private byte[] outputBuffer;

   /**
    * The returned array may be longer than the bytes copied, so callers use their own readable
    * count. E.g. 100 bytes and then 40: the array stays 100 long and holds the 40 new bytes at the
    * front.
    */
   private byte[] copyToInput(ByteBuf buf) {
      int i = buf.readableBytes();
      if (this.inputBuffer.length < i) {
         this.inputBuffer = new byte[i];
      }

      buf.readBytes(this.inputBuffer, 0, i);
      return this.inputBuffer;
   }

   protected CipherCodec(Cipher c) {
      this.outputBuffer = new byte[0];
      this.cipher = c;
   }

   protected void process(ByteBuf src, ByteBuf dst) {
      try {
         int i = src.readableBytes();
         byte[] input = this.copyToInput(src);
         // getOutputSize bounds what update can produce for i input bytes, so sizing the array to
         // it avoids a ShortBufferException.
         int j = this.cipher.getOutputSize(i);
         if (this.outputBuffer.length < j) {
            this.outputBuffer = new byte[j];
         }

         // Only the count returned by update is copied out, since a block cipher can hold back a
         // partial block.
         dst.writeBytes(this.outputBuffer, 0, this.cipher.update(input, 0, i, this.outputBuffer));
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   protected ByteBuf encode(ChannelHandlerContext ctx, ByteBuf buf) {
      try {
         int i = buf.readableBytes();
         byte[] input = this.copyToInput(buf);
         ByteBuf output = ctx.alloc().heapBuffer(this.cipher.getOutputSize(i));
         // update writes straight into the heap buffer's backing array at arrayOffset, and the
         // writer index is set to the number of bytes produced.
         output.writerIndex(this.cipher.update(input, 0, i, output.array(), output.arrayOffset()));
         return output;
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
      // The cast is erased, so a checked exception passes through unchanged; returning
      // RuntimeException lets callers write throw so the compiler sees the path end.
      throw (T)t;
   }
}
