/*
 * Carries everything needed to send one request: the target host, port and proxy, the parts of the
 * start line, the ordered headers and the body. It also holds a mutable count of redirects already
 * followed to reach this request. Every field except that count is fixed at construction, and the
 * header map and body array are stored as passed.
 */
package unnamed;

import java.net.Proxy;
import java.util.Map;

public class HttpRequest {
   public HttpRequest(String host, int port, Proxy proxy, String method, String path, String version, Map<String, String> headers, byte[] body) {
      this.redirectCount = 0;
      this.host = host;
      this.port = port;
      this.proxy = proxy;
      this.method = method;
      this.path = path;
      this.version = version;
      this.headers = headers;
      this.body = body;
   }

   public String getHost() {
      return this.host;
   }

   public Map<String, String> getHeaders() {
      return this.headers;
   }

   public String getVersion() {
      return this.version;
   }

   /**
    * Set by HttpConnection.complete to one more than the count of the redirected request, and
    * compared against 5 there.
    */
   public void setRedirectCount(int redirectCount) {
      this.redirectCount = redirectCount;
   }

   public int getRedirectCount() {
      return this.redirectCount;
   }

   public int getPort() {
      return this.port;
   }

   public String getPath() {
      return this.path;
   }

   public Proxy getProxy() {
      return this.proxy;
   }

   public String getMethod() {
      return this.method;
   }

   public byte[] getBody() {
      return this.body;
   }

   private final String host;
   private final Proxy proxy;
   private final String method;
   private final String path;
   private final String version;
   private final Map<String, String> headers;
   private final byte[] body;
   private int redirectCount = 0;
   private final int port;
}
