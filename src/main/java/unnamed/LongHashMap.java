package unnamed;

/**
 * Hash map from primitive long keys to values, chained through Entry. The table size is a power
 * of two and doubles once the count passes three quarters of it.
 */
public class LongHashMap
{
    private Entry[] table = new Entry[4096];
    private int count;
    private int threshold = 3072;

    /**
     * Folds the 64-bit key to 32 bits and spreads the bits so nearby keys land apart.
     */
    public static int hashKey(long key)
    {
        int h = (int)(key ^ key >>> 32);
        h ^= h >>> 20 ^ h >>> 12;
        return h ^ h >>> 7 ^ h >>> 4;
    }

    private static int indexFor(int hash, int length)
    {
        return hash & length - 1;
    }

    public int size()
    {
        return this.count;
    }

    public Object get(long key)
    {
        Entry entry = this.getEntry(key);
        return entry == null ? null : entry.value;
    }

    public boolean containsKey(long key)
    {
        return this.getEntry(key) != null;
    }

    private Entry getEntry(long key)
    {
        int hash = hashKey(key);

        for (Entry entry = this.table[indexFor(hash, this.table.length)]; entry != null; entry = entry.next)
        {
            if (entry.key == key)
            {
                return entry;
            }
        }

        return null;
    }

    /**
     * Replaces the value of a key already present.
     */
    public void put(long key, Object value)
    {
        int hash = hashKey(key);
        int index = indexFor(hash, this.table.length);

        for (Entry entry = this.table[index]; entry != null; entry = entry.next)
        {
            if (entry.key == key)
            {
                entry.value = value;
                return;
            }
        }

        this.table[index] = new Entry(hash, key, value, this.table[index]);

        if (this.count++ >= this.threshold)
        {
            this.resize(this.table.length * 2);
        }
    }

    private void resize(int length)
    {
        Entry[] old = this.table;
        Entry[] grown = new Entry[length];

        for (Entry head : old)
        {
            for (Entry entry = head; entry != null; )
            {
                Entry next = entry.next;
                int index = indexFor(entry.hash, length);
                entry.next = grown[index];
                grown[index] = entry;
                entry = next;
            }
        }

        this.table = grown;
        this.threshold = length * 3 / 4;
    }

    /**
     * Returns the removed value, or null when the key was absent.
     */
    public Object remove(long key)
    {
        int index = indexFor(hashKey(key), this.table.length);
        Entry previous = null;

        for (Entry entry = this.table[index]; entry != null; previous = entry, entry = entry.next)
        {
            if (entry.key == key)
            {
                if (previous == null)
                {
                    this.table[index] = entry.next;
                }
                else
                {
                    previous.next = entry.next;
                }

                --this.count;
                return entry.value;
            }
        }

        return null;
    }
}
