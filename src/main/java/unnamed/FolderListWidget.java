/*
 * Shows resource-pack entries in one of two layouts. The flat layout uses entries alone. The
 * folder layout puts folder rows first and entry rows after them, all in one index space. Any
 * index below folders.size() is a folder, and higher indices map to entries by subtracting
 * folders.size(). Clicking a folder asks the controller to change the current folder, and the
 * first row is handled specially. Clicking an entry asks the controller to select it, and the
 * entry leaves this list only if the controller accepts it. Folder rows show the name plus child
 * and file counts.
 */
package unnamed;

import java.util.List;

public class FolderListWidget extends EntryListWidget {
    /**
     * The order of this list fixes the order of the folder rows. It is read only in folder view.
     */
    private final List<FolderNode> folders;
    private final boolean isFolderViewMode;

    /**
     * The texture location is built from two table strings, and drawFolder binds it for the folder
     * icon.
     */
    private static final ResourceLocation folderTexture = new ResourceLocation(
            StringTable5.strings[~0x20a9 & 0x3353 & (0x1772 & 0x27fa)],
            StringTable5.strings[~0x1c88 & 0x6bff & (0x1353 & ~0x2ca4)]
    );

    public FolderListWidget(FolderBrowserScreen parentScreen, int startX, int startY, int width, int height, int slotHeight, List<ResourcePackEntry> availablePacks, List<FolderNode> folders, boolean isFolderViewMode) {
        super(
                parentScreen,
                startX,
                startY,
                width,
                height,
                slotHeight,
                I18n2.translate(StringTable5.strings[0x1f6f & 0x77f & (0x76d & 0x4bdc)]),
                availablePacks
        );
        this.folders = folders;
        this.isFolderViewMode = isFolderViewMode;
    }

    @Override
    protected void onEntryClicked(int index, boolean doubleClicked) {
        if (isFolderViewMode) {
            if ((~0x77ee & 0x40e) <= index && index < folders.size()) {
                FolderNode clickedFolder = folders.get(index);
                // Row 0 is flagged, so toggleFolderSelection moves up the tree instead of into the
                // clicked folder.
                toggleFolderSelection(clickedFolder, index == 0);
            } else if (folders.size() <= index && index < getEntryCount()) {
                // Entry rows follow the folders. For example, with 3 folders, row 5 maps to
                // entries.get(2).
                ResourcePackEntry clickedEntry = entries.get(index - folders.size());
                removeEntry(clickedEntry);
            }
        } else {
            if ((0x5219 & 0x44) <= index && index < getEntryCount()) {
                ResourcePackEntry clickedEntry = entries.get(index);
                removeEntry(clickedEntry);
            }
        }
    }

    @Override
    protected void drawEntry(int index, int x, int y, int entryHeight, int mouseX, int mouseY, boolean partiallyVisible) {
        if (partiallyVisible) {
            // When the flag is set, a highlight rectangle is drawn behind the row, and the tint is
            // then reset to white.
            GuiComponent.drawRect(
                    this.left,
                    y - (0x3022 & 0x142),
                    x + (0x2a1 & ~0x5fe4),
                    y + entryHeight + (6 & 0x1902),
                    0x9cc1c1c6 & 0xa1c4c0c8
            );
            GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        }

        if (isFolderViewMode) {
            if ((0x544 & 1) <= index && index < folders.size()) {
                drawFolder(folders.get(index), y);
            } else if (folders.size() <= index && index < getEntryCount()) {
                // The base class gets the entry index, not the row index. It still draws at this
                // row's y, because y is passed through unchanged.
                super.drawEntry(index - folders.size(), x, y, entryHeight, mouseX, mouseY, partiallyVisible);
            }
        } else {
            if ((0x2180 & ~0x6986) <= index && index < getEntryCount()) {
                super.drawEntry(index, x, y, entryHeight, mouseX, mouseY, partiallyVisible);
            }
        }
    }

    @Override
    protected int getEntryCount() {
        // In folder view the folder rows are counted too, so scrolling and hit tests cover both
        // kinds of row.
        return isFolderViewMode ? entries.size() + folders.size() : entries.size();
    }

