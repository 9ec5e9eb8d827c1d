/*
 * Connects to a server for a ConnectingScreen on its own thread. It resolves the host, opens a TCP
 * connection, installs a login handler, then sends a handshake and a login-start packet carrying
 * the session profile. The connection is written into the screen's volatile field, where the
 * screen's update loop picks it up. The screen's cancelled flag is checked before starting and
 * before any error is reported. Failures are logged, and an error screen is queued through
 * mc.submit rather than displayed from this thread.
 */
package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;

class ConnectThread extends Thread
{
    final String host;
    final int port;
    final ConnectingScreen connectScreen;

    @Override
    public void run()
    {
        InetAddress inetaddress = null;

        try
        {
            if (this.connectScreen.cancelled)
            {
                return;
            }

            inetaddress = InetAddress.getByName(this.host);
            // From the moment this field is set, the screen thread's updateScreen starts flushing
            // or disconnecting the connection, while this thread is still adding the listener and
            // packets.
            this.connectScreen.connection = NetworkConnection.connectTcp(inetaddress, this.port, this.connectScreen.mc.gameSettings.isFullscreenOnStart());
            this.connectScreen.connection.setPacketListener(new ClientLoginHandler(this.connectScreen.connection, this.connectScreen.mc, this.connectScreen.parentScreen));
            this.connectScreen.connection.sendPacket(new HandshakePacket(47, this.connectScreen.mc.client.hostResolver.resolveHost(this.host), this.connectScreen.mc.client.hostResolver.resolvePort(this.host, this.port), NextState.LOGIN));
            this.connectScreen.connection.sendPacket(new LoginStartPacket(this.connectScreen.mc.getSession().getProfile()));
        }
        catch (UnknownHostException unknownhostexception)
        {
            if (this.connectScreen.cancelled)
            {
                return;
            }

            ConnectingScreen.logger.error(StringTableE.strings[0x42ae & ~0x54e5], unknownhostexception);
            this.connectScreen.mc.submit(() -> this.connectScreen.mc.displayGuiScreen(new TextListScreen2(this.connectScreen.parentScreen, StringTableQ.strings[0x65ab & 0x1c9], new ChatMessage(StringTableE.strings[0x720b & 0x28b], StringTableE.strings[0x720e & 0x68d]))));
        }
        catch (Exception exception)
        {
            if (this.connectScreen.cancelled)
            {
                return;
            }

            ConnectingScreen.logger.error(StringTableE.strings[0x73a & 0xaca], exception);
            String s = exception.toString();

            // inetaddress is non-null only if resolution succeeded. In that case the
            // address-and-port text is replaced inside the exception message before it is shown.
            if (inetaddress != null)
            {
                String s1 = inetaddress + StringTableQ.strings[0x11db & 0xbde] + this.port;
                s = s.replaceAll(s1, StringTableQ.strings[0x477 & 0x719d]);
            }

            TextListScreen2 screen = new TextListScreen2(this.connectScreen.parentScreen, StringTableQ.strings[0x189 & 0x59cd], new ChatMessage(StringTableE.strings[0x23eb & 0x160b], s));
            this.connectScreen.mc.submit(() -> this.connectScreen.mc.displayGuiScreen(screen));
        }
    }

    ConnectThread(ConnectingScreen parent, String threadName, String host, int port)
    {
        super(threadName);
        this.connectScreen = parent;
        this.host = host;
        this.port = port;
    }
}
