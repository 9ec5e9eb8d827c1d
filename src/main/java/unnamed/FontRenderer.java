/*
 * Renders text in OpenGL from per-character textures drawn with AWT. Construction builds three
 * glyph tables (plain, bold and italic), drawing each character white into its own padded image
 * and uploading it as a separate texture, so an OpenGL context must be current at that point.
 * getStringWidth, getStringHeight and drawString walk a string the same way: a marker plus the
 * following code character switches style, and every other character up to 255 is measured or
 * drawn from the active table. Drawing runs at half scale, so glyph sizes are in doubled units and
 * measurements are halved.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.nio.ByteBuffer;
import java.util.Locale;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.util.vector.Vector2f;

public class FontRenderer {

	@SuppressWarnings("unused")
	private static final int PADDING = 4;
	/**
	 * The character after this marker is a code whose position in StringTable.strings[614] picks
	 * the action: 0 to 15 a color, 16 the substitution mode, 17 bold, 18 strikethrough, 19
	 * underline, 20 italic, 21 reset.
	 */
	private static final char FORMAT_CHAR = '\u00a7';

	@SuppressWarnings("unused")
	private static final int UNIT_VALUE = 1;

	/**
	 * Entries 0 to 15 are the code colors as 0xRRGGBB, and 16 to 31 are the same colors at a
	 * quarter brightness for shadows; initColors refills them on every createGlyphs call.
	 */
	private final int[] colorCodes = new int[32];
	/**
	 * Indexed by character code; each Glyph holds its own texture.
	 */
	private final Glyph[] glyphs;
	private final Glyph[] italicGlyphs;
	private final Glyph[] boldGlyphs;
	private final Font font;
	private final boolean fractionalMetrics;

	public FontRenderer(Font font, int ASCII) {
		this(font, ASCII, true);
	}

	public FontRenderer(Font font) {
		this(font, 256);
	}

	public FontRenderer(Font font, int ASCII, boolean fractionalMetrics) {
		this.font = font;
		this.fractionalMetrics = fractionalMetrics;

		// Each table creates ASCII textures, so the default of 256 makes 768 in all.
		this.glyphs = createGlyphs(new Glyph[ASCII], Font.PLAIN);
		this.boldGlyphs = createGlyphs(new Glyph[ASCII], Font.BOLD);
		this.italicGlyphs = createGlyphs(new Glyph[ASCII], Font.ITALIC);
	}

	public Font getFont() {
		return font;
	}

	private Glyph[] createGlyphs(Glyph[] glyphs, int style) {
		// Init color codes
		initColors();

		// Init font
		Font font = this.font.deriveFont(style);
		Graphics2D graphics = (Graphics2D) new BufferedImage(1, 1,
				BufferedImage.TYPE_INT_ARGB).getGraphics();
		graphics.setFont(font);
		FontMetrics metrics = graphics.getFontMetrics();

		// Init glyphs
		for (int index = 0; index < glyphs.length; index++) {
			char c = (char) index;

			// The suffix string is measured and drawn along with the character, so it is part of
			// every glyph image.
			Rectangle2D bounds = metrics.getStringBounds(
					c + StringTable.strings[21], graphics);

			// Create glyph image
			float width = (float) bounds.getWidth() + 8.0F;
			float height = (float) bounds.getHeight();
			BufferedImage glyphImage = new BufferedImage(MathHelper.toInt(width),
					MathHelper.toInt(height), BufferedImage.TYPE_INT_ARGB);
			Graphics2D imageGraphics = (Graphics2D) glyphImage.getGraphics();
			imageGraphics.setFont(font);
			// A transparent white background lets anti-aliased edges stay white, so the glColor
			// tint set at draw time colors the whole glyph.
			imageGraphics.setColor(new Color(255, 255, 255, 0));
			imageGraphics.fillRect(0, 0, glyphImage.getWidth(),
					glyphImage.getHeight());
			imageGraphics.setColor(Color.WHITE);
			imageGraphics.setRenderingHint(
					RenderingHints.KEY_TEXT_ANTIALIASING,
					RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
			imageGraphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
					RenderingHints.VALUE_ANTIALIAS_ON);
			imageGraphics.setRenderingHint(RenderingHints.KEY_RENDERING,
					RenderingHints.VALUE_RENDER_QUALITY);
			imageGraphics.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS,
					fractionalMetrics ? RenderingHints.VALUE_FRACTIONALMETRICS_ON
							: RenderingHints.VALUE_FRACTIONALMETRICS_OFF);
			// Drawing at the ascent puts the top of the text at the top of the image.
			imageGraphics.drawString(c + StringTable.strings[21], 4,
					metrics.getAscent());

			// Create texture
			int textureId = GlStateCache.genTextures();
			uploadTexture(textureId, glyphImage);

			// Create glyph
			glyphs[index] = new Glyph(this, c, glyphImage.getWidth(),
					glyphImage.getHeight(), textureId);
		}
		return glyphs;
	}

	/**
	 * Lines are drawn untextured, and texturing is switched back on afterwards whatever its prior
	 * state.
	 */
	private void drawLine(Vector2f start, Vector2f end, float width) {
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glLineWidth(width);
		GL11.glBegin(GL11.GL_LINES);
		GL11.glVertex2f(start.x, start.y);
		GL11.glVertex2f(end.x, end.y);
		GL11.glEnd();
		GL11.glEnable(GL11.GL_TEXTURE_2D);
	}

	/**
	 * Copies the image into a direct buffer in the byte order that GL_RGBA with GL_UNSIGNED_BYTE
	 * expects, then uploads it as level 0 of the given texture.
	 */
	private void uploadTexture(int textureId, BufferedImage image) {
		int[] pixels = new int[image.getWidth() * image.getHeight()];
		image.getRGB(0, 0, image.getWidth(), image.getHeight(), pixels, 0,
				image.getWidth());
		ByteBuffer buffer = BufferUtils.createByteBuffer(
				image.getWidth() * image.getHeight() * 4);
		// ARGB pixels are written as RGBA bytes
		for (int y = 0; y < image.getHeight(); y++) {
			for (int x = 0; x < image.getWidth(); x++) {
				int pixel = pixels[y * image.getWidth() + x];
				// Example: ARGB 0x80FF2000 becomes the bytes FF, 20, 00, 80.
				buffer.put((byte) (pixel >> 16 & 0xFF));
				buffer.put((byte) (pixel >> 8 & 0xFF));
				buffer.put((byte) (pixel & 0xFF));
				buffer.put((byte) (pixel >> 24 & 0xFF));
			}
		}

		// flip moves the position back to 0 so that glTexImage2D reads every byte written.
		buffer.flip();
		GlStateCache.bindTextureId(textureId);
		// Nearest filtering keeps the drawn pixels unblended when the texture is scaled.
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER,
				GL11.GL_NEAREST);
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER,
				GL11.GL_NEAREST);
		GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA,
				image.getWidth(), image.getHeight(), 0, GL11.GL_RGBA,
				GL11.GL_UNSIGNED_BYTE, buffer);
		// Unbinds so that later drawing does not pick up this texture.
		GlStateCache.bindTextureId(0);
	}

	/**
	 * Returns the width in screen units that drawString advances. Each glyph adds its padded width
	 * minus 8, halved for the half scale, and a fixed 2 is added at the end. Bold, italic and
	 * reset codes switch the table; other codes leave width unchanged. Example: glyphs 20 and 16
	 * wide give 6 + 4 + 2 = 12, and an empty string gives 2.
	 */
	public float getStringWidth(String text) {
		float width = 0.0F;
		Glyph[] glyphs = this.glyphs;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			// A character right after the marker is the code itself and is skipped.
			if ((i > 0 ? text.charAt(i - 1) : '.') != FORMAT_CHAR) {
				if (c == FORMAT_CHAR && i + 1 < text.length()) {
					int indexOf = StringTable.strings[614]
							.indexOf(text.toLowerCase(Locale.ENGLISH)
									.charAt(i + 1));
					if (indexOf == 17) {
						glyphs = boldGlyphs;
					} else if (indexOf == 20) {
						glyphs = italicGlyphs;
					} else if (indexOf == 21) {
						glyphs = this.glyphs;
					}
				} else if (c <= 255) {
					width += (glyphs[c].width - 8.0F) / 2.0F;
				}
			}
		}
		return width + 2.0F;
	}

	/**
	 * Returns half the tallest glyph height among the measured characters, minus 2. An empty
	 * string, or one holding only codes, gives -2; a tallest glyph of 30 gives 13.
	 */
	public float getStringHeight(String text) {
		float height = 0.0F;
		Glyph[] glyphs = this.glyphs;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if ((i > 0 ? text.charAt(i - 1) : '.') != FORMAT_CHAR) {
				if (c == FORMAT_CHAR && i + 1 < text.length()) {
					int indexOf = StringTable.strings[614]
							.indexOf(text.toLowerCase(Locale.ENGLISH)
									.charAt(i + 1));
					if (indexOf == 17) {
						glyphs = boldGlyphs;
					} else if (indexOf == 20) {
						glyphs = italicGlyphs;
					} else if (indexOf == 21) {
						glyphs = this.glyphs;
					}
				} else if (c <= 255) {
					height = Math.max(height, glyphs[c].height);
				}
			}
		}
		return height / 2.0F - 2.0F;
	}

	/**
	 * The shadow pass is drawn first, offset by half a unit, so the normal pass lands on top of
	 * it.
	 */
	public void drawStringWithShadow(String text, float x, float y, int color) {
		GL11.glTranslated(0.5, 0.5, 0.0);
		drawString(text, x, y, color, true);
		GL11.glTranslated(-0.5, -0.5, 0.0);
		drawString(text, x, y, color, false);
	}

	public void drawStringNoShadow(String text, float x, float y, int color) {
		drawString(text, x, y, color, false);
	}

	/**
	 * Draws with the matrix scaled to one half, so positions are doubled to stay in screen units.
	 * Color, glyph table and the line and substitution flags are running state changed by codes; a
	 * color code clears the flags and returns to plain glyphs. The shadow pass divides every color
	 * by 4 and reads the shadow half of colorCodes.
	 */
	private void drawString(String text, float x, float y, int color,
			boolean shadow) {
		if (text.length() == 0)
			return;
		GL11.glPushMatrix();
		GlStateCache.scale3d(0.5, 0.5, 1.0);
		// Together these steps map x to 2x - 3 in scaled units: x = 10 becomes 17, which is 8.5 on
		// screen after the half scale.
		x -= 2.0F;
		y -= 2.0F;
		x += 0.5F;
		y += 0.5F;
		x *= 2.0F;
		y *= 2.0F;
		Glyph[] glyphs = this.glyphs;
		int underline = 0;
		int strikethrough = 0;
		int obfuscated = 0;
		float offset = shadow ? 4 : 1;
		// The alpha byte of color is kept for every code color as well.
		float alpha = (color >> 24 & 0xFF) / 255.0F;
		GlStateCache.setColor4f((color >> 16 & 0xFF) / 255.0F / offset,
				(color >> 8 & 0xFF) / 255.0F / offset,
				(color & 0xFF) / 255.0F / offset, alpha);
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if ((i > 0 ? text.charAt(i - 1) : '.') != FORMAT_CHAR) {
				// Format
				if (c == FORMAT_CHAR && i + 1 < text.length()) {
					int indexOf = StringTable.strings[614]
							.indexOf(text.toLowerCase(Locale.ENGLISH)
									.charAt(i + 1));
					// Color code
					if (indexOf < 16) {
						obfuscated = 0;
						strikethrough = 0;
						underline = 0;
						glyphs = this.glyphs;
						if (indexOf < 0 || indexOf > 15) {
							indexOf = 15;
						}
						if (shadow) {
							// The shadow pass reads the quarter-brightness copy at 16 to 31.
							indexOf += 16;
						}
						int colorValue = colorCodes[indexOf];
						GL11.glColor4d((colorValue >> 16) / 255.0,
								(colorValue >> 8 & 0xFF) / 255.0,
								(colorValue & 0xFF) / 255.0, alpha);
						// Obfuscated
					} else if (indexOf == 16) {
						obfuscated = 1;
						// Bold
					} else if (indexOf == 17) {
						glyphs = boldGlyphs;
						// Strike through
					} else if (indexOf == 18) {
						strikethrough = 1;
						// Underline
					} else if (indexOf == 19) {
						underline = 1;
						// Italic
					} else if (indexOf == 20) {
						glyphs = italicGlyphs;
						// Reset
					} else if (indexOf == 21) {
						obfuscated = 0;
						strikethrough = 0;
						underline = 0;
						glyphs = this.glyphs;
						GL11.glColor4d(1.0 * (shadow ? 0.25 : 1.0),
								1.0 * (shadow ? 0.25 : 1.0),
								1.0 * (shadow ? 0.25 : 1.0), alpha);
					}
				} else if (c <= 255) {
					if (obfuscated != 0) {
						// In this mode each character is replaced by the next character code,
						// whose glyph is then also used for the lines and the advance.
						c += 1;
					}
					drawGlyph(c, glyphs, x, y);
					Glyph glyph = glyphs[c];
					// Lines are 3 units wide; strikethrough sits at half the glyph height and
					// underline 15 units above the glyph bottom.
					if (strikethrough != 0) {
						drawLine(new Vector2f(x, y + glyph.height / 2.0F),
								new Vector2f(x + glyph.width, y + glyph.height / 2.0F),
								3.0F);
					}
					if (underline != 0) {
						drawLine(new Vector2f(x, y + glyph.height - 15.0F),
								new Vector2f(x + glyph.width, y + glyph.height - 15.0F),
								3.0F);
					}
					// Advances by the padded width minus 8 in scaled units, matching
					// getStringWidth.
					x += glyph.width - 8.0F;
				}
			}
		}
		// Leaves the color at opaque white and no texture bound for later drawing.
		GL11.glPopMatrix();
		GL11.glColor4d(1.0, 1.0, 1.0, 1.0);
		GlStateCache.bindTextureId(0);
	}

	/**
	 * Draws one textured quad at glyph size with alpha blending, mapping the whole texture from
	 * top-left to bottom-right; blending is disabled and the texture unbound afterwards.
	 */
	private void drawGlyph(char c, Glyph[] glyphs, float x, float y) {
		Glyph glyph = glyphs[c];
		glyph.bindTexture();
		GL11.glPushMatrix();
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		GL11.glBegin(GL11.GL_QUADS);
		GL11.glTexCoord2f(0.0F, 0.0F);
		GL11.glVertex2d(x, y);
		GL11.glTexCoord2f(0.0F, 1.0F);
		GL11.glVertex2d(x, y + glyph.height);
		GL11.glTexCoord2f(1.0F, 1.0F);
		GL11.glVertex2d(x + glyph.width, y + glyph.height);
		GL11.glTexCoord2f(1.0F, 0.0F);
		GL11.glVertex2d(x + glyph.width, y);
		GL11.glEnd();
		GL11.glDisable(GL11.GL_BLEND);
		GL11.glPopMatrix();
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, 0);
	}

	// The 16 formatting colors, followed by their darker shadow variants
	private void initColors() {
		// Bit 3 adds 85 to all channels, and bits 2, 1 and 0 add 170 to red, green and blue.
		// Example: i = 12 gives 255, 85, 85; i = 6 gives 170, 170, 0 with red raised to 255; i =
		// 21 gives 170, 0, 170, quartered to 42, 0, 42.
		for (int i = 0; i < colorCodes.length; i++) {
			int brightness = (i >> 3 & 1) * 85;
			int red = (i >> 2 & 1) * 170 + brightness;
			int green = (i >> 1 & 1) * 170 + brightness;
			int blue = (i & 1) * 170 + brightness;
			if (i == 6) {
				red += 85;
			}
			if (i >= 16) {
				red /= 4;
				green /= 4;
				blue /= 4;
			}
			colorCodes[i] = (red & 0xFF) << 16 | (green & 0xFF) << 8
					| blue & 0xFF;
		}
	}
}
