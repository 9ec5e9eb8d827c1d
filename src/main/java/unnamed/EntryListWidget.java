/*
 * Base for scrolling lists backed by a list of resource-pack entries. The row count is the list
 * size, and the background is one filled rectangle. Each row shows the entry icon, its name
 * trimmed to the widget width and a few wrapped description lines. Subclasses decide what a click
 * does.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public abstract class EntryListWidget extends ScrollableWidget {
    /**
     * This is the list passed to the constructor, kept by reference. Subclass edits such as swaps
     * and removals therefore show in the caller's list.
     */
    protected final List<ResourcePackEntry> entries;
    protected final FolderBrowserScreen controller;
    protected final Minecraft minecraft;

    @Override
    protected abstract void onEntryClicked(int clickedIndex, boolean doubleClicked);

    @Override
    protected int getEntryCount() {
        // ScrollableWidget uses this count for the content height, the click hit test and the draw
        // loop.
        return entries.size();
    }

    @Override
    protected void drawBackground() {
        GuiComponent.drawRect(
                this.left,
                this.top,
                this.right,
                this.bottom,
                0x41e0c8cc & 0x60d0c3c0);
    }

    public EntryListWidget(FolderBrowserScreen controller, int left, int top, int width, int height, int entryHeight, String title, List<ResourcePackEntry> availablePacks) {
        // The Minecraft instance comes from the controller screen, both for the base class and for
        // this field.
        super(controller.minecraft, left, top, width, height, entryHeight, title);
        this.controller = controller;
        this.minecraft = controller.minecraft;
        this.entries = availablePacks;
    }

    public List<ResourcePackEntry> getEntries() {
        // Callers get a read-only view, but it still reflects later changes made by this widget.
        return Collections.unmodifiableList(entries);
    }

    @Override
    protected void drawEntry(int index, int x, int y, int entryHeight, int mouseX, int mouseY, boolean partiallyVisible) {
        // Guards the index, since FolderListWidget passes an index shifted past its folder rows.
        if ((0x5202 & 0x911) <= index && index < getEntryCount()) {
            ResourcePackEntry entry = entries.get(index);
            // The icon texture is prepared through the texture manager first, and then drawn as a
            // scaled quad at the row's left.
            entry.renderIcon(minecraft.getTextureManager());
            GuiComponent.drawScaledTextureSimple(
                    this.left + (0x6 & 0x280c),
                    (y + (~0x7edd & 0x41a)),
                    0.0F,
                    0.0F,
                    0xb0 & 0x1b60,
                    0x5123 & ~0x7743,
                    31.384613F * 1.0196079F,
                    1.1333333F * 28.235294F
            );

            String entryName = entry.getName();
            // The width passed to the trimmer is the widget width minus a margin, so the name
            // leaves room for the icon.
            entryName = TextTrimmer.trimTextToWidth(entryName, this.width - (0xc3e & 0x22e));
            minecraft.fontRenderer.drawString(
                    entryName,
                    this.left + 0.5147059F * 77.71429F,
                    y + 2.0F,
                    ~0 & ~0,
                    (~0x5f4c & 0x1545) != 0
            );

            // The description is wrapped to the available width, and the loop below draws at most
            // a fixed number of these lines.
            List<String> lines = minecraft.fontRenderer.splitLines(entry.getDescription(), this.width - (0x436e & 0x382f));

            for (int line = 0x441 & ~0x7de5; line < lines.size(); line++) {
                String line1 = lines.get(line);

                // The line where the loop stops is trimmed when more lines follow it, which marks
                // that the description was cut.
                if (line == (~0x27e4 & 0x2a5) && lines.size() > (~0x5cfd & 0xc3)) {
                    line1 = TextTrimmer.trimTextToWidth(line1, this.width - (0x482e & 0x20ef));
                }

                // Each line sits below the name, offset by its index times a fixed line height.
                minecraft.fontRenderer.drawString(
                        line1,
                        this.left + 18.591549F * 2.1515152F,
                        y + 3.3846154F * 3.840909F + 0.52380955F * 19.090908F * line,
                        ~0x445551 & ~0x555555,
                        (0x200d & 0x201) != 0
                );
                // Caps the number of description lines drawn, whatever the wrapped length.
                if (line == (~0x5ffc & 0xc05)) break;
            }
        }
    }

}
