/*
 * Shows the end credits: the lines are built once from two text resources, with the player's name
 * and generated prefixes swapped in, and wrapped to a 274-wide column. Each tick updateScreen
 * raises tickCounter. Render turns that counter into an upward scroll of a logo and the text over
 * a drifting, fading background, and it holds the last line at mid-screen. Once the counter passes
 * a limit taken from the text height, or key code 1 arrives, returnToMenu sends a status packet
 * and closes the screen.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Random;

import org.apache.commons.io.Charsets;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CreditsScreen extends Screen {
	/** Logger for CreditsScreen. */
	private static final Logger LOGGER = LogManager.getLogger();
	private static final ResourceLocation logoTexture = new ResourceLocation(MessageKeys.strings[0x4b47 & ~0x7c98]);
	private static final ResourceLocation backgroundTexture = new ResourceLocation(MessageKeys.strings[0x136c & ~0x38b7]);
	/** Wrapped lines of the credits text */
	private List<String> lines;
	/**
	 * Ticks since the screen opened; it drives scroll, fade and the end time, and 0 marks the
	 * first update.
	 */
	private int tickCounter;
	/**
	 * Text moves half a unit per tick.
	 */
	private final float scrollSpeed = 0.5F;
	/**
	 * Set only after both resources load; it stays 0 if loading fails, which shortens the run.
	 */
	private int totalTextHeight;

	/** Loads and wraps the credits text the first time the screen is shown. */
	@Override
	public void initGui() {
		// Later calls to initGui keep the already built list instead of loading and appending it
		// again.
		if (this.lines == null) {
			this.lines = Lists.newArrayList();

			try {
				// Each occurrence of this marker, a table string followed by four formatting
				// codes, is replaced in the loop below.
				String marker = StringTableQ.strings[~0x3bea & 0x77] + ActionTarget.WHITE + ActionTarget.OBFUSCATED + ActionTarget.GREEN + ActionTarget.AQUA;
				// Wrap width, the same 274 used as the column width in render.
				int str2lux_byte = 274;
				InputStream stream = this.mc.getReloadableManager().getResource(new ResourceLocation(MessageKeys.strings[0x6360 & 0x1340])).getInputStream();
				BufferedReader reader = new BufferedReader(new InputStreamReader(stream, Charsets.UTF_8));
				// The fixed seed makes the replacement lengths identical on every load.
				Random random = new Random(8124371L);
				String line;

				while ((line = reader.readLine()) != null) {
					String before;
					String after;

					// every marker is replaced by a random-length prefix of a fixed string
					for (line = line.replaceAll(MessageKeys.strings[0x13c9 & ~0x7cbc], this.mc.getSession().getUsername()); line.contains(marker); line = before + ActionTarget.WHITE + ActionTarget.OBFUSCATED + MessageKeys.strings[~0x789d & 0x1343].substring(0, random.nextInt(4) + 3) + after) {
						int index = line.indexOf(marker);
						before = line.substring(0, index);
						after = line.substring(index + marker.length());
					}

					// Every source line may wrap into several entries and is followed by one fixed
					// table string as its own entry.
					this.lines.addAll(this.mc.fontRenderer.splitLines(line, str2lux_byte));
					this.lines.add(StringTableQ.strings[~0x37a8 & 0xbd]);
				}

				stream.close();
				int i;

				// Eight fixed entries separate the first text from the second.
				for (i = 0; i < 8; ++i) {
					this.lines.add(StringTableQ.strings[0x1b9f & 0x2015]);
				}

				// The second resource gets only plain replaceAll substitutions, whose first
				// argument is read as a regular expression, with no marker handling.
				stream = this.mc.getReloadableManager().getResource(new ResourceLocation(MessageKeys.strings[~0x4cac & 0x743])).getInputStream();
				reader = new BufferedReader(new InputStreamReader(stream, Charsets.UTF_8));

				while ((line = reader.readLine()) != null) {
					line = line.replaceAll(MessageKeys.strings[0x3e3 & ~0x64a6], this.mc.getSession().getUsername());
					line = line.replaceAll(MessageKeys.strings[~0x3d0c & 0x12f3], MessageKeys.strings[~0x5c8b & 0xf46]);
					this.lines.addAll(this.mc.fontRenderer.splitLines(line, str2lux_byte));
					this.lines.add(StringTableQ.strings[0x1095 & 0xb15]);
				}

				stream.close();
				// Each entry takes 12 units, matching y += 12 in render; e.g. 100 entries give
				// 1200.
				this.totalTextHeight = this.lines.size() * 12;
			} catch (Exception e) {
				// On failure the entries added so far stay in the list and are still drawn.
				LOGGER.error(MessageKeys.strings[0x376f & 0x43c5], e);
			}
		}
	}

	/**
	 * Returns true if this GUI should pause the game when it is displayed in single-player
	 */
	@Override
	public boolean doesPauseGame() {
		return true;
	}

	/**
	 * Draws the screen and all the components in it.
	 */
	@Override
	public void render(int mouseX, int mouseY, float partialTicks) {
		this.drawBackground(mouseX, mouseY, partialTicks);
		BufferHolder tessellator = BufferHolder.getSharedInstance();
		VertexBuilder2 buffer = tessellator.getBuffer();
		// Same width as the wrap width; left centres that column on the screen.
		int textWidth = 274;
		int left = this.width / 2 - textWidth / 2;
		// The logo starts 50 units below the bottom edge and scrolls into view.
		int top = this.height + 50;
		// Adding partialTicks smooths the motion between ticks; e.g. at tick 100 the content is
		// shifted up by 100*0.5=50.
		float scroll = -((float) this.tickCounter + partialTicks);
		GlStateCache.pushMatrix();
		GlStateCache.translate3f(0.0F, scroll * this.scrollSpeed, 0.0F);
		this.mc.getTextureManager().ensureUploaded(logoTexture);
		GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		// The logo is two 155x44 pieces side by side, taken from texture rows 0 and 45, 310 units
		// wide in all.
		this.drawTexturedModalRect(left, top, 0, 0, 155, 44);
		this.drawTexturedModalRect(left + 155, top, 0, 45, 155, 44);
		// Text begins 200 units below the logo's top.
		int y = top + 200;

		for (int i = 0; i < this.lines.size(); ++i) {
			// For the last line, overshoot is how far it would sit above height/2-6; a negative
			// value translates everything drawn after it back down, so it stops at the centre.
			// E.g. height 240 gives a centre of 114, and a line at 100 is pushed down 14.
			if (i == this.lines.size() - 1) {
				float overshoot = y + scroll * this.scrollSpeed - (this.height / 2 - 6);

				if (overshoot < 0.0F) {
					GlStateCache.translate3f(0.0F, -overshoot, 0.0F);
				}
			}

			// Culling: draw only lines whose bottom, with an 8-unit margin, is below the top edge
			// and whose top is above the bottom edge.
			if (y + scroll * this.scrollSpeed + 12.0F + 8.0F > 0.0F && y + scroll * this.scrollSpeed < this.height) {
				String line = this.lines.get(i);

				// Lines with this prefix lose their first three characters and are centred in the
				// column; all other lines are left-aligned.
				if (line.startsWith(MessageKeys.strings[0x757 & 0x13c6])) {
					this.fontRenderer.drawString(line.substring(3), left + (textWidth - this.fontRenderer.getStringWidth(line.substring(3))) / 2, y, 16777215);
				} else {
					// Reseeding by line index and tickCounter/4 keeps each line's random glyphs
					// stable for four ticks and different from other lines.
					this.fontRenderer.random.setSeed((long) i * 4238972211L + this.tickCounter / 4);
					this.fontRenderer.drawString(line, left, y, 16777215);
				}
			}

			y += 12;
		}

		// Popping removes the scroll before the full-screen overlay is drawn.
		GlStateCache.popMatrix();
		this.mc.getTextureManager().ensureUploaded(backgroundTexture);
		GlStateCache.enableBlend();
		// GL_ZERO and GL_ONE_MINUS_SRC_COLOR multiply the screen by one minus the texture colour,
		// so bright texels darken what is under them.
		GlStateCache.setBlendFunc(0, 769);
		int screenWidth = this.width;
		int screenHeight = this.height;
		buffer.begin(7, VertexFormats2.POSITION_TEX_COLOR);
		buffer.setVertexPosition((double) 0.0F, (double) screenHeight, (double) this.zLevel).setTexCoord(0.0, 1.0).setColorFloat(1.0F, 1.0F, 1.0F, 1.0F).beginVertex();
		buffer.setVertexPosition((double) screenWidth, (double) screenHeight, (double) this.zLevel).setTexCoord(1.0, 1.0).setColorFloat(1.0F, 1.0F, 1.0F, 1.0F).beginVertex();
		buffer.setVertexPosition((double) screenWidth, (double) 0.0F, (double) this.zLevel).setTexCoord(1.0, 0.0).setColorFloat(1.0F, 1.0F, 1.0F, 1.0F).beginVertex();
		buffer.setVertexPosition((double) 0.0F, (double) 0.0F, (double) this.zLevel).setTexCoord(0.0, 0.0).setColorFloat(1.0F, 1.0F, 1.0F, 1.0F).beginVertex();
		tessellator.flushBuffer();
		GlStateCache.disableBlend();
		super.render(mouseX, mouseY, partialTicks);
	}

	/**
	 * Fired when a key is typed.
	 */
	@Override
	protected void keyTyped(char typedChar, int keyCode) {
		// Key code 1 ends the credits early through the same path as the timeout.
		if (keyCode == 1) {
			this.returnToMenu();
		}
	}

	/**
	 * Notifies the server and closes this screen.
	 */
	private void returnToMenu() {
		// The RESPAWN status is sent before the screen is cleared.
		this.mc.player.connection.sendPacket(new ContainerPacket(ClientStatus.RESPAWN));
		this.mc.displayGuiScreen((Screen) null);
	}

	/**
	 * Advances the scroll and closes the screen once the credits have passed.
	 */
	@Override
	public void updateScreen() {
		WanderController controller = this.mc.getEntityRenderer();
		SpawnManager spawnManager = this.mc.getRenderHelper();

		// Done only on the first tick, before the counter moves past 0.
		if (this.tickCounter == 0) {
			controller.cancel();
			controller.startWander(WanderState.GAME);
			spawnManager.resetTasks();
		}

		spawnManager.refresh();
		++this.tickCounter;
		// The text must travel its own height plus two screen heights plus 24 at 0.5 per tick;
		// e.g. 1200 and height 240 give (1200+480+24)/0.5=3408 ticks.
		float endTick = (float) (this.totalTextHeight + this.height + this.height + 24) / this.scrollSpeed;

		if ((float) this.tickCounter > endTick) {
			this.returnToMenu();
		}
	}

	/**
	 * Draws the scrolling background, faded in at the start and out at the end.
	 */
	private void drawBackground(int mouseX, int mouseY, float partialTicks) {
		BufferHolder tessellator = BufferHolder.getSharedInstance();
		VertexBuilder2 buffer = tessellator.getBuffer();

		this.mc.getTextureManager().ensureUploaded(GuiComponent.FONT_TEXTURES);
		buffer.begin(7, VertexFormats2.POSITION_TEX_COLOR);
		int screenWidth = this.width;
		// The background moves at half the text speed, 0.25 units per tick, giving a parallax
		// effect.
		float bottomV = 0.0F - ((float) this.tickCounter + partialTicks) * 0.5F * this.scrollSpeed;
		float topV = (float) this.height - ((float) this.tickCounter + partialTicks) * 0.5F * this.scrollSpeed;
		// 1/64, so the texture repeats every 64 units.
		float texScale = 0.015625F;
		// Fade-in rises 0.02 per tick and fade-out falls 0.005 per tick toward endTick-20. The
		// smaller is kept, capped at 1, squared and scaled by 96/255; e.g. tick 25 gives 0.5, then
		// 0.25, then about 0.094.
		float brightness = ((float) this.tickCounter + partialTicks - 0.0F) * 0.02F;
		float endTick = (float) (this.totalTextHeight + this.height + this.height + 24) / this.scrollSpeed;
		float fadeOut = (endTick - 20.0F - ((float) this.tickCounter + partialTicks)) * 0.005F;

		if (fadeOut < brightness) {
			brightness = fadeOut;
		}

		if (brightness > 1.0F) {
			brightness = 1.0F;
		}

		brightness *= brightness;
		brightness = brightness * 96.0F / 255.0F;
		buffer.setVertexPosition((double) 0.0F, (double) this.height, (double) this.zLevel).setTexCoord((double) 0.0F, (double) (bottomV * texScale)).setColorFloat(brightness, brightness, brightness, 1.0F).beginVertex();
		buffer.setVertexPosition((double) screenWidth, (double) this.height, (double) this.zLevel).setTexCoord((double) (screenWidth * texScale), (double) (bottomV * texScale)).setColorFloat(brightness, brightness, brightness, 1.0F).beginVertex();
		buffer.setVertexPosition((double) screenWidth, (double) 0.0F, (double) this.zLevel).setTexCoord((double) (screenWidth * texScale), (double) (topV * texScale)).setColorFloat(brightness, brightness, brightness, 1.0F).beginVertex();
		buffer.setVertexPosition((double) 0.0F, (double) 0.0F, (double) this.zLevel).setTexCoord((double) 0.0F, (double) (topV * texScale)).setColorFloat(brightness, brightness, brightness, 1.0F).beginVertex();
		tessellator.flushBuffer();
	}
}
