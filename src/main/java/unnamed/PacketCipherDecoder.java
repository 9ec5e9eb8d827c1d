package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToMessageDecoder;

import java.util.List;

import javax.crypto.Cipher;

/**
 * Inbound Netty stage that deciphers every incoming ByteBuf through a CipherCodec built on the
 * given Cipher, the counterpart of CipherEncoder.
 */
public class PacketCipherDecoder extends MessageToMessageDecoder<ByteBuf> {
    private final CipherCodec decoder;

    public PacketCipherDecoder(Cipher cipher) {
        this.decoder = new CipherCodec(cipher);
    }

    @Override
    protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) {
        out.add(this.decoder.encode(ctx, in));
    }
}
