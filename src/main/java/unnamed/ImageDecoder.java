/*
 * Manages downloaded player textures and the image conversions they need. loadTexture builds a URL
 * from a selectable prefix and the player name. It reuses a finished download when one exists, and
 * otherwise registers a new DownloadableImage with a TextureLoadCallback for the entity.
 * reloadTexture drops the old entry and override before loading again.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

import org.apache.commons.io.FilenameUtils;

public class ImageDecoder {
  private static final String[] pathPrefixes;

  static {
    pathPrefixes = new String[] {
        StringTableI.strings[0x4420 & 0xb20],
        StringTableI.strings[0x3133 & 0xa1],
    };
  }

  public static void reloadTexture(AbstractPlayerEntity entity) {
    ResourceLocation noSkin = new ResourceLocation(StringTableI.strings[0x433f & 0x89f] + entity.getPlayerName());
    TextureManager manager = Minecraft.getMinecraft().getTextureManager();
    CacheEntry texture = manager.get(noSkin);
    if (texture instanceof DownloadableImage) {
      ((DynamicTexture2) texture).release();
      manager.release(noSkin);
    }

    entity.setOverride((ResourceLocation)null);
    loadTexture(entity);
  }

  /**
   * Starts the texture download for a newly built player entity.
   */
  public static void register(AbstractPlayerEntity entity) {
    loadTexture(entity);
  }

  public static void loadTexture(AbstractPlayerEntity entity) {
    String playerName = entity.getPlayerName();
    if (playerName != null && !playerName.isEmpty()) {
      // The prefix index comes from ChatSettings and must be 0 or 1, matching the two entries of
      // pathPrefixes.
      String imageUrl = pathPrefixes[ChatSettings.instance.prefix.getIndex()] + playerName + StringTableQ.strings[~0x7cca & 0x19b4];
      // The location key uses the URL's base name, which is the last path part without its
      // extension.
      String fileBaseName = FilenameUtils.getBaseName(imageUrl);
      ResourceLocation location = new ResourceLocation(StringTableI.strings[0x423f & 0x241f] + fileBaseName);
      TextureManager manager = Minecraft.getMinecraft().getTextureManager();
      CacheEntry existing = manager.get(location);
      if (existing instanceof DownloadableImage) {
        DownloadableImage image = (DownloadableImage)existing;
        // A known result ends here: true applies the texture, and false returns without another
        // try. A null result starts a new download under the same location.
        if (image.loaded != null) {
          if (image.loaded) {
            entity.setOverride(location);
          }

          return;
        }
      }

      TextureLoadCallback callback = new TextureLoadCallback(entity, location);
      DownloadableImage image = new DownloadableImage(null, imageUrl, (ResourceLocation)null, callback);
      image.proxyEnabled = true;
      manager.loadEntry(location, image);
    }
  }

  /**
   * The image in 32-bit ARGB form, as the texture upload reads it. A null image or one already in
   * that form is returned as it is.
   */
  public static BufferedImage decode(BufferedImage input) {
    if (input == null || input.getType() == BufferedImage.TYPE_INT_ARGB) {
      return input;
    }

    BufferedImage output = new BufferedImage(input.getWidth(), input.getHeight(), BufferedImage.TYPE_INT_ARGB);
    Graphics graphics = output.getGraphics();
    graphics.drawImage(input, 0, 0, null);
    graphics.dispose();
    return output;
  }

  public static BufferedImage toPowerOfTwo(BufferedImage input) {
    // Starts at 64 by 32 and doubles both sides together, keeping the 2:1 shape, until the image
    // fits. 100 by 40 gives 128 by 64, and 64 by 64 also gives 128 by 64.
    int power2width = 64;
    int power2height = 32;
    int width = input.getWidth();
    int height = input.getHeight();

    while(power2width < width || power2height < height) {
      power2width *= 2;
      power2height *= 2;
    }

    // Type 2 is TYPE_INT_ARGB, and the area outside the drawn image stays transparent.
    BufferedImage output = new BufferedImage(power2width, power2height, 2);
    Graphics graphics = output.getGraphics();
    graphics.drawImage(input, 0, 0, null);
    graphics.dispose();
    return output;
  }
}
