/*
 * Runs one download for a DownloadableImage on its own thread. When the owner's shouldSkipDownload
 * holds, the owner's downloadImage does the work. Otherwise an HttpURLConnection opened through
 * the game's proxy fetches url; the body is written to the cache file if there is one, then
 * decoded, transformed and passed to setImage. In both paths loaded ends up reflecting whether the
 * owner holds an image.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.imageio.ImageIO;

import org.apache.commons.io.FileUtils;

class ImageDownloadThread extends Thread {
    final DownloadableImage owner;

    @Override
    public void run() {
        HttpURLConnection httpurlconnection = null;
        DownloadableImage.LOGGER.debug(StringTable5.strings[0x12ff & ~0x7148], new Object[] { this.owner.url, this.owner.cacheFile });
        if (this.owner.shouldSkipDownload()) {
            this.owner.downloadImage();
            return;
        }
        try {
            httpurlconnection = (HttpURLConnection)new URL(this.owner.url).openConnection(Minecraft.getMinecraft().getProxy());
            httpurlconnection.setDoInput(true);
            httpurlconnection.setDoOutput(false);
            httpurlconnection.connect();
            // A status outside 2xx, e.g. 503 / 100 = 5, reads the error body to its end and
            // returns with no image.
            if (httpurlconnection.getResponseCode() / 100 != 2) {
                if (httpurlconnection.getErrorStream() != null) {
                    GameDisplay.readAllBytes(httpurlconnection.getErrorStream());
                }
                return;
            }
            BufferedImage bufferedimage;
            if (this.owner.cacheFile != null) {
                FileUtils.copyInputStreamToFile(httpurlconnection.getInputStream(), this.owner.cacheFile);
                bufferedimage = ImageIO.read(this.owner.cacheFile);
            }
            else {
                bufferedimage = TextureHelper.readImage(httpurlconnection.getInputStream());
            }
            if (this.owner.transform != null) {
                bufferedimage = this.owner.transform.processImage(bufferedimage);
            }
            this.owner.setImage(bufferedimage);
        }
        catch (Exception exception) {
            DownloadableImage.LOGGER.error(StringTable5.strings[~0x3d41 & 0x3b9] + exception.getClass().getName() + StringTable5.strings[0x5179 & 0xd5f] + exception.getMessage());
        }
        finally {
            // The connection is closed whether the download succeeded, failed or returned early.
            if (httpurlconnection != null) {
                httpurlconnection.disconnect();
            }
            this.owner.loaded = (this.owner.image != null);
        }
    }

    ImageDownloadThread(final DownloadableImage owner, final String name) {
        super(name);
        this.owner = owner;
    }
}
