package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.StandardProtocolFamily;
import java.net.UnixDomainSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.Channels;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

/**
 * The chat app's presence: the client switch opens the IPC link on the socket path the provider
 * resolves, the handshake is answered with a ready message, and the presence frames carry the
 * player's name while show nickname is on; switching off closes the socket, on opens a new one.
 */
public class PresenceTest {
    private static final String READY = "{\"data\":{\"config\":{\"api_endpoint\":\"here\"},"
            + "\"user\":{\"id\":\"1\",\"username\":\"app user\",\"discriminator\":\"0\",\"avatar\":null}}}";

    @Test(timeout = 30000)
    public void theSwitchAndTheSettingsDecideWhatTheAppGets() throws Exception {
        Minecraft game = TestGame.start();
        Method resolveName = ConnectionProvider.class.getDeclaredMethod("resolveName", int.class);
        resolveName.setAccessible(true);
        Path path = Path.of((String) resolveName.invoke(null, 0));
        Files.createDirectories(path.getParent());
        Files.deleteIfExists(path);
        ClientSwitchModule module = ClientSwitchModule.instance;
        try (ServerSocketChannel app = ServerSocketChannel.open(StandardProtocolFamily.UNIX)) {
            app.bind(UnixDomainSocketAddress.of(path));
            game.client.connection = new IpcClient(game);
            module.setEnabled(true);
            DataInputStream in = handshake(app);
            assertTrue(frame(in).contains("\"Player\""));
            assertTrue(module.isEnabled());

            module.toggleButton.setValue(false);
            assertFalse(frame(in).contains("\"Player\""));

            module.setEnabled(false);
            assertTrue(frame(in).startsWith("CLOSE"));
            assertFalse(module.isEnabled());

            module.toggleButton.setValue(true);
            module.setEnabled(true);
            assertTrue(frame(handshake(app)).contains("\"Player\""));
        } finally {
            game.client.connection.close();
            game.client.connection = null;
            Files.deleteIfExists(path);
        }
    }

    private static DataInputStream handshake(ServerSocketChannel app) throws IOException {
        SocketChannel client = app.accept();
        DataInputStream in = new DataInputStream(Channels.newInputStream(client));
        assertTrue(frame(in).startsWith("HANDSHAKE"));
        byte[] body = READY.getBytes(StandardCharsets.UTF_8);
        ByteBuffer ready = ByteBuffer.allocate(8 + body.length).order(ByteOrder.LITTLE_ENDIAN);
        client.write(ready.putInt(MessageType.FRAME.ordinal()).putInt(body.length).put(body).flip());
        return in;
    }

    private static String frame(DataInputStream in) throws IOException {
        MessageType type = MessageType.values()[Integer.reverseBytes(in.readInt())];
        byte[] body = new byte[Integer.reverseBytes(in.readInt())];
        in.readFully(body);
        return type + " " + new String(body, StandardCharsets.UTF_8);
    }
}
