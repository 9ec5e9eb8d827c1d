/*
 * Turns an inbound buffer into a packet object. It reads a varint id, asks the protocol stored in
 * the channel's PROTOCOL_KEY attribute for a packet of that id and this direction, and lets the
 * packet read its body. It then checks that no bytes remain. The whole readable buffer must
 * therefore be exactly one packet, and the decoded packet goes to out for the next handler.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;

import java.io.IOException;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.Marker;
import org.apache.logging.log4j.MarkerManager;

public class PacketDecoder extends ByteToMessageDecoder
{
	/**
	 * Child of NetworkConnection.PACKET_MARKER, so this debug output can be filtered along with
	 * the other packet logs.
	 */
	private static final Marker marker = MarkerManager.getMarker(StringTableQ.strings[0x213b & ~0x31b4], NetworkConnection.PACKET_MARKER);
	private final PacketDirection protocol;
	private static final Logger logger = LogManager.getLogger();

	public PacketDecoder(PacketDirection protocol)
	{
		this.protocol = protocol;
	}

	protected void decode(ChannelHandlerContext context, ByteBuf in, List<Object> out) throws Exception
	{
		// An empty buffer produces neither a packet nor an error.
		if(in.readableBytes()!=0)
		{
			PacketBuffer packetbuffer = new PacketBuffer(in);
			int i = packetbuffer.readVarInt();
			Packet packet = context.channel().attr(NetworkConnection.PROTOCOL_KEY).get().getPacket(this.protocol, i);
			// An id the protocol has no packet for fails with an IOException that carries the id.
			if(packet==null)
			{
				throw new IOException(StringTableQ.strings[~0x4e3a & 0x4a04]+i);
			}
			else
			{
				packet.read(packetbuffer);
				// Leftover bytes mean the body did not match the packet's layout; the error names
				// the protocol, the id, the packet class and the count of leftover bytes.
				if(packetbuffer.readableBytes()>0)
				{
					throw new IOException(StringTableQ.strings[0x4025 & 0x239f]+context.channel().attr(NetworkConnection.PROTOCOL_KEY).get().getName()+StringTableQ.strings[~0x6a99 & 0xa87]+i+StringTableQ.strings[0x6e7 & 0x4007]+packet.getClass().getSimpleName()+StringTableQ.strings[0x170d & ~0x7777]+packetbuffer.readableBytes()+StringTableQ.strings[0xcf & 0x2109]+i);
				}
				else
				{
					out.add(packet);
					// The guard means the argument list is built only when debug logging is on.
					if(logger.isDebugEnabled())
					{
						logger.debug(marker, StringTableQ.strings[~0x7ff5 & 0x125b],context.channel().attr(NetworkConnection.PROTOCOL_KEY).get(),Integer.valueOf(i), packet.getClass().getName());
					}
				}
			}
		}
	}
}
