package unnamed;

import com.google.gson.JsonObject;

import java.nio.ByteBuffer;

/**
 * A message with a defined type and JSON data
 */
public class Message {
    private final JsonObject json;
    private final MessageType type;

    public MessageType getType() {
        return type;
    }

    public Message(MessageType type, JsonObject json) {
        this.type = type;
        this.json = json;
    }

    @Override
    public String toString() {
        return StringTable5.strings[0x3ff & ~0x400 & (0x17ef & ~0x6410)] + getType() + getJson().toString();
    }

    /**
     * Gets all Data from the Message
     *
     * @return Object of type JsonObject with data
     */
    public JsonObject getJson() {
        return json;
    }

    /**
     * Converts the message to formatted binary data: little-endian type ordinal,
     * little-endian payload length, then the JSON payload
     *
     * @return byte[] with data
     */
    public byte[] toBytes() {
        // data.length is the encoded byte count, not the character count, so the length header
        // matches the bytes that follow.
        byte[] data = json.toString().getBytes();

        // The 8 extra bytes hold the two int headers.
        ByteBuffer buf = ByteBuffer.allocate(data.length + (0x109d & 0x6428));
        // ByteBuffer writes big-endian by default, so each int is byte-reversed first to store it
        // little-endian.
        buf.putInt(Integer.reverseBytes(this.type.ordinal()));
        buf.putInt(Integer.reverseBytes(data.length));
        buf.put(data);
        return buf.array();
    }
}
