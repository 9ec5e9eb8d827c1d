/*
 * Downloads one URL on its own thread through the game's proxy and passes the URL and bytes to the
 * writer. If the download or the write throws, the writer is called with null content to report
 * the failure.
 */
package unnamed;

public class DownloadThread extends Thread {
    private final String url;
    private final EntryWriter writer;

    public DownloadThread(String url, EntryWriter writer) {
        this.url = url;
        this.writer = writer;
    }

    @Override
    public void run() {
        try {
            byte[] content = HttpClient.downloadVia(url, Minecraft.getMinecraft().getProxy());
            writer.write(url, content);
        } catch (Exception e) {
            writer.write(url, null);
        }
    }

    public EntryWriter getWriter() {
        return writer;
    }
}
