/*
 * Draws a text button as a three-colour frame plus a centred label, with every frame colour
 * switching on hover. Each StateColor is built from two colour values and is asked for one of them
 * with the hovered flag on every draw.
 */
package unnamed;

public class ColoredButton extends GuiButton
{
	private final StateColor highlightColor;
	private final StateColor shadowColor;
	private final StateColor backgroundColor;

	public ColoredButton(int id, int x, int y, int width, int height, String message)
	{
		super(id, x, y, width, height, message);
		this.backgroundColor = new StateColor(~0x58c1c9 & ~0xc959d0, ~0x2f5d23 & ~0x855e83);
		this.highlightColor = new StateColor(~0xc8c5cd & ~0x4d8ccd, ~0x930691 & ~0x9a4680);
		this.shadowColor = new StateColor(~0xd5d555 & ~0x154595, ~0x224898 & ~0xa81a95);
	}

	public void drawButton(Minecraft minecraft, int mouseX, int mouseY)
	{
		if(this.visible)
		{
			// hovered is recomputed each frame from the pointer, with the left and top edges
			// inside the button and the right and bottom edges outside, so two buttons sharing an
			// edge never both count as hovered.
			this.hovered = mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.width && mouseY < this.y + this.height
					? (0x1a83 & 0x11d) != 0
					: (0xc84 & ~0x7dfe) != 0;
			RenderUtil.drawFrame(this.x, this.y, this.x + this.width, this.y + this.height, this.backgroundColor.getColor(this.hovered),
					this.highlightColor.getColor(this.hovered), this.shadowColor.getColor(this.hovered));
			// The label is centred on x + width/2 and drawn 2 units below the top edge in the
			// small font.
			minecraft.client.fontSmall.drawCenteredString(this.message, this.x + this.width / 2.0f, this.y + 2.0f, ~0 & ~0);
		}
	}
}
