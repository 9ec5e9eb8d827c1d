/*
 * Shows a waiting screen with one button while ConnectThread connects in the background. The
 * constructors clear the loaded world and start the thread. Once the thread has set the
 * connection, updateScreen flushes it or lets it handle a disconnect on each call. drawScreen
 * picks its status text by whether the connection exists yet. connection and cancelled are
 * volatile because the worker thread and the screen thread both use them.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ConnectingScreen extends Screen
{
    /**
     * Shared across all instances so each worker thread gets a distinct numbered name.
     * incrementAndGet makes the first number 1.
     */
    private static final AtomicInteger threadCounter = new AtomicInteger(0);
    static final Logger logger = LogManager.getLogger();
    volatile NetworkConnection connection;
    volatile boolean cancelled;
    final Screen parentScreen;

    public ConnectingScreen(Screen parent, Minecraft mcIn, ServerEntry4 serverIn)
    {
        this.mc = mcIn;
        this.parentScreen = parent;
        // parse may run a directory lookup when no explicit port is given, and that lookup happens
        // here on the calling thread, before the worker starts.
        ServerAddress serveraddress = ServerAddress.parse(serverIn.ip);
        mcIn.loadWorld((World2)null);
        mcIn.setServerData(serverIn);
        this.connect(serveraddress.getHost(), serveraddress.getPort());
    }

    public ConnectingScreen(Screen parent, Minecraft mcIn, String hostName, int port)
    {
        this.mc = mcIn;
        this.parentScreen = parent;
        mcIn.loadWorld((World2)null);
        this.connect(hostName, port);
    }

    @Override
    public void updateScreen()
    {
        if (this.connection != null)
        {
            if (this.connection.isConnected())
            {
                this.connection.flushChannel();
            }
            else
            {
                this.connection.handleDisconnect();
            }
        }
    }

    /**
     * Ignores every key, so leaving this screen goes only through the button.
     */
    @Override
    protected void keyTyped(char typedChar, int keyCode)
    {
    }

    @Override
    public void initGui()
    {
        this.buttonList.clear();
        this.buttonList.add(new GuiButton(0, this.width / 2 - 100, this.height / 4 + 120 + 12, I18n2.translate(StringTableQ.strings[0x1259 & 0x8fd])));
    }

    @Override
    protected void actionPerformed(GuiButton button)
    {
        if (button.id == 0)
        {
            // Set before disconnecting so the worker thread, which checks it in its error paths,
            // returns quietly instead of queuing an error screen.
            this.cancelled = true;

            if (this.connection != null)
            {
                this.connection.disconnect(new ItemMinecartNamed(StringTable5.strings[0x413d & 0x2bdd]));
            }

            this.mc.displayGuiScreen(this.parentScreen);
        }
    }

    private void connect(String ip, int port)
    {
        logger.info(StringTable5.strings[0x419b & 0x111b] + ip + StringTableQ.strings[0xcdf & ~0x2f34] + port);
        (new ConnectThread(this, StringTable5.strings[0x11c & ~0x7aa0] + threadCounter.incrementAndGet(), ip, port)).start();
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.drawDefaultBackground();

        if (this.connection == null)
        {
            this.drawCenteredString(this.fontRenderer, I18n2.translate(StringTable5.strings[0x51e & 0xb9e]), this.width / 2, this.height / 2 - 50, 16777215);
        }
        else
        {
            this.drawCenteredString(this.fontRenderer, I18n2.translate(StringTable5.strings[0x115f & 0x11f]), this.width / 2, this.height / 2 - 50, 16777215);
        }

        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
