/*
 * Netty listener attached to the compression packet in LoginSession.beginLogin. When that send
 * finishes, it sets the connection's compression threshold to the server value, without checking
 * whether the send succeeded.
 */
package unnamed;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.util.concurrent.Future;

class CompressionEnableListener implements ChannelFutureListener {
    final LoginSession handler;

    CompressionEnableListener(LoginSession paramNetHandlerLoginServer) {
        this.handler = paramNetHandlerLoginServer;
    }

    @Override
    public void operationComplete(ChannelFuture paramChannelFuture) {
        onCompressionSet(paramChannelFuture);
    }

    public void onCompressionSet(ChannelFuture paramChannelFuture) {
        handler.connection.setCompressionThreshold(this.handler.server.getCompressionThreshold());
    }
}
