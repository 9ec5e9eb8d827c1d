package unnamed;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import org.apache.commons.io.FileUtils;

/**
 * The one game the client's modules and screens read, joined the way Main and Minecraft.startGame
 * join it (settings, language, client core, GUI scale, modules), without a window.
 */
final class TestGame {
    private static Minecraft game;

    static synchronized Minecraft start() throws IOException {
        if (game == null) {
            File dir = Files.createTempDirectory("game").toFile();
            Runtime.getRuntime().addShutdownHook(new Thread(() -> FileUtils.deleteQuietly(dir)));
            // The window library's native part is taken from its jar on the class path.
            try (InputStream in = TestGame.class.getResourceAsStream("/liblwjgl64.so")) {
                Files.copy(in, new File(dir, "liblwjgl64.so").toPath());
            }
            System.setProperty("org.lwjgl.librarypath", dir.getPath());
            UserSession session = new UserSession("Player", "Player", "0", "legacy");
            game = new Minecraft(session, dir, dir, "test", 854, 480, false, "test", false, null, null, null, 25565);
            game.gameSettings = new GameSettings(game, dir);
            game.tutorial = new DependencyManager(new GsonRegistry(), game.gameSettings.lastLanguage);
            game.client = new ClientCore(game);
            game.client.reloadResources();
            // A game started before has its config folder.
            Client.configDir.mkdirs();
            ModuleManager.instance.init();
        }
        return game;
    }

    /** An integrated server on a world of the given folder and settings, started with this game and ready. */
    static LanServer startServer(String folder, String name, GeneratorSettings settings) throws Exception {
        settings.setPresetName("");
        LanServer server = new LanServer(start(), folder, name, settings);
        server.startServerThread();
        while (!server.getActive()) {
            assertTrue("the server stopped before its world was ready", server.isRunning());
            Thread.sleep(100L);
        }
        return server;
    }

    /** Joins a player of the given name to the server as a login joins it, on the given connection. */
    static void join(LanServer server, String name, NetworkConnection connection) throws Exception {
        GameProfile profile = new GameProfile(UUID.randomUUID(), name);
        server.submit(() -> server.getPlayerList().initializeConnection(connection, server.getPlayerList().recreatePlayer(profile))).get();
    }

    static void stopServer(LanServer server) throws InterruptedException {
        server.stopRunning();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("Server thread")) {
                thread.join(60000L);
            }
        }
    }

    /** Runs what was handed to the game thread, as its next tick does. */
    static void runScheduledTasks(Minecraft game) throws ReflectiveOperationException {
        java.lang.reflect.Field tasks = Minecraft.class.getDeclaredField("scheduledTasks");
        tasks.setAccessible(true);
        for (java.util.Queue<?> queue = (java.util.Queue<?>) tasks.get(game); !queue.isEmpty(); ) {
            ((Runnable) queue.poll()).run();
        }
    }

    /** A font that binds no sheet and reads every file it opens as the given bytes. */
    static BitmapFontRenderer fontReading(byte[] file) {
        return new BitmapFontRenderer(null, new ResourceLocation("textures/font/ascii.png"), null, false) {
            @Override
            protected void bindTexture(ResourceLocation location) {
            }

            @Override
            protected InputStream openResource(ResourceLocation location) {
                return new ByteArrayInputStream(file);
            }
        };
    }
}
