package chatapp;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.DataInputStream;
import java.io.EOFException;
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

import unnamed.ConnectionProvider;
import unnamed.MessageType;
import unnamed.ShaderStringTable;
import unnamed.StringTable5;
import unnamed.StringTableQ;

/**
 * Stand-in for the chat app whose presence the client sets over the app's local IPC socket; the
 * app can't be had here. It listens on the socket path that ConnectionProvider resolves for index
 * 0 from the environment, answers each connection's handshake with the ready message whose fields
 * ConnectionProvider.connect reads (the signed-in user is the one running this stand-in), and logs
 * every frame it gets afterwards. Frames are a little-endian type ordinal and length, then JSON.
 */
public class ChatApp {
    public static void main(String[] args) throws Exception {
        Method resolveName = ConnectionProvider.class.getDeclaredMethod("resolveName", int.class);
        resolveName.setAccessible(true);
        Path path = Path.of((String) resolveName.invoke(null, 0));
        Files.deleteIfExists(path);
        ServerSocketChannel server = ServerSocketChannel.open(StandardProtocolFamily.UNIX);
        server.bind(UnixDomainSocketAddress.of(path));
        System.out.println("listening on " + path);
        for (int n = 1; ; n++) {
            SocketChannel client = server.accept();
            int id = n;
            new Thread(() -> serve(client, id, path)).start();
        }
    }

    private static void serve(SocketChannel client, int id, Path path) {
        try (DataInputStream in = new DataInputStream(Channels.newInputStream(client))) {
            System.out.println("#" + id + " " + frame(in));
            JsonObject config = new JsonObject();
            config.addProperty(StringTable5.strings[433], path.toString());
            JsonObject user = new JsonObject();
            user.addProperty(StringTableQ.strings[198], "1");
            user.addProperty(ShaderStringTable.strings[440], System.getProperty("user.name"));
            user.addProperty(ShaderStringTable.strings[441], "0");
            user.add(ShaderStringTable.strings[442], JsonNull.INSTANCE);
            JsonObject data = new JsonObject();
            data.add(StringTable5.strings[432], config);
            data.add(ShaderStringTable.strings[439], user);
            JsonObject ready = new JsonObject();
            ready.add(ShaderStringTable.strings[435], data);
            byte[] body = ready.toString().getBytes(StandardCharsets.UTF_8);
            ByteBuffer frame = ByteBuffer.allocate(8 + body.length).order(ByteOrder.LITTLE_ENDIAN);
            frame.putInt(MessageType.FRAME.ordinal()).putInt(body.length).put(body).flip();
            client.write(frame);
            while (true) {
                System.out.println("#" + id + " " + frame(in));
            }
        } catch (EOFException e) {
            System.out.println("#" + id + " closed");
        } catch (IOException e) {
            System.out.println("#" + id + " " + e);
        }
    }

    /** Reads one frame and gives its type and JSON body. */
    private static String frame(DataInputStream in) throws IOException {
        MessageType type = MessageType.values()[Integer.reverseBytes(in.readInt())];
        byte[] body = new byte[Integer.reverseBytes(in.readInt())];
        in.readFully(body);
        return type + " " + new String(body, StandardCharsets.UTF_8);
    }
}
