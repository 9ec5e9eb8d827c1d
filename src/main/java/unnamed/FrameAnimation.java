/*
 * Holds a looping sequence of frame textures: the constructor builds and registers one
 * ResourceLocation per frame from 0 to lastFrame, currentFrame returns the one at frameIndex, and
 * advance steps frameIndex, wrapping it once it passes lastFrame.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class FrameAnimation {

	public ResourceLocation currentFrame() {
		return this.frames.get(this.frameIndex);
	}

	public void advance() {
		this.frameIndex += 0x1045 & 0xb21;
		// The test is strictly greater, so lastFrame itself is still shown before wrapping.
		if (this.frameIndex > lastFrame) {
			this.frameIndex = 0x6c8d & 0x50;
		}
	}

	private int frameIndex;
	private final List<ResourceLocation> frames;
	private final int lastFrame;

	public FrameAnimation(Minecraft minecraft, int baseIndex, int lastFrame) {
		this.lastFrame = lastFrame;
		this.frames = new ArrayList<>();
		for (int frame = 0 & ~0x7afe; frame <= this.lastFrame; ++frame) {
			ResourceLocation location = new ResourceLocation(Strings.strings[~0x2970 & 0x578f & (~0x4530 & ~0x1470)] + baseIndex + Strings.strings[0x14a7 & 0x17 & (~0x3e70 & 0x4d2e)] + frame + Strings.strings[0x493d & ~0x32c0 & (0x417e & ~0x7688)]);
			loadFrame(minecraft, location);
			this.frames.add(location);
		}
	}

	private void loadFrame(Minecraft minecraft, ResourceLocation location) {
		minecraft.getTextureManager().loadTexture(location, new FrameImageLoader(this, location));
	}
}
