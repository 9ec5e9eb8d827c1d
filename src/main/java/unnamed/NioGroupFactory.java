/*
 * Lazy supplier of the NIO group in NetworkConnection.NIO_GROUP for client TCP channels when epoll
 * is not used; 0 threads means Netty's default count, and the threads are daemon threads.
 */
package unnamed;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import io.netty.channel.nio.NioEventLoopGroup;

final class NioGroupFactory extends Lazy {
   protected NioEventLoopGroup createNioGroup() {
      return new NioEventLoopGroup(
         0, new ThreadFactoryBuilder().setNameFormat(ShaderStringTable.strings[0x22a0 & ~0x7ddf]).setDaemon(true).build()
      );
   }

   @Override
   protected Object compute() {
      return this.createNioGroup();
   }
}
