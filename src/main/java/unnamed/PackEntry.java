/*
 * Shows one key binding as a row in the controls list: its translated label, a select button
 * naming the bound key, and a reset button. Each drawEntry call moves both buttons beside the row,
 * so clicks are hit-tested where they were last drawn. Clicking select marks this binding as the
 * one waiting for a new key on the owning screen. Clicking reset restores the original key and
 * rebuilds the registry.
 */
package unnamed;

public class PackEntry implements ListEntry {
	private final RegistryEntry packInfo;
	final ResourcePackList owner;
	private final String packName;
	private final GuiButton moveButton;
	private final GuiButton selectButton;
	
	PackEntry(ResourcePackList controller, RegistryEntry data) {
		super();
		this.owner = controller;
		this.packInfo = data;
		this.packName = I18n2.translate(data.getLabel());
		this.selectButton = new GuiButton(0, 0, 0, 75, 20, I18n2.translate(data.getLabel()));
		this.moveButton = new GuiButton(0, 0, 0, 50, 20, I18n2.translate(StringTableE.strings[0x291 & 0x215]));
	}
	
	@Override
	public void drawEntry(int index, int x, int y, int listWidth, int slotHeight, int mouseX, int mouseY, boolean hovered) {
		// Whether this binding is waiting for a new key
		boolean pending = this.owner.owner.pendingBinding == this.packInfo;
		// Every label starts at the same offset minus the widest label width, e.g. x 100 and
		// maxNameWidth 60 put it at 130.
		this.owner.game.fontRenderer.drawString(this.packName, x + 90 - this.owner.maxNameWidth, y + slotHeight / 2 - this.owner.game.fontRenderer.fontHeight / 2, 16777215);
		this.moveButton.x = x + 190;
		this.moveButton.y = y;
		// Reset is only clickable when the current key differs from the original one.
		this.moveButton.enabled = this.packInfo.getId() != this.packInfo.getOriginalId();
		this.moveButton.drawButton(this.owner.game, mouseX, mouseY);
		this.selectButton.x = x + 105;
		this.selectButton.y = y;
		this.selectButton.message = GameSettings.keyCodeName(this.packInfo.getId());
		// Whether another binding uses the same key
		boolean conflicting = false;
		// An id of 0 is skipped, so entries with that id are never flagged as conflicting.
		if(this.packInfo.getId() != 0) {
			for (RegistryEntry other : this.owner.game.gameSettings.keyBindings) {
				if(other != this.packInfo && other.getId() == this.packInfo.getId()) {
					conflicting = true;
					break;
				}
			}
		}
		// The pending frame takes precedence, so a waiting binding never shows the conflict
		// marker.
		if(pending)
			this.selectButton.message = ActionTarget.PENDING_FRAME + StringTableQ.strings[0x69a1 & 0x67] + ActionTarget.PENDING_TEXT + this.selectButton.message + ActionTarget.PENDING_FRAME + StringTableQ.strings[0x12a3 & 0x966];
		else if(conflicting)
			this.selectButton.message = ActionTarget.CONFLICT + this.selectButton.message;
		this.selectButton.drawButton(this.owner.game, mouseX, mouseY);
	}
	
	/** Does nothing for a binding entry. */
	@Override
	public void mouseReleased(int a, int b, int c) {
		return;
	}
	
	/** Passes the mouse position on to both buttons. */
	@Override
	public void mouseDragged(int a, int mouseX, int mouseY, int d, int e, int f) {
		this.selectButton.mouseReleased(mouseX, mouseY);
		this.moveButton.mouseReleased(mouseX, mouseY);
	}
	
	/** Selects the binding for a new key, or resets it to its original key. */
	@Override
	public boolean mouseClicked(int index, int mouseX, int mouseY, int mouseEvent, int relX, int relY) {
		// Select is tested before reset, so a click on overlapping buttons goes to select.
		if(this.selectButton.isMouseOver(this.owner.game, mouseX, mouseY)) {
			this.owner.owner.pendingBinding = this.packInfo;
			return true;
		}
		else if(this.moveButton.isMouseOver(this.owner.game, mouseX, mouseY)) {
			this.owner.game.gameSettings.setKeyBinding(this.packInfo, this.packInfo.getOriginalId());
			RegistryEntry.rebuildRegistry();
			return true;
		}
		return false;
	}
}
