/*
 * A scrolling slot list shows server rows built from a ServerList3 first, then one add-server
 * slot, then ServerEntryWidget rows built from a list of ServerEntry4. Each setServers overload
 * rebuilds only its own list, and getItemCount and getEntry map slot indices across all three
 * parts.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class ServerList2 extends GuiSlot {

    private final ItemListEditScreen screen;
    private final List<ServerEntryWidget> entries;
    private final ListEntry addButton;
    private final List<ServerEntry3> entryWidgets;
    /**
     * -1 means no row is selected; neither setServers overload resets it.
     */
    private int selectedIndex;

    public ServerList2(ItemListEditScreen listScreen, Minecraft minecraft, int width, int height, int top, int bottom, int slotHeight) {
        super(minecraft, width, height, top, bottom, slotHeight);
        this.entryWidgets = Lists.newArrayList();
        this.entries = Lists.newArrayList();
        this.addButton = new AddServerButton();
        this.selectedIndex = -1;
        this.screen = listScreen;
    }

    @Override
    public int getListWidth() {
        return super.getListWidth() + 85;
    }

    public void setServers(List<ServerEntry4> list) {
        this.entries.clear();
        for (ServerEntry4 info : list) {
            this.entries.add(new ServerEntryWidget(this.screen, info));
        }
    }

    @Override
    protected int getItemCount() {
        return this.entryWidgets.size() + 1 + this.entries.size();
    }

    @Override
    protected boolean isSelected(int i) {
        return i == this.selectedIndex;
    }

    @Override
    public ListEntry getEntry(int i) {
        // Example with 2 ServerEntry3 rows and 3 ServerEntryWidget rows: the count is 6, slots 0
        // and 1 come from the first list, slot 2 is the add button, and slots 3 to 5 map to
        // entries 0 to 2.
        if (i < this.entryWidgets.size()) {
            return this.entryWidgets.get(i);
        }
        // One slot for the add button sits between the two lists
        int offset = i - this.entryWidgets.size();
        if (offset == 0) {
            return this.addButton;
        }
        offset--;
        return this.entries.get(offset);
    }

    @Override
    protected int getScrollbarX() {
        return super.getScrollbarX() + 30;
    }

    public void setServers(ServerList3 packet) {
        this.entryWidgets.clear();
        for (int i = 0; i < packet.size(); ++i) {
            this.entryWidgets.add(new ServerEntry3(this.screen, packet.get(i)));
        }
    }

    public void setSelectedIndex(int i) {
        this.selectedIndex = i;
    }

    public int getSelectedIndex() {
        return this.selectedIndex;
    }

}
