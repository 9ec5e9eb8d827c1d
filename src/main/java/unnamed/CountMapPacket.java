/*
 * Packet carrying a map from Stat to count. write sends the map size as a VarInt, then each stat's
 * key string and a VarInt count. read rebuilds a new HashMap, and handle casts the listener to
 * PacketHandler so it can visit this packet.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

/**
 * Stat-to-count map sent as a VarInt size, then name and VarInt pairs.
 */
public class CountMapPacket implements Packet {
    private Map<Stat, Integer> counts;

    public CountMapPacket(Map<Stat, Integer> counts) {
        this.counts = counts;
    }

    @Override
    public void read(PacketBuffer buffer) {
        int count = buffer.readVarInt();
        this.counts = Maps.newHashMap();

        for (int j = 0; j < count; ++j) {
            Stat entity = NodeRegistry.getByName(buffer.readString(32767));
            int value = buffer.readVarInt();

            // A name NodeRegistry cannot resolve is dropped, but its VarInt has already been read,
            // so the following pairs stay aligned.
            if (entity != null) {
                this.counts.put(entity, value);
            }
        }
    }

    /**
     * Leaves counts null until read fills it.
     */
    public CountMapPacket() {
    }

    @Override
    public void handle(PacketListener message) {
        this.dispatch((PacketHandler) message);
    }

    public void dispatch(PacketHandler handler) {
        handler.visit(this);
    }

    @Override
    public void write(PacketBuffer buffer) {
        buffer.writeVarInt(this.counts.size());

        for (Map.Entry<Stat, Integer> entry : this.counts.entrySet()) {
            buffer.writeString(entry.getKey().key);
            buffer.writeVarInt(entry.getValue());
        }
    }

    public Map<Stat, Integer> getCounts() {
        return this.counts;
    }
}
