package unnamed;

import java.util.List;

/**
 * A signed book: its pages can no longer be edited, and it carries a title and an author.
 */
public class ItemWrittenBook extends Item {
    public ItemWrittenBook() {
        this.setMaxStackSize(1);
    }

    /**
     * Valid when the pages are valid for a writable book, the title is a string of at most 32
     * characters, and an author string is present.
     */
    public static boolean isValidBook(CompoundTag nbt) {
        if (!ItemWritableBook.isValidBook(nbt)) {
            return false;
        } else if (!nbt.hasType(MessageKeys.strings[0x2b3], 8)) {
            return false;
        } else {
            String title = nbt.getString(MessageKeys.strings[0x2b3]);
            return title != null && title.length() <= 32 ? nbt.hasType(MessageKeys.strings[0x2b4], 8) : false;
        }
    }

    /**
     * The title when the stack has one, else the usual translated name.
     */
    @Override
    public String getDisplayName(ItemStack stack) {
        if (stack.hasTagCompound()) {
            String title = stack.getTagCompound().getString(MessageKeys.strings[0x2b3]);

            if (!TextUtil.isEmpty(title)) {
                return title;
            }
        }

        return super.getDisplayName(stack);
    }

    @Override
    public void addInformation(ItemStack stack, EntityPlayer player, List<String> lines, boolean advanced) {
        if (stack.hasTagCompound()) {
            String author = stack.getTagCompound().getString(MessageKeys.strings[0x2b4]);

            if (!TextUtil.isEmpty(author)) {
                lines.add(I18n2.translate(MessageKeys.strings[0x2b5], author));
            }
        }
    }

    @Override
    public ItemStack onItemRightClick(ItemStack stack, World world, EntityPlayer player) {
        player.onItemUsed(stack);
        player.addStat(NodeRegistry.itemNodes[Item.getIdFromItem(this)]);
        return stack;
    }

    @Override
    public boolean hasEffect(ItemStack stack) {
        return true;
    }
}
