/*
 * Owns a server's listening sockets and the connections they accept. bind and bindLocal open TCP
 * or in-process listeners whose initializers create a NetworkConnection per accepted channel and
 * add it to connections. tick, called repeatedly by its owner, flushes each live connection and
 * removes and notifies closed ones, and stop closes the listeners. Both lists are synchronized,
 * and tick and stop iterate them while holding the list's own lock.
 */
package unnamed;

import com.google.common.collect.Lists;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.ChannelFuture;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.epoll.Epoll;
import io.netty.channel.epoll.EpollEventLoopGroup;
import io.netty.channel.epoll.EpollServerSocketChannel;
import io.netty.channel.local.LocalAddress;
import io.netty.channel.local.LocalEventLoopGroup;
import io.netty.channel.local.LocalServerChannel;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioServerSocketChannel;

import java.net.InetAddress;
import java.net.SocketAddress;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class NetworkServer {
   private static final Logger LOGGER = LogManager.getLogger();
   public static final Lazy<NioEventLoopGroup> NIO_ACCEPT_GROUP = new NioGroupFactory2();
   public static final Lazy<EpollEventLoopGroup> EPOLL_ACCEPT_GROUP = new EpollGroupFactory2();
   public static final Lazy<LocalEventLoopGroup> LOCAL_ACCEPT_GROUP = new LocalGroupFactory2();
   /**
    * Bind futures of every listener opened, kept so that stop can close their channels.
    */
   private final List<ChannelFuture> serverChannels = Collections.synchronizedList(Lists.newArrayList());
   /**
    * Added to by channel initializers on event-loop threads and read by tick.
    */
   final List<NetworkConnection> connections = Collections.synchronizedList(Lists.newArrayList());
   final GameServer settings;
   /**
    * volatile so that other threads see the change made by stop; true from construction.
    */
   public volatile boolean listening;

   public NetworkServer(GameServer settings) {
      this.settings = settings;
      this.listening = true;
   }

   public void bind(InetAddress inetAddress, int port) {
      Class clazz;
      Lazy<? extends EventLoopGroup> lazy;
      synchronized (this.serverChannels) {
         // Epoll is used only if it is available and settings.useNativeTransport() returns true;
         // otherwise NIO.
         if (Epoll.isAvailable() && this.settings.useNativeTransport()) {
            clazz = EpollServerSocketChannel.class;
            lazy = EPOLL_ACCEPT_GROUP;
            LOGGER.info(NetworkStrings.strings[0xaff & 0x525f]);
         } else {
            clazz = NioServerSocketChannel.class;
            lazy = NIO_ACCEPT_GROUP;
            LOGGER.info(NetworkStrings.strings[~0x7d0d & 0x2668]);
         }

         // syncUninterruptibly blocks until the bind finishes and rethrows a failure such as a
         // port already in use.
         this.serverChannels
            .add(
               new ServerBootstrap()
                  .channel(clazz)
                  .childHandler(new ServerChannelInitializer(this))
                  .group((EventLoopGroup)lazy.get())
                  .localAddress(inetAddress, port)
                  .bind()
                  .syncUninterruptibly()
            );
      }
   }

   public SocketAddress bindLocal() {
      SocketAddress socketAddress;
      synchronized (this.serverChannels) {
         // LocalAddress.ANY lets the transport pick the address, which is returned for clients to
         // pass to NetworkConnection.connectLocal.
         ChannelFuture channelFuture = new ServerBootstrap()
            .channel(LocalServerChannel.class)
            .childHandler(new LocalServerChannelInitializer(this))
            .group((EventLoopGroup)NIO_ACCEPT_GROUP.get())
            .localAddress(LocalAddress.ANY)
            .bind()
            .syncUninterruptibly();
         this.serverChannels.add(channelFuture);
         socketAddress = channelFuture.channel().localAddress();
      }

      return socketAddress;
   }

   public GameServer getSettings() {
      return this.settings;
   }

   public void tick() {
      // The lock is held because synchronizedList iterators are not synchronized and initializers
      // add to the list from other threads.
      synchronized (this.connections) {
         Iterator<NetworkConnection> iterator = this.connections.iterator();

         while (iterator.hasNext()) {
            NetworkConnection networkConnection = iterator.next();
            // A connection without a channel has not become active yet and is left for a later
            // tick.
            if (!networkConnection.hasNoChannel()) {
               if (!networkConnection.isConnected()) {
                  // Removed before handleDisconnect, so a closed connection is reported once and
                  // then dropped.
                  iterator.remove();
                  networkConnection.handleDisconnect();
               } else {
                  try {
                     networkConnection.flushChannel();
                  } catch (Exception e) {
                     // For a local connection, a flush failure becomes a crash report with the
                     // connection's description and is thrown out of tick.
                     if (networkConnection.isLocal()) {
                        CrashReport crashReport = CrashReport.makeCrashReport(e, NetworkStrings.strings[0x263 & ~0x99d]);
                        crashReport.addSection(NetworkStrings.strings[0x1eff & 0x363])
                           .addDetail(KeyStrings.strings[0x159 & 0x21b9], new ConnectionNameTask(this, networkConnection));
                        throw new WrappedException(crashReport);
                     }

                     LOGGER.warn(NetworkStrings.strings[0x3665 & 0x26e] + networkConnection.getRemoteAddress(), e);
                     // For a remote connection, the failure is logged and a chat packet is sent
                     // whose DisconnectListener closes the connection once the write completes,
                     // while auto-read is turned off so no further input is processed meanwhile.
                     ItemMinecartNamed literalText = new ItemMinecartNamed(NetworkStrings.strings[~0x5d9a & 0x677]);
                     networkConnection.sendPacketWithListeners(
                        new ChatPacket2(literalText),
                        new DisconnectListener(this, networkConnection, literalText)
                     );
                     networkConnection.disableAutoRead();
                  }
               }
            }
         }
      }
   }

   public void stop() {
      this.listening = false;

      synchronized (this.serverChannels) {
         for(ChannelFuture channelFuture : this.serverChannels) {
            try {
               // Waits for each close; an interruption is logged and the loop goes on to the next
               // listener.
               channelFuture.channel().close().sync();
            } catch (InterruptedException e) {
               LOGGER.error(NetworkStrings.strings[~0x751a & 0x3269]);
            }
         }
      }
   }
}
