/*
 * Connection over a Unix domain socket that reads framed JSON messages and writes raw bytes. read
 * polls until data arrives or the inherited state leaves OPEN. It then reads a header of two
 * byte-reversed ints, a message type index and a payload length, followed by the JSON payload, and
 * passes the result to the listener. close sends a CLOSE request and then marks the state CLOSED,
 * which also ends a waiting read. Checked exceptions pass through rethrow without being wrapped.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.HashMap;

import org.newsclub.net.unix.AFUNIXSocket;
import org.newsclub.net.unix.AFUNIXSocketAddress;

public class UnixSocketConnection extends ConnectionProvider {

    private final AFUNIXSocket socket;

    /**
     * The socket connects to the path in pipe during construction; if that fails, IOException is
     * thrown and no object is created.
     */
    UnixSocketConnection(final Connection key, final HashMap<String, CallbackPair> callbacks, final String pipe) throws IOException {
        super(key, callbacks);

        // Connect
        socket = AFUNIXSocket.newInstance();
        socket.connect(new AFUNIXSocketAddress(new File(pipe)));
    }

    @Override
    public Message read() {
        try {
            // Wait for message
            InputStream inputStream = socket.getInputStream();
            while (inputStream.available() == 0 && state == ConnectionState.OPEN) {
                try { Thread.sleep(0x1501003aL & 0x444678ac08a4a3b3L); } catch (InterruptedException ignored) {}
            }

            // Check that we didn't get an error
            if (state == ConnectionState.ERROR) throw new IOException(StringTable5.strings[~0x5c10 & ~0x6c90 & (0x73ff & ~0x2200)]);
            if (state == ConnectionState.CLOSED) return new Message(MessageType.CLOSE, null);

            // Read message header
            byte[] buffer = new byte[0x38 & ~0x6377];
            new DataInputStream(inputStream).readFully(buffer);

            // Parse message
            ByteBuffer headerBuffer = ByteBuffer.wrap(buffer);
            // Both header ints are byte-reversed, so they are read as little-endian. For example,
            // bytes 05 00 00 00 give getInt 0x05000000 and a type index of 5. An index beyond
            // MessageType.values() throws, and the catch passes that on.
            MessageType type = MessageType.values()[Integer.reverseBytes(headerBuffer.getInt())];
            int length = headerBuffer.getInt();

            // Read actual data
            byte[] data = new byte[Integer.reverseBytes(length)];
            new DataInputStream(inputStream).readFully(data);

            // Parse data
            JsonObject json = new JsonParser().parse(new String(data)).getAsJsonObject();
            Message result = new Message(type, json);

            // Call callback
            if (listener != null) listener.onMessage(key, result);

            return result;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void close() {
        try {
            try {
                sendRequest(MessageType.CLOSE, new JsonObject(), null);
            } finally {
                // Even if sendRequest throws, the state becomes CLOSED and the socket is closed.
                state = ConnectionState.CLOSED;
                socket.close();
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The unchecked cast to T lets a checked Throwable leave methods that do not declare it, and
     * the RuntimeException return type lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T)throwable;
    }

    @Override
    public void send(byte[] data) throws IOException {
        // The bytes are written exactly as given; no header is added here.
        socket.getOutputStream().write(data);
    }
}
