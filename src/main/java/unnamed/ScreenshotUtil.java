/*
 * Captures the current frame to an image file in a subfolder of the game directory, then posts a
 * chat message with a clickable, underlined link to it, or an error message if anything fails.
 * capture reads pixels from the framebuffer texture when framebuffers are usable, or from the
 * screen otherwise. It reads them into a static buffer and array that are reused across calls and
 * grown only when too small, flips the rows, and then writes the file either at once or on the
 * client executor. writeImage crops the texture to the framebuffer size, picks an unused file name
 * and encodes the image.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.IntBuffer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.imageio.ImageIO;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

public class ScreenshotUtil {
   private static final Logger LOGGER = LogManager.getLogger();
   private static final DateFormat DATE_FORMAT = new SimpleDateFormat(GhastNbtKeys.strings[0xf8 & 0x28d9]);
   /**
    * pixelBuffer and pixels are always allocated together at the same size, so
    * pixelBuffer.get(pixels) fills the whole array.
    */
   private static IntBuffer pixelBuffer;
   private static int[] pixels;

   private static File getScreenshotFile(File directory) {
      String timestamp = DATE_FORMAT.format(new Date());
      int counter = 1;
      // A counter from 2 upward is added to the name only when a file with the same timestamp
      // already exists, so shots taken within one timestamp do not overwrite each other.
      while (true) {
         File file = new File(directory,
               timestamp + (counter == 1 ? StringBank.strings[0xa95 & 0x15] : GhastNbtKeys.strings[~0x15d0 & 0x14ae] + counter) + StringBank.strings[~0x7cca & 0x17c]);
         if (!file.exists()) {
            return file;
         }
         ++counter;
      }
   }

   public static void writeImage(File directory, int width, int height, Framebuffer framebuffer) {
      // This overload uses the shared static pixels array, so it must run before another capture
      // refills it.
      writeImage(directory, width, height, framebuffer, pixels);
   }

   private static void writeImage(File directory, int width, int height, Framebuffer framebuffer, int[] pixels) {
      try {
         BufferedImage image;
         if (GlCompat.canUseFramebuffers()) {
            image = new BufferedImage(framebuffer.width, framebuffer.height, 1);
            // The texture can be taller than the framebuffer, and after the flip the visible rows
            // are the last ones. Example: textureHeight 1024 and height 720 give offset 304, so
            // rows 304 to 1023 become image rows 0 to 719; each row is indexed with the texture
            // width as its stride.
            int offset = framebuffer.textureHeight - framebuffer.height;
            for (int row = offset; row < framebuffer.textureHeight; ++row) {
               for (int column = 0; column < framebuffer.width; ++column) {
                  image.setRGB(column, row - offset, pixels[row * framebuffer.textureWidth + column]);
               }
            }
         } else {
            image = new BufferedImage(width, height, 1);
            image.setRGB(0, 0, width, height, pixels, 0, width);
         }
         File file = getScreenshotFile(directory);
         ImageIO.write(image, GhastNbtKeys.strings[0x1ba & 0x407c], file);
         TextComponent link = new ItemMinecartNamed(file.getName());
         link.getStyle().setClickEvent(new TypedName(Position.OPEN_FILE, file.getAbsolutePath()));
         link.getStyle().setUnderlined(Boolean.TRUE);
         Minecraft.getMinecraft().ingameGUI.getChatHud().printChatMessage(new ChatMessage(StringTable5.strings[0x6c7 & 0x5224], link));
      } catch (Exception e) {
         LOGGER.warn(StringTable5.strings[0x1f43 & ~0x7d7d], e);
         Minecraft.getMinecraft().ingameGUI.getChatHud().printChatMessage(new ChatMessage(StringTable5.strings[0x1283 & ~0x1ddc], e.getMessage()));
      }
   }

   public static void capture(File gameDirectory, int width, int height, Framebuffer framebuffer) {
      try {
         File directory = new File(gameDirectory, StringTable5.strings[~0x5d9e & 0x1309]);
         // mkdir's result is ignored; if the folder cannot be made, the write fails later and the
         // error is reported in chat.
         directory.mkdir();
         if (GlCompat.canUseFramebuffers()) {
            // With framebuffers the whole texture is read, so the passed width and height are
            // replaced by the texture size; writeImage later crops using the framebuffer's own
            // size.
            width = framebuffer.textureWidth;
            height = framebuffer.textureHeight;
         }
         int size = width * height;
         if (pixelBuffer == null || pixelBuffer.capacity() < size) {
            pixelBuffer = BufferUtils.createIntBuffer(size);
            pixels = new int[size];
         }
         // GL_PACK_ALIGNMENT and GL_UNPACK_ALIGNMENT
         GL11.glPixelStorei(3333, 1);
         GL11.glPixelStorei(3317, 1);
         // clear resets position and limit, so the read fills the reused buffer from its start.
         pixelBuffer.clear();
         if (GlCompat.canUseFramebuffers()) {
            GlStateCache.bindTextureId(framebuffer.textureId);
            GL11.glGetTexImage(3553, 0, 32993, 33639, pixelBuffer);
         } else {
            GL11.glReadPixels(0, 0, width, height, 32993, 33639, pixelBuffer);
         }
         pixelBuffer.get(pixels);
         // OpenGL returns rows bottom-up, so they are flipped into top-down image order.
         TextureHelper.flipVertical(pixels, width, height);
         if (VideoSettings.INSTANCE.roundedCorners.isEnabled()) {
            final int finalWidth = width;
            final int finalHeight = height;
            // The async write gets its own copy of the pixels, because the next capture refills
            // the shared array while the executor may still be running.
            final int[] capturedPixels = pixels.clone();
            ClientCore.getInstance().executor.submit(() -> {
               ScreenshotUtil.writeImage(directory, finalWidth, finalHeight, framebuffer, capturedPixels);
            });
         } else {
            writeImage(directory, width, height, framebuffer);
         }
      } catch (Exception e) {
         LOGGER.warn(StringTable5.strings[0x262 & 0x2e12], e);
         Minecraft.getMinecraft().ingameGUI.getChatHud().printChatMessage(new ChatMessage(StringTable5.strings[0xa83 & 0x4203], e.getMessage()));
      }
   }
}
