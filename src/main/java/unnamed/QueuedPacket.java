/*
 * Holds a packet and its listeners while NetworkConnection waits for an open channel; listeners is
 * null for packets from sendPacket.
 */
package unnamed;

import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;

class QueuedPacket {
   final Packet packet;
   final GenericFutureListener<? extends Future<? super Void>>[] listeners;

   public QueuedPacket(
      Packet packet,
      GenericFutureListener<? extends Future<? super Void>>... listeners
   ) {
      this.packet = packet;
      this.listeners = listeners;
   }
}
