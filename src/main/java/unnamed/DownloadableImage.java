/*
 * Texture whose image comes from a local cache file or, failing that, from a background download
 * of url. loadTexture reads the cache file when one exists; when there is none or the read fails,
 * it starts an ImageDownloadThread, which passes its result back through setImage and sets loaded.
 * The image reaches the GPU lazily: getGlTextureId uploads it on the first call after it is set.
 * image and loaded are written by the download thread and read by whichever thread asks for the
 * texture id.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.net.Proxy;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import org.apache.commons.io.FileUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DownloadableImage extends DynamicTexture2
{
    /**
     * Stays null until a load attempt finishes, then true if an image is held and false otherwise.
     */
    public Boolean loaded;
    final String url;
    public BufferedImage image;
    public boolean proxyEnabled;
    final TextureFilter transform;
    private boolean uploaded;
    private Thread downloadThread;
    final File cacheFile;
    private static final AtomicInteger threadCounter;
    static final Logger LOGGER;
    public void setImage(final BufferedImage image) {
        this.image = image;
        if (this.transform != null) {
            this.transform.onComplete();
        }
        this.loaded = (this.image != null);
    }
    @Override
    public void loadTexture(final ResourcePack resourcePack) throws IOException {
        if (this.image == null && this.textureLocation != null) {
            super.loadTexture(resourcePack);
        }
        // downloadThread is only set in startDownload, so at most one download starts per
        // instance. A successful cache read leaves it null, so later calls read the file again.
        if (this.downloadThread == null) {
            if (this.cacheFile != null && this.cacheFile.isFile()) {
                DownloadableImage.LOGGER.debug(StringTable2.strings[~0x6578 & 0x42bd], new Object[] { this.cacheFile });
                try {
                    this.image = ImageIO.read(this.cacheFile);
                    if (this.transform != null) {
                        this.setImage(this.transform.processImage(this.image));
                    }
                    this.loaded = (this.image != null);
                }
                catch (IOException ioexception) {
                    DownloadableImage.LOGGER.error(StringTable2.strings[0x28f & ~0x7d19] + this.cacheFile, ioexception);
                    this.startDownload();
                }
            }
            else {
                this.startDownload();
            }
        }
    }
    public DownloadableImage(final File cacheFile, final String url, final ResourceLocation resourceLocation, final TextureFilter transform) {
        super(resourceLocation);
        this.loaded = null;
        this.proxyEnabled = false;
        this.cacheFile = cacheFile;
        this.url = url;
        this.transform = transform;
    }
    /**
     * True only when proxyEnabled is set, the game's proxy is DIRECT or SOCKS, and url has the
     * given prefix. ImageDownloadThread then fetches through downloadImage instead of its own
     * connection.
     */
    final boolean shouldSkipDownload() {
        if (!this.proxyEnabled) {
            return false;
        }
        final Proxy proxy = Minecraft.getMinecraft().getProxy();
        return (proxy.type() == Proxy.Type.DIRECT || proxy.type() == Proxy.Type.SOCKS) && this.url.startsWith(StringTable3.strings[0x259e & 0x419c]);
    }
    private void uploadToGpu() {
        // The uploaded flag makes the upload happen at most once, and only after an image exists.
        // A texture loaded from the location is deleted first.
        if (!this.uploaded && this.image != null) {
            this.uploaded = true;
            if (this.textureLocation != null) {
                this.deleteTexture();
            }
            // Calling super.getGlTextureId avoids re-entering the override, which would recurse.
            TextureHelper.uploadImage(super.getGlTextureId(), this.image);
        }
    }
    @Override
    public int getGlTextureId() {
        this.uploadToGpu();
        return super.getGlTextureId();
    }
    /**
     * Each thread name ends with the next counter value (1, 2, ...). The thread is marked daemon
     * before start, so a pending download does not keep the JVM running.
     */
    protected void startDownload() {
        (this.downloadThread = new ImageDownloadThread(this, StringTable2.strings[~0x7968 & 0x2ef] + DownloadableImage.threadCounter.incrementAndGet())).setDaemon(true);
        this.downloadThread.start();
    }
    final void downloadImage() {
        try {
            final ResourceEntry entry = HttpClient.execute(HttpClient.buildRequest(this.url, Minecraft.getMinecraft().getProxy()));
            // Any status outside 2xx ends without an image, e.g. 404 / 100 = 4. The finally block
            // still updates loaded.
            if (entry.getVersion() / 100 != 2) {
                return;
            }
            final byte[] abyte = entry.getData();
            final ByteArrayInputStream bytearrayinputstream = new ByteArrayInputStream(abyte);
            BufferedImage bufferedimage;
            // With a cache file, the bytes are written to disk and decoded from the file, which
            // fills the cache. Without one, they are decoded straight from memory.
            if (this.cacheFile != null) {
                FileUtils.copyInputStreamToFile(bytearrayinputstream, this.cacheFile);
                bufferedimage = ImageIO.read(this.cacheFile);
            }
            else {
                bufferedimage = TextureHelper.readImage(bytearrayinputstream);
            }
            if (this.transform != null) {
                bufferedimage = this.transform.processImage(bufferedimage);
            }
            this.setImage(bufferedimage);
        }
        catch (Exception exception) {
            DownloadableImage.LOGGER.error(StringTable5.strings[0x2abf & ~0x7847] + exception.getClass().getName() + StringTable5.strings[~0x3ea0 & 0x21d9] + exception.getMessage());
        }
        finally {
            this.loaded = (this.image != null);
        }
    }
    static {
        threadCounter = new AtomicInteger(0);
        LOGGER = LogManager.getLogger();
    }
}
