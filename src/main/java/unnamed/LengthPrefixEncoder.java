/*
 * Frames each outgoing buffer by writing its byte length as a varint and then the bytes
 * themselves.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

public class LengthPrefixEncoder extends MessageToByteEncoder<ByteBuf>
{
	protected void writeLengthPrefixed(ChannelHandlerContext context, ByteBuf in, ByteBuf out)
	{
		int i = in.readableBytes();
		int j = PacketBuffer.getVarIntSize(i);
		// A length whose varint needs more than three bytes is rejected with
		// IllegalArgumentException before anything is written to out.
		if(j>3)
		{
			throw new IllegalArgumentException(StringTableQ.strings[0x40b8 & ~0x4f65]+i+StringTableQ.strings[0x699 & 0x78b9]+3);
		}
		else
		{
			PacketBuffer packetbuffer = new PacketBuffer(out);
			// Reserves room for the prefix and the body in one step.
			packetbuffer.ensureWritable(j+i);
			packetbuffer.writeVarInt(i);
			// The index-based writeBytes copies the readable bytes without moving in's reader
			// index.
			packetbuffer.writeBytes(in, in.readerIndex(), i);
		}
	}

	protected void encode(ChannelHandlerContext context, ByteBuf in, ByteBuf out)
	{
		this.writeLengthPrefixed(context, in, out);
	}
}
