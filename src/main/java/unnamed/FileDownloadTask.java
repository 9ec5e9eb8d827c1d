/*
 * Downloads one URL through a given proxy to a file, reporting to an optional listener. run sets
 * each request header, then opens the stream. An existing file whose size equals the reported
 * length counts as done; any other existing file is logged and deleted before the body is copied
 * in 4096-byte chunks. A positive maxSize caps both the reported length and the bytes read, and an
 * interrupt stops the copy. Each way out of run calls reset on the listener when there is one, and
 * the streams are closed in finally.
 */
package unnamed;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.Map;
import java.util.Set;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

final class FileDownloadTask implements Runnable {
   final Proxy proxy;
   final File outputFile;
   final TextWriter listener;
   final Map headers;
   final String url;
   final int maxSize;

   @Override
   public void run() {
      HttpURLConnection connection = null;
      InputStream input = null;
      OutputStream output = null;
      if (this.listener != null) {
         this.listener.writeLabel(StringTable.strings[0xa83 & 0x42d9]);
         this.listener.writeName(StringTable.strings[~0x653c & 0x782]);
      }
      try {
         byte[] buffer = new byte[4096];
         connection = (HttpURLConnection) new URL(this.url).openConnection(this.proxy);
         float progress = 0.0F;
         // progress first counts the headers set, so the listener sees header setup as 0 to 100
         // percent: with 4 headers it gets 25, 50, 75 and 100. An empty header map skips the loop.
         float headerCount = (float) this.headers.entrySet().size();
         for (Map.Entry entry : (Set<Map.Entry>) this.headers.entrySet()) {
            connection.setRequestProperty((String) entry.getKey(), (String) entry.getValue());
            if (this.listener != null) {
               this.listener.setIndex((int) ((progress += 1.0F) / headerCount * 100.0F));
            }
         }
         input = connection.getInputStream();
         // Both hold the reported length, which HttpURLConnection gives as -1 when it is unknown.
         // The float copy feeds the percentages and the megabyte figure (2,500,000 bytes shows as
         // 2.5); the int copy feeds the existing-file check.
         float totalSize = connection.getContentLength();
         int contentLength = connection.getContentLength();
         if (this.listener != null) {
            this.listener.writeName(String.format(StringTable.strings[0x12c3 & ~0x3c7c], Float.valueOf(totalSize / 1000.0F / 1000.0F)));
         }
         // An earlier file whose size equals the reported length is kept and the download is
         // skipped. Any mismatch is logged with both sizes, and the file is deleted so it is
         // written afresh.
         if (this.outputFile.exists()) {
            long length = this.outputFile.length();
            if (length == contentLength) {
               if (this.listener != null) {
                  this.listener.reset();
               }
               return;
            }
            PackDownloader.LOGGER.warn(TextPool.strings[0x275 & ~0x2582] + this.outputFile + StringTable.strings[0xa86 & 0x62cd] + contentLength + StringTable.strings[0x4297 & 0x22a5]
                  + length + StringTable.strings[0x2f87 & ~0x7d39]);
            FileUtils.deleteQuietly(this.outputFile);
         } else if (this.outputFile.getParentFile() != null) {
            this.outputFile.getParentFile().mkdirs();
         }
         output = new DataOutputStream(new FileOutputStream(this.outputFile));
         // progress still holds the header count at this point, and the byte counts below are
         // added on top of it.
         if (this.maxSize > 0 && totalSize > this.maxSize) {
            if (this.listener != null) {
               this.listener.reset();
            }
            throw new IOException(StringTable.strings[0x2b7 & ~0x5d70] + progress + StringTable.strings[0x2298 & 0xa8c] + this.maxSize + StringBank.strings[0x46b & 0x115b]);
         }
         int read;
         // read returns -1 only at end of stream, which ends the loop. The percentage is progress
         // over the reported length, so 2,000,000 of 4,000,000 gives 50.
         while ((read = input.read(buffer)) >= 0) {
            progress += (float) read;
            if (this.listener != null) {
               this.listener.setIndex((int) (progress / totalSize * 100.0F));
            }
            // The cap is checked after counting a chunk but before writing it, so the chunk that
            // crosses maxSize never reaches the file.
            if (this.maxSize > 0 && progress > this.maxSize) {
               if (this.listener != null) {
                  this.listener.reset();
               }
               throw new IOException(StringTable.strings[0x27ad & 0x299] + progress + StringTable.strings[0x28e & 0x2fb] + this.maxSize + StringBank.strings[0x14b & 0x16cf]);
            }
            // Thread.interrupted clears the interrupt flag as it reads it. An interrupted download
            // returns and leaves the partial file on disk.
            if (Thread.interrupted()) {
               PackDownloader.LOGGER.error(StringTable.strings[~0xd64 & 0x3cb]);
               if (this.listener != null) {
                  this.listener.reset();
               }
               return;
            }
            output.write(buffer, 0, read);
         }
         if (this.listener != null) {
            this.listener.reset();
         }
      } catch (Throwable e) {
         e.printStackTrace();
         // On any failure, the server's error body is logged when the connection has one. Reading
         // that body can itself fail, and that failure is only printed.
         if (connection != null) {
            InputStream errorStream = connection.getErrorStream();
            try {
               if (errorStream != null) {
                  PackDownloader.LOGGER.error(IOUtils.toString(errorStream));
               }
            } catch (IOException e1) {
               e1.printStackTrace();
            }
         }
         if (this.listener != null) {
            this.listener.reset();
         }
         return;
      } finally {
         // closeQuietly ignores null streams and errors on close, so streams that were never
         // opened are simply skipped.
         IOUtils.closeQuietly(input);
         IOUtils.closeQuietly(output);
      }
   }

   /**
    * headers must be non-null, because run iterates it without a check. listener may be null.
    */
   FileDownloadTask(TextWriter listener, String url, Proxy proxy, Map headers, File outputFile, int maxSize) {
      this.listener = listener;
      this.url = url;
      this.proxy = proxy;
      this.headers = headers;
      this.outputFile = outputFile;
      this.maxSize = maxSize;
   }
}
