package unnamed;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;

/**
 * Message channel over a file, opened through RandomAccessFile.
 */
public class FileStore extends ConnectionProvider {
    private final RandomAccessFile file;

    @Override
    public void send(byte[] bytes) throws IOException {
        // Writes the raw bytes at the current file position, with no framing added.
        this.file.write(bytes);
    }

    FileStore(Connection listener, HashMap<String, CallbackPair> callbacks, String path) {
        super(listener, callbacks);

        try {
            this.file = new RandomAccessFile(path, MessageKeys.strings[0x4fbe & ~0x1501 & (0x43b3 & 0x7f6)]);
        } catch (FileNotFoundException e) {
            // Wrapped unchecked so construction needs no throws clause.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void close() {
        try {
            // The CLOSE message is written before the state changes and before the file is closed,
            // because the file must still be open to write it. Even if sending throws, the state
            // becomes CLOSED and the file is closed.
            try {
                this.send(MessageType.CLOSE, new JsonObject(), null);
            } finally {
                this.state = ConnectionState.CLOSED;
                this.file.close();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Message read() {
        try {
            // Poll until data is available or the connection is no longer open.
            while(this.file.length() == 0L && this.state == ConnectionState.OPEN) {
                try {
                    Thread.sleep(50L);
                } catch (InterruptedException e) {
                    // An interrupt does not stop the wait; the loop keeps polling.
                    ;
                }
            }

            if(this.state == ConnectionState.ERROR) {
                throw new IOException(StringTableY.strings[~0x2810 & ~0x5880 & (~0x7e90 & 0x797f)]);
            } else if(this.state == ConnectionState.CLOSED) {
                return new Message(MessageType.CLOSE, null);
            } else {
                // Frames are a little-endian type ordinal and length, followed by the JSON payload.
                MessageType[] types = MessageType.values();
                // readInt is big-endian, so the bytes are reversed. For example, bytes 02 00 00 00
                // give ordinal 2.
                int ordinal = Integer.reverseBytes(this.file.readInt());
                if(ordinal < 0 || ordinal >= types.length) {
                    throw new IOException("Unknown message type: " + ordinal);
                }

                MessageType type = types[ordinal];
                int length = Integer.reverseBytes(this.file.readInt());
                if(length < 0) {
                    throw new IOException("Invalid payload length: " + length);
                }

                byte[] payload = this.readPayload(length);
                // The payload is decoded with the platform's default charset. A payload that is
                // not a JSON object fails the cast, and the error is rethrown.
                Message message = new Message(type, (JsonObject)(new JsonParser()).parse(new String(payload)));
                if(this.listener != null) {
                    // The listener sees the message before it is returned.
                    this.listener.onMessage(this.key, message);
                }

                return message;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Reads the payload in chunks so memory only grows as data actually arrives.
    private byte[] readPayload(int length) throws IOException {
        // For example, a length of 20000 reads 8192, 8192 and then 3616. readFully throws if the
        // file ends early.
        byte[] buffer = new byte[Math.min(length, 8192)];
        ByteArrayOutputStream out = new ByteArrayOutputStream(buffer.length);
        int remaining = length;
        while(remaining > 0) {
            int chunk = Math.min(remaining, buffer.length);
            this.file.readFully(buffer, 0, chunk);
            out.write(buffer, 0, chunk);
            remaining -= chunk;
        }

        return out.toByteArray();
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Declared to return RuntimeException so callers can write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
