/*
 * Hooks one player's texture download. processImage pads the image to a power-of-two size with
 * ImageDecoder.toPowerOfTwo, and onComplete gives the entity the texture's location.
 */
package unnamed;

import java.awt.image.BufferedImage;

final class TextureLoadCallback implements TextureFilter {

  final AbstractPlayerEntity source;
  final ResourceLocation location;

  @Override
  public BufferedImage processImage(BufferedImage input) {
    BufferedImage output = ImageDecoder.toPowerOfTwo(input);
    return output;
  }

  @Override
  public void onComplete() {
    this.source.setOverride(this.location);
  }

  TextureLoadCallback(AbstractPlayerEntity source, ResourceLocation location) {
    this.source = source;
    this.location = location;
  }
}
