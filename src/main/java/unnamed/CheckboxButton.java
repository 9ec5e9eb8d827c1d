package unnamed;

/**
 * 20x20 checkbox whose texture depends on checked, enabled and hover state.
 */
public class CheckboxButton extends GuiButton {
	
	/** Whether the box is checked. */
	private boolean checked;
	
	/** Creates a 20x20 checkbox at the given position. */
	public CheckboxButton(int id, int x, int y) {
		/* Invoke the GuiButton constructor, and specify the id, x, y, and width/height fields. */
		super(id, x, y, 20, 20, StringTableQ.strings[0x817 & 0x2b5]);
		this.checked = false;
	}
	
	public boolean isChecked() {
		return this.checked;
	}
	
	/** Sets whether the box is checked. */
	public void setChecked(boolean value) {
		this.checked = value;
	}
	
	/** Draws the button. */
	@Override
	public void drawButton(Minecraft mainInstance, int mouseX, int mouseY) {
		// If the button is visible
		if (this.visible) {
			mainInstance.getTextureManager().bindTexture(GuiButton.BUTTON_TEXTURES_HOVER);
			GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
			// Hover bounds are half-open: x 10 with width 20 covers 10 to 29.
			boolean semi = mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.width && mouseY < this.y + this.height;
			CheckboxTexture type;
			// Disabled takes precedence over hover in both branches.
			if (this.checked) {
				if (!this.enabled)
					type = CheckboxTexture.CHECKED_DISABLED;
				else if (semi)
					type = CheckboxTexture.CHECKED_HOVERED;
				else
					type = CheckboxTexture.CHECKED;
			} else {
				if (!this.enabled)
					type = CheckboxTexture.UNCHECKED_DISABLED;
				else if (semi)
					type = CheckboxTexture.UNCHECKED_HOVERED;
				else
					type = CheckboxTexture.UNCHECKED;
			}
			this.drawTexturedModalRect(this.x, this.y, type.getTextureX(), type.getTextureY(), this.width, this.height);
		}
		return;
	}
}
