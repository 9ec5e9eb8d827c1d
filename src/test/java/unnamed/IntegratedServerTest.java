package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;

import org.junit.Test;

/**
 * Single player: the integrated server creates a world as the game starts it, makes its spawn
 * area, runs its day, its mobs and its redstone, saves it on stopping, and opens the save again
 * with the same seed and the same ground. A world offers the client only the pack it ships, under
 * the scheme the client opens from its saves; the server completes a typed command name.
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
        BlockPos ground = world.getHeight(world.getSpawnPoint()).down();
        BlockState2 groundState = server.submit(() -> world.getBlockState(ground)).get();
        assertNotEquals(Blocks.air, groundState.getBlock());
        assertTrue(world.chunkMap.getLoadedChunks().size() > 100);
        // The server list and the LAN ping show the server text the world was opened under.
        assertEquals(server.getWorldName(), server.getStatusHandler().getDescription().getText());

        // Day and night, and a zombie spawned at midnight that must neither choke in the air,
        // burn nor be removed as it spawns.
        world.setWorldTime(6000L);
        assertEquals(0, world.calcSkylightSubtracted(1.0F));
        world.setWorldTime(18000L);
        assertEquals(11, world.calcSkylightSubtracted(1.0F));
        Zombie zombie = server.submit(() -> {
            Zombie spawned = new Zombie(world);
            spawned.setPosition(ground.getX() + 0.5D, ground.getY() + 1.0D, ground.getZ() + 0.5D);
            assertTrue(world.spawnEntity(spawned));
            return spawned;
        }).get();
        Thread.sleep(3000L);
        assertTrue(zombie.isEntityAlive());
        assertEquals(zombie.getMaxHealth(), zombie.getHealth(), 0.0F);

        // A lever switched on beside a lamp lights it.
        BlockPos lamp = new BlockPos(ground.getX() + 1, ground.getY() + 1, ground.getZ());
        BlockPos lever = new BlockPos(ground.getX(), ground.getY() + 1, ground.getZ());
        Block lit = server.submit(() -> {
            world.setBlockState(lamp, Blocks.redstoneLamp.getDefaultState());
            world.setBlockState(lever, Blocks.lever.getDefaultState().withProperty(TripwireHook.FACING, HookFacing.FLOOR_A).withProperty(TripwireHook.ATTACHED, true));
            return world.getBlockState(lamp).getBlock();
        }).get();
        assertEquals(Block.getById(124), lit);
        stop(server);

        PlayerData saved = new AnvilConverter(new File(game.gameDir, "saves")).getProfile("world");
        LanServer again = run(game, new GeneratorSettings(saved));
        ServerWorld reopened = again.worlds[0];
        assertEquals(12345L, reopened.getSeed());
        assertEquals(groundState, again.submit(() -> reopened.getBlockState(ground)).get());
        stop(again);
    }

    @Test
    public void aWorldOffersOnlyItsOwnPackAndCommandNamesComplete() throws Exception {
        Minecraft game = TestGame.start();
        LanServer server = new LanServer(game, "packworld", "World", new GeneratorSettings(1L, GameMode.SURVIVAL, true, false, GeneratorType.normal));
        WorldStorage storage = server.getSaveStorage().openStorage("packworld", true);
        server.checkLevelData(server.getLevelName(), storage);
        assertEquals("", server.getMotdLine1());

        File pack = new File(storage.getRootDirectory(), "resources.zip");
        assertTrue(pack.createNewFile());
        server.checkLevelData(server.getLevelName(), storage);
        String url = server.getMotdLine1();
        assertTrue(url, url.startsWith("level://"));
        assertEquals(pack.getCanonicalFile(), new File(new File(game.gameDir, "saves"), url.substring("level://".length())).getCanonicalFile());

        List<String> completions = server.getCompletions(server, "/gam", null);
        assertTrue(completions.toString(), completions.contains("/gamemode"));
    }
}
