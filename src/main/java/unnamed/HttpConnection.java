/*
 * Manages one persistent, pipelined connection to a host, port and proxy, served by two threads
 * started in the constructor. RequestWriter opens the socket and writes queued requests, while
 * ResponseReader reads the responses in order. offer puts each request into queuedRequests to be
 * written and into inFlight to await its response; the writer removes from the first list, the
 * reader peeks at the head of the second, and complete removes it. All shared state is guarded by
 * the object's monitor, and every wait lasts one second and rechecks the idle timeout. close marks
 * the connection closed, fails or resubmits the in-flight requests, interrupts both threads and
 * drops the socket.
 */
package unnamed;

import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Proxy;
import java.net.Socket;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Pattern;

public class HttpConnection {
   /**
    * Called from the writer thread when sending fails; closing hands the outstanding requests to
    * notifyFailure.
    */
   public synchronized void onWriterError(Exception cause) {
      this.close(cause);
   }

   public Proxy getProxy() {
      return this.proxy;
   }

   /**
    * Flushes buffered output before blocking on an empty queue, so pipelined requests already
    * written reach the server instead of waiting in the buffer. It then removes and returns the
    * next request to write.
    */
   public synchronized PendingRequest nextQueuedRequest() throws IOException, InterruptedException {
      if (this.queuedRequests.size() <= 0 && this.outputStream != null) {
         this.outputStream.flush();
      }

      return this.takeRequest(this.queuedRequests, true);
   }

   /**
    * Does nothing until a socket is attached; the connect itself has its own 5000 ms limit in
    * RequestWriter. After that, idle time beyond the limit closes the connection: with
    * timeoutMillis 15000 and nothing in flight, 15 s without activity closes it.
    */
   private void checkTimeout() {
      if (this.socket != null) {
         long maxWait = this.timeoutMillis;
         // while responses are still outstanding the short default timeout applies
         if (this.inFlight.size() > 0) {
            maxWait = 5000L;
         }

         if (System.currentTimeMillis() > this.lastActivity + maxWait) {
            this.close(new InterruptedException(StringTable3.strings[0x2199 & 0x1bb9] + maxWait));
         }

      }
   }

   /**
    * Waits in one-second steps, checking the timeout each time, until the list has an element;
    * callers must hold the monitor because wait needs it. The writer takes the head, while the
    * reader only peeks so complete can match it. After close both threads are interrupted, so this
    * wait throws InterruptedException and ends them.
    */
   private PendingRequest takeRequest(List queue, boolean remove) throws InterruptedException {
      while(queue.size() <= 0) {
         this.checkTimeout();
         this.wait((long)1000);
      }

      this.touch();
      return remove ? (PendingRequest)queue.remove(0) : (PendingRequest)queue.get(0);
   }

   private void touch() {
      this.lastActivity = System.currentTimeMillis();
   }

   /**
    * Records activity after each write unless the connection is already closed.
    */
   public synchronized void keepAlive() {
      if (!this.closed) {
         this.touch();
      }

   }

   /**
    * Turns a redirect location into an absolute URL. Absolute locations pass through unchanged,
    * one prefixed form gets a fixed scheme prefix, and the rest are resolved against the original
    * host, with the port appended when it is not 80.
    */
   private String resolveUrl(String location, HttpRequest originalRequest) {
      if (absoluteUrlPattern.matcher(location).matches()) {
         return location;
      } else if (location.startsWith(ShaderStringTable.strings[0x67e & 0x231e])) {
         return StringTable3.strings[~0x7a20 & 0x31bb] + location;
      } else {
         String host = originalRequest.getHost();
         if (originalRequest.getPort() != 80) {
            host = host + StringTableQ.strings[0x45fa & ~0x5e20] + originalRequest.getPort();
         }

         if (location.startsWith(StringTableQ.strings[0x4006 & 0xa46])) {
            return StringTable3.strings[~0x3662 & 0x1dc] + host + location;
         } else {
            String path = originalRequest.getPath();
            int lastSlash = path.lastIndexOf(StringTableQ.strings[0x846 & 0x3f]);
            // A relative location keeps the original path up to and including its last separator;
            // when there is none, the location is joined to the host with a fixed separator.
            return lastSlash >= 0 ? StringTable3.strings[0x619c & 0xdfe] + host + path.substring(0, lastSlash + 1) + location : StringTable3.strings[~0x6603 & 0x619f] + host + StringTableQ.strings[0xc1e & 0x387] + location;
         }
      }
   }

