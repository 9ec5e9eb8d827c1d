package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import org.newdawn.slick.opengl.LoadableImageData;

/**
 * Reads an image into a byte buffer for GL upload. Each of this loader's names stands for one of
 * the library's: a loader written against either set gets the other through these defaults.
 */
public interface ImageLoader extends LoadableImageData {
    int getWidth();

    int getHeight();

    default void setPadded(boolean padded) {
        this.configureEdging(padded);
    }

    default ByteBuffer readImage(InputStream is, boolean flipVertically, boolean loadAlpha, int[] transparentColor) throws IOException {
        return this.loadImage(is, flipVertically, loadAlpha, transparentColor);
    }

    default ByteBuffer readImage(InputStream is, boolean flipVertically, int[] transparentColor) throws IOException {
        return this.loadImage(is, flipVertically, transparentColor);
    }

    default ByteBuffer readBuffer(InputStream is) throws IOException {
        return this.loadImage(is);
    }

    /** Bits per pixel: 32 with alpha, 24 without. */
    default int getColorType() {
        return this.getDepth();
    }

    default int getPadWidth() {
        return this.getTexWidth();
    }

    default int getPadHeight() {
        return this.getTexHeight();
    }

    default ByteBuffer getDirectBuffer() {
        return this.getImageBufferData();
    }

    @Override
    default void configureEdging(boolean edging) {
        this.setPadded(edging);
    }

    @Override
    default ByteBuffer loadImage(InputStream is) throws IOException {
        return this.readBuffer(is);
    }

    @Override
    default ByteBuffer loadImage(InputStream is, boolean flipped, int[] transparent) throws IOException {
        return this.readImage(is, flipped, transparent);
    }

    @Override
    default ByteBuffer loadImage(InputStream is, boolean flipped, boolean forceAlpha, int[] transparent) throws IOException {
        return this.readImage(is, flipped, forceAlpha, transparent);
    }

    @Override
    default int getDepth() {
        return this.getColorType();
    }

    @Override
    default int getTexWidth() {
        return this.getPadWidth();
    }

    @Override
    default int getTexHeight() {
        return this.getPadHeight();
    }

    @Override
    default ByteBuffer getImageBufferData() {
        return this.getDirectBuffer();
    }
}
