/*
 * Runs the client's network tasks. The constructor sets a system property, starts network setup
 * with the client's logger, and queues a task on the client executor. That task fills two name
 * collections from remote JSON arrays when online and then sets isReady. checkForUpdate fetches
 * JSON for the session username and may open an InfoScreen. downloadUpdate streams a file into the
 * game directory, showing progress in a NetworkStatsScreen, and renames it at the end.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collection;
import java.util.Iterator;

public final class UpdateManager {
    private final Minecraft game;

    public void loadRemoteLists() {
        readRemoteList(StringTable3.strings[1004], game.client.loadedNames);
        readRemoteList(StringTable3.strings[1005], game.client.pendingNames);
    }

    public void checkForUpdate() {
        // The callback runs asynchronously. A null result shows nothing, and a missing key throws
        // inside the callback, so again no screen appears. The screen is opened through
        // game.submit rather than directly from the callback.
        new JsonFetcher().fetchJson((StringTable3.strings[1007]) + this.game.getSession().getUsername()).thenAcceptAsync(object -> {
            if (object != null) {
                if (object.get(StringTable3.strings[1013]).getAsBoolean()) {
                    this.game.submit(() -> this.game.displayGuiScreen(new InfoScreen(this.game.getSession().getUsername(), object.get(StringTable3.strings[1014]).getAsString(), object.get(StringTable3.strings[1015]).getAsString(), object.get(StringTableQ.strings[517]).getAsString())));
                }
            }
        });
    }

    public UpdateManager(Minecraft game) {
        this.game = game;
        System.setProperty(StringTable3.strings[1002], StringTable3.strings[1003]);
        new NetworkSetup().init(game.client.getLogger());
        this.game.client.executor.submit(() -> {
            if (game.client.isOnline()) {
                this.loadRemoteLists();
            }
            // isReady is set after the lists finish loading, or right away when offline.
            // readRemoteList catches its own exceptions, so a failed fetch still leaves isReady
            // set.
            this.game.client.isReady = true;
        });
    }

    public void downloadUpdate(Minecraft minecraft) {
        game.client.executor.submit(() -> {
            NetworkStatsScreen screen = new NetworkStatsScreen();
            try {
                File file = new File(minecraft.gameDir, StringTable3.strings[1008]);
                // mkdirs creates any missing parent folders of the target path before the stale
                // copy is deleted.
                file.getParentFile().mkdirs();
                if (file.exists()) {
                    file.delete();
                }
                URL url = new URL(StringTable3.strings[1009]);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                // HttpURLConnection reports -1 here when the server gives no length, so the
                // screen's total can be unknown.
                screen.totalBytes = connection.getContentLengthLong();
                try (InputStream inputStream = new BufferedInputStream(connection.getInputStream())) {
                    try (OutputStream outputStream = new FileOutputStream(file)) {
                        byte[] dataBuffer = new byte[1024];
                        long previous = 0L;
                        // The progress screen is shown only after the connection and both streams
                        // open, so an early failure leaves the current screen in place.
                        minecraft.submit(() -> minecraft.displayGuiScreen(screen));
                        int numberRead;
                        // read returns -1 at end of stream. Each chunk of up to 1024 bytes is
                        // written and then added to currentBytes.
                        while ((numberRead = inputStream.read(dataBuffer)) >= 0) {
                            previous += (long) numberRead;
                            outputStream.write(dataBuffer, 0, numberRead);
                            screen.currentBytes = previous;
                        }
                    }
                }
                connection.disconnect();
                File file1 = new File(minecraft.gameDir, StringTable3.strings[1010]);
                if (file1.exists()) {
                    file1.delete();
                }
                // renameTo returns false on failure. The download then stays under its first name
                // and only a warning is logged.
                if (file.renameTo(file1)) {
                    game.client.getLogger().info(StringTable3.strings[1011]);
                } else {
                    game.client.getLogger().warn(StringTable3.strings[1012]);
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    /**
     * Appends path to a base URL and adds each element of the returned JSON array as a string. A
     * non-array reply or a non-string element throws and is caught, and any elements added before
     * the error stay in target.
     */
    private void readRemoteList(String path, Collection<String> target) {
        try {
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(StringTable3.strings[1006] + path).openStream()))) {
                JsonElement json = new JsonParser().parse(reader);
                JsonArray array = json.getAsJsonArray();
                Iterator iterator = array.iterator();
                while (iterator.hasNext()) {
                    JsonElement element = (JsonElement) iterator.next();
                    target.add(element.getAsString());
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
