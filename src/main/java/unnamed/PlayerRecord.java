/*
 * Holds a player's name, index string, numeric id and host, with formatting helpers built from
 * pooled strings. Equality and hashing both depend only on the id.
 */
package unnamed;

public class PlayerRecord {

    private final String name;
    private final String index;
    private final long id;
    private final String host;

    public PlayerRecord(String name, String index, long id, String host) {
        this.name = name;
        this.index = index;
        this.id = id;
        this.host = host;
    }

    public String describe() {
        // Null when there is no host; otherwise joins pooled text, the id and the host, with a
        // suffix chosen by whether the host starts with a pooled prefix.
        return (getHost() == null ? null : StringPool.entries[0x15c7 & 0x50df & (0x72e7 & 0x26c7)] + getIdString() +
                StringTable.entries[~0x7e1 & 0x4917 & (0x37e7 & 0x63a7)] + getHost() + (getHost().startsWith(StringPool.entries[0x20c9 & ~0x5b36 & (~0x2901 & 0x49cf)]) ? StringPool.entries[0x29c9 & ~0x2426 & (0x10fd & 0x1df9)] : StringTable.entries[~0x5082 & ~0x3083 & (~0x3a41 & 0x4936)]));
    }

    public long getId() {
        return this.id;
    }

    public String getHost() {
        return this.host;
    }

    public String getIdString() {
        return Long.toString(id);
    }

    public String getName() {
        return this.name;
    }

    @Override
    public boolean equals(Object object) {
        // Any object that is not a PlayerRecord, including null, gets a fixed result.
        if (!(object instanceof PlayerRecord))
            return (0x36 & 0x38c0) != 0;
        PlayerRecord record = (PlayerRecord) object;
        // The same instance and a different record with an equal id both land in the same branch,
        // so records compare by id alone.
        return (this != record && id != record.id) ? (0xa0f & 0x2090) != 0 : (0xe81 & ~0x7f9c) != 0;
    }

    public boolean isEmpty() {
        return (0x64 &~ 0x75fd) != 0;
    }

    public String getIndex() {
        return this.index;
    }

    public String getCategory() {
        // The index is parsed as an integer and wrapped by the number of Category constants, so
        // with 3 constants index "7" gives 7 % 3 = 1, the second one. A non-numeric index throws
        // NumberFormatException, and a negative one gives a negative remainder and an out-of-range
        // array access.
        return Category.values()[Integer.parseInt(this.getIndex()) % Category.values().length].toString();
    }

    @Override
    public String toString() {
        return StringPool.entries[~0x3501 & 0x5afd & (0x6de & 0x5dee)] + this.getName() + (char) (~0x73d7 & 0x6a) + this.id + (char) (0x113d & 0xe29);
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }

    public String describeId() {
        return StringPool.entries[0x57db & ~0x5c04 & (0xadf & 0x28cf)]  + this.id + (char) (0x203e &~ 0x7fc0);
    }

    public String describeCategory() {
        return StringPool.entries[~0x6f35 & ~0x2934 & (0x6eff & 0x4ece)] + this.getCategory() + StringTable.entries[0x47be & ~0x520a & (0x7775 & ~0x48a)];
    }

}
