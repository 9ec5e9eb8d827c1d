/*
 * A list entry that only displays text: a translated heading in white, centred across the current
 * screen, with a grey status line under it that cycles through three table strings over time. It
 * ignores clicks, and releasing or dragging the mouse does nothing.
 */
package unnamed;

public class AddServerButton implements ListEntry {
	private final Minecraft mc = Minecraft.getMinecraft();

	@Override
	public void drawEntry(int slotIndex, int x, int y, int listWidth, int slotHeight, int mouseX, int mouseY, boolean isSelected) {
		// The heading starts half a font height above the slot's middle, so the two lines straddle
		// it; e.g. y=100, slotHeight=36, fontHeight=9 gives 100+18-4=114.
		int textY = y + slotHeight / 2 - this.mc.fontRenderer.fontHeight / 2;
		this.mc.fontRenderer.drawStringWithShadow(I18n2.translate(StringTableQ.strings[0x30bb & ~0x3528]), this.mc.currentScreen.width / 2 - this.mc.fontRenderer.getStringWidth(I18n2.translate(StringTableQ.strings[0x2093 & ~0x7f24])) / 2, textY, 16777215);
		String status;

		// the second line changes every 300 ms
		switch ((int) (Minecraft.getSystemTime() / 300L % 4L)) {
			// Time/300 mod 4 gives phases 0 to 3, and phases 1 and 3 share a string, so the line
			// runs A, B, C, B and repeats every 1200 ms.
			case 0:
			default:
				status = StringTableQ.strings[0x2db4 & 0x1097];
				break;
			case 1:
			case 3:
				status = StringTableQ.strings[0xd5 & 0x7b9f];
				break;
			case 2:
				status = StringTableQ.strings[0x109e & 0x2b6];
		}

		this.mc.fontRenderer.drawStringWithShadow(status, this.mc.currentScreen.width / 2 - this.mc.fontRenderer.getStringWidth(status) / 2, textY + this.mc.fontRenderer.fontHeight, 8421504);
	}

	@Override
	public boolean mouseClicked(int slotIndex, int mouseX, int mouseY, int mouseEvent, int relativeX, int relativeY) {
		// Returning false tells the list the click had no effect here.
		return false;
	}

	@Override
	public void mouseReleased(int slotIndex, int x, int y) {}

	@Override
	public void mouseDragged(int slotIndex, int mouseX, int mouseY, int mouseEvent, int relativeX, int relativeY) {}
}