    private void removeEntry(ResourcePackEntry entry) {
       // The controller decides whether the entry can be selected. If it refuses, the entry stays
       // in this list.
       if (!controller.addSelected(entry)) return;
       entries.remove(entry);
    }

    private void drawFolder(FolderNode folder, int y) {
        Minecraft mc = this.minecraft;
        // The folder texture is bound and blending enabled before the icon quad is drawn.
        mc.getTextureManager().bindTexture(folderTexture);
        GlStateCache.enableBlend();
        GuiComponent.drawScaledTexture(
                this.left + (0xa14 & ~0x2f99),
                y + (~0x3b68 & 0x2105),
                0.0F,
                0.0F,
                0x1d13 & 0x2144,
                0x5102 & 0x101,
                0x1c20 & 0x221,
                ~0x3e57 & 0x664,
                466.2857F * 0.54901963F,
                446.6383F * 0.5731707F
        );

        String folderName = folder.getName();
        minecraft.fontRenderer.drawString(
                TextTrimmer.trimTextToWidth(folderName, this.width - (0x413e & 0x22ae)),
                this.left + 35.789474F * 1.117647F,
                y + 2.0F,
                ~0 & ~0,
                (~0x7dca & 0x2101) != 0
        );
        // childCount is the number of children less a fixed amount. When it equals -1 (all bits
        // set), no count lines are drawn at all.
        int childCount = folder.getChildren().size() - (0x327 & ~0x5bbe);
        if (childCount != (~0 & ~0)) {
            float textY = y + 7.6470585F * 1.7F;
            // A zero child count skips its line, so the file count then takes the first line
            // position. textY moves down only after a line has been drawn.
            if (childCount != 0) {
                // One of two table strings follows the number, chosen by whether the count equals
                // a constant.
                String chunk = TextTrimmer.trimTextToWidth(
                        childCount + (childCount == (0x801 & ~0x6e04) ? StringTable5.strings[~0x6892 & ~0x6c82 & (0x33df & 0xfdd)] : StringTable5.strings[~0x38a1 & 0x4f4e & (0x2b6e & 0x276e)]),
                        this.width - (0x242f & 0xee)
                );
                minecraft.fontRenderer.drawString(
                        chunk,
                        this.left + 8.222222F * 4.864865F,
                        textY,
                        ~0x500551 & ~0x155514,
                        (0x419 & 0x61) != 0
                );
                textY += 29.375F * 0.34042552F;
            }

            // The file count is drawn only when the folder holds entries, using the same
            // two-suffix choice.
            int fileCount = folder.getEntries().size();
            if (fileCount != 0) {
                String fileCountText = TextTrimmer.trimTextToWidth(
                        fileCount + (fileCount == (0x2105 & 0x611) ? StringTable5.strings[0x276f & 0x176f & (0x174f & 0x53cf)] : StringTable5.strings[~0x6c82 & ~0x2c05 & (0x6776 & 0x4750)]),
                        this.width - (~0x3b01 & 0x102e)
                );
                minecraft.fontRenderer.drawString(
                        fileCountText,
                        this.left + 116.47059F * 0.34343433F,
                        textY,
                        ~0x555515 & ~0x504555,
                        (5 & ~0x3bfc) != 0
                );
            }
        }
    }

    /**
     * For the flagged first row there are three cases. A folder whose name matches a fixed table
     * string sets the current folder to null. A folder with a parent sets the parent. A root
     * folder sets itself. Any other row always makes the clicked folder current.
     */
    private void toggleFolderSelection(FolderNode folder, boolean isRequest) {
        if (isRequest) {
            if (folder.getName().equals(StringTable5.strings[0x7d3 & 0x237b & (~0x1820 & 0x7d9)])) {
                controller.setFolder(null);
            } else {
                if (folder.getParent() != null) {
                    controller.setFolder(folder.getParent());
                } else {
                    controller.setFolder(folder);
                }
            }
        } else {
            controller.setFolder(folder);
        }
    }
}
