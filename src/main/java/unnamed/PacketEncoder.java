/*
 * Writes an outbound packet as a varint id followed by the body that the packet serializes itself.
 * The id comes from the protocol in the channel's PROTOCOL_KEY attribute, looked up by this
 * encoder's direction and the packet. A failure at either step ends in an IOException.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

import java.io.IOException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.Marker;
import org.apache.logging.log4j.MarkerManager;

public class PacketEncoder extends MessageToByteEncoder<Packet>
{
	private static final Marker marker = MarkerManager.getMarker(StringTable2.strings[0x3df & 0x629f], NetworkConnection.PACKET_MARKER);
	private static final Logger logger = LogManager.getLogger();
	private final PacketDirection protocol;

	protected void writePacket(ChannelHandlerContext context, Packet packet, ByteBuf out) throws IOException
	{
		Integer integer = context.channel().attr(NetworkConnection.PROTOCOL_KEY).get().getPacketId(this.protocol, packet);
		// Logged before the null check, so a packet with no id still appears in debug output, with
		// a null id.
		if(logger.isDebugEnabled())
		{
			logger.debug(marker, StringTable2.strings[0x129d & ~0x7d62], context.channel().attr(NetworkConnection.PROTOCOL_KEY).get(), integer, packet.getClass().getName());
		}
		if(integer==null)
		{
			// A packet the protocol cannot number fails here, before anything is written to out.
			throw new IOException(StringTable2.strings[0x23df & 0x429e]);
		}
		else
		{
			PacketBuffer packetbuffer = new PacketBuffer(out);
			packetbuffer.writeVarInt(integer.intValue());
			try
			{
				// Exceptions from write() are logged here and rethrown, so the partial frame is discarded.
				packet.write(packetbuffer);
			}
			catch (Throwable throwable)
			{
				logger.error(throwable);
				// Any Throwable, Errors included, reaches the pipeline as an IOException with the
				// original as its cause.
				throw new IOException(throwable);
			}
		}
	}

	public PacketEncoder(PacketDirection protocol)
	{
		this.protocol = protocol;
	}

	protected void encode(ChannelHandlerContext context, Packet packet, ByteBuf out) throws Exception
	{
		this.writePacket(context, packet, out);
	}
}
