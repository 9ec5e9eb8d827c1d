package unnamed;

/**
 * The key a container is locked with. EMPTY locks nothing; a locked container opens only for a
 * key that matches.
 */
public class LootTable {
    public static final LootTable EMPTY = new LootTable("");
    private final String key;

    public LootTable(String key) {
        this.key = key;
    }

    public boolean isEmpty() {
        return this.key == null || this.key.isEmpty();
    }

    public boolean matches(String name) {
        return this.isEmpty() || this.key.equals(name);
    }

    public void save(CompoundTag tag) {
        tag.putString(StringTable3.strings[145], this.key);
    }

    /**
     * A tag without a key string gives EMPTY.
     */
    public static LootTable load(CompoundTag tag) {
        if (tag.hasType(StringTable3.strings[145], 8)) {
            return new LootTable(tag.getString(StringTable3.strings[145]));
        } else {
            return EMPTY;
        }
    }
}
