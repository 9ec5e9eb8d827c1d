/*
 * Static helpers for OpenGL 2D textures holding ARGB int pixels. allocateMipmapTexture reserves
 * storage for a texture id and its mip levels; the upload methods then push pixels into the bound
 * texture in row chunks through one static direct buffer of 4194304 ints, after setting filter and
 * wrap. generateMipmaps builds missing levels by blending 2x2 blocks, readImage and readPixels
 * load images, dumpTextures writes levels back to files, and a static block fills a 16x16 missing
 * texture. Uploads that do not bind, such as uploadMipmaps, need the target texture bound first.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.nio.IntBuffer;

import javax.imageio.ImageIO;

import org.apache.commons.io.IOUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;
import org.lwjgl.opengl.GL14;

public class TextureHelper
{
    private static final Logger logger = LogManager.getLogger();
    private static final int[] tempColors = new int[4];
    /**
     * Shared by every upload; each chunk overwrites it, so one chunk must reach GL before the next
     * fill.
     */
    private static final IntBuffer uploadBuffer = GlUtil.createIntBuffer(4194304);
    public static final int[] missingTextureData;
    public static final DynamicTexture missingTexture = new DynamicTexture(16, 16);

    private static void setSmooth(boolean smooth)
    {
        setFilter(smooth, false);
    }

    static void bindTexture(int textureId)
    {
        GlStateCache.bindTextureId(textureId);
    }

    /**
     * Applies to whichever texture is bound: true clamps to edge on both axes, false repeats.
     */
    public static void setWrap(boolean clamp)
    {
        if (clamp)
        {
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL12.GL_CLAMP_TO_EDGE);
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL12.GL_CLAMP_TO_EDGE);
        }
        else
        {
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL11.GL_REPEAT);
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL11.GL_REPEAT);
        }
    }

    private static void uploadImageRows(BufferedImage image, int xOffset, int yOffset, boolean smooth, boolean clamp)
    {
        int i = image.getWidth();
        int j = image.getHeight();
        // Rows per chunk so a chunk fits the buffer: width 1024 gives 4096 rows, width 3000 gives
        // 1398.
        int k = 4194304 / i;
        int[] aint = new int[k * i];
        setSmooth(smooth);
        setWrap(clamp);
        int l = 0;

        while (l < i * j)
        {
            int i1 = l / i;
            // The last chunk takes only the rows left.
            int j1 = Math.min(k, j - i1);
            int k1 = i * j1;
            image.getRGB(0, i1, i, j1, aint, 0, i);
            fillBuffer(aint, k1);
            GL11.glTexSubImage2D(GL11.GL_TEXTURE_2D, 0, xOffset, yOffset + i1, i, j1, GL12.GL_BGRA, GL12.GL_UNSIGNED_INT_8_8_8_8_REV, uploadBuffer);
            l += i * k;
        }
    }

    public static int[][] generateMipmaps(int maxLevel, int width, int[][] data)
    {
        int[][] aint = new int[maxLevel + 1][];
        // Level 0 is always data[0]; data must hold at least maxLevel + 1 entries.
        aint[0] = data[0];

        if (maxLevel > 0)
        {
            boolean flag = false;

            for (int i = 0; i < data.length; ++i)
            {
                if (data[0][i] >> 24 == 0)
                {
                    flag = true;
                    break;
                }
            }

            for (int k1 = 1; k1 <= maxLevel; ++k1)
            {
                // A supplied level is used as is; a null one is built from the level above it.
                if (data[k1] != null)
                {
                    aint[k1] = data[k1];
                }
                else
                {
                    int[] aint1 = aint[k1 - 1];
                    int[] aint2 = new int[aint1.length >> 2];
                    // Each level halves the width: for width 16 at level 1, l1 = 8, the previous
                    // 256 ints give 64 ints in 8 rows, and j2 = 16 is the previous width.
                    int l1 = width >> k1;
                    int i2 = aint2.length / l1;
                    int j2 = l1 << 1;

                    for (int k2 = 0; k2 < l1; ++k2)
                    {
                        for (int l2 = 0; l2 < i2; ++l2)
                        {
                            // Index of the top-left pixel of the 2x2 source block, at column 2·k2
                            // and row 2·l2 of the previous level; the lower pair lies one previous
                            // row, j2, further on.
                            int i3 = 2 * (k2 + l2 * j2);
                            aint2[k2 + l2 * l1] = blendColors(aint1[i3 + 0], aint1[i3 + 1], aint1[i3 + 0 + j2], aint1[i3 + 1 + j2], flag);
                        }
                    }

                    aint[k1] = aint2;
                }
            }
        }

        return aint;
    }

    public static int getBoundTexture()
    {
        return GlStateCache.genTextures();
    }

    public static int[] readPixels(ResourcePack texturePack, ResourceLocation resourceLocation) throws java.io.IOException
    {
        BufferedImage bufferedimage = readImage(texturePack.getResource(resourceLocation).getInputStream());

        // ImageIO returns null when no reader accepts the data.
        if (bufferedimage == null)
        {
            return null;
        }
        else
        {
            int i = bufferedimage.getWidth();
            int j = bufferedimage.getHeight();
            int[] aint = new int[i * j];
            // Row-major ARGB, width times height ints.
            bufferedimage.getRGB(0, 0, i, j, aint, 0, i);
            return aint;
        }
    }

    public static BufferedImage readImage(InputStream stream)
    {
        try
        {
            // A null stream gives null; otherwise the stream is closed whatever happens, and any
            // failure is rethrown unchecked.
            if (stream == null)
            {
                return null;
            }

            try
            {
                return ImageIO.read(stream);
            }
            finally
            {
                IOUtils.closeQuietly(stream);
            }
        }
        catch (Throwable thrown)
        {
            throw rethrow(thrown);
        }
    }

    private static int blendColors(int topLeft, int topRight, int bottomLeft, int bottomRight, boolean hasAlpha)
    {
        return ColorBlend.blend4(topLeft, topRight, bottomLeft, bottomRight);
    }

    public static void dumpTextures(String filePrefix, int textureId, int mipmapLevels, int width, int height)
    {
        bindTexture(textureId);
        // Alignment 1 so rows are read and written with no padding.
        GL11.glPixelStorei(GL11.GL_PACK_ALIGNMENT, 1);
        GL11.glPixelStorei(GL11.GL_UNPACK_ALIGNMENT, 1);

        for (int i = 0; i <= mipmapLevels; ++i)
        {
            File file1 = new File(filePrefix + StringTable.strings[0x20ee & 0x43f] + i + StringTableQ.strings[0x5134 & 0x974]);
            int j = width >> i;
            int k = height >> i;
            IntBuffer intbuffer = BufferUtils.createIntBuffer(j * k);
            int[] aint = new int[j * k];
            // Reads level i back as BGRA with the same packed type as the uploads, so the ints
            // come out as ARGB for the image.
            GL11.glGetTexImage(GL11.GL_TEXTURE_2D, i, GL12.GL_BGRA, GL12.GL_UNSIGNED_INT_8_8_8_8_REV, intbuffer);
            intbuffer.get(aint);
            // Type 2 is BufferedImage.TYPE_INT_ARGB.
            BufferedImage bufferedimage = new BufferedImage(j, k, 2);
            bufferedimage.setRGB(0, 0, j, k, aint, 0, j);

            try
            {
                ImageIO.write(bufferedimage, StringTable.strings[~0x44c0 & 0x4038], file1);
                logger.debug(StringTable.strings[~0x7e44 & 0x543d], new Object[] {file1.getAbsolutePath()});
            }
            catch (Exception exception)
            {
                logger.debug(StringTable.strings[0x36fe & ~0x7fc4], exception);
            }
        }
    }

    public static void deleteTexture(int textureId)
    {
        GlStateCache.deleteTexture(textureId);
    }

    public static void setFilter(boolean linear, boolean mipmaps)
    {
        // Linear uses GL_LINEAR for magnification, and linear mipmap minification when mipmaps is
        // true; otherwise magnification is nearest and minification is GameDisplay.getMinFilter
        // with mipmaps or nearest without.
        if (linear)
        {
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, mipmaps ? GL11.GL_LINEAR_MIPMAP_LINEAR : GL11.GL_LINEAR);
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
        }
        else
        {
            int i = GameDisplay.getMinFilter();
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, mipmaps ? i : GL11.GL_NEAREST);
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
        }
    }

    public static void uploadTexture(int textureId, int[] data, int width, int height)
    {
        bindTexture(textureId);
        uploadSubTexture(0, data, width, height, 0, 0, false, false, false);
    }

    private static void uploadSubTexture(int level, int[] data, int width, int height, int xOffset, int yOffset, boolean mipmaps,
            boolean clamp, boolean hasMipmaps)
    {
        int i = 4194304 / width;
        // The parameter named mipmaps selects linear filtering here, and hasMipmaps selects a
        // mipmap min filter.
        setFilter(mipmaps, hasMipmaps);
        setWrap(clamp);
        int j;
        int l;

        // l is set in the body before the step uses it, so each pass advances by the rows just
        // sent.
        for (j = 0; j < width * height; j += width * l)
        {
            int k = j / width;
            l = Math.min(i, height - k);
            int i1 = width * l;
            fillBuffer(data, j, i1);
            GL11.glTexSubImage2D(GL11.GL_TEXTURE_2D, level, xOffset, yOffset + k, width, l, GL12.GL_BGRA, GL12.GL_UNSIGNED_INT_8_8_8_8_REV, uploadBuffer);
        }
    }

    public static void uploadMipmaps(int[][] data, int width, int height, int xOffset, int yOffset, boolean linear, boolean clamp)
    {
        for (int i = 0; i < data.length; ++i)
        {
            int[] aint = data[i];
            // Size and offsets shift right by the level: width 64 at level 2 is 16, and offset 32
            // becomes 8.
            int j = width >> i;
            int k = height >> i;
            uploadSubTexture(i, aint, j, k, xOffset >> i, yOffset >> i, linear, clamp, data.length > 1);
        }
    }

    public static void allocateMipmapTexture(int textureIndex, int mipmapLevel, int width, int height)
    {
        // Deleting and rebinding the id happen together under the class lock.
        synchronized (TextureHelper.class)
        {
            deleteTexture(textureIndex);
            bindTexture(textureIndex);
        }

        if (mipmapLevel >= 0)
        {
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL12.GL_TEXTURE_MAX_LEVEL, mipmapLevel);
            GL11.glTexParameterf(GL11.GL_TEXTURE_2D, GL12.GL_TEXTURE_MIN_LOD, 0.0F);
            GL11.glTexParameterf(GL11.GL_TEXTURE_2D, GL12.GL_TEXTURE_MAX_LOD, (float)mipmapLevel);
            GL11.glTexParameterf(GL11.GL_TEXTURE_2D, GL14.GL_TEXTURE_LOD_BIAS, 0.0F);
        }

        // Allocates each level with null data, storage only: 256x128 with level 2 gives 256x128,
        // 128x64 and 64x32.
        for (int k = 0; k <= mipmapLevel; ++k)
        {
            GL11.glTexImage2D(GL11.GL_TEXTURE_2D, k, GL11.GL_RGBA, width >> k, height >> k, 0, GL12.GL_BGRA, GL12.GL_UNSIGNED_INT_8_8_8_8_REV, (IntBuffer)null);
        }
    }

    private static void fillBuffer(int[] data, int offset, int length)
    {
        uploadBuffer.clear();
        uploadBuffer.put(data, offset, length);
        // Position 0 and limit length make GL read exactly length ints; callers size chunks from
        // the buffer, so length stays within it.
        uploadBuffer.position(0).limit(length);
    }

    private static int blendGamma(int topLeft, int topRight, int bottomLeft, int bottomRight, int shift)
    {
        // The channel picked by shift is linearised with gamma 2.2 for each pixel, the four are
        // averaged, and the mean is raised to 1/2.2: two 255s and two 0s give about 0.73, that is
        // 186.
        float f = (float)Math.pow(((float)(topLeft >> shift & 255) / 255.0F), 2.2D);
        float f1 = (float)Math.pow(((float)(topRight >> shift & 255) / 255.0F), 2.2D);
        float f2 = (float)Math.pow(((float)(bottomLeft >> shift & 255) / 255.0F), 2.2D);
        float f3 = (float)Math.pow(((float)(bottomRight >> shift & 255) / 255.0F), 2.2D);
        float f4 = (float)Math.pow((f + f1 + f2 + f3) * 0.25D, 0.45454545454545453D);
        return (int)(f4 * 255.0D);
    }

    private static void fillBuffer(int[] data, int length)
    {
        fillBuffer(data, 0, length);
    }

    public static int uploadImage(int mipmapLevel, BufferedImage image, boolean linear, boolean clamp)
    {
        // The first argument serves as the texture id for both allocation and upload, with a
        // single level.
        allocateTexture(mipmapLevel, image.getWidth(), image.getHeight());
        return uploadImageAt(mipmapLevel, image, 0, 0, linear, clamp);
    }

    public static void allocateTexture(int colorTextureBytes, int width, int height)
    {
        // Allocates level 0 only, for the id passed as colorTextureBytes.
        allocateMipmapTexture(colorTextureBytes, 0, width, height);
    }

    public static int uploadImage(int textureId, BufferedImage image)
    {
        return uploadImage(textureId, image, false, false);
    }

    public static void flipVertical(int[] pixels, int width, int height)
    {
        int[] acolor = new int[width];
        int k = height / 2;

        // Swaps row l with row height-1-l through a one-row buffer; with height 5, rows 0 and 4
        // and rows 1 and 3 swap while row 2 stays.
        for (int l = 0; l < k; ++l)
        {
            System.arraycopy(pixels, l * width, acolor, 0, width);
            System.arraycopy(pixels, (height - 1 - l) * width, pixels, l * width, width);
            System.arraycopy(acolor, 0, pixels, (height - 1 - l) * width, width);
        }
    }

    public static int uploadImageAt(int texture, BufferedImage image, int offsetX, int offsetY, boolean linear, boolean clamp)
    {
        bindTexture(texture);
        uploadImageRows(image, offsetX, offsetY, linear, clamp);
        return texture;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }

    // Fills the missing texture with an 8x8 magenta and black checkerboard.
    static
    {
        int i = -16777216;
        int j = -524040;
        int[] aint = new int[] {-524040, -524040, -524040, -524040, -524040, -524040, -524040, -524040};
        int[] aint1 = new int[] {-16777216, -16777216, -16777216, -16777216, -16777216, -16777216, -16777216, -16777216};
        int k = aint.length;
        missingTextureData = missingTexture.getPixels();

        // Rows 0 to 7 put the first colour left and black right, rows 8 to 15 the reverse, giving
        // four 8x8 quadrants before the upload.
        for (int l = 0; l < 16; ++l)
        {
            System.arraycopy(l < k ? aint : aint1, 0, missingTextureData, 16 * l, k);
            System.arraycopy(l < k ? aint1 : aint, 0, missingTextureData, 16 * l + k, k);
        }

        missingTexture.upload();
    }
}
