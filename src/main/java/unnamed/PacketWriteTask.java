/*
 * Performs NetworkConnection.sendPacketNow's write on the channel's event loop when the sender was
 * on another thread. It keeps the packet's state and the state seen at send time. If they differ,
 * it switches the channel state, which turns auto-read back on. It then writes and flushes,
 * attaching the caller's listeners plus one that sends a write failure to exceptionCaught.
 */
package unnamed;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.util.concurrent.GenericFutureListener;

class PacketWriteTask implements Runnable {
   final NetworkConnection connection;
   final NextState protocol;
   final NextState previousProtocol;
   final Packet packet;
   final GenericFutureListener[] listeners;

   PacketWriteTask(
      NetworkConnection connection,
      NextState protocol,
      NextState previousProtocol,
      Packet packet,
      GenericFutureListener[] listeners
   ) {
      this.connection = connection;
      this.protocol = protocol;
      this.previousProtocol = previousProtocol;
      this.packet = packet;
      this.listeners = listeners;
   }

   @Override
   public void run() {
      if (this.protocol != this.previousProtocol) {
         this.connection.setProtocol(this.protocol);
      }

      ChannelFuture channelFuture = this.connection.channel.writeAndFlush(this.packet);
      if (this.listeners != null) {
         channelFuture.addListeners(this.listeners);
      }

      channelFuture.addListener(ChannelFutureListener.FIRE_EXCEPTION_ON_FAILURE);
   }
}
