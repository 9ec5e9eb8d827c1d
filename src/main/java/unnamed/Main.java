package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.properties.Property;
import com.mojang.authlib.properties.PropertyMap;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Starts the game. Launch arguments come as "--name value" pairs, and "--fullscreen" and "--demo"
 * stand alone:
 * --username, --uuid, --accessToken, --userType (the session), --gameDir, --assetsDir,
 * --assetIndex, --width, --height, --fullscreen, --version, --demo, --server, --port,
 * --proxyHost, --proxyPort and --profileProperties (a JSON object of name to values).
 */
public class Main {
    public static void main(String[] args) {
        Map<String, String> options = new HashMap<>();
        for (int i = 0; i < args.length; ++i) {
            if (args[i].startsWith("--")) {
                String name = args[i].substring(2);
                boolean hasValue = i + 1 < args.length && !args[i + 1].startsWith("--");
                options.put(name, hasValue ? args[++i] : "true");
            }
        }

        String username = options.getOrDefault("username", "Player" + System.currentTimeMillis() % 1000L);
        String uuid = options.getOrDefault("uuid", username);
        UserSession session = new UserSession(username, uuid, options.getOrDefault("accessToken", "0"), options.getOrDefault("userType", "legacy"));
        File gameDir = new File(options.getOrDefault("gameDir", "."));
        File assetsDir = options.containsKey("assetsDir") ? new File(options.get("assetsDir")) : new File(gameDir, "assets");

        Proxy proxy = Proxy.NO_PROXY;
        if (options.containsKey("proxyHost")) {
            proxy = new Proxy(Proxy.Type.SOCKS, new InetSocketAddress(options.get("proxyHost"), Integer.parseInt(options.getOrDefault("proxyPort", "8080"))));
        }

        PropertyMap profileProperties = new PropertyMap();
        if (options.containsKey("profileProperties")) {
            JsonObject json = new JsonParser().parse(options.get("profileProperties")).getAsJsonObject();
            for (Entry<String, JsonElement> entry : json.entrySet()) {
                for (JsonElement value : entry.getValue().getAsJsonArray()) {
                    profileProperties.put(entry.getKey(), new Property(entry.getKey(), value.getAsString()));
                }
            }
        }

        Minecraft game = new Minecraft(session, gameDir, assetsDir, options.get("assetIndex"),
                Integer.parseInt(options.getOrDefault("width", "854")), Integer.parseInt(options.getOrDefault("height", "480")),
                options.containsKey("fullscreen"), options.getOrDefault("version", "unknown"), options.containsKey("demo"), proxy,
                profileProperties, options.get("server"), Integer.parseInt(options.getOrDefault("port", "25565")));
        Thread.currentThread().setName("Client thread");
        game.run();
        // Quitting leaves worker and network threads behind that are not daemons.
        System.exit(0);
    }
}
