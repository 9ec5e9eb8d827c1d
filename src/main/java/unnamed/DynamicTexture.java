/*
 * Texture backed by an int pixel array that is allocated on the GPU when constructed and pushed
 * with upload(). GameDisplay.isInLauncher() picks one of two paths. The VboRenderer path keeps an
 * uploaded flag so that allocation happens only once; the other path uses TextureHelper. Callers
 * edit the array returned by getPixels() and then call upload() to send it.
 */
package unnamed;

import java.awt.image.BufferedImage;

public class DynamicTexture extends FilteredTexture
{
    private final int width;
    private final int[] pixels;
    private final int height;
    private boolean uploaded;

    public DynamicTexture(final BufferedImage imageIn) {
        this(imageIn.getWidth(), imageIn.getHeight());
        // Copies the image's ARGB pixels row by row into the array, using the image width as scan
        // size, then uploads them.
        imageIn.getRGB(0, 0, imageIn.getWidth(), imageIn.getHeight(), this.pixels, 0, imageIn.getWidth());
        this.upload();
    }

    public DynamicTexture(final int textureWidth, final int textureHeight) {
        this.uploaded = false;
        this.width = textureWidth;
        this.height = textureHeight;
        this.pixels = new int[textureWidth * textureHeight * 3];
        // In launcher mode the texture is allocated through VboRenderer and marked uploaded, so
        // the first upload() skips a second allocation.
        if (GameDisplay.isInLauncher()) {
            VboRenderer.allocateTexture(this.getGlTextureId(), textureWidth, textureHeight, this);
            this.uploaded = true;
        }
        else {
            TextureHelper.allocateTexture(this.getGlTextureId(), textureWidth, textureHeight);
        }
    }

    /**
     * Does nothing: pixels come from the constructor or from getPixels(), not from a resource
     * pack.
     */
    @Override
    public void loadTexture(final ResourcePack resourceManager) {
    }

    public void upload() {
        if (GameDisplay.isInLauncher()) {
            // Allocates only if the constructor did not already do so on this path.
            if (!this.uploaded) {
                VboRenderer.allocateTexture(this.getGlTextureId(), this.width, this.height, this);
                this.uploaded = true;
            }
            VboRenderer.uploadTexture(this.getGlTextureId(), this.pixels, this.width, this.height, this);
        }
        else {
            TextureHelper.uploadTexture(this.getGlTextureId(), this.pixels, this.width, this.height);
        }
    }

    /**
     * Returns the internal array itself, so edits show up at the next upload().
     */
    public int[] getPixels() {
        return this.pixels;
    }
}
