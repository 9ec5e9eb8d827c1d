package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.embedded.EmbeddedChannel;
import io.netty.handler.codec.DecoderException;
import io.netty.handler.codec.EncoderException;

import java.io.IOException;

import org.junit.Test;

/**
 * The connection's codec, built as the client and server channel initializers build it: a packet
 * goes out as a length-prefixed frame holding its id in the connection's state and its fields, and
 * comes in once its whole frame has arrived; an id the state does not know is refused either way.
 */
public class PacketPipelineTest {

    private static EmbeddedChannel side(PacketDirection incoming, PacketDirection outgoing, NextState state) {
        EmbeddedChannel channel = new EmbeddedChannel(new FrameDecoder(), new PacketDecoder(incoming),
                new LengthPrefixEncoder(), new PacketEncoder(outgoing));
        channel.attr(NetworkConnection.PROTOCOL_KEY).set(state);
        return channel;
    }

    private static EmbeddedChannel client(NextState state) {
        return side(PacketDirection.CLIENTBOUND, PacketDirection.SERVERBOUND, state);
    }

    private static EmbeddedChannel server(NextState state) {
        return side(PacketDirection.SERVERBOUND, PacketDirection.CLIENTBOUND, state);
    }

    @Test
    public void aChatPacketCrossesFromClientToServer() {
        EmbeddedChannel client = client(NextState.PLAY);
        EmbeddedChannel server = server(NextState.PLAY);

        client.writeOutbound(new ChatPacket("/give @p", new BlockPos(-7, 70, 300)));
        ByteBuf frame = (ByteBuf) client.readOutbound();
        // The frame may arrive in pieces; nothing is read until it is whole.
        server.writeInbound(frame.readBytes(4));
        assertNull(server.readInbound());
        server.writeInbound(frame);

        ChatPacket received = (ChatPacket) server.readInbound();
        assertEquals("/give @p", received.getMessage());
        assertEquals(new BlockPos(-7, 70, 300), received.getExtra());
    }

    @Test
    public void aChatPacketTooLongToWriteIsRefusedAndNoHalfFrameGoesOut() {
        EmbeddedChannel client = client(NextState.PLAY);
        // 20000 two-byte letters encode to 40000 bytes, more than a string may take.
        String message = new String(new char[20000]).replace('\0', '\u00e9');
        try {
            client.writeOutbound(new ChatPacket(message));
            fail();
        } catch (EncoderException e) {
            assertTrue(e.getCause() instanceof IOException);
        }
        assertNull(client.readOutbound());
    }

    @Test
    public void anIdTheStateDoesNotKnowIsRefusedBothWays() {
        ByteBuf frame = Unpooled.buffer();
        new PacketBuffer(frame).writeVarInt(1).writeVarInt(0x7F);
        try {
            server(NextState.PLAY).writeInbound(frame);
            fail();
        } catch (DecoderException e) {
            assertTrue(e.getCause() instanceof IOException);
        }

        // A play packet has no id while the connection is still logging in.
        try {
            client(NextState.LOGIN).writeOutbound(new ChatPacket("hello"));
            fail();
        } catch (EncoderException e) {
            assertTrue(e.getCause() instanceof IOException);
        }
    }
}
