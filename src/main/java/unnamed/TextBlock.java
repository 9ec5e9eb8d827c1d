package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * Non-interactive block of translated lines, vertically centred in its box.
 */
public class TextBlock extends GuiComponent {
	
	protected int width;
	
	protected int height;
	
	public int x;
	
	public int y;
	
	public boolean visible = true;
	
	public int buttonId;
	
	/** List of <code>String</code>s that has lines to display in the ButtonTexts. */
	private final List<String> lines;
	
	/** The font renderer instance for the button. */
	private final BitmapFontRenderer fontRenderer;
	
	/** Whether or not the contents of the button will be centered. */
	private boolean centered;
	
	/** Whether or not an outline and filler is drawn around the button. */
	private final boolean hasBorder;
	
	/** Indicates the color that ButtonText string are rendered with. */
	private final int textColor;
	
	/** Color of the button's background. */
	private final int backgroundColor;
	
	/** Color of the top and left borders around the button. */
	private final int borderColor;
	
	/** Color of the bottom and right borders around the button. */
	private final int shadowColor;
	
	/** The amount of padding around the button's border. */
	private final int padding;
	
	/**
	 * x3 and y3 are width and height. Border is off and padding is 0, so the -1 colours are never
	 * drawn from this constructor.
	 */
	public TextBlock(BitmapFontRenderer fontRenderer, int id, int x2, int y2, int x3, int y3, int textCol) {
		this.fontRenderer = fontRenderer;
		this.buttonId = id;
		this.x = x2;
		this.y = y2;
		this.width = x3;
		this.height = y3;
		this.lines = Lists.newArrayList();
		this.centered = false;
		this.hasBorder = false;
		this.textColor = textCol;
		this.backgroundColor = -1;
		this.borderColor = -1;
		this.shadowColor = -1;
		this.padding = 0;
	}
	
	/** Adds a translated line of text. */
	public void addLine(String line) {
		this.lines.add(I18n2.translate(line));
	}
	
	/** Draws the lines centered from now on. */
	public TextBlock setCentered() {
		this.centered = true;
		return this;
	}
	
	/** Draws the background and all lines, if visible. */
	public void render(Minecraft mainInstance, int mouseX, int mouseY) {
		// If the button is visible
		if (this.visible) {
			// Enable the blend alpha for the button's text
			GlStateCache.enableBlend();
			// Standard alpha blending (770, 771) for colour; the destination alpha is replaced (1,
			// 0). Lines are 10 pixels apart and centred as a group: y 100, height 40 and 3 lines
			// give startY = 100 + 20 - 15 = 105.
			GlStateCache.setBlendFuncSeparate(770, 771, 1, 0);
			// Draw the button's background and border to the GUI
			this.drawBackground(mainInstance, mouseX, mouseY);
			// Calculate the starting y coordinate for the lines
			int startY = this.y + this.height / 2 + this.padding / 2 - this.lines.size() * 10 / 2;
			// Draw each line in the list of string to the button
			for (int i = 0; i < this.lines.size(); ++i) {
				// Either draw the line centered or not centered
				if (this.centered)
					this.drawCenteredString(this.fontRenderer, this.lines.get(i), this.x + this.width / 2, startY + i * 10, this.textColor);
				else
					this.drawString(this.fontRenderer, this.lines.get(i), this.x, startY + i * 10, this.textColor);
			}
		}
		return;
	}
	
	/** Draws the button's background and border, when applicable. */
	protected void drawBackground(Minecraft mainInstance, int mouseX, int mouseY) {
		// If the button's border is being drawn
		if (this.hasBorder) {
			// Calculate and bind the local fields for the width and height
			int boxWidth = this.width + this.padding * 2;
			// Padding grows the box on both sides: width 100 with padding 4 becomes 108.
			int boxHeight = this.height + this.padding * 2;
			// Calculate the left-most and top-most positions for the button
			int x = this.x - this.padding;
			int y = this.y - this.padding;
			// Draw the background
			drawRect(x, y, x + boxWidth, y + boxHeight, this.backgroundColor);
			// Draw the outline
			drawVerticalLine(x, x + boxWidth, y, this.borderColor);
			// Top and left edges take borderColor; bottom and right take shadowColor.
			drawVerticalLine(x, x + boxWidth, y + boxHeight, this.shadowColor);
			drawHorizontalLine(x, y, y + boxHeight, this.borderColor);
			drawHorizontalLine(x + boxWidth, y, y + boxHeight, this.shadowColor);
		}
		return;
	}
}
