/*
 * Netty inbound handler that is both the endpoint of one connection and its packet sender.
 * Initializers add it as the last pipeline handler; channelActive records the channel and sets the
 * HANDSHAKING state, and decoded Packets are then handed to the current PacketListener. Outgoing
 * packets wait in pendingPackets until the channel is open, then go out in order through
 * sendPacketNow, which switches the protocol state stored on the channel when a packet belongs to
 * another state. Closing records a reason that handleDisconnect, called from NetworkServer.tick,
 * later delivers to the listener once.
 */
package unnamed;

import com.google.common.collect.Queues;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.epoll.Epoll;
import io.netty.channel.epoll.EpollEventLoopGroup;
import io.netty.channel.epoll.EpollSocketChannel;
import io.netty.channel.local.LocalChannel;
import io.netty.channel.local.LocalEventLoopGroup;
import io.netty.channel.local.LocalServerChannel;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.timeout.TimeoutException;
import io.netty.util.AttributeKey;
import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;

import java.net.InetAddress;
import java.net.SocketAddress;
import java.util.Queue;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.crypto.SecretKey;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.Validate;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.Marker;
import org.apache.logging.log4j.MarkerManager;

public class NetworkConnection extends SimpleChannelInboundHandler<Packet> {
   private static final Logger LOGGER = LogManager.getLogger();
   public static final Marker NETWORK_MARKER = MarkerManager.getMarker(NetworkStrings.strings[~0x798c & 0x1277]);
   public static final Marker PACKET_MARKER = MarkerManager.getMarker(NetworkStrings.strings[0x3274 & 0x274], NETWORK_MARKER);
   /**
    * Channel attribute holding the current protocol state; sendPacketNow compares each outgoing
    * packet's state against it.
    */
   public static final AttributeKey<NextState> PROTOCOL_KEY = AttributeKey.valueOf(AttributeStrings.strings[0x1337 & 0xf7c]);
   /**
    * Static event loop groups shared by every client connection that connectTcp and connectLocal
    * make, one for each transport.
    */
   public static final Lazy<NioEventLoopGroup> NIO_GROUP = new NioGroupFactory();
   public static final Lazy<EpollEventLoopGroup> EPOLL_GROUP = new EpollGroupFactory();
   public static final Lazy<LocalEventLoopGroup> LOCAL_GROUP = new LocalGroupFactory();
   /**
    * Adding to pendingPackets takes the write lock and draining takes the read lock, so no packet
    * can be queued while a drain is in progress.
    */
   private final ReentrantReadWriteLock queueLock;
   /**
    * Packets sent while the channel was absent or closed, in send order; a concurrent queue, since
    * drains under the shared read lock can run on several threads.
    */
   private final Queue<QueuedPacket> pendingPackets = Queues.newConcurrentLinkedQueue();
   /**
    * Null until channelActive; package-private so that PacketWriteTask can write to it.
    */
   Channel channel;
   private SocketAddress remoteAddress;
   private PacketListener packetListener;
   /**
    * Set by disconnect and delivered to the listener by handleDisconnect.
    */
   private TextComponent disconnectReason;
   private boolean encrypted;
   /**
    * Makes handleDisconnect notify the listener only on its first effective call.
    */
   private boolean disconnected;

   public NetworkConnection(PacketDirection packetDirection) {
      this.queueLock = new ReentrantReadWriteLock();
   }

   @Override
   public void channelActive(ChannelHandlerContext ctx) throws Exception {
      super.channelActive(ctx);
      this.channel = ctx.channel();
      this.remoteAddress = this.channel.remoteAddress();

      // A failure while setting the first state is logged and not passed on down the pipeline.
      try {
         this.setProtocol(NextState.HANDSHAKING);
      } catch (Throwable throwable) {
         LOGGER.fatal(throwable);
      }
   }

