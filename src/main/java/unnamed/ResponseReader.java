/*
 * Runs as the reader thread for one HttpConnection. For the request at the head of the in-flight
 * list it waits for the input stream, parses one response and passes it to complete. Unlike the
 * writer, an exception other than interruption does not end the loop directly. Instead
 * onReaderError closes the connection, and the interrupt that close sends to this thread makes the
 * loop condition false.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class ResponseReader extends Thread {
   @Override
   public void run() {
      while(!Thread.interrupted()) {
         try {
            PendingRequest request = this.connection.peekPending();
            InputStream inputStream = this.connection.getInputStream();
            ResourceEntry response = this.readResponse(inputStream);
            this.connection.complete(request, response);
         } catch (InterruptedException interrupted) {
            return;
         } catch (Exception e1) {
            this.connection.onReaderError(e1);
         }
      }

   }

   /**
    * Reads chunks until one has size zero. Each size line is hex with anything after the separator
    * ignored, so "1a" means 26 bytes. After each chunk's data one line is read and dropped; bad
    * hex throws NumberFormatException, which closes the connection.
    */
   private byte[] readChunkedBody(InputStream inputStream) throws IOException {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      int chunkSize;

      do {
         String sizeLine = this.readLine(inputStream);
         String[] parts = GameDisplay.splitTokens(sizeLine, Strings.strings[0xa27 & 0x6733]);
         chunkSize = Integer.parseInt(parts[0], 16);
         byte[] chunk = this.readBytes(chunkSize, inputStream);
         out.write(chunk);
         this.readLine(inputStream);
      } while(chunkSize != 0);

      return out.toByteArray();
   }

   public ResponseReader(HttpConnection connection) {
      super(Strings.strings[0x25f & ~0x6d60]);
      this.connection = connection;
   }

   /**
    * Reads byte by byte up to and including CR LF and returns the text without them; a lone CR or
    * LF stays in the text. At end of stream it returns whatever was read, possibly an empty
    * string.
    */
   private String readLine(InputStream inputStream) throws IOException {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      boolean terminated = false;
      int previous = -1;

      while(true) {
         int value = inputStream.read();
         if (value < 0) {
            break;
         }

         out.write(value);
         // stop at CR LF
         if (previous == 13 && value == 10) {
            terminated = true;
            break;
         }

         previous = value;
      }

      byte[] lineBytes = out.toByteArray();
      String text = new String(lineBytes, asciiCharset);
      if (terminated) {
         text = text.substring(0, text.length() - 2);
      }

      return text;
   }

   /**
    * Reads exactly length bytes in pieces of at most 8192, so 20000 bytes arrive as 8192, 8192 and
    * 3616. A negative length fails and zero returns an empty array.
    */
   private byte[] readBytes(int length, InputStream inputStream) throws IOException {
      if (length < 0) {
         throw new IOException("Invalid length: " + length);
      }

      ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(length, 8192));
      int remaining = length;
      while(remaining > 0) {
         byte[] piece = new byte[Math.min(remaining, 8192)];
         this.readFully(piece, inputStream);
         out.write(piece);
         remaining -= piece.length;
      }

      return out.toByteArray();
   }

   /**
    * Loops because read may return fewer bytes than asked; end of stream before the array is full
    * throws EOFException.
    */
   private void readFully(byte[] target, InputStream inputStream) throws IOException {
      int offset = 0;

      do {
         if (offset >= target.length) {
            return;
         }

         int bytesRead = inputStream.read(target, offset, target.length - offset);
         if (bytesRead < 0) {
            throw new EOFException();
         }

         offset += bytesRead;
      } while(true);
   }

   /**
    * Parses one response. The status line must split into at least three tokens, so an empty line
    * at end of stream fails here, and a code that does not parse becomes 0.
    */
   private ResourceEntry readResponse(InputStream inputStream) throws IOException {
      String statusLine = this.readLine(inputStream);
      String[] parts = GameDisplay.splitTokens(statusLine, StringTableQ.strings[0x4d & 0x164f]);
      if (parts.length < 3) {
         throw new IOException(Strings.strings[0x2a22 & 0x3a1] + statusLine);
      } else {
         int statusCode = GameDisplay.parseIntOr(parts[1], 0);
         Map headers = new LinkedHashMap();

         String line;
         do {
            line = this.readLine(inputStream);
            if (line.length() <= 0) {
               // The body stays null unless a positive length header is present or the header that
               // selects chunked reading has its fixed value. The length header takes precedence;
               // with neither, nothing more is read, so the next response is expected right after
               // the headers.
               byte[] body = null;
               String contentLength = (String)headers.get(Strings.strings[0x11ed & 0x64bd]);
               if (contentLength != null) {
                  int length = GameDisplay.parseIntOr(contentLength, -1);
                  if (length > 0) {
                     body = this.readBytes(length, inputStream);
                  }
               } else if (GameDisplay.equalsSafe((String)headers.get(Strings.strings[0x42ab & ~0x5dde]), Strings.strings[0x622 & ~0x7d11])) {
                  body = this.readChunkedBody(inputStream);
               }

               return new ResourceEntry(statusCode, headers, body);
            }

            // Header lines are split at their first separator and trimmed; lines without it, or
            // starting with it, are skipped. A repeated name keeps its last value, and later
            // lookups match names exactly, including case.
            int separator = line.indexOf(StringTableQ.strings[0x1da & 0x1fe]);
            if (separator > 0) {
               String name = line.substring(0, separator).trim();
               String value = line.substring(separator + 1).trim();
               headers.put(name, value);
            }
         } while(true);
      }
   }

   private final HttpConnection connection;
   private static final Charset asciiCharset;

   static {
      asciiCharset = StandardCharsets.US_ASCII;
   }
}
