/*
 * Sends one entity's watched values: a var-int entity id followed by a list that DataWatcher
 * writes and reads. The sending side fills the list from a DataWatcher, and the receiving side
 * reads it back and exposes it through getEntries.
 */
package unnamed;

import java.util.List;

public class EntryListPacket implements Packet {

    private int entityId;
    private List<WatchedObject> entries;


    @Override
    public void write(PacketBuffer buffer) {
        buffer.writeVarInt(entityId);
        // The list format belongs to DataWatcher, so reading and writing must both go through its
        // paired methods.
        DataWatcher.writeObjectsTo(entries, buffer);
    }

    @Override
    public void handle(PacketListener handler) {
        this.visit((PacketHandler) handler);
    }


    public void visit(PacketHandler visitor) {
        visitor.visit(this);
    }

    @Override
    public void read(PacketBuffer buffer) {
        this.entityId = buffer.readVarInt();
        this.entries = DataWatcher.readObjectsFrom(buffer);
    }

    public int getEntityId() {
        return entityId;
    }

    public EntryListPacket() {
    }


    /**
     * unmodified true sends every watched object from getAll; false sends only those returned by
     * getDirtyObjects.
     */
    public EntryListPacket(int entityId, DataWatcher watcher, boolean unmodified) {
        this.entityId = entityId;
        if (unmodified) {
            this.entries = watcher.getAll();
        } else {
            this.entries = watcher.getDirtyObjects();
        }
    }

    public List<WatchedObject> getEntries() {
        return entries;
    }
}
