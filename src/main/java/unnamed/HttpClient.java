/*
 * Performs blocking HTTP downloads over pooled connections, one per host, port and proxy. download
 * and downloadVia build a request, and execute hands it to the pooled HttpConnection for its key.
 * The calling thread then waits on a private map until a SyncResponseListener stores a response or
 * an error there. The static connections map is shared by all callers and guarded by the class
 * lock. A connection that refuses a request is removed from the pool and replaced.
 */
package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.Proxy;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class HttpClient {
   /**
    * Keyed by connectionKey(host, port, proxy); an entry stays until removeConnection drops it
    * after it has refused a request.
    */
   private static final Map connections = new HashMap();

   public static byte[] download(String url) throws IOException {
      Proxy proxy = Proxy.NO_PROXY;
      return downloadVia(url, proxy);
   }

   /**
    * Removes the entry only if it still maps to this exact connection, so a replacement that
    * another caller has already registered is kept.
    */
   private static synchronized void removeConnection(String host, int port, Proxy proxy, HttpConnection connection) {
      String key = connectionKey(host, port, proxy);
      HttpConnection existingConnection = (HttpConnection)connections.get(key);
      if (existingConnection == connection) {
         connections.remove(key);
      }
   }

   /**
    * Parses the URL and builds a request with an empty body and a fixed set of headers; the host
    * header carries the URL's host.
    */
   public static HttpRequest buildRequest(String url, Proxy proxy) throws IOException {
      URL uRL = new URL(url);
      // Only one protocol is accepted; any other scheme fails with an IOException naming the URL.
      if (!uRL.getProtocol().equals(Strings.strings[0x1191 & 0x6355])) {
         throw new IOException(Strings.strings[0x4512 & 0x993] + uRL);
      } else {
         // URL.getFile keeps the query string, so the path that is sent includes it.
         String path = uRL.getFile();
         String host = uRL.getHost();
         int port = uRL.getPort();
         // URL.getPort returns -1 when the URL names no port, so 80 is used in that case.
         if (port <= 0) {
            port = 80;
         }

         String method = Strings.strings[0x71b1 & ~0x794a];
         String version = Strings.strings[0x157 & ~0x324c];
         // Insertion order is kept so RequestWriter writes the headers in the order they are put
         // here.
         Map headers = new LinkedHashMap();
         // The value is a fixed prefix followed by the value of a system property.
         headers.put(Strings.strings[0x113d & ~0x5eeb], Strings.strings[~0x7e6a & 0x6575] + System.getProperty(MessageKeys.strings[0x5b7f & 0x77f]));
         headers.put(Strings.strings[0x2136 & ~0x7ea1], host);
         headers.put(Strings.strings[0x197 & ~0x64a8], Strings.strings[0x1ba & ~0x70e2]);
         headers.put(Strings.strings[0x6b19 & 0x151b], Strings.strings[0x499a & 0x11e]);
         byte[] body = new byte[0];
         return new HttpRequest(host, port, proxy, method, path, version, headers, body);
      }
   }

   /**
    * Returns the body of a response whose code divides to 2 by 100. For example 204 / 100 = 2
    * passes, while 301 or 404 end in an IOException carrying the code.
    */
   public static byte[] downloadVia(String url, Proxy proxy) throws IOException {
      HttpRequest request = buildRequest(url, proxy);
      ResourceEntry response = execute(request);
      if (response.getVersion() / 100 != 2) {
         throw new IOException(Strings.strings[~0x6ee0 & 0x53b] + response.getVersion());
      } else {
         return response.getData();
      }
   }

   /**
    * Creates and registers one connection per key on first use; the constructor starts its writer
    * and reader threads at once.
    */
   private static synchronized HttpConnection getOrCreateConnection(String host, int port, Proxy proxy) {
      String key = connectionKey(host, port, proxy);
      HttpConnection connection = (HttpConnection)connections.get(key);
      if (connection == null) {
         connection = new HttpConnection(host, port, proxy);
         connections.put(key, connection);
      }

      return connection;
   }

   /**
    * Keeps asking the pooled connection for this key until one accepts the request. A refused
    * connection is unregistered, so the next getOrCreateConnection builds a new one for the same
    * key.
    */
   public static void submit(PendingRequest pendingRequest) {
      HttpRequest request = pendingRequest.getRequest();

      // a closed or exhausted connection is dropped and a fresh one is tried
      for(HttpConnection connection = getOrCreateConnection(request.getHost(), request.getPort(), request.getProxy()); !connection.offer(pendingRequest); connection = getOrCreateConnection(request.getHost(), request.getPort(), request.getProxy())) {
         removeConnection(request.getHost(), request.getPort(), request.getProxy(), connection);
      }

   }

   /**
    * Submits the request and blocks the caller until the listener fills the map. The submit
    * happens while holding the map's lock, so a listener that answers at once cannot notify until
    * wait() has released the lock.
    */
   public static ResourceEntry execute(HttpRequest request) throws IOException {
      Map result = new HashMap();
      SyncResponseListener listener = new SyncResponseListener(result);
      synchronized(result) {
         submit(new PendingRequest(request, listener));

         try {
            // This is a single wait with no loop; a wakeup that leaves neither entry set ends in
            // the IOException below.
            result.wait();
         } catch (InterruptedException interrupted) {
            // Interruption is turned into an InterruptedIOException so callers only need to handle
            // IOException.
            throw new InterruptedIOException(Strings.strings[0x515c & ~0x58c2]);
         }

         // An IOException or RuntimeException is rethrown with its own type; any other exception
         // is wrapped in a RuntimeException.
         Exception error = (Exception)result.get(Strings.strings[0x13f & 0x19d]);
         if (error != null) {
            if (error instanceof IOException) {
               throw (IOException)error;
            } else if (error instanceof RuntimeException) {
               throw (RuntimeException)error;
            } else {
               throw new RuntimeException(error.getMessage(), error);
            }
         } else {
            ResourceEntry response = (ResourceEntry)result.get(Strings.strings[0x11e & 0x43de]);
            if (response == null) {
               throw new IOException(Strings.strings[0x173f & ~0x5e60]);
            } else {
               return response;
            }
         }
      }
   }

   /**
    * Joins host, port and the proxy's string form with separators, so the same host reached
    * through different proxies gets separate connections.
    */
   private static String connectionKey(String host, int port, Proxy proxy) {
      return host + Texts.strings[~0x7625 & 0x3ff] + port + MessageKeys.strings[0x3fc & 0x42de] + proxy;
   }
}
