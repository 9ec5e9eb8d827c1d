package unnamed;

/**
 * List whose rows are ListEntry objects that handle their own drawing and clicks.
 */
public abstract class GuiSlot extends ScrollList {
	
	/** Passes the mouse position to every entry, then re-enables the list. */
	public boolean mouseDragged(int mX, int mY, int mouseEvent) {
		for (int i = 0; i < this.getSize(); ++i) {
			// Row origin: left 0, width 320 and list width 220 give 0 + 160 - 110 + 2 = 52.
			int x = this.left + this.width  / 2 - this.getListWidth() / 2 + 2;
			int y = this.top  + 4 - this.getScrollAmount() + i * this.entryHeight + this.listOffset;
			this.getEntry(i).mouseDragged(i, mX, mY, mouseEvent, mX - x, mY - y);
		}
		// Re-enables the list that mouseClicked disabled when an entry consumed a click.
		setEnabled(true);
		return false;
	}
	
	/** The release handler under the name the controls screen calls it by. */
	public boolean mouseReleased(int mX, int mY, int mouseEvent) {
		return this.mouseDragged(mX, mY, mouseEvent);
	}
	
	/** Draws the entry at the given index. */
	@Override
	protected void drawSlot(int index, int x, int y, int slotHeight, int mouseX, int mouseY) {
		this.getEntry(index).drawEntry(index, x, y, this.getListWidth(), slotHeight, mouseX, mouseY, this.getEntryAt(mouseX, mouseY) == index);
	}
	
	/** Gets the entry at the given index. */
	public abstract ListEntry getEntry(int idx);
	
	/** Forwards the call to the entry at the given index. */
	@Override
	protected void onEntryOffscreen(int index, int x, int y) {
		// An offscreen entry is told through mouseReleased.
		this.getEntry(index).mouseReleased(index, x, y);
	}
	
	/** No entry is ever shown as selected. */
	@Override
	protected boolean isSelected(int a) {
		return false;
	}
	
	/** Does nothing. */
	@Override
	protected void cleanup() {
		return;
	}
	
	/** Does nothing; clicks are handled by the entries. */
	@Override
	protected void onEntryClick(int a, boolean b, int c, int d) {
		return;
	}

	public GuiSlot(Minecraft mainInstance, int w, int h, int a, int b, int slotHeight) {
		super(mainInstance, w, h, a, b, slotHeight);
	}
	
	/** Passes a click to the entry under the mouse; disables the list if the entry consumed it. */
	public boolean mouseClicked(int mX, int mY, int mouseEvent) {
		// Only the vertical position is tested here; getEntryAt returns a negative index outside
		// any row.
		if(this.isMouseOver(mY)) {
			int index = this.getEntryAt(mX, mY);
			if(index >= 0) {
				int x = this.left + this.width / 2 - this.getListWidth() / 2 + 2;
				int y = this.top + 4 - this.getScrollAmount() + index * this.entryHeight + this.listOffset;
				if(this.getEntry(index).mouseClicked(index, mX, mY, mouseEvent, mX - x, mY - y)) {
					this.setEnabled(false);
					return true;
				}
			}
		}
		return false;
	}
}
