package unnamed;

/**
 * Turns a chat size slider's normalized value (0 to 1) into pixels. computeWidth serves the two
 * height sliders of the options, computeHeight the width slider.
 */
public class ChatLayout {
	public static int computeWidth(final float scale) {
		return MathHelper.floor(scale * 160.0F + 20.0F);
	}

	public static int computeHeight(final float scale) {
		return MathHelper.floor(scale * 280.0F + 40.0F);
	}
}
