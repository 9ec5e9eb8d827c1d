/*
 * Edits the shared ListFileStore entries: three buttons add a blank entry, finish, or clear
 * everything, and each screen update saves the store. Finishing by button or by Escape first drops
 * entries with a blank address, a version of 0 or an index of -1, then shows the parent screen.
 * Keys other than Escape go to every list row.
 */
package unnamed;

public class ServerListScreen extends Screen {

	public Screen parent; // Parent screen (shown again when backing out)
	public ServerList list; // The list of entries
	private String title;
	public GuiButton hoverButton;
	public TextInputField scrollBar;

	public ServerListScreen(Screen parent) {
		this.parent = parent;
	}

	@Override
	public void initGui() {
		title = I18n2.translate(StringTable4.strings[114], new Object[0]);
		String add = I18n2.translate(StringTable4.strings[115], new Object[0]);
		String done = I18n2.translate(StringTable.strings[124], new Object[0]);
		// Below these labels come three buttons, each 100 wide, placed 29 above the bottom with
		// 5-pixel gaps; for a width of 400 they start at x = 45, 150 and 255, and their ids 0, 1
		// and 2 are handled in onButtonPressed.
		String clear = I18n2.translate(StringTable4.strings[180], new Object[0]);

		// Left
		buttonList.add(new GuiButton(0, this.width / 2 - 155, this.height - 29,
				100, 20, add));
		// Middle
		buttonList.add(new GuiButton(1, this.width / 2 - 50, this.height - 29,
				100, 20, done));
		// Right
		buttonList.add(new GuiButton(2, this.width / 2 + 55, this.height - 29,
				100, 20, clear));
		// The list is rebuilt here, which renumbers entry indexes from the store.
		list = new ServerList(this, mc);
	}

	@Override
	public void render(int mouseX, int mouseY, float partialTicks) {
		drawBackground();
		this.list.render(mouseX, mouseY);
		this.drawCenteredString(this.fontRenderer, this.title, this.width / 2,
				8, 0xFFFFFF);
		super.render(mouseX, mouseY, partialTicks);
	}

	@Override
	protected void mouseClicked(int mouseX, int mouseY, int mouseButton) {
		list.mouseDragged(mouseX, mouseY, mouseButton);
		super.mouseClicked(mouseX, mouseY, mouseButton);
	}

	@Override
	protected void mouseReleased(int mouseX, int mouseY, int state) {
		list.mouseClicked(mouseX, mouseY, state);
		super.mouseReleased(mouseX, mouseY, state);
	}

	@Override
	protected void keyTyped(char typedChar, int keyCode) {
		// Key code 1 is Escape in LWJGL's keyboard codes.
		if (keyCode == 1) {
			// Remove invalid entries
			ListFileStore.instance.entries.removeIf(entry -> {
				// A placeholder from the add button has version 0, so it is removed unless its
				// version has been changed.
				return entry.address.trim().isEmpty()
						|| entry.version == 0
						|| entry.index == -1;
			});
			mc.displayGuiScreen(parent); // Return to parent screen
		} else {
			this.list.keyTyped(typedChar, keyCode);
		}
	}

	@Override
	protected void onButtonPressed(GuiButton button) {
		if (button.id == 0) {
			// Placeholder entry with version 0, index -1 and port -1.
			ListFileStore.instance.entries.add(new ServerEntry2(0, StringTable.strings[21], -1, -1));
			this.mc.displayGuiScreen(this); // Show this screen again
		} else if (button.id == 1) {
			ListFileStore.instance.entries.removeIf(entry -> {
				return entry.address.trim().isEmpty()
						|| entry.version == 0
						|| entry.index == -1;
			});
			this.mc.displayGuiScreen(this.parent); // Return to parent screen
		} else if (button.id == 2) {
			ListFileStore.instance.entries.clear();
			mc.displayGuiScreen(this); // Show this screen again
		}
	}

	@Override
	public void updateScreen() {
		super.updateScreen();
		// Saves on every screen update, not only on exit.
		ListFileStore.instance.save();
	}

	@Override
	public void onGuiClosed() {
		list.close();
		super.onGuiClosed();
	}

}
