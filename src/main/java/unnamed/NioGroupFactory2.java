/*
 * Lazy supplier of the NIO group in NetworkServer.NIO_ACCEPT_GROUP, used by bind and bindLocal; 0
 * threads means Netty's default count, and the threads are daemon threads.
 */
package unnamed;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import io.netty.channel.nio.NioEventLoopGroup;

final class NioGroupFactory2 extends Lazy {
   protected NioEventLoopGroup createNioGroup() {
      return new NioEventLoopGroup(
            0, new ThreadFactoryBuilder().setNameFormat(ThreadStrings.strings[~0x37e8 & 0x4d7]).setDaemon(true).build()
      );
   }

   @Override
   protected Object compute() {
      return this.createNioGroup();
   }
}
