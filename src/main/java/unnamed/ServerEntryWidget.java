/*
 * A list entry for one server record. It draws a translated heading, the description, and either
 * the status or a translated hardcore-mode line, 35 units right of x and leaving 32 units free. A
 * click selects the slot through the listener, and a second click within 250 ms asks the listener
 * to edit it.
 */
package unnamed;

public class ServerEntryWidget implements ListEntry {
	protected final Minecraft mc;
	private final ItemListEditScreen listener;
	protected final ServerEntry4 serverData;
	private long lastClickTime = 0L;

	protected ServerEntryWidget(ItemListEditScreen listener, ServerEntry4 serverData) {
		this.listener = listener;
		this.serverData = serverData;
		this.mc = Minecraft.getMinecraft();
	}

	/** Selects this entry; a second click within 250 ms edits it. */
	@Override
	public boolean mouseClicked(int slotIndex, int mouseX, int mouseY, int mouseEvent, int relativeX, int relativeY) {
		this.listener.selectIndex(slotIndex);

		// lastClickTime starts at 0, so a first click never counts. It is updated after the check,
		// so each click is timed against the one before; e.g. clicks at 1000 and 1200 ms differ by
		// 200 and trigger an edit.
		if (Minecraft.getSystemTime() - this.lastClickTime < 250L) {
			this.listener.editSelected();
		}

		this.lastClickTime = Minecraft.getSystemTime();
		// Returns false even when selection or editing happened.
		return false;
	}

	@Override
	public void mouseReleased(int slotIndex, int x, int y) {
	}

	/** Draws this entry within the parent list */
	@Override
	public void drawEntry(int slotIndex, int x, int y, int listWidth, int slotHeight, int mouseX, int mouseY, boolean isSelected) {
		// Colours are 0xFFFFFF white, 0x808080 grey and 0x303030 dark grey.
		this.mc.fontRenderer.drawStringWithShadow(I18n2.translate(ShaderStringTable.strings[0x4a44 & ~0x7913]), x + 32 + 3, y + 1, 16777215);
		this.mc.fontRenderer.drawStringWithShadow(this.serverData.getDescription(), x + 32 + 3, y + 12, 8421504);

		// In hardcore mode a translated table string replaces the server status.
		if (this.mc.gameSettings.hardcoreMode) {
			this.mc.fontRenderer.drawStringWithShadow(I18n2.translate(ShaderStringTable.strings[0x1255 & 0x265]), x + 32 + 3, y + 12 + 11, 3158064);
		} else {
			this.mc.fontRenderer.drawStringWithShadow(this.serverData.getStatus(), x + 32 + 3, y + 12 + 11, 3158064);
		}
	}

	public ServerEntry4 getServerData() {
		return this.serverData;
	}

	@Override
	public void mouseDragged(int slotIndex, int mouseX, int mouseY, int mouseEvent, int relativeX, int relativeY) {}
}
