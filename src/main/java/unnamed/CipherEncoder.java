/*
 * Netty outbound handler that passes each outgoing ByteBuf to a CipherCodec built around the given
 * Cipher, which writes its processed bytes into the encoder's output buffer.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

import javax.crypto.Cipher;

public class CipherEncoder extends MessageToByteEncoder<ByteBuf> {
    private final CipherCodec encoder;

    public CipherEncoder(Cipher cipher) {
        this.encoder = new CipherCodec(cipher);
    }

    protected void encode(ChannelHandlerContext ctx, ByteBuf message, ByteBuf out) {
        this.encodeBytes(ctx, message, out);
    }

    /**
     * encode forwards here, and the codec's process call gets both the input and the output
     * buffer.
     */
    protected void encodeBytes(ChannelHandlerContext ctx, ByteBuf in, ByteBuf out) {
        this.encoder.process(in, out);
    }
}
