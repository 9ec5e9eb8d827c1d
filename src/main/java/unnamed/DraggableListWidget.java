/*
 * Shows resource-pack entries in a user-ordered list whose rows have move-up and move-down arrow
 * sprites in a strip just left of the row's right edge x. Clicking inside that strip reorders the
 * list; clicking elsewhere on a row takes the entry out of this list. drawEntry records where the
 * cursor sits in dragState, and onEntryClicked reads it. Because ScrollableWidget handles a click
 * before it draws the rows in the same frame, a click acts on the zone recorded during the
 * previous frame. On removal, the pack directory and its subfolders are searched for a file whose
 * name and parsed entry both match. The entry is then handed back to the controller or added to
 * the matching folder node.
 */
package unnamed;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

public class DraggableListWidget extends EntryListWidget {
    /**
     * Holds the arrow zone under the cursor. Only drawEntry writes it, and only onEntryClicked
     * reads it. It starts as NONE, so a click before any hover over the strip removes the entry.
     */
    private DragState dragState;
    /**
     * This field hides EntryListWidget.controller, and both are set to the same screen. The code
     * uses the two names interchangeably.
     */
    private final FolderBrowserScreen controller;

    /**
     * Holds the arrow sprites. drawEntry binds it before each arrow is drawn.
     */
    private static final ResourceLocation dragTexture = new ResourceLocation(ShaderStringTable.strings[0x37d & 0x436f & (0x2bfc & 0x37ef)]);

    /**
     * Only the top level of the pack directory is scanned here, and subfolders are handed to
     * findItemInFolder. File.listFiles returns null when the path is not a readable directory, so
     * requireNonNull turns that case into a NullPointerException. The cheap name check runs before
     * the file is parsed. Every file that matches triggers its own add, so duplicate pack files
     * give duplicate additions.
     */
    private void removeFromFiles(ResourcePackEntry entryToRemove) {
        File[] files = Objects.requireNonNull(
                minecraft.getResourcePackRepository().getPackDir().listFiles()
        );

        for (File file : files) {
            if (FileUtil.isPackFile(file)) {
                if (file.getName().equals(entryToRemove.getName())) {
                    Optional<ResourcePackEntry> entry = FileUtil.readPackEntry(file);
                    if (entry.isPresent() && entry.get().equals(entryToRemove)) {
                        // A match at the top level goes back to the controller's own lists: the
                        // filtered list while a filter is active, otherwise the main list.
                        if (controller.isFiltering()) {
                            super.controller.addFilteredEntry(entryToRemove);
                        } else {
                            super.controller.addEntry(entryToRemove);
                        }
                    }
                }
            } else if (FileUtil.isFolder(file)) {
                findItemInFolder(file, entryToRemove);
            }
        }
    }

    /**
     * Recurses depth-first through nested directories. On a match it passes the file's immediate
     * parent directory to updateFolderMembership, and every root FolderNode is searched for a node
     * with that directory's name.
     */
    private void findItemInFolder(File folderFile, ResourcePackEntry entryToRemove) {
        File[] itemFiles = Objects.requireNonNull(folderFile.listFiles());

        for (File file : itemFiles) {
            if (FileUtil.isPackFile(file)) {
                if (file.getName().equals(entryToRemove.getName())) {
                    Optional<ResourcePackEntry> entry = FileUtil.readPackEntry(file);
                    if (entry.isPresent() && entry.get().equals(entryToRemove)) {
                        for (FolderNode node : controller.getFolders()) {
                            updateFolderMembership(node, folderFile, entryToRemove);
                        }
                    }
                }
            } else if (FileUtil.isFolder(file)) {
                findItemInFolder(file, entryToRemove);
            }
        }
    }

    public DraggableListWidget(FolderBrowserScreen parentScreen, int startX, int startY, int width, int height, int entryHeight, List<ResourcePackEntry> availablePacks) {
        super(
                parentScreen,
                startX,
                startY,
                width,
                height,
                entryHeight,
                I18n2.translate(ShaderStringTable.strings[0x43ff & 0x4bff & (0x2b6b & 0x1b6b)]),
                availablePacks
        );

        this.controller = parentScreen;
        // A new widget has no armed move, so the first click removes an entry unless the cursor
        // was first seen over the arrow strip.
        this.dragState = DragState.NONE;
    }

