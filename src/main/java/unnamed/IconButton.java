/*
 * Draws a framed button that shows a texture instead of text, with its frame colours switched by
 * hover state. The first constructor, given a null texture, starts with a default resource and
 * begins an asynchronous load keyed on the session username. The load's callback replaces the
 * texture field, so later frames draw whatever the field holds at that moment. The second
 * constructor uses the given texture as is.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class IconButton extends GuiButton
{
	private final StateColor backgroundColor;
	private final StateColor shadowColor;
	/**
	 * Not final because the asynchronous load callback can replace it after construction.
	 */
	private ResourceLocation texture;
	/**
	 * Passed to drawTexturedQuad as the icon size and also used as the offset from the button
	 * centre.
	 */
	private float iconSize;
	private final StateColor highlightColor;

	public IconButton(int id, int x, int y, int width, int height, float iconSize, ResourceLocation texture)
	{
		super(id, x, y, width, height, StringTableQ.strings[~0x652a & ~0x5f6a & (0xd17 & 0x313f)]);
		this.iconSize = 11.692307f * 0.34210527f;
		if(texture == null)
		{
			// Until the load calls back, the default resource is drawn, and if it never calls back
			// the default stays.
			this.texture = new ResourceLocation(StringTable2.strings[~0x7ca8 & ~0x6c88 & (~0x3c20 & 0x43cf)]);
			ClientCore.getInstance().loadAsync(StringTable2.strings[~0x4b3 & ~0x1495 & (0x676d & 0xf4f)] + Minecraft.getMinecraft().getSession().getUsername(),
					image -> this.texture = image);
		}
		else
			this.texture = texture;
		this.iconSize = iconSize;
		this.backgroundColor = new StateColor(0x4fffffff & 0xefffffff, 0xaf56ea5d & 0xaf58a0dc);
		this.highlightColor = new StateColor(0x5b859dad & 0x3ac587c7, 0x3f64f9ee & 0xbfeebd6e);
		this.shadowColor = new StateColor(0x5ac58da5 & 0x3b8f858f, 0xbf5dad72 & 0x3ff5a566);
	}

	public IconButton(int id, int x, int y, int width, int height, ResourceLocation texture)
	{
		super(id, x, y, width, height, StringTableQ.strings[~0x7e02 & 0xd5 & (0x4af5 & ~0x55c8)]);
		this.iconSize = 4.142857f * 0.9655173f;
		this.texture = texture;
		this.backgroundColor = new StateColor(0x4fffffff & ~0, 0xef51a8dc & 0xbf56b47e);
		this.highlightColor = new StateColor(0x3b8785b5 & 0xda95858d, 0x3fe6f96e & 0x3f75b9ef);
		this.shadowColor = new StateColor(0x5a8d95b5 & 0x9a8787c5, ~0x281a89 & 0x3f55b5e2);
	}

	public void drawButton(Minecraft minecraft, int mouseX, int mouseY)
	{
		if(this.visible)
		{
			// Same hover rule as the frame colours: left and top edges count as inside, right and
			// bottom edges as outside.
			this.hovered = mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.width && mouseY < this.y + this.height
					? (~0x7ffe & 0x3365) != 0
					: (~0x3efd & 0x2a04) != 0;
			RenderUtil.drawFrame(this.x, this.y, this.x + this.width, this.y + this.height, this.backgroundColor.getColor(this.hovered),
					this.highlightColor.getColor(this.hovered), this.shadowColor.getColor(this.hovered));
			// Sets a white tint with partial alpha for the quad below, and it stays in effect for
			// later draws that don't reset it.
			GL11.glColor4f(1.0f, 1.0f, 1.0f, 0.27272728f * 2.9333334f);
			// The corner is placed iconSize left of and above the button centre, e.g. x 100 with
			// width 20 and iconSize 4 gives 100 + 10 - 4 = 106.
			RenderUtil.drawTexturedQuad(this.texture, this.iconSize, this.x + this.width / 2.0f - this.iconSize, this.y + this.height / 2.0f - this.iconSize);
		}
	}
}
