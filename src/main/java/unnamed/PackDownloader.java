package unnamed;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.io.File;
import java.io.IOException;
import java.net.Proxy;
import java.net.ServerSocket;
import java.util.Map;
import java.util.concurrent.Executors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Downloads on a shared pool of daemon threads, and finds a free port for a LAN server.
 */
public class PackDownloader {
   public static final ListeningExecutorService executor = MoreExecutors.listeningDecorator(
         Executors.newCachedThreadPool(new ThreadFactoryBuilder().setDaemon(true).setNameFormat("Downloader %d").build()));
   static final Logger LOGGER = LogManager.getLogger();

   /**
    * Fetches url into file on the pool; headers go with the request and the download stops past
    * maxSize bytes. The listener is told the progress.
    */
   public static ListenableFuture<Object> startDownload(File file, String url, Map headers, int maxSize, TextWriter listener, Proxy proxy) {
      return executor.submit(new FileDownloadTask(listener, url, proxy, headers, file, maxSize), null);
   }

   /**
    * A port the system has free now: a socket is bound to any port and closed again.
    */
   public static int findFreePort() throws IOException {
      try (ServerSocket socket = new ServerSocket(0)) {
         return socket.getLocalPort();
      }
   }
}
