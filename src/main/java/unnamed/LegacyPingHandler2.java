/*
 * Speaks the older server ping protocol on a raw Netty channel. Once the channel is active it
 * writes one request built from the initializer's address, then reads one reply, copies its
 * version, text and two counts into the initializer's serverData, and closes the channel. Any
 * exception also closes the channel.
 */
package unnamed;

import com.google.common.base.Charsets;
import com.google.common.collect.Iterables;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

class LegacyPingHandler2 extends SimpleChannelInboundHandler<ByteBuf>
{
    final PingChannelInitializer initializer;

    public void exceptionCaught(ChannelHandlerContext context, Throwable cause)
    {
        context.close();
    }

    protected void handleLegacyResponse(ChannelHandlerContext context, ByteBuf buffer)
    {
        int i = buffer.readUnsignedByte();

        // Only a reply whose first byte is 255 is parsed; the next short is a length in UTF-16
        // characters, hence the doubling to a byte count, and the text is split on NUL characters
        // into at most six fields.
        if (i == 255)
        {
            String s = buffer.readSlice(buffer.readShort() * 2).toString(Charsets.UTF_16BE);
            String[] astring = Iterables.toArray(ServerPinger2.NUL_SPLITTER.split(s), String.class);

            if (StringTable2.strings[8 & ~0x7aeb].equals(astring[0]))
            {
                String s1 = astring[2];
                String s2 = astring[3];
                int j = MathHelper.parseIntOr(astring[4], -1);
                int k = MathHelper.parseIntOr(astring[5], -1);
                // Sets version to -1; fields 4 and 5 are parsed as integers, falling back to -1,
                // and placed in the label.
                this.initializer.serverData.version = -1;
                this.initializer.serverData.defaultVersionName = s1;
                this.initializer.serverData.resourcePackUrl = s2;
                this.initializer.serverData.label = "" + ActionTarget.PRIMARY_COLOR + StringTableQ.strings[0x11b5 & 0x81d] + j + StringTableQ.strings[0x955 & 0x1215] + ActionTarget.SECONDARY_COLOR + StringTableQ.strings[0x106f & 0x2406] + ActionTarget.PRIMARY_COLOR + k;
            }
        }

        context.close();
    }

    @Override
    public void channelActive(ChannelHandlerContext context) throws Exception
    {
        super.channelActive(context);
        ByteBuf bytebuf = Unpooled.buffer();

        try
        {
            bytebuf.writeByte(254);
            bytebuf.writeByte(1);
            bytebuf.writeByte(250);
            char[] achar = StringTable3.strings[0x6bcd & 0x7eb].toCharArray();
            bytebuf.writeShort(achar.length);

            for (char c0 : achar)
            {
                bytebuf.writeChar((int)c0);
            }

            // The short is the byte length of what follows: one byte, a two-byte length, two bytes
            // per host character and a four-byte port, so a 9-character host gives 25.
            bytebuf.writeShort(7 + 2 * this.initializer.address.getHost().length());
            bytebuf.writeByte(127);
            achar = this.initializer.address.getHost().toCharArray();
            bytebuf.writeShort(achar.length);

            for (char c1 : achar)
            {
                bytebuf.writeChar((int)c1);
            }

            bytebuf.writeInt(this.initializer.address.getPort());
            // retain raises the reference count so the buffer outlives writeAndFlush, which
            // releases its own reference once written, while the finally block drops the local
            // one; a failed write closes the channel.
            context.channel().writeAndFlush(bytebuf.retain()).addListener(ChannelFutureListener.CLOSE_ON_FAILURE);
        }
        finally
        {
            bytebuf.release();
        }
    }

    LegacyPingHandler2(final PingChannelInitializer initializer)
    {
        this.initializer = initializer;
    }

    protected void channelRead0(ChannelHandlerContext context, ByteBuf buffer)
    {
        this.handleLegacyResponse(context, buffer);
    }
}
