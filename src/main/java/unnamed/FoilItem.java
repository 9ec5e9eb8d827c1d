package unnamed;

public class FoilItem extends Item
{
    /**
     * Always shows the enchantment glint on this item.
     */
    @Override
	public boolean hasEffect(ItemStack stack)
    {
        return true;
    }

    /**
     * The enchantments kept on the stack for later use, not applied to the stack itself. An empty
     * list when there are none.
     */
    public ListTag getStoredEnchantments(ItemStack stack)
    {
        CompoundTag tag = stack.getTagCompound();
        return tag != null && tag.hasType(StringTable5.strings[830], 9) ? tag.getList(StringTable5.strings[830], 10) : new ListTag();
    }

    /**
     * Stores the entry on the stack. An enchantment already stored keeps the higher of the two
     * levels instead of being added twice.
     */
    public void addStoredEnchantment(ItemStack stack, EnchantEntry entry)
    {
        ListTag list = this.getStoredEnchantments(stack);

        for (int i = 0; i < list.size(); ++i)
        {
            CompoundTag stored = list.getCompound(i);

            if (stored.getShort(StringTableQ.strings[0x11c6 & ~0x7938]) == entry.enchantment.id)
            {
                if (stored.getShort(StringTable5.strings[831]) < entry.level)
                {
                    stored.putShort(StringTable5.strings[831], (short)entry.level);
                }

                return;
            }
        }

        CompoundTag added = new CompoundTag();
        added.putShort(StringTableQ.strings[0x11c6 & ~0x7938], (short)entry.enchantment.id);
        added.putShort(StringTable5.strings[831], (short)entry.level);
        list.add(added);

        if (!stack.hasTagCompound())
        {
            stack.setTagCompound(new CompoundTag());
        }

        stack.getTagCompound().put(StringTable5.strings[830], list);
    }

    public ItemStack getEnchantedItemStack(EnchantEntry entry)
    {
        ItemStack stack = new ItemStack(this);
        this.addStoredEnchantment(stack, entry);
        return stack;
    }
}