   /**
    * A connection header other than the single accepted value closes the connection with an
    * EOFException. Because responseStarted is already true, every request still in flight is then
    * resubmitted elsewhere rather than failed.
    */
   private void applyHeaders(ResourceEntry response) {
      String connectionHeader = response.get(Strings.strings[0x393d & ~0x7e64]);
      if (connectionHeader != null && !connectionHeader.equalsIgnoreCase(Strings.strings[~0x3ec0 & 0x159a])) {
         this.close(new EOFException(StringTable3.strings[0x15dd & 0x23bd]));
      }

      String keepAliveHeader = response.get(StringTable3.strings[0x459e & 0x9de]);
      if (keepAliveHeader != null) {
         // Each token is split at its first '=' only, so a value containing '=' stays whole;
         // tokens without '=' are skipped.
         for(String token : GameDisplay.splitTokens(keepAliveHeader, StringTable3.strings[0x199f & 0x23df])) {
            String[] parts = this.splitFirst(token, '=');
            if (parts.length >= 2) {
               if (parts[0].equals(ShaderStringTable.strings[0x3232 & ~0x719c])) {
                  // A value that is not positive after parsing leaves the current timeout
                  // unchanged.
                  int seconds = GameDisplay.parseIntOr(parts[1], -1);
                  if (seconds > 0) {
                     this.timeoutMillis = (long)(seconds * 1000);
                  }
               }

               if (parts[0].equals(Strings.strings[0x4358 & ~0x7c87])) {
                  int max = GameDisplay.parseIntOr(parts[1], -1);
                  if (max > 0) {
                     // Lowering maxRequests to or below requestCount makes isClosed true, so offer
                     // refuses further requests and HttpClient replaces the connection.
                     this.maxRequests = max;
                  }
               }
            }
         }

      }
   }

   /**
    * Called once by the writer after it connects; a second socket is rejected. TCP_NODELAY lets
    * small pipelined writes go out without delay, and notifyAll wakes threads blocked in
    * getInputStream or getOutputStream.
    */
   public synchronized void attachSocket(Socket socket) throws IOException {
      if (!this.closed) {
         if (this.socket != null) {
            throw new IllegalArgumentException(StringTable3.strings[0x219a & 0x47fd]);
         } else {
            this.socket = socket;
            this.socket.setTcpNoDelay(true);
            this.inputStream = this.socket.getInputStream();
            this.outputStream = new BufferedOutputStream(this.socket.getOutputStream());
            this.touch();
            this.notifyAll();
         }
      }
   }

   public int getPort() {
      return this.port;
   }

   /**
    * Only the first call acts. In-flight requests are failed or resubmitted before both threads
    * are interrupted and the socket and streams are cleared.
    */
   private synchronized void close(Exception cause) {
      if (!this.closed) {
         this.closed = true;
         this.notifyFailure(cause);
         if (this.writer != null) {
            this.writer.interrupt();
         }

         if (this.reader != null) {
            this.reader.interrupt();
         }

         // Errors from closing the socket are ignored; the fields below are cleared either way.
         try {
            if (this.socket != null) {
               this.socket.close();
            }
         } catch (IOException ignored) {
         }

         this.socket = null;
         this.inputStream = null;
         this.outputStream = null;
      }
   }

   public synchronized void onReaderError(Exception cause) {
      this.close(cause);
   }

   public String getHost() {
      return this.host;
   }

   /**
    * Blocks until attachSocket supplies the stream, checking the idle timeout every second.
    */
   public synchronized OutputStream getOutputStream() throws InterruptedException {
      while(this.outputStream == null) {
         this.checkTimeout();
         this.wait((long)1000);
      }

      return this.outputStream;
   }

   /**
    * Splits at the first separator only: "a=b=c" gives ["a", "b=c"], and a string without the
    * separator gives a one-element array.
    */
   private String[] splitFirst(String source, char separator) {
      int index = source.indexOf(separator);
      if (index < 0) {
         return new String[]{source};
      } else {
         String left = source.substring(0, index);
         String right = source.substring(index + 1);
         return new String[]{left, right};
      }
   }

