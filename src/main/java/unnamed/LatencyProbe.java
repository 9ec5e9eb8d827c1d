/*
 * Times a TCP connect to a server address parsed once at construction, returning milliseconds or
 * -1.
 */
package unnamed;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

public class LatencyProbe {
    private final SocketAddress address;

    public long measureLatency() {
        Socket socket = new Socket();
        try {
            long startTime = System.currentTimeMillis();
            // The timing covers both connect and close, with a one-second connect timeout; a start
            // of 100 and an end of 142 ms give 42.
            socket.connect(address, 1000);
            socket.close();
            long endTime = System.currentTimeMillis();
            return endTime - startTime;
        } catch (IOException e) {
            // Any IO failure, including a timeout, closes the socket and falls through to -1.
            if (!socket.isClosed()) {
                try {
                    socket.close();
                } catch (IOException ex) {
                }
            }
        }
        return -1L;
    }

    public SocketAddress getAddress() {
        return address;
    }

    public LatencyProbe(String address) {
        ServerAddress serverAddress = ServerAddress.parse(address);
        // `InetSocketAddress` resolves the host name here, once per probe.
        this.address = new InetSocketAddress(serverAddress.getHost(), serverAddress.getPort());
    }

}
