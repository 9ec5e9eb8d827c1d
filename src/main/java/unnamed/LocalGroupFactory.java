/*
 * Lazy supplier of the local group in NetworkConnection.LOCAL_GROUP for in-process clients; 0
 * threads means Netty's default count, and the threads are daemon threads.
 */
package unnamed;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import io.netty.channel.local.LocalEventLoopGroup;

final class LocalGroupFactory extends Lazy {
   protected LocalEventLoopGroup createLocalGroup() {
      return new LocalEventLoopGroup(
         0, new ThreadFactoryBuilder().setNameFormat(ShaderStringTable.strings[~0x2148 & 0x31f]).setDaemon(true).build()
      );
   }

   @Override
   protected Object compute() {
      return this.createLocalGroup();
   }
}
