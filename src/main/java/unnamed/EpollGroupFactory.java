/*
 * Lazy supplier of the epoll group in NetworkConnection.EPOLL_GROUP for client channels; 0 threads
 * lets Netty choose its default count, and the threads are daemon threads.
 */
package unnamed;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import io.netty.channel.epoll.EpollEventLoopGroup;

final class EpollGroupFactory extends Lazy {
   protected EpollEventLoopGroup createEpollGroup() {
      return new EpollEventLoopGroup(
         0, new ThreadFactoryBuilder().setNameFormat(ShaderStringTable.strings[~0x24a9 & 0x229f]).setDaemon(true).build()
      );
   }

   @Override
   protected Object compute() {
      return this.createEpollGroup();
   }
}
