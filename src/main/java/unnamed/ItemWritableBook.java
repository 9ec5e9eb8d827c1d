/*
 * Defines a single-stack book item whose right-click hands the stack to the player and records its
 * use stat. isValidBook checks a tag's page list before it is accepted.
 */
package unnamed;

public class ItemWritableBook extends Item
{
    @Override
    public ItemStack onItemRightClick(final ItemStack itemStackIn, final World worldIn, final EntityPlayer playerIn) {
        playerIn.onItemUsed(itemStackIn);
        playerIn.addStat(NodeRegistry.itemNodes[Item.getIdFromItem(this)]);
        return itemStackIn;
    }
    
    /**
     * Returns false for a null tag, a missing list, or any page that is null or longer than 32767
     * characters; an empty list passes.
     */
    public static boolean isValidBook(final CompoundTag nbt) {
        if (nbt == null) {
            return false;
        }
        if (!nbt.hasType(MessageKeys.strings[0x2b8 & 0x12bd], 9)) {
            return false;
        }
        final ListTag nbttaglist = nbt.getList(MessageKeys.strings[0x23b8 & ~0x6d03], 8);
        for (int i = 0; i < nbttaglist.size(); ++i) {
            final String s = nbttaglist.getString(i);
            if (s == null) {
                return false;
            }
            if (s.length() > 32767) {
                return false;
            }
        }
        return true;
    }
    
    public ItemWritableBook() {
        this.setMaxStackSize(1);
    }
}