   /**
    * Stores the state on the channel and turns auto-read back on; sendPacketNow turns reading off
    * before a change, so reading stays paused until the new state is stored.
    */
   public void setProtocol(NextState nextState) {
      this.channel.attr(PROTOCOL_KEY).set(nextState);
      this.channel.config().setAutoRead(true);
      LOGGER.debug(NetworkStrings.strings[~0x6c09 & 0x667]);
   }

   @Override
   public void channelInactive(ChannelHandlerContext channelHandlerContext) {
      this.disconnect(new ChatMessage(NetworkStrings.strings[0x6ef & 0x7267]));
   }

   @Override
   public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
      TextComponent text;
      // Read timeouts get their own message; any other cause is reported with the exception text
      // appended.
      if (cause instanceof TimeoutException) {
         text = new ChatMessage(NetworkStrings.strings[0x26d & 0x768]);
      } else {
         text = new ChatMessage(StringTableE.strings[0x768f & 0x25b], NetworkStrings.strings[0x4279 & 0x1ee9] + cause);
      }

      this.disconnect(text);
   }

   protected void channelRead0(ChannelHandlerContext channelHandlerContext, Packet packet) {
      this.dispatchPacket(channelHandlerContext, packet);
   }

   /**
    * Packets arriving after the channel has closed are dropped. A QuietException from a handler is
    * swallowed so that it never reaches exceptionCaught, which would disconnect.
    */
   protected void dispatchPacket(ChannelHandlerContext channelHandlerContext, Packet packet) {
      if (this.channel.isOpen()) {
         try {
            packet.handle(this.packetListener);
         } catch (QuietException ignored) {
         }
      }
   }

   public void setPacketListener(PacketListener listener) {
      // Validate.notNull throws NullPointerException for a null listener.
      Validate.notNull(listener, NetworkStrings.strings[0x226a & 0x26a], new Object[0]);
      LOGGER.debug(NetworkStrings.strings[0x22eb & 0x76b], new Object[]{this, listener});
      this.packetListener = listener;
   }

   public void sendPacket(Packet packet) {
      // Queued packets are flushed first so that they go out before this one and send order is
      // kept.
      if (this.isConnected()) {
         this.flushQueuedPackets();
         this.sendPacketNow(packet, null);
      } else {
         // With no open channel, the packet is queued with a null listener array.
         this.queueLock.writeLock().lock();

         try {
            this.pendingPackets.add(new QueuedPacket(packet, (GenericFutureListener<? extends Future<? super Void>>[])null));
         } finally {
            this.queueLock.writeLock().unlock();
         }
      }
   }

   public void sendPacketWithListeners(
      Packet packet,
      GenericFutureListener<? extends Future<? super Void>> firstListener,
      GenericFutureListener<? extends Future<? super Void>>... additionalListeners
   ) {
      if (this.isConnected()) {
         this.flushQueuedPackets();
         // ArrayUtils.add puts firstListener at index 0, so A followed by [B, C] becomes [A, B,
         // C].
         this.sendPacketNow(packet, ArrayUtils.add(additionalListeners, 0, firstListener));
      } else {
         this.queueLock.writeLock().lock();

         try {
            this.pendingPackets.add(new QueuedPacket(packet, ArrayUtils.add(additionalListeners, 0, firstListener)));
         } finally {
            this.queueLock.writeLock().unlock();
         }
      }
   }

   private void sendPacketNow(
      Packet packet, GenericFutureListener<? extends Future<? super Void>>[] listeners
   ) {
      // The state the packet belongs to is compared with the channel's current state; if they
      // differ, reading pauses before the switch.
      NextState nextState = NextState.fromPacket(packet);
      NextState nextState1 = this.channel.<NextState>attr(PROTOCOL_KEY).get();
      if (nextState1 != nextState) {
         LOGGER.debug(NetworkStrings.strings[0xb7c & 0x626f]);
         this.channel.config().setAutoRead(false);
      }

      // Off the event loop, a PacketWriteTask repeats this branch on the channel's own thread, so
      // the state switch and the write still happen there and in that order.
      if (this.channel.eventLoop().inEventLoop()) {
         if (nextState != nextState1) {
            this.setProtocol(nextState);
         }

         ChannelFuture channelFuture = this.channel.writeAndFlush(packet);
         if (listeners != null) {
            channelFuture.addListeners(listeners);
         }

         // FIRE_EXCEPTION_ON_FAILURE sends a failed write to exceptionCaught, which disconnects.
         channelFuture.addListener(ChannelFutureListener.FIRE_EXCEPTION_ON_FAILURE);
      } else {
         this.channel.eventLoop().execute(new PacketWriteTask(this, nextState, nextState1, packet, listeners));
      }
   }

   private void flushQueuedPackets() {
      // Does nothing until the channel is open, so packets stay queued.
      if (this.channel != null && this.channel.isOpen()) {
         this.queueLock.readLock().lock();

         try {
            // Each queued packet goes through sendPacketNow, so state switches apply packet by
            // packet in queue order.
            while (!this.pendingPackets.isEmpty()) {
               QueuedPacket queuedPacket = this.pendingPackets.poll();
               this.sendPacketNow(queuedPacket.packet, queuedPacket.listeners);
            }
         } finally {
            this.queueLock.readLock().unlock();
         }
      }
   }

   /**
    * Run by NetworkServer.tick on each pass: it drains the queue, lets a Refreshable listener
    * refresh, then flushes pending channel writes.
    */
   public void flushChannel() {
      this.flushQueuedPackets();
      if (this.packetListener instanceof Refreshable) {
         ((Refreshable) this.packetListener).refresh();
      }

      this.channel.flush();
   }

   public SocketAddress getRemoteAddress() {
      return this.remoteAddress;
   }

   /**
    * Acts only while the channel is open: it blocks until the close finishes, then stores the
    * reason. On a channel that is already closed, nothing is recorded.
    */
   public void disconnect(TextComponent text) {
      if (this.channel.isOpen()) {
         this.channel.close().awaitUninterruptibly();
         this.disconnectReason = text;
      }
   }

   public boolean isLocal() {
      return this.channel instanceof LocalChannel || this.channel instanceof LocalServerChannel;
   }

   public void disableAutoRead() {
      this.channel.config().setAutoRead(false);
   }

   public boolean isEncrypted() {
      return this.encrypted;
   }

   /**
    * Adds a decrypting and an encrypting handler built from the same key, each placed before a
    * named handler. addBefore throws NoSuchElementException if a named handler is absent, so the
    * pipeline must already contain those names.
    */
   public void enableEncryption(SecretKey key) {
      this.encrypted = true;
      // 2 = Cipher.DECRYPT_MODE, 1 = Cipher.ENCRYPT_MODE
      this.channel
         .pipeline()
         .addBefore(
            ShaderStringTable.strings[0x7a63 & 0x227],
            NetworkStrings.strings[~0x6c92 & 0xaed],
            new PacketCipherDecoder(CryptoUtil.createCipher(2, key))
         );
      this.channel
         .pipeline()
         .addBefore(
            ShaderStringTable.strings[0x725 & ~0x3552], NetworkStrings.strings[~0x3581 & 0x236e], new CipherEncoder(CryptoUtil.createCipher(1, key))
         );
   }

   public boolean isConnected() {
      return this.channel != null && this.channel.isOpen();
   }

   /**
    * True before channelActive; NetworkServer.tick skips such connections.
    */
   public boolean hasNoChannel() {
      return this.channel == null;
   }

   public PacketListener getPacketListener() {
      return this.packetListener;
   }

   public TextComponent getDisconnectReason() {
      return this.disconnectReason;
   }

   /**
    * A non-negative threshold updates the compressor and decompressor in place, or inserts them if
    * they are absent; a negative one removes both. E.g. 256, then 512, then -1: the first call
    * inserts both at 256, the second sets 512, the third removes them.
    */
   public void setCompressionThreshold(int threshold) {
      if (threshold >= 0) {
         // get returns null for a missing name, and instanceof is false for null, so a missing
         // handler leads to the insert branch.
         if (this.channel.pipeline().get(NetworkStrings.strings[0xaef & ~0x5880]) instanceof PacketDecompressor) {
            ((PacketDecompressor) this.channel.pipeline().get(NetworkStrings.strings[0x6ef & 0x426f])).setThreshold(threshold);
         } else {
            this.channel
               .pipeline()
               .addBefore(
                  ShaderStringTable.strings[~0x5cd3 & 0xa25], NetworkStrings.strings[~0x2d10 & 0x26f], new PacketDecompressor(threshold)
               );
         }

         if (this.channel.pipeline().get(NetworkStrings.strings[0x279 & ~0x3c0d]) instanceof PacketCompressor) {
            ((PacketCompressor) this.channel.pipeline().get(NetworkStrings.strings[~0x2d90 & 0x76f])).setThreshold(threshold);
         } else {
            this.channel
               .pipeline()
               .addBefore(
                  ShaderStringTable.strings[0x666 & ~0x4558], NetworkStrings.strings[0x6f0 & 0x4b77], new PacketCompressor(threshold)
               );
         }
      } else {
         if (this.channel.pipeline().get(NetworkStrings.strings[~0x1590 & 0x137f]) instanceof PacketDecompressor) {
            this.channel.pipeline().remove(NetworkStrings.strings[0x1b6f & 0x67f]);
         }

         if (this.channel.pipeline().get(NetworkStrings.strings[~0x788c & 0x2f0]) instanceof PacketCompressor) {
            this.channel.pipeline().remove(NetworkStrings.strings[0x770 & 0x5a70]);
         }
      }
   }

   public void handleDisconnect() {
      // Acts only once a channel exists and has closed.
      if (this.channel != null && !this.channel.isOpen()) {
         if (this.disconnected) {
            LOGGER.warn(NetworkStrings.strings[0xa7f & ~0x3d8d]);
         } else {
            this.disconnected = true;
            // A stored reason is passed on; otherwise a default message goes to the listener, if
            // one is set.
            if (this.getDisconnectReason() != null) {
               this.getPacketListener().handle(this.getDisconnectReason());
            } else if (this.getPacketListener() != null) {
               this.getPacketListener().handle(new ItemMinecartNamed(NetworkStrings.strings[0x1af1 & ~0x798e]));
            }
         }
      }
   }

   /**
    * Epoll is used only when it is available and preferEpoll is true; otherwise NIO.
    * syncUninterruptibly blocks until the connect attempt ends and rethrows a failure, and packets
    * sent before channelActive are queued.
    */
   public static NetworkConnection connectTcp(InetAddress inetAddress, int port, boolean preferEpoll) {
      final NetworkConnection connection = new NetworkConnection(PacketDirection.CLIENTBOUND);
      Class clazz;
      Lazy<? extends EventLoopGroup> lazy;
      if (Epoll.isAvailable() && preferEpoll) {
         clazz = EpollSocketChannel.class;
         lazy = EPOLL_GROUP;
      } else {
         clazz = NioSocketChannel.class;
         lazy = NIO_GROUP;
      }

      new Bootstrap()
         .group(lazy.get())
         .handler(new ClientChannelInitializer(connection))
         .channel(clazz)
         .connect(inetAddress, port)
         .syncUninterruptibly();
      return connection;
   }

   /**
    * Connects in process to an address such as one returned by NetworkServer.bindLocal, with no
    * framing or codecs.
    */
   public static NetworkConnection connectLocal(SocketAddress address) {
      final NetworkConnection connection = new NetworkConnection(PacketDirection.CLIENTBOUND);
      new Bootstrap()
         .group(LOCAL_GROUP.get())
         .handler(new LocalClientChannelInitializer(connection))
         .channel(LocalChannel.class)
         .connect(address)
         .syncUninterruptibly();
      return connection;
   }
}
