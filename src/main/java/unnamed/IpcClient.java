package unnamed;

import com.google.gson.JsonObject;

import java.util.HashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The chat app's presence link that ClientSwitchModule switches: the thread connects through
 * ConnectionProvider.connect and then, each second, sends the presence as a frame when it differs
 * from the last one sent: the player's name when show nickname is on, the server when show server
 * is on and the world is a remote one. It ends when the link closes; restart puts a fresh one in
 * its place.
 */
public class IpcClient extends Thread {
    /** The application id that the handshake names; nothing in the client gives one. */
    private static final long APPLICATION_ID = 0L;
    private final Minecraft mc;
    private final Logger logger = LogManager.getLogger(IpcClient.class);
    private final Connection key = new Connection();
    private volatile ConnectionProvider provider;

    public IpcClient(Minecraft mc) {
        super(StringTable5.strings[6]);
        this.mc = mc;
    }

    /** Whether this thread has been started; a started thread cannot be started again, so the client switch restarts it. */
    public boolean getRunning() {
        return getState() != State.NEW;
    }

    /** Closes this link and puts a fresh one, started, in its place. */
    public void restart() {
        close();
        mc.client.connection = new IpcClient(mc);
        mc.client.connection.start();
    }

    public void close() {
        interrupt();
        ConnectionProvider provider = this.provider;
        if (provider != null && provider.getState() != ConnectionState.CLOSED) {
            provider.close();
        }
    }

    public boolean isConnected() {
        return provider != null && provider.getState() == ConnectionState.CONNECTED;
    }

    @Override
    public void run() {
        try {
            provider = ConnectionProvider.connect(key, APPLICATION_ID, new HashMap<>());
        } catch (Exception e) {
            logger.info(String.format(ShaderStringTable.strings[432], APPLICATION_ID));
            return;
        }
        provider.setListener(new CommandListener() {
            @Override
            public void onProgress(Connection connection, Message message) {
                logger.info("{} {}", message.getType(), message.getJson());
            }

            @Override
            public void send(CommandSender sender, Command command, int permissions, String name, Object... arguments) {
            }
        });
        if (isInterrupted()) {
            close();
        }
        JsonObject sent = null;
        while (isConnected()) {
            JsonObject activity = activity();
            if (!activity.equals(sent)) {
                JsonObject args = new JsonObject();
                args.addProperty(ShaderStringTable.strings[421], ProcessHandle.current().pid());
                args.add(ShaderStringTable.strings[420], activity);
                JsonObject frame = new JsonObject();
                frame.addProperty(ShaderStringTable.strings[422], ShaderStringTable.strings[423]);
                frame.add(ShaderStringTable.strings[424], args);
                provider.send(MessageType.FRAME, frame, null);
                sent = activity;
            }
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private JsonObject activity() {
        JsonObject activity = new JsonObject();
        ClientSwitchModule module = ClientSwitchModule.instance;
        if (module.toggleButton.isEnabled()) {
            activity.addProperty(StringTable5.strings[388], mc.getSession().getUsername());
        }
        ServerEntry4 server = mc.getCurrentServerData();
        if (module.enableButton.isEnabled() && server != null && mc.world != null && !mc.isIntegratedServerRunning()) {
            activity.addProperty(StringTable5.strings[387], server.ip);
        }
        return activity;
    }
}
