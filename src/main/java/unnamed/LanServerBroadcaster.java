/*
 * Repeatedly sends a text built from a MOTD and a game port as a UDP datagram, and pulls those two
 * values back out of received text. The constructor opens the socket and marks the thread as a
 * daemon. run builds the bytes once, then sends them every 1.5 seconds until the thread is
 * interrupted or a send fails, and closes the socket on either exit. buildMessage and the two
 * static extract methods are plain string helpers that need no running thread.
 */
package unnamed;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class LanServerBroadcaster extends Thread {
   private final String motd;
   private static final AtomicInteger threadCounter = new AtomicInteger(0);
   private final String gamePort;
   /**
    * Cleared by interrupt; volatile so the sending thread sees the change.
    */
   private volatile boolean running = true;
   private final DatagramSocket socket;
   private static final Logger LOGGER = LogManager.getLogger();

   public static String buildMessage(String motdText, String portText) {
      return StringTableI.strings[0x166e & 0x40ef] + motdText + StringTableI.strings[~0x7f90 & 0x24ff] + portText + StringTableI.strings[~0x768f & 0x6272];
   }

   @Override
   public void run() {
      // Encoded once with the platform default charset; motd and gamePort are final, so the bytes
      // never need rebuilding.
      byte[] message = buildMessage(motd, gamePort).getBytes();

      while (!isInterrupted() && running) {
         try {
            InetAddress address = InetAddress.getByName(StringTable4.strings[0x275 & ~0x71aa]);
            DatagramPacket packet = new DatagramPacket(message, message.length, address, 4445);
            socket.send(packet);
         } catch (IOException e) {
            LOGGER.warn(StringTableI.strings[0x127d & 0x9ed] + e.getMessage());
            // A failed address lookup or send ends the thread for good; there is no retry.
            socket.close();
            return;
         }

         try {
            sleep(1500L);
         } catch (InterruptedException e) {
         }
      }
      socket.close();
   }

   public static String extractMotd(String response) {
      int start = response.indexOf(StringTableI.strings[0x1bfe & ~0x3f90]);
      if (start < 0) {
         return StringTableI.strings[0x971 & 0x207b];
      } else {
         int end = response.indexOf(StringTableI.strings[0x4873 & 0x272], start + StringTableI.strings[0x96e & 0x2fe].length());
         // start is at least 0 here, so end < start catches indexOf returning -1, e.g. start 5 and
         // end -1, and the fallback string is returned.
         return end < start ? StringTableI.strings[0x1073 & ~0x7f86] : response.substring(start + StringTableI.strings[~0x7b11 & 0x386e].length(), end);
      }
   }

   @Override
   public void interrupt() {
      super.interrupt();
      // An interrupted sleep clears the thread's interrupted flag, and run swallows that
      // exception, so this field is what reliably stops the loop.
      running = false;
   }

   public static String extractPort(String response) {
      int motdEnd = response.indexOf(StringTableI.strings[0x77 & 0x172]);
      if (motdEnd < 0) {
         return null;
      } else if (response.indexOf(StringTableI.strings[0x5af3 & ~0x7a8d], motdEnd + StringTableI.strings[0x57b & ~0x7f0d].length()) >= 0) {
         return null;
      } else {
         int start = response.indexOf(StringTableI.strings[0x77 & ~0xf8c], motdEnd + StringTableI.strings[0x172 & 0x3272].length());
         if (start < 0) {
            return null;
         } else {
            int end = response.indexOf(StringTableI.strings[0xb78 & 0x5470], start + StringTableI.strings[0x7077 & 0x73].length());
            return end < start ? null : response.substring(start + StringTableI.strings[0x3a73 & ~0x3b8c].length(), end);
         }
      }
   }

   public LanServerBroadcaster(String motd, String gamePort) throws SocketException {
      // Each instance appends the next counter value, starting at 1, to its thread name.
      super(StringTableI.strings[0x4b6e & 0xed] + threadCounter.incrementAndGet());
      this.motd = motd;
      this.gamePort = gamePort;
      setDaemon(true);
      // Binds to any free local port; a SocketException here aborts construction.
      socket = new DatagramSocket();
   }
}
