package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.mojang.authlib.GameProfile;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ForkJoinPool;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The client's jobs on its web services: the server lists, the ban check, the update, each
 * player's cosmetics, the login button's avatar and a player's own skin. A server on this machine
 * answers; the slots that hold the addresses point at it for the test. The update's and the ban's
 * screens are opened by the game thread.
 */
public class WebServicesTest {
    private static Minecraft game;
    private static HttpServer server;
    private static String base;
    private static UpdateManager updates;

    @BeforeClass
    public static void start() throws Exception {
        game = TestGame.start();
        if (game.client.executor == null) {
            game.client.executor = Executors.newSingleThreadExecutor();
            game.client.loadedNames = new ArrayList<>();
            game.client.pendingNames = new ArrayList<>();
            game.client.presetServers = game.client.loadedNames;
            game.client.currentVersion = StringTableQ.strings[258];
            game.client.checkVersion = true;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ASKED.add(exchange.getRequestURI().toString());
            String body = ANSWERS.get(exchange.getRequestURI().toString());
            if (body == null) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        withSlot(StringTable3.strings, 1006, "/servers?type=", () -> {
            updates = new UpdateManager(game);
            finishTasks();
        });
    }

    @AfterClass
    public static void stop() {
        server.stop(0);
    }

    /** Each answer by the path and query that ask for it; anything else gets a 404. */
    private static final Map<String, String> ANSWERS = Map.of(
        "/servers?type=featured", "[\"localhost:25565\",\"localhost:25566\"]",
        "/servers?type=authorized", "[\"localhost:25565\"]",
        "/blacklist?name=Player", "{\"banned\":true,\"admin\":\"Moderator\",\"reason\":\"Cheating\",\"time\":\"never\"}",
        "/version.json", "{\"version\":\"2.0\"}",
        "/files/update", "new version",
        "/cosmetics?name=Dressed", "{\"hat\":7,\"wings\":1,\"bandana\":2,\"shield\":3}");

    private static final List<String> ASKED = new CopyOnWriteArrayList<>();

    /** Runs the job with the slot pointed at the server, and puts the slot back. */
    private static void withSlot(String[] table, int slot, String path, Runnable job) {
        String address = table[slot];
        table[slot] = base + path;
        try {
            job.run();
        } finally {
            table[slot] = address;
        }
    }

    private static void finishTasks() {
        try {
            game.client.executor.submit(() -> { }).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void theFeaturedAndAuthorizedListsLoadWhenTheServiceAnswers() {
        assertEquals(Arrays.asList("localhost:25565", "localhost:25566"), game.client.presetServers);
        assertEquals(Arrays.asList("localhost:25565"), game.client.pendingNames);
    }

    @Test
    public void aBannedNameGetsTheBanScreen() throws Exception {
        Screen before = game.currentScreen;
        withSlot(StringTable3.strings, 1007, "/blacklist?name=", () -> updates.checkForUpdate());

        // The answer is read on the common pool, which hands the screen to the game thread.
        await(() -> ForkJoinPool.commonPool().isQuiescent());
        assertSame(before, game.currentScreen);
        TestGame.runScheduledTasks(game);
        assertTrue(game.currentScreen instanceof InfoScreen);
        game.currentScreen = null;
    }

    @Test
    public void aNewerVersionIsOfferedAndDownloadedIntoTheVersionsFolder() throws Exception {
        withSlot(StringTableQ.strings, 297, "/version.json", () -> assertFalse(game.client.isOutdated()));
        Screen before = game.currentScreen;
        withSlot(StringTable3.strings, 1009, "/files/update", () -> {
            updates.downloadUpdate(game);
            finishTasks();
        });

        File update = new File(game.gameDir, StringTable3.strings[1010]);
        assertArrayEquals("new version".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(update.toPath()));
        // Its screen is handed to the game thread, which opens it at its next tick.
        assertSame(before, game.currentScreen);
        TestGame.runScheduledTasks(game);
        assertTrue(game.currentScreen instanceof NetworkStatsScreen);
        game.currentScreen = null;
    }

    @Test
    public void aPlayersCosmeticsAreReadByTheirKeys() throws Exception {
        RemoteStats[] stats = new RemoteStats[1];
        withSlot(StringTable3.strings, 151, "/cosmetics?name=", () -> stats[0] = new RemoteStats(game.client, "Dressed"));

        await(() -> stats[0].getAssists() != null);
        assertEquals(Integer.valueOf(7), stats[0].getDeaths());
        assertEquals(Integer.valueOf(1), stats[0].getScore());
        assertEquals(Integer.valueOf(2), stats[0].getRank());
        assertEquals(Integer.valueOf(3), stats[0].getAssists());
    }

    @Test
    public void theLoginIconButtonAsksForThePlayersAvatar() throws Exception {
        // The avatar is kept in the texture manager, which only the window's start makes.
        Field textures = Minecraft.class.getDeclaredField("textureManager");
        textures.setAccessible(true);
        Object before = textures.get(game);
        textures.set(game, new TextureManager(null));
        try {
            withSlot(StringTable2.strings, 840, "/avatar/", () -> new IconButton(0, 0, 0, 20, 20, 5.0F, null));

            await(() -> ASKED.contains("/avatar/Player"));
        } finally {
            textures.set(game, before);
        }
    }

    @Test
    public void aSkinIsAskedOfTheTextureHostAfterTheAvatarOfTheSameName() throws Exception {
        Field textures = Minecraft.class.getDeclaredField("textureManager");
        textures.setAccessible(true);
        Object before = textures.get(game);
        TextureManager manager = new TextureManager(null);
        textures.set(game, manager);
        try {
            // The avatar of a name that has none fails first and stays in the texture manager.
            game.client.downloadFile(base + "/avatar/Skinned", location -> { });
            DownloadableImage avatar = (DownloadableImage) manager.get(new ResourceLocation(StringTableQ.strings[299] + "Skinned"));
            await(() -> avatar.loaded != null);

            withSlot(StringTableQ.strings, 307, "/", () -> game.client.loadImage("Skinned", new DownloadRequest(new GameProfile(UUID.randomUUID(), "Skinned"))));

            await(() -> ASKED.contains("/Skinned.png"));
        } finally {
            textures.set(game, before);
        }
    }
}
