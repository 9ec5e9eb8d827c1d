package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

/**
 * Single player: the integrated server creates a world as the game starts it, makes its spawn
 * area, saves it on stopping, and opens the save again with the same seed and the same ground.
 */
public class IntegratedServerTest {

    private static LanServer run(Minecraft game, GeneratorSettings settings) throws Exception {
        LanServer server = new LanServer(game, "world", "World", settings);
        server.startServerThread();
        while (!server.getActive()) {
            assertTrue("the server stopped before its world was ready", server.isRunning());
            Thread.sleep(100L);
        }
        return server;
    }

    private static void stop(LanServer server) throws InterruptedException {
        server.stopRunning();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("Server thread")) {
                thread.join(60000L);
            }
        }
    }

    @Test(timeout = 180000)
    public void aNewWorldIsMadeSavedAndOpenedAgain() throws Exception {
        Minecraft game = TestGame.start();
        GeneratorSettings settings = new GeneratorSettings(12345L, GameMode.SURVIVAL, true, false, GeneratorType.normal);
        settings.setPresetName("");

        LanServer server = run(game, settings);
        ServerWorld world = server.worlds[0];
        BlockPos ground = world.getHeight(world.getSpawnPoint()).north();
        BlockState2 groundState = server.submit(() -> world.getBlockState(ground)).get();
        assertNotEquals(Blocks.air, groundState.getBlock());
        assertTrue(world.chunkMap.getLoadedChunks().size() > 100);
        stop(server);

        PlayerData saved = new AnvilConverter(new File(game.gameDir, "saves")).getProfile("world");
        LanServer again = run(game, new GeneratorSettings(saved));
        ServerWorld reopened = again.worlds[0];
        assertEquals(12345L, reopened.getSeed());
        assertEquals(groundState, again.submit(() -> reopened.getBlockState(ground)).get());
        stop(again);
    }
}
