/*
 * Weighted spawner entry pairing an entity data compound with an entity id; the public
 * two-argument form gives weight 1. The compound form reads data, id and weight from three keys,
 * and toNbt writes the three values into a new compound. One fixed id is replaced by a name from
 * MinecartType.byId, using an int from the data, or by a fixed name when the data is null.
 */
package unnamed;

public class SpawnData extends WeightedItem
{
    final CompoundTag nbt;
    final String entityId;

    public SpawnData(CompoundTag nbtIn, String entityIdIn)
    {
        this(nbtIn, entityIdIn, 1);
    }

    public SpawnData(CompoundTag nbtIn)
    {
        this(nbtIn.getCompound(e.q[0x2317 & 0x179a]), nbtIn.getString(StringTableQ.strings[0x21d1 & ~0x2e0c]), nbtIn.getInt(e.q[0x1b17 & 0x39b]));
    }

    public CompoundTag toNbt()
    {
        CompoundTag nbttagcompound = new CompoundTag();
        nbttagcompound.put(e.q[0x732 & 0xb53], this.nbt);
        nbttagcompound.putString(StringTableQ.strings[0xfd9 & 0x1d3], this.entityId);
        nbttagcompound.putInt(e.q[0x2377 & ~0x246c], this.weight);
        return nbttagcompound;
    }

    private SpawnData(CompoundTag nbtIn, String entityIdIn, int weight)
    {
        super(weight);

        if (entityIdIn.equals(e.q[0x371c & ~0x7ce8]))
        {
            if (nbtIn != null)
            {
                entityIdIn = MinecartType.byId(nbtIn.getInt(StringTableQ.strings[0x11d1 & 0x1f3])).getName();
            }
            else
            {
                entityIdIn = w.q[0x4255 & 0xa5d];
            }
        }

        this.nbt = nbtIn;
        this.entityId = entityIdIn;
    }
}
