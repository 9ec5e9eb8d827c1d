/*
 * Keeps a block's base colour and a list of pattern entries, loaded either from an item stack by
 * initFrom or from saved tag data by readPosition, and written back through writeState. The
 * derived lists of patterns and colours and a description string are built lazily by rebuildLists
 * on the first call to getEffects, getDurations or getDescription. Both loaders invalidate that
 * cache by nulling fields. Static helpers read or trim the same pattern list directly on an item
 * stack's tag, with no instance needed.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class ContainerTileEntity extends TileEntity
{
    private String description;
    /**
     * False until initFrom or readPosition runs; before that, rebuildLists sets only description
     * and both lists stay null.
     */
    private boolean hasData;
    private List<BannerPattern> effects;
    private List<DyeColor> durations;
    private ListTag itemTag;
    private int color;

    /**
     * Drops the last pattern entry from the stack's sub-tag, and does nothing if the sub-tag or
     * list is absent or the list has no entries. If the list then reports isContainer, a key is
     * removed from the root tag; if the root tag then reports isContainer, the stack's tag
     * compound is set to null.
     */
    public static void consumeItem(ItemStack stack)
    {
        CompoundTag tag = stack.getSubTag(MessageKeys.strings[0x4359 & ~0x7006], false);

        if (tag != null && tag.hasType(MessageKeys.strings[~0x7017 & 0x63f9], 9))
        {
            ListTag list = tag.getList(MessageKeys.strings[~0x3c17 & 0x7eb], 10);

            if (list.size() > 0)
            {
                list.remove(list.size() - 1);

                if (list.isContainer())
                {
                    stack.getTagCompound().remove(MessageKeys.strings[0x4b59 & ~0x7ca6]);

                    if (stack.getTagCompound().isContainer())
                    {
                        stack.setTagCompound(null);
                    }
                }
            }
        }
    }

    @Override
    public void writeNbt(CompoundTag tag)
    {
        super.writeNbt(tag);
        writeState(tag, this.color, this.itemTag);
    }

    public void initFrom(ItemStack stack)
    {
        // Cleared first so that a stack without pattern data keeps no list from an earlier load.
        this.itemTag = null;

        if (stack.hasTagCompound() && stack.getTagCompound().hasType(MessageKeys.strings[0xb79 & ~0x78a2], 10))
        {
            CompoundTag tag = stack.getTagCompound().getCompound(MessageKeys.strings[0xb59 & 0x135f]);

            if (tag.contains(MessageKeys.strings[0x4be8 & 0x7ea]))
            {
                this.itemTag = (ListTag)tag.getList(MessageKeys.strings[0x3fe9 & 0x3ec], 10).copy();
            }

            // The explicit colour is taken only when the tag has it with the expected type;
            // otherwise the fallback below is used.
            if (tag.hasType(MessageKeys.strings[0x43ea & ~0x5814], 99))
            {
                this.color = tag.getInt(MessageKeys.strings[0x7fa & 0x4bef]);
            }
            else
            {
                // Without an explicit colour, the low four bits of the item damage are used; for
                // example, damage 0x13 gives colour 3.
                this.color = stack.getItemDamage() & 0xf;
            }
        }
        else
        {
            // Same four-bit fallback when the stack has no matching compound at all.
            this.color = stack.getItemDamage() & 0xf;
        }

        // Nulling the lists forces a rebuild on the next getter call; the placeholder description
        // is overwritten by that rebuild.
        this.effects = null;
        this.durations = null;
        this.description = StringTableQ.strings[0x4895 & 0x257];
        this.hasData = true;
    }

    @Override
    public void readPosition(CompoundTag tag)
    {
        super.readPosition(tag);
        // Reads back what writeState stored; unlike initFrom, the list is kept as read, with no
        // copy() call.
        this.color = tag.getInt(MessageKeys.strings[~0x3c15 & 0x3bea]);
        this.itemTag = tag.getList(MessageKeys.strings[~0x7c13 & 0x13fa], 10);
        this.effects = null;
        this.durations = null;
        this.description = null;
        this.hasData = true;
    }

    public List<BannerPattern> getEffects()
    {
        this.rebuildLists();
        return this.effects;
    }

    public int getColor()
    {
        return this.color;
    }

    /**
     * Returns 0 when the stack has no sub-tag or the sub-tag lacks the list key.
     */
    public static int countItems(ItemStack stack)
    {
        CompoundTag tag = stack.getSubTag(MessageKeys.strings[0x3f59 & ~0x7c84], false);
        return tag != null && tag.contains(MessageKeys.strings[0x3e8 & 0x3bec]) ? tag.getList(MessageKeys.strings[0x3fb & 0x3be8], 10).size() : 0;
    }

    public ListTag getItemTag()
    {
        return this.itemTag;
    }

    @Override
    public Packet createUpdatePacket()
    {
        CompoundTag tag = new CompoundTag();
        this.writeNbt(tag);
        // The update packet carries the full writeNbt output for this position, sent with the
        // fixed type value 6.
        return new ItemPacket(this.position, 6, tag);
    }

    public static int getColorFromPlayer(ItemStack stack)
    {
        CompoundTag tag = stack.getSubTag(MessageKeys.strings[~0x2ca0 & 0x759], false);
        // The fallback is the whole item damage, not masked to four bits as it is in initFrom.
        return tag != null && tag.contains(MessageKeys.strings[~0x7415 & 0x33fa]) ? tag.getInt(MessageKeys.strings[0x1bea & ~0x5c05]) : stack.getItemDamage();
    }

    private void rebuildLists()
    {
        // Rebuilds only after a loader has nulled a field, so repeated getter calls reuse the same
        // lists.
        if (this.effects == null || this.durations == null || this.description == null)
        {
            if (!this.hasData)
            {
                this.description = StringTableQ.strings[~0x1ba0 & 0x95];
            }
            else
            {
                this.effects = Lists.newArrayList();
                this.durations = Lists.newArrayList();
                // Index 0 of both lists is always the base pattern with the block's own colour.
                // Pattern entries follow in list order, so the two lists always have the same
                // length.
                this.effects.add(BannerPattern.BASE);
                this.durations.add(DyeColor.byId(this.color));
                this.description = ShaderStringTable.strings[0x42cb & 0x3b7b] + this.color;

                if (this.itemTag != null)
                {
                    for (int index = 0; index < this.itemTag.size(); ++index)
                    {
                        CompoundTag entry = this.itemTag.getCompound(index);
                        BannerPattern effect = BannerPattern.fromId(entry.getString(MessageKeys.strings[~0x6816 & 0x3e9]));

                        // Entries whose pattern id is not recognised are skipped entirely: they
                        // add no list element and no text.
                        if (effect != null)
                        {
                            this.effects.add(effect);
                            int entryColor = entry.getInt(StringTableQ.strings[0x123f & 0xa37]);
                            this.durations.add(DyeColor.byId(entryColor));
                            // Example: colour 14 plus one known pattern with colour 3 gives the
                            // prefix, then "14", then the pattern name, then "3".
                            this.description = this.description + effect.getName() + entryColor;
                        }
                    }
                }
            }
        }
    }

    public static void writeState(CompoundTag tag, int color, ListTag items)
    {
        // The colour is always written; the list key is written only when items is non-null.
        tag.putInt(MessageKeys.strings[0x33ef & 0x7fa], color);

        if (items != null)
        {
            tag.put(MessageKeys.strings[0x57f8 & 0x3ea], items);
        }
    }

    public String getDescription()
    {
        this.rebuildLists();
        return this.description;
    }

    public List<DyeColor> getDurations()
    {
        this.rebuildLists();
        return this.durations;
    }
}
