/*
 * Runs as the writer thread for one HttpConnection. It opens the socket and attaches it to the
 * connection, then repeatedly takes the next queued request and writes its start line and headers
 * in US-ASCII. Interruption ends the thread quietly; any other exception closes the connection
 * through onWriterError.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class RequestWriter extends Thread {
   @Override
   public void run() {
      try {
         this.connect();

         // The loop stops once the thread is interrupted, which close does.
         while(!Thread.interrupted()) {
            PendingRequest pendingRequest = this.connection.nextQueuedRequest();
            HttpRequest request = pendingRequest.getRequest();
            OutputStream outputStream = this.connection.getOutputStream();
            // Only the start line and headers are written; getBody is not used.
            this.writeRequest(request, outputStream);
            this.connection.keepAlive();
         }
      } catch (InterruptedException interrupted) {
         return;
      } catch (Exception e1) {
         this.connection.onWriterError(e1);
      }

   }

   private void writeLine(OutputStream outputStream, String text) throws IOException {
      byte[] encoded = text.getBytes(asciiCharset);
      outputStream.write(encoded);
   }

   /**
    * The start line and each header line end with a fixed terminator, and a final fixed line
    * closes the header block. Output is buffered and reaches the socket when nextQueuedRequest
    * flushes it.
    */
   private void writeRequest(HttpRequest request, OutputStream outputStream) throws IOException {
      String startLine = request.getMethod() + Texts.strings[~0x37b2 & 0x14d] + request.getPath() + Texts.strings[0x656d & 0x104d] + request.getVersion() + Strings.strings[0x30a4 & 0x2ac];
      this.writeLine(outputStream, startLine);

      for(String headerName : request.getHeaders().keySet()) {
         String headerValue = request.getHeaders().get(headerName);
         String headerLine = headerName + Texts.strings[~0x76a6 & 0x2559] + headerValue + Strings.strings[0x1ed & 0x4a6];
         this.writeLine(outputStream, headerLine);
      }

      this.writeLine(outputStream, Strings.strings[0x8a4 & 0x22e6]);
   }

   public RequestWriter(HttpConnection connection) {
      super(Strings.strings[0x10a3 & 0xeb]);
      this.connection = null;
      this.connection = connection;
   }

   /**
    * Connects through the connection's proxy with a 5000 ms connect timeout. On failure the socket
    * is closed and the exception reaches run, which closes the connection.
    */
   private void connect() throws IOException {
      String host = this.connection.getHost();
      int port = this.connection.getPort();
      Proxy proxy = this.connection.getProxy();
      Socket socket = new Socket(proxy);
      InetSocketAddress address = new InetSocketAddress(host, port);
      try {
         socket.connect(address, 5000);
      } catch (IOException e) {
         socket.close();
         throw e;
      }
      this.connection.attachSocket(socket);
   }

   private HttpConnection connection;
   private static final Charset asciiCharset;

   static {
      asciiCharset = StandardCharsets.US_ASCII;
   }
}
