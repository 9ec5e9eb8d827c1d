/*
 * Shows transfer progress from currentBytes and totalBytes, which other code sets through the
 * public fields. Each frame computes the percentage done. Below 100 it draws text with the
 * percentage and both sizes from formatBytes, plus a bar from drawGraph. At exactly 100 it shows
 * completion text and adds a button whose press requests shutdown. initGui must run before
 * drawing, because drawGraph reads the scaled sizes it stores.
 */
package unnamed;

import java.text.DecimalFormat;

public class NetworkStatsScreen extends Screen
{
	public long totalBytes;
	public long currentBytes;
	private final DecimalFormat speedFormat = new DecimalFormat(StringTable4.strings[0x4bf7 & ~0x5008 & (0x17b7 & ~0x4608)]);
	/**
	 * Captured in initGui, so the bar's placement follows the scaled size at the last init.
	 */
	private ScaledResolution sampler;

	@Override
	public void initGui()
	{
		this.sampler = new ScaledResolution(this.minecraft);
	}

	protected void keyTyped(char c, int i) {}

	protected void actionPerformed(GuiButton button)
	{
		if(button.id == 0)
			this.minecraft.requestShutdown();
	}

	@Override
	public void drawScreen(int mouseX, int mouseY, float partialTicks)
	{
		this.drawDefaultBackground();
		// Percentage done in floating point, e.g. 512 of 2048 bytes gives 51200 / 2048 = 25.0.
		// With totalBytes zero the quotient is not 100, so the progress branch runs.
		float speed = (float) ((double) (this.currentBytes * 100L) / this.totalBytes);
		// Exact equality, so the completion view needs the percentage to come out as exactly 100,
		// as it does when both counts are equal.
		if(speed == 100.0f)
		{
			this.drawCenteredString(this.fontRenderer, I18n.translate(StringTable4.strings[0x69fe & 0x47fc & (~0x7405 & ~0x445)], new Object[0x3045 & 0x4118]),
					this.width / (0xb7 & 0x102), 0xaef & 0x146e, 0x5ffffff & 0xffffff);
			this.drawCenteredString(this.fontRenderer, I18n.translate(StringTable4.strings[~0x1642 & ~0x4e02 & (0x19bb & 0x15bb)], new Object[0x3190 & ~0x33fa]),
					this.width / (0x6452 & 0x3a2), 0xaf9 & 0x47a, 0x8ffffff & 0x97ffffff);
			// The button is added on the first completed frame, and the isEmpty check stops later
			// frames from adding more.
			if(this.buttons.isEmpty())
			{
				this.buttons.add(new GuiButton(0x5c20 & ~0x5fff, this.width / (0x40b & 0x82) - (0x465 & 0x66), this.height / (0x4007 & 0xa06) + (0x79 & 0x6bf8),
						I18n.translate(StringTableQ.strings[0x3dff & ~0x5ca1 & (0x157f & ~0x6aa1)], new Object[~0x7f97 & 0x6091])));
			}
		}
		else
		{
			this.drawCenteredString(this.fontRenderer, I18n.translate(StringTable4.strings[0x49bb & ~0x1601 & (~0x5845 & 0x7ff)], new Object[0x1119 & 0x4880]),
					this.width / (0x1242 & ~0x7ee1), 0x2ee & 0x297f, 0xaffffff & 0xa0ffffff);
			this.drawCenteredString(this.fontRenderer,
					I18n.translate(StringTable4.strings[0x4bfb & 0x41ff & (0x35bf & 0x73bf)], new Object[0x15f0 & ~0x7dff]) + StringTableQ.strings[0x665d & ~0x43b0 & (0x4aed & 0x54dd)]
							+ this.speedFormat.format(speed) + StringTable4.strings[0x41bf & 0x5bbc & (0x41ff & 0x21bf)] + this.formatBytes(this.currentBytes)
							+ StringTableQ.strings[0x30b6 & 0x629e & (0x4606 & 0x4c07)] + this.formatBytes(this.totalBytes)
							+ StringTableQ.strings[0x2223 & ~0x562c & (~0x27b0 & 0x823)],
					this.width / (3 & 0x265e), 0x78 & ~0x3f04, 0xc8ffffff & 0x5ffffff);
			this.drawGraph(speed);
		}
		super.drawScreen(mouseX, mouseY, partialTicks);
	}

