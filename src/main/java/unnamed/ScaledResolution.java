package unnamed;

/**
 * Largest whole scale that keeps the GUI at least 320x240.
 */
public class ScaledResolution {
	/** Scaled width in double */
	private final double scaledWidthDouble;

	/** Scaled height in double */
	private final double scaledHeightDouble;

	/** Scaled width in int. */
	private int width;

	/** Scaled height in int. */
	private int height;
	private int scaleFactor;

	public ScaledResolution(Minecraft mcIn) {
		this.width = mcIn.displayWidth;
		this.height = mcIn.displayHeight;
		this.scaleFactor = 1;
		boolean forceEvenScale = mcIn.shouldShowTutorial();
		int maxScale = mcIn.gameSettings.skinIndex;

		// 0 means no limit other than screen size.
		if (maxScale == 0) {
			maxScale = 1000;
		}

		// E.g. 1920x1080 stops at 4, since 1080 / 5 = 216 is below 240.
		while (this.scaleFactor < maxScale && this.width / (this.scaleFactor + 1) >= 320 && this.height / (this.scaleFactor + 1) >= 240) {
			++this.scaleFactor;
		}

		// When the flag is set, odd factors above 1 drop by one, e.g. 3 becomes 2.
		if (forceEvenScale && this.scaleFactor % 2 != 0 && this.scaleFactor != 1) {
			--this.scaleFactor;
		}

		this.scaledWidthDouble = (double) this.width / this.scaleFactor;
		this.scaledHeightDouble = (double) this.height / this.scaleFactor;
		// Rounded up, so the scaled area covers the whole display.
		this.width = MathHelper.ceil(this.scaledWidthDouble);
		this.height = MathHelper.ceil(this.scaledHeightDouble);
	}

	/** Returns the scaled width (double) */
	public double getScaledWidthDouble() {
		return this.scaledWidthDouble;
	}

	/** Returns the scaled width */
	public int getScaledWidth() {
		return this.width;
	}

	/** Returns the scale factor */
	public int getScaleFactor() {
		return this.scaleFactor;
	}

	/** Returns the scaled height (double) */
	public double getScaledHeightDouble() {
		return this.scaledHeightDouble;
	}

	/** Returns the scaled height */
	public int getScaledHeight() {
		return this.height;
	}
}
