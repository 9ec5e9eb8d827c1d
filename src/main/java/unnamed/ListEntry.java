package unnamed;

/**
 * Row of a GuiSlot. A true result from mouseClicked keeps the list disabled until the next
 * mouseDragged.
 */
public interface ListEntry {
	
	/** Draws the entry. */
	public void drawEntry(int b, int c, int d, int e, int f, int g, int h, boolean flag);
	
	/** Called by the list with the entry's index and a position. */
	public void mouseReleased(int a, int b, int c);
	
	/** Receives the mouse position, also relative to the entry. */
	public void mouseDragged(int a, int b, int c, int d, int e, int f);
	
	/** Handles a click; returns whether the entry consumed it. */
	public boolean mouseClicked(int a, int b, int c, int d, int e, int f);
}