	private String formatBytes(long bytes)
	{
		// Below the threshold the count is shown as is, with a unit suffix.
		if(bytes < (0x2769701e0140650cL & 0xd8968fe186030420L))
			return bytes + StringTable4.strings[0x1dff & 0x15fd & (~0x5642 & ~0x7a40)];
		// The exponent is the integer part of log(bytes) over log(base), i.e. how many whole times
		// the base divides into bytes. Less a fixed offset, it also picks the prefix character.
		int exponent = (int) (Math.log(bytes) / Math.log(3686.3999999999996 * 0.2777777777777778));
		String prefix = String.valueOf(StringTable4.strings[~0xe01 & 0x41fe & (0x1be & 0x77be)].charAt(exponent - (~0x3ff6 & 0xc63)));
		String pattern = StringTable4.strings[0x6fff & 0x2fbf & (0x51ff & 0x3bbf)];
		Object[] args = new Object[~0x39bd & 0x209b];
		// The value is bytes divided by the base raised to that exponent, then formatted with the
		// prefix by the pattern.
		args[0x428e & 0x421] = bytes / Math.pow(0.21649484536082475 * 4729.9047619047615, exponent);
		args[~0x71ec & 0x189] = prefix;
		return String.format(pattern, args);
	}

	private void drawGraph(double ratio)
	{
		// A NaN ratio fails this test, so nothing is drawn.
		if(ratio >= 0)
		{
			BufferHolder holder = BufferHolder.getSharedInstance();
			VertexBuilder2 builder = holder.getBuffer();
			int scaledWidth = this.sampler.getScaledWidth();
			int scaledHeight = this.sampler.getScaledHeight();
			int graphWidth = 0x2365 & ~0x6b99;
			int graphHeight = ~0x6de9 & 0x1c2;
			// The bar is centred horizontally on the scaled width, and its top is placed relative
			// to the scaled height.
			int left = scaledWidth / (0x6c02 & 0xe) - graphWidth / (0x114a & 6);
			int top = scaledHeight / (0x70e6 & 0x80a) + (0x10 & 0x430);
			// Texturing is off so the vertices show only their colours, and it is turned back on
			// after the flush for later textured drawing.
			GlStateCache.disableActiveTexture();
			builder.begin(0x2037 & ~0x6cb8, VertexFormats2.POSITION_COLOR);
			// The first four vertices span the full bar size as its background.
			builder.pos(left, top, 0).color(0x1080 & 0x28c3, ~0x5b79 & 0x10c0, 0x681 & 0xc6, ~0x7d00 & 0x5ff).endVertex();
			builder.pos(left, top + graphHeight, 0).color(~0x6d3d & 0x2081, ~0x7b7b & 0x882, 0x4bf0 & ~0x7f7b, ~0x7e00 & 0x4ff).endVertex();
			builder.pos(left + graphWidth, top + graphHeight, 0).color(0x12c2 & 0x40a8, ~0x7b57 & 0x2885, 0x49b1 & ~0x7f37, ~0x7f00 & 0x12ff).endVertex();
			builder.pos(left + graphWidth, top, 0).color(~0x176f & 0xac, 0x480 & 0x80, 0x20d9 & 0x1a0, 0x54ff & 0xaff).endVertex();
			// The second four vertices share the left edge and reach ratio units to the right, so
			// 25 percent fills 25 units.
			builder.pos(left, top, 0).color(0x3188 & ~0x7d5c, 0x3ff & 0x38ff, ~0x1b76 & 0x90, 0xdff & 0xff).endVertex();
			builder.pos(left, top + graphHeight, 0).color(~0x7f37 & 0xa84, 0x4ff & 0x48ff, 0xc1 & 0xa0, 0x10ff & ~0x7900).endVertex();
			builder.pos(left + ratio, top + graphHeight, 0).color(0x6c5 & 0x3882, 0x51ff & 0xff, 0xa1 & 0x57c8, 0x4cff & 0xff).endVertex();
			builder.pos(left + ratio, top, 0).color(0x18b8 & 0x2780, 0x10ff & 0x44ff, ~0x7e77 & 0x4a80, 0x15ff & 0xff).endVertex();
			holder.flushBuffer();
			GlStateCache.enableActiveTexture();
		}
	}
}
