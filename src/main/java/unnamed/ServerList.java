/*
 * A scrolling list with one editable NameEditPanel row per entry in ListFileStore, in store order.
 * Key presses and focus clearing are passed to every row, which is why the casts to NameEditPanel
 * hold.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ServerList extends GuiSlot {

	public ListEntry[] entries;
	public int bottomY;

	public ServerList(ServerListScreen screen, Minecraft game) {
		// Rows are 24 high and lie between y = 32 and the screen height minus 32.
		super(game, screen.width, screen.height, 32, screen.height - 32, 24);
		bottomY = screen.height - 32;
		// Init entries
		int index = 0;
		List<ListEntry> entriesList = new ArrayList<>();
		for (ServerEntry2 entry : ListFileStore.instance.entries) {
			index++;
			// Overwrites each stored entry's index with its 1-based position, so every entry
			// present now gets an index of at least 1.
			entry.index = index;
			entriesList.add(new NameEditPanel(screen, entry, mc));
		}
		entries = entriesList.toArray(new ListEntry[0]);
	}

	@Override
	public ListEntry getEntry(int index) {
		return entries[index];
	}

	@Override
	protected int getSize() {
		return entries.length;
	}

	@Override
	protected int getScrollbarX() {
		return super.getScrollbarX() + 15 + 34;
	}

	@Override
	public int getListWidth() {
		return super.getListWidth() + 32 + 68;
	}

	/** On leaving the screen no row keeps the text focus. */
	public void close() {
		for (ListEntry entry : entries) {
			((NameEditPanel) entry).textField.setFocused(false);
		}
	}

	public void keyTyped(char c, int keyCode) {
		for (ListEntry entry : entries) {
			((NameEditPanel) entry).keyTyped(c, keyCode);
		}
	}
}