    @Override
    protected void drawEntry(int index, int x, int y, int entryHeight, int mouseX, int mouseY, boolean partiallyVisible) {
        // When the flag is set, a highlight rectangle is drawn behind the row before the base
        // content. The tint is then reset to opaque white so the following draws are not coloured
        // by it.
        if (partiallyVisible) {
            GuiComponent.drawRect(
                    this.left,
                    y - (0x6c2b & 0x12),
                    x + (0x1a1 & 0x1445),
                    y + entryHeight + (~0x7d9d & 0x1003),
                    0xaac3c0e8 & 0xc0e0e8c0
            );
            GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        }


        // The base class draws the icon, the trimmed name and the description. The arrows are
        // drawn after it so they sit on top.
        super.drawEntry(index, x, y, entryHeight, mouseX, mouseY, partiallyVisible);

        if (partiallyVisible) {
            GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            minecraft.getTextureManager().bindTexture(dragTexture);

            // Horizontal hit test for the arrow strip. The strip has a fixed width, includes its
            // left edge and excludes x itself.
            if (x - (0x55f8 & 0x2a29) <= mouseX && mouseX < x) {
                // Vertical test for the upper zone. It runs from the row top down to entryHeight
                // divided by a constant, less a constant. Anything lower in the row falls to the
                // lower-zone branch.
                if (y <= mouseY && mouseY < y + (entryHeight / (0x826 & ~0x5ff4)) - (0x5442 & ~0x77d9)) {
                    // The first row cannot move up. A DOWN left over from an earlier frame is
                    // cleared so that a click in this zone does not move the row down.
                    if (index == 0) {
                        if (dragState == DragState.DOWN) {
                            dragState = DragState.NONE;
                        }
                    } else {
                        // Arms an upward move and draws the up sprite from this texture region.
                        dragState = DragState.UP;
                        GuiComponent.drawScaledTextureSimple(
                                x - (~0x1593 & 0x529),
                                y,
                                3.32F * 28.915663F,
                                65.77778F * 0.4864865F,
                                0x920 & 0x430,
                                0x65a0 & ~0x6fd5,
                                7.6153846F * 33.61616F,
                                428.2182F * 0.59782606F
                        );
                    }

                    // Every row but the last keeps its down sprite visible while the up zone is
                    // hovered.
                    if (index != super.getEntryCount() - (0x2501 & ~0x75d8)) {
                        GuiComponent.drawScaledTextureSimple(
                                x - (0x4029 & 0x86e),
                                y,
                                11.826087F * 5.4117646F,
                                0x8 & 0x10,
                                0x1068 & 0x2a24,
                                ~0x579d & 0x6a8,
                                0.5F * 512.0F,
                                0.5272727F * 485.51727F
                        );
                    }

                } else {
                    // In the lower zone the up sprite stays visible on every row but the first.
                    if (index != 0) {
                        GuiComponent.drawScaledTextureSimple(
                                x - (~0x6e54 & 0x4038),
                                y,
                                301.7143F * 0.3181818F,
                                0.0F,
                                0x128 & ~0x7f5e,
                                0x21 & 0x4f2a,
                                1331.2F * 0.1923077F,
                                170.66667F * 1.5F
                        );
                    }

                    // The last row cannot move down, so a leftover UP is cleared instead of arming
                    // DOWN.
                    if (index == super.getEntryCount() - (0x1e55 & 0x23)) {
                        if (dragState == DragState.UP) {
                            dragState = DragState.NONE;
                        }
                    } else {
                        dragState = DragState.DOWN;
                        GuiComponent.drawScaledTextureSimple(
                                x - (0x4239 & 0x10e8),
                                y,
                                102.81967F * 0.622449F,
                                0.75949365F * 42.133335F,
                                ~0x168b & 0xa1,
                                0x64b1 & 0x362,
                                1.2727273F * 201.14287F,
                                50.086956F * 5.111111F
                        );
                    }
                }
            } else {
                // A cursor outside the strip disarms any move, so a click on the row removes the
                // entry. Both sprites are drawn wherever the row allows them.
                dragState = DragState.NONE;
                if (index != 0) {
                    GuiComponent.drawScaledTextureSimple(
                            x - (0x4038 & 0x3b6c),
                            y,
                            0.725F * 132.41379F,
                            0.0F,
                            0x7336 & ~0x7fdf,
                            0x4d64 & ~0x6f5f,
                            252.98825F * 1.0119047F,
                            452.0851F * 0.56626505F
                    );
                }

                if (index != super.getEntryCount() - (~0x6fbc & 0x2b09)) {
                    GuiComponent.drawScaledTextureSimple(
                            x - (0x478 & ~0x5fd4),
                            y,
                            140.0F * 0.45714286F,
                            0x8 & 0x10,
                            0x24 & 0x2921,
                            ~0x2fdf & 0x2026,
                            309.5814F * 0.8269231F,
                            0.6F * 426.66666F
                    );
                }
            }
        }
    }

    /**
     * Searches the folder tree depth-first for a node whose name equals the directory name. The
     * match is by name alone, and sibling subtrees are still searched after a match. While
     * filtering, the entry reaches the filtered list only if the node already holds it. Otherwise
     * it is added at most once, thanks to the contains check, and the node's entries are
     * re-sorted.
     */
    private void updateFolderMembership(FolderNode node, File folderFile, ResourcePackEntry entryToRemove) {
        if (node.getName().equals(folderFile.getName())) {
            if (controller.isFiltering()) {
                if (node.getEntries().contains(entryToRemove)) {
                    super.controller.addFilteredEntry(entryToRemove);
                }
            } else {
                if (!node.getEntries().contains(entryToRemove)) {
                    node.getEntries().add(entryToRemove);
                }
                controller.sortEntries(node.getEntries());
            }
        } else {
            for (FolderNode childNode : node.getChildren()) {
                updateFolderMembership(childNode, folderFile, entryToRemove);
            }
        }
    }

    @Override
    protected void onEntryClicked(int index, boolean doubleClicked) {
        // Rejects indices outside the entry list before any case uses them.
        if ((0x64 & ~0x3fef) <= index && index < super.getEntryCount()) {
            switch (dragState) {
                case UP:
                    // The bound check keeps the swap partner inside the list, so the first row is
                    // never swapped upward.
                    if (index - (~0x7ebe & 0x1499) >= 0) {
                        Collections.swap(entries, index, index - (0x6001 & 0x911));
                    }
                    break;
                case DOWN:
                    // The bound check keeps the partner below getEntryCount, so the last row is
                    // never swapped downward.
                    if (index + (~0x2dfc & 1) < super.getEntryCount()) {
                        Collections.swap(entries, index, index + (0x2b27 & 0x91));
                    }
                    break;
                case NONE:
                default:
                    // removeFromFiles runs while the entry is still in the list. The entry is then
                    // removed from the list this widget was built with, which is the caller's
                    // list. List.remove(Object) drops only the first equal element. doubleClicked
                    // has no effect here.
                    ResourcePackEntry entry = entries.get(index);
                    removeFromFiles(entry);
                    entries.remove(entry);
                    break;
            }
        }
    }
}