   /**
    * Called by the reader with the request it peeked. Responses must match requests in the order
    * they were offered, so anything other than the head of inFlight is rejected.
    */
   public synchronized void complete(PendingRequest pendingRequest, ResourceEntry response) {
      if (!this.closed) {
         this.responseStarted = true;
         this.touch();
         if (this.inFlight.size() <= 0 || this.inFlight.get(0) != pendingRequest) {
            throw new IllegalArgumentException(StringTable3.strings[0x7be & 0x299a] + pendingRequest);
         }

         // The request is removed before the listener is called and before applyHeaders may close
         // the connection, so notifyFailure never sees a finished request.
         this.inFlight.remove(0);
         pendingRequest.setDone(true);
         String location = response.get(MessageKeys.strings[0x63cc & ~0x6c03]);
         // follow redirects, at most five in a row
         if (response.getVersion() / 100 == 3 && location != null && pendingRequest.getRequest().getRedirectCount() < 5) {
            try {
               String resolvedUrl = this.resolveUrl(location, pendingRequest.getRequest());
               // The redirect is a new request through the same proxy with a count one higher. It
               // goes through HttpClient, so it may use another connection, and the original
               // listener gets the final answer. A request whose count is already 5 has its 3xx
               // response delivered as is.
               HttpRequest redirectRequest = HttpClient.buildRequest(resolvedUrl, pendingRequest.getRequest().getProxy());
               redirectRequest.setRedirectCount(pendingRequest.getRequest().getRedirectCount() + 1);
               HttpClient.submit(new PendingRequest(redirectRequest, pendingRequest.getListener()));
            } catch (IOException e1) {
               // A location that cannot be turned into a request reaches the listener as an error.
               pendingRequest.getListener().onError(e1);
            }
         } else {
            pendingRequest.getListener().onResponse(response);
         }

         // Headers are applied after the listener has been notified, so a closing header only
         // affects requests still in flight.
         this.applyHeaders(response);
      }
   }

   /**
    * Wakes the writer and reader, which may be waiting in takeRequest on either list.
    */
   private void enqueue(PendingRequest pendingRequest, List list) {
      list.add(pendingRequest);
      this.notifyAll();
   }

   /**
    * Before any response has completed, the head request gets onError and the rest are
    * resubmitted. After one has completed, all are resubmitted: with three in flight, all three go
    * back through HttpClient.submit.
    */
   private void notifyFailure(Exception cause) {
      if (this.inFlight.size() > 0) {
         if (!this.responseStarted) {
            PendingRequest firstRequest = (PendingRequest)this.inFlight.remove(0);
            firstRequest.getListener().onError(cause);
            firstRequest.setDone(true);
         }

         // remaining requests are retried on another connection
         while(this.inFlight.size() > 0) {
            // closed is already true, so submit finds this connection refusing, removes it from
            // the pool and uses a new one.
            HttpClient.submit((PendingRequest)this.inFlight.remove(0));
         }

      }
   }

   /**
    * Blocks until attachSocket supplies the stream, checking the idle timeout every second.
    */
   public synchronized InputStream getInputStream() throws InterruptedException {
      while(this.inputStream == null) {
         this.checkTimeout();
         this.wait((long)1000);
      }

      return this.inputStream;
   }

   /**
    * Refuses when closed or when the request cap is reached. With maxRequests 3, the third offer
    * succeeds and makes isClosed true, so the fourth is refused.
    */
   public synchronized boolean offer(PendingRequest pendingRequest) {
      if (this.isClosed()) {
         return false;
      } else {
         this.enqueue(pendingRequest, this.inFlight);
         this.enqueue(pendingRequest, this.queuedRequests);
         ++this.requestCount;
         return true;
      }
   }

   /**
    * Returns the oldest in-flight request without removing it, waiting if there is none.
    */
   public synchronized PendingRequest peekPending() throws InterruptedException {
      return this.takeRequest(this.inFlight, false);
   }

   public synchronized boolean isClosed() {
      return this.closed || this.requestCount >= this.maxRequests;
   }

   /**
    * Both threads start here, so the socket is opened as soon as the connection exists, before any
    * request is offered.
    */
   public HttpConnection(String host, int port, Proxy proxy) {
      this.lastActivity = System.currentTimeMillis();
      this.closed = false;
      this.host = host;
      this.port = port;
      this.proxy = proxy;
      this.writer = new RequestWriter(this);
      this.writer.start();
      this.reader = new ResponseReader(this);
      this.reader.start();
   }

   private String host = null;
   private int port = 0;
   private Proxy proxy = Proxy.NO_PROXY;
   /**
    * Requests awaiting a response, oldest first; each one is removed by complete or by
    * notifyFailure.
    */
   private final List inFlight = new LinkedList();
   /**
    * Requests not yet written, oldest first.
    */
   private final List queuedRequests = new LinkedList();
   private Socket socket = null;
   private InputStream inputStream = null;
   private OutputStream outputStream = null;
   private RequestWriter writer = null;
   private ResponseReader reader = null;
   private int requestCount = 0;
   /**
    * Set by the first completed response and never cleared; it decides whether notifyFailure fails
    * the head request.
    */
   private boolean responseStarted = false;
   /**
    * Idle limit in milliseconds; a keep-alive timeout parameter replaces it with seconds times
    * 1000.
    */
   private long timeoutMillis = 5000L;
   /**
    * Cap on accepted requests, changed by a positive keep-alive max parameter.
    */
   private int maxRequests = 1000;
   private long lastActivity;
   private boolean closed;
   /**
    * Decides whether a redirect location is already absolute.
    */
   private static final Pattern absoluteUrlPattern = Pattern.compile(StringTable3.strings[~0x7c5f & 0x29b0]);
}
