package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;
import io.netty.handler.codec.CorruptedFrameException;

import java.util.List;

/**
 * Cuts the incoming stream into packets by the VarInt length in front of each, the counterpart
 * of LengthPrefixEncoder. It waits until a whole packet has arrived; a length of more than three
 * bytes is refused.
 */
public class FrameDecoder extends ByteToMessageDecoder {
    @Override
    protected void decode(ChannelHandlerContext context, ByteBuf in, List<Object> out) throws Exception {
        in.markReaderIndex();
        byte[] lengthBytes = new byte[3];

        for (int i = 0; i < lengthBytes.length; ++i) {
            if (!in.isReadable()) {
                in.resetReaderIndex();
                return;
            }

            lengthBytes[i] = in.readByte();

            // A byte without its high bit ends the VarInt.
            if (lengthBytes[i] >= 0) {
                PacketBuffer lengthBuffer = new PacketBuffer(Unpooled.wrappedBuffer(lengthBytes));

                try {
                    int length = lengthBuffer.readVarInt();

                    if (in.readableBytes() < length) {
                        in.resetReaderIndex();
                    } else {
                        out.add(in.readBytes(length));
                    }

                    return;
                } finally {
                    lengthBuffer.release();
                }
            }
        }

        throw new CorruptedFrameException("length wider than 21-bit");
    }
}
