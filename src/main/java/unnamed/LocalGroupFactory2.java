/*
 * Lazy supplier of the local group in NetworkServer.LOCAL_ACCEPT_GROUP; 0 threads means Netty's
 * default count, and the threads are daemon threads, which do not keep the JVM running.
 */
package unnamed;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import io.netty.channel.local.LocalEventLoopGroup;

final class LocalGroupFactory2 extends Lazy {
   protected LocalEventLoopGroup createLocalGroup() {
      return new LocalEventLoopGroup(
            0, new ThreadFactoryBuilder().setNameFormat(ThreadStrings.strings[0x297 & 0x345e]).setDaemon(true).build()
      );
   }

   @Override
   protected Object compute() {
      return this.createLocalGroup();
   }
}
