package unnamed;

/**
 * Category title row; it ignores the mouse and only draws.
 */
public class HeaderEntry implements ListEntry {
	
	/** Implicit reference to the list that is containing this entry. */
	final ResourcePackList owner;
	
	/** The translated header-text for the list-entry instance. */
	private final String headerText;
	
	/** The width of the header-text when using the font renderer instance. */
	private final int headerWidth;
	
	/** Instantiates a new HeaderEntry. */
	public HeaderEntry(ResourcePackList controller, String key) {
		this.owner = controller;
		this.headerText = I18n2.translate(key);
		/* Use the font-renderer instance in Minecraft to get the width of header-text. */
		this.headerWidth = controller.game.fontRenderer.getStringWidth(this.headerText);
	}
	
	/** Draws the entry item. */
	@Override
	public void drawEntry(int index, int x, int y, int listWidth, int slotHeight, int mouseX, int mouseY, boolean hovered) {
		// Draw the header text centered on the current screen
		this.owner.game.fontRenderer.drawString(this.headerText, this.owner.game.currentScreen.width / 2 - this.headerWidth / 2, y + slotHeight - this.owner.game.fontRenderer.fontHeight - 1, 16777215);
		return;
	}
	
	/** Does nothing for a header. */
	@Override
	public void mouseReleased(int a, int b, int c) {
		return;
	}
	
	/** Does nothing for a header. */
	@Override
	public void mouseDragged(int a, int b, int c, int d, int e, int f) {
		return;
	}
	
	/** Headers never consume a click. */
	@Override
	public boolean mouseClicked(int a, int b, int c, int d, int e, int f) {
		// Returning false leaves the list enabled, since GuiSlot disables it only when an entry
		// consumes a click.
		return false;
	}
}
