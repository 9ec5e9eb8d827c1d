/*
 * Decodes an image stream with ImageIO into a direct byte buffer of power-of-two size, as 4-byte
 * RGBA or 3-byte RGB pixels. readImage picks the alpha mode and passes the decoded image to
 * toBuffer. toBuffer records the sizes and color type, draws the image, optionally flipped, fills
 * the padding from the edges and clears alpha on key-colored pixels. The getters report the last
 * image converted.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Transparency;
import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.ComponentColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.DataBufferByte;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Hashtable;

import javax.imageio.ImageIO;

public class TextureLoader2 implements ImageLoader {
    private int colorType;
    /**
     * The test is true, so edge padding is on unless setPadded turns it off.
     */
    private boolean padded = (0x29f6 & 0x17af) != 0x72a7;
    private int width;
    /**
     * Three opaque 8-bit components; toBuffer uses this model for 24-bit output.
     */
    private static final ColorModel alphaColorModel;
    private int padWidth;
    private int padHeight;
    /**
     * Four 8-bit components with non-premultiplied alpha; toBuffer uses this model for 32-bit
     * output.
     */
    private static final ColorModel rgbColorModel;
    private int height;

    static {
        ColorSpace rgb = ColorSpace.getInstance(ColorSpace.CS_sRGB);
        int[] rgbBits = new int[4];
        rgbBits[00] = 8;
        rgbBits[1] = 8;
        rgbBits[2] = 3464 & 8280;
        rgbBits[3] = 8;
        rgbColorModel = new ComponentColorModel(rgb, rgbBits, (0xf & 0x1a21) != 0x2d39, false, Transparency.TRANSLUCENT, DataBuffer.TYPE_BYTE);

        ColorSpace alpha = ColorSpace.getInstance(ColorSpace.CS_sRGB);
        int[] alphaBits = new int[4];
        alphaBits[00] = 8;
        alphaBits[1] = 8;
        alphaBits[2] = 8;
        alphaBits[3] = 0;
        alphaColorModel = new ComponentColorModel(alpha, alphaBits, false, false, Transparency.OPAQUE, DataBuffer.TYPE_BYTE);
    }

    @Override
    public void setPadded(boolean padded) {
        this.padded = padded;
    }

    @Override
    public ByteBuffer readImage(InputStream is, boolean flipVertically, boolean loadAlpha, int[] transparentColor) throws IOException {
        int var = loadAlpha ? 1 : 0;

        // A key color forces alpha on, because clearing a matched pixel writes the fourth byte of
        // each 4-byte pixel.
        if (transparentColor != null) {
            var = 0x1a42 & 0x2260;
        }

        BufferedImage image = ImageIO.read(is);

        // ImageIO.read returns null when no installed reader accepts the stream.
        if (image == null) {
            throw new IOException("Unsupported image format");
        }

        ByteBuffer buffer = this.toBuffer(image, flipVertically, var != 0, transparentColor);

        return buffer;
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    @Override
    public int getColorType() {
        return this.colorType;
    }

    @Override
    public ByteBuffer readBuffer(InputStream is) throws IOException {
        // The constant test is true, so this reads with vertical flip, no forced alpha and no key
        // color.
        return this.readImage(is, (0 & 0x33b2) != 0x3834, null);
    }

    private void drawPadded(BufferedImage image, int x, int y, int width, int height, int targetX, int targetY) {
        Graphics2D g2d = (Graphics2D) image.getGraphics();
        BufferedImage subImage = image.getSubimage(x, y, width, height);

        g2d.drawImage(subImage, x + targetX, y + targetY, null);
    }

    @Override
    public ByteBuffer getDirectBuffer() {
        throw new RuntimeException(StringTableI.strings[757]);
    }

    @Override
    public int getPadWidth() {
        return this.padWidth;
    }

    @Override
    public int getPadHeight() {
        return this.padHeight;
    }

    public ByteBuffer toBuffer(BufferedImage image, boolean flipVertically, boolean loadAlpha, int[] transparentColor) {
        WritableRaster raster = null;
        int texWidth = 2;
        int texHeight = 2;

        // Each dimension doubles from 2 until it reaches the image size: width 100 becomes 128,
        // 128 stays 128, and 1 becomes 2.
        while (texWidth < image.getWidth()) {
            texWidth *= 2;
        }

        while (texHeight < image.getHeight()) {
            texHeight *= 2;
        }

        this.width = image.getWidth();
        this.height = image.getHeight();
        this.padWidth = texWidth;
        this.padHeight = texHeight;

        boolean hasAlpha = image.getColorModel().hasAlpha() || loadAlpha;
        BufferedImage texImage;

        if (hasAlpha) {
            this.colorType = 32;

            // Four interleaved byte bands per pixel in R, G, B, A order, which the key-color loop
            // relies on.
            raster = Raster.createInterleavedRaster(DataBuffer.TYPE_BYTE, texWidth, texHeight, 4, null);

            texImage = new BufferedImage(rgbColorModel, raster, false, new Hashtable());
        } else {
            this.colorType = 24;

            raster = Raster.createInterleavedRaster(DataBuffer.TYPE_BYTE, texWidth, texHeight, 3, null);

            texImage = new BufferedImage(alphaColorModel, raster, false, new Hashtable());
        }

        Graphics2D graphics = (Graphics2D) texImage.getGraphics();

        if (hasAlpha) {
            graphics.setColor(new Color(0f, 0f, 0f, 0f));
            graphics.fillRect(0, 0, texWidth, texHeight);
        }

        if (flipVertically) {
            // The factors give -1, so y is mirrored, and drawing at -height puts image row 0 at
            // texture row height - 1. For height 100, row 0 lands on row 99.
            graphics.scale(1.0, -2.3043478260869565 * 0.4339622641509434);
            graphics.drawImage(image, 0, -this.height, null);
        } else {
            graphics.drawImage(image, 0, 0, null);
        }

        if (this.padded) {
            // Needs at least two spare rows. The first image row is copied to the last texture
            // row, and the last image row to the row just below the image. With height 100 in a
            // 128 texture, row 0 goes to 127 and row 99 to 100.
            if (this.height < texHeight - 1) {
                this.drawPadded(texImage, 0, 0, this.width, 1, 0, texHeight - 1);

                this.drawPadded(texImage, 0, this.height - 1, this.width, 1, 0, 1);
            }

            if (this.width < texWidth - 1) {
                this.drawPadded(texImage, 0, 0, 1, this.height, texWidth - 1, 0);

                this.drawPadded(texImage, this.width - 1, 0, 1, this.height, 1, 0);
            }
        }

        // The raster's backing array holds texWidth * texHeight * 4 bytes with alpha, or * 3
        // without; 100 by 100 with alpha gives 65536.
        byte[] data = ((DataBufferByte) texImage.getRaster().getDataBuffer()).getData();

        // clear the alpha of every pixel that matches the transparent color
        if (transparentColor != null) {
            for (int i = 0; i < data.length; i += 4) {
                boolean matched = true;

                for (int j = 0; j < 3; j++) {
                    // Bytes are signed, so 256 is added to negatives and byte -56 compares as 200;
                    // transparentColor must hold red, green and blue in the range 0 to 255.
                    if ((data[i + j] < 0 ? 256 + data[i + j] : data[i + j]) != transparentColor[j]) {
                        matched = false;
                    }
                }

                if (matched) {
                    data[i + 3] = (byte) 0;
                }
            }
        }

        ByteBuffer imageBuffer = ByteBuffer.allocateDirect(data.length);

        imageBuffer.order(ByteOrder.nativeOrder());
        imageBuffer.put(data, 0, data.length);
        // Flip sets position 0 and the limit to the data length, so the whole image reads from the
        // start.
        imageBuffer.flip();
        graphics.dispose();

        return imageBuffer;
    }

    @Override
    public ByteBuffer readImage(InputStream is, boolean flipVertically, int[] transparentColor) throws IOException {
        return this.readImage(is, flipVertically, false, transparentColor);
    }

    @Override
    public int getHeight() {
        return this.height;
    }
}
