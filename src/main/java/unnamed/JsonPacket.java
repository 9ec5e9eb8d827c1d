/*
 * Sends a ServerEntry as one JSON string. A single Gson instance, shared by all packets, has
 * custom adapters registered so that the entry and its nested version, sample, text and style
 * values round-trip through JSON. write serialises the entry; read reads the string back and
 * parses it.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class JsonPacket implements Packet {

    /**
     * Built once when the class loads. The hierarchy adapters also cover subclasses of
     * TextComponent and Style, and the factory applies to the types it chooses to handle.
     */
    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(VersionInfo.class, new VersionInfoAdapter())
            .registerTypeAdapter(PlayerSample.class, new PlayerSampleAdapter())
            .registerTypeAdapter(ServerEntry.class, new ServerStatusAdapter())
            .registerTypeHierarchyAdapter(TextComponent.class, new ComponentJson())
            .registerTypeHierarchyAdapter(Style.class, new StyleJsonAdapter())
            .registerTypeAdapterFactory(new LowercaseEnumAdapterFactory())
            .create();


    private ServerEntry data;

    public JsonPacket() {
    }

    @Override
    public void write(PacketBuffer buffer) {
        buffer.writeString(GSON.toJson(data));
    }

    @Override
    public void handle(PacketListener handler) {
        this.visit((JsonPacketVisitor) handler);
    }

    public ServerEntry getData() {
        return data;
    }

    @Override
    public void read(PacketBuffer buffer) {
        // Reads a string of at most 32767 characters before parsing, so the JSON the sender writes
        // has to fit within that limit.
        this.data = GSON.fromJson(buffer.readString(32767), ServerEntry.class);
    }

    public void visit(JsonPacketVisitor visitor) {
        visitor.visit(this);
    }

    public JsonPacket(ServerEntry data) {
        this.data = data;
    }
}
