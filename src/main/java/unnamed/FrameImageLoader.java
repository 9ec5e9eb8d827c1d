/*
 * Loads one frame texture for its FrameAnimation: it deletes any existing GL texture, reads and
 * decodes the image from the resource pack, and uploads it through ShaderTextureLoader when
 * GameDisplay.isInLauncher() is true, otherwise through TextureHelper.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.InputStream;

class FrameImageLoader extends DynamicTexture2 {

	FrameImageLoader(FrameAnimation animation, ResourceLocation location) {
		super(location);
		owner = animation;
	}

	final FrameAnimation owner;

	@Override
	public void loadTexture(ResourcePack resourcePack) {
		try {
			deleteTexture();
			InputStream stream = null;
			try {
				stream = resourcePack.getResource(this.textureLocation).getInputStream();
				BufferedImage image = ImageDecoder.decode(TextureHelper.readImage(stream));
				boolean blurred = (0x1205 & ~0x377f) != 0;
				boolean clamped = (0x4422 & 0x1318) != 0;
				if (GameDisplay.isInLauncher()) {
					ShaderTextureLoader.loadWithShader(getGlTextureId(), image, blurred, clamped, resourcePack, this.textureLocation, getLoadContext());
				} else {
					TextureHelper.uploadImage(getGlTextureId(), image, blurred, clamped);
				}
			} finally {
				if (stream != null) {
					stream.close();
				}
			}
		} catch (Throwable thrown) {
			// Any failure, checked or not, leaves loadTexture as the same throwable with no throws
			// clause.
			throw sneakyThrow(thrown);
		}
	}

	// Rethrows checked exceptions without declaring them
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
