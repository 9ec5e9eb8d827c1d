package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.mojang.authlib.GameProfile;

import java.lang.reflect.Field;
import java.util.UUID;

import org.junit.After;
import org.junit.Test;

/**
 * Safe mode's parts in a client world: the data loader reads the actor models and animations that
 * ship with the client and builds every slot's definition; a slot picked by another player, as the
 * service link hands it in, starts that actor on the player; the combo counter counts the hurt
 * status of the mob the player swung at.
 */
public class CosmeticsTest {

    /** Joins what the join-game packet and the window's start would join. */
    private static void set(Class<?> type, Object owner, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }

    static World2 world(Minecraft game, ClientPacketListener listener) throws Exception {
        World2 world = new World2(listener, new GeneratorSettings(0L, GameMode.SURVIVAL, false, false, GeneratorType.normal), 0, Difficulty.NORMAL, game.profiler);
        set(ClientPacketListener.class, listener, "world", world);
        // The players built below start their skins' downloads through it.
        set(Minecraft.class, game, "textureManager", new TextureManager(null));
        game.world = world;
        // The service link, not connected: the players built below send it nothing.
        game.client.packetSender = new NettyClient(game);
        game.player = new ClientPlayer(game, world, listener, new LevelTracker());
        game.player.setEntityId(1);
        return world;
    }

    /** The other tests see the game outside any world. */
    @After
    public void leaveTheWorld() throws Exception {
        TestGame.start().world = null;
        TestGame.start().player = null;
    }

    @Test
    public void theLoadedActorsAreBuiltAndAnotherPlayersPickStartsOne() throws Exception {
        Minecraft game = TestGame.start();
        ClientCore client = game.client;
        client.isSafeMode = true;
        try {
            client.modManager = new ClientDataLoader(client);
            assertTrue(client.isSafeMode);
            assertEquals(48, client.modManager.idToName.size());
            for (String name : client.modManager.idToName.values()) {
                assertNotNull(name, client.modManager.groupA.archive.materialsByName.get(client.modManager.definitionsByName.get(name).getTag()));
            }

            ClientPacketListener listener = new ClientPacketListener(game, null, null, new GameProfile(UUID.randomUUID(), "Player"));
            World2 world = world(game, listener);
            RemotePlayerEntity other = new RemotePlayerEntity(world, new GameProfile(UUID.randomUUID(), "Other"));
            world.setEntityInSlot(2, other);
            ScreenOpenModule.instance.setEnabled(true);
            new ClientPacketHandler(client.packetSender, game).handlePacket(null, new NamedIdPacket("Other", 22));

            assertSame(client.modManager.definitionsByName.get(client.modManager.idToName.get(22)), other.particleEmitter.currentTrigger);
        } finally {
            client.isSafeMode = false;
            ScreenOpenModule.instance.setEnabled(false);
        }
    }

    @Test
    public void aSwungAtMobsHurtStatusCountsAHit() throws Exception {
        Minecraft game = TestGame.start();
        ClientPacketListener listener = new ClientPacketListener(game, null, null, new GameProfile(UUID.randomUUID(), "Player"));
        World2 world = world(game, listener);
        Pig pig = new Pig(world);
        world.setEntityInSlot(3, pig);
        ComboCounter counter = ComboCounter.instance;

        for (int hit = 1; hit <= 2; hit++) {
            counter.onSwing(game.player, pig);
            listener.visit(new EntityFlagsPacket(pig, (byte) 2));
            assertEquals(hit, counter.getValue());
        }
    }

    @Test
    public void theLastVertexOfAnActorModelHasItsWeightsMadeWhole() {
        String model = "g body\nv 0 0 0\nw head 0.5\nv 1 0 0\nw head 0.5\n";
        ModelData data = ModelLoader2.loadModel(new java.io.ByteArrayInputStream(model.getBytes()));
        assertEquals(1.0f, data.vertices.get(0).weights.get(0).weight, 0f);
        assertEquals(1.0f, data.vertices.get(1).weights.get(0).weight, 0f);
    }

    @Test
    public void anActorModelReadsEachKindOfLineUnderItsOwnKeyword() {
        String model = "g body\ngb head\nv 0 0 0\nw head 1\nv 1 0 0\nv 0 1 0\nvt 0 0\nvn 0 0 1\nf 1/1/1 2/1/1 3/1/1\n";
        ModelData data = ModelLoader2.loadModel(new java.io.ByteArrayInputStream(model.getBytes()));
        assertEquals(3, data.vertices.size());
        assertEquals(1, data.vertices.get(0).weights.size());
        assertEquals(1, data.uvs.size());
        assertEquals(1, data.normals.size());
        assertEquals(1, data.groups.size());
        assertEquals("head", data.groups.get(0).boneName);
        assertEquals(1, data.groups.get(0).faces.size());
    }
}
