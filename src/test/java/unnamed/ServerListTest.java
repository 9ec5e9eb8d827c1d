package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CyclicBarrier;

import io.netty.buffer.Unpooled;
import io.netty.channel.EventLoopGroup;

import org.junit.Test;

/**
 * The multiplayer list's add and edit screens store a server through the saved list, which keeps
 * it in servers.dat; Done does nothing while the address field is empty. A server's status answer
 * names its version under the key version, and a row's player hover lists the sampled names and
 * then how many more there are, with no empty line between. A refused connect's error screen is
 * opened by the game thread.
 */
public class ServerListTest {
    private static void type(Screen screen, String text) {
        for (char c : text.toCharArray()) {
            screen.keyTyped(c, 0);
        }
    }

    private static void press(ItemListEditScreen list, int id) {
        list.buttonList.stream().filter(button -> button.id == id).forEach(list::actionPerformed);
    }

    @Test
    public void anAddedAndEditedServerIsKeptInTheFile() throws Exception {
        Minecraft game = TestGame.start();
        // The list's rows look up their icons; without a window no texture manager was made, and
        // the client core's start, which makes the list of preset servers, was not run.
        if (game.client.presetServers == null) {
            game.client.presetServers = new ArrayList<>();
        }
        Field textures = Minecraft.class.getDeclaredField("textureManager");
        textures.setAccessible(true);
        if (textures.get(game) == null) {
            textures.set(game, new TextureManager(null));
        }
        ItemListEditScreen list = new ItemListEditScreen(null);
        game.displayGuiScreen(list);
        int before = new ServerList3(game).size();

        press(list, 2);
        Screen add = game.currentScreen;
        type(add, "Home");
        add.keyTyped('\r', 28);
        assertEquals(add, game.currentScreen);
        add.keyTyped('\t', 15);
        type(add, "127.0.0.1:25565");
        add.keyTyped('\r', 28);

        ServerList3 kept = new ServerList3(game);
        assertEquals(before + 1, kept.size());
        assertEquals("Home", kept.get(before).name);
        assertEquals("127.0.0.1:25565", kept.get(before).ip);

        list.selectIndex(before);
        press(list, 3);
        Screen edit = game.currentScreen;
        type(edit, " two");
        edit.keyTyped('\r', 28);

        kept = new ServerList3(game);
        assertEquals(before + 1, kept.size());
        assertEquals("Home two", kept.get(before).name);
        assertEquals("127.0.0.1:25565", kept.get(before).ip);
    }

    /** A refused connect hands its error screen to the game thread, which opens it ready to draw. */
    @Test
    public void aRefusedConnectsErrorScreenOpensOnTheGameThread() throws Exception {
        Minecraft game = TestGame.start();
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        Screen before = game.currentScreen;
        // The connecting screen's constructor unloads the world, which needs the window: the screen is
        // made without it, and its connector thread started here as its connect starts it.
        Field theUnsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        ConnectingScreen connecting = (ConnectingScreen) ((sun.misc.Unsafe) theUnsafe.get(null)).allocateInstance(ConnectingScreen.class);
        connecting.mc = game;
        Thread connector = new ConnectThread(connecting, "Server Connector #0", "127.0.0.1", port);
        connector.start();
        connector.join();
        assertSame(before, game.currentScreen);
        // The game thread's next tick runs what was handed to it.
        TestGame.runScheduledTasks(game);
        assertTrue(game.currentScreen instanceof TextListScreen2);
    }

    /** The rows of a fresh list ping at once; each connection asks for the network threads. */
    @Test(timeout = 60000)
    public void twoPingsStartedTogetherGetTheSameNetworkThreads() throws Exception {
        for (int round = 0; round < 5; ++round) {
            Lazy<?> group = new NioGroupFactory();
            CyclicBarrier start = new CyclicBarrier(2);
            CompletableFuture<Object> other = CompletableFuture.supplyAsync(() -> {
                try {
                    start.await();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                return group.get();
            });
            start.await();
            Object mine = group.get();
            assertNotNull(mine);
            assertSame(mine, other.get());
            ((EventLoopGroup) mine).shutdownGracefully();
        }
    }

    @Test
    public void aStatusAnswerNamingItsVersionIsReadWithIt() {
        PacketBuffer buffer = new PacketBuffer(Unpooled.buffer());
        buffer.writeString("{\"version\":{\"name\":\"Example\",\"protocol\":47},\"players\":{\"max\":20,\"online\":1}}");
        JsonPacket status = new JsonPacket();
        status.read(buffer);

        assertEquals(47, status.getData().getVersion().getProtocol());
    }

    @Test
    public void aRowsPlayerCountShowsTheOnlineCountBeforeTheMaximum() throws Exception {
        TestGame.start();
        PacketBuffer buffer = new PacketBuffer(Unpooled.buffer());
        buffer.writeString("{\"players\":{\"max\":20,\"online\":5}}");
        JsonPacket status = new JsonPacket();
        status.read(buffer);
        ServerEntry4 entry = new ServerEntry4("Test", "127.0.0.1:25565", false);
        new ServerInfoListener(null, new NetworkConnection(PacketDirection.CLIENTBOUND), entry).visit(status);

        assertTrue(entry.label, entry.label.endsWith("20"));
    }

    @Test
    public void aRowsPlayerHoverListsTheNamesThenTheRest() {
        PacketBuffer buffer = new PacketBuffer(Unpooled.buffer());
        buffer.writeString("{\"players\":{\"max\":20,\"online\":20,\"sample\":[{\"name\":\"Alice\",\"id\":\"11111111-1111-1111-1111-111111111111\"},"
            + "{\"name\":\"Bob\",\"id\":\"22222222-2222-2222-2222-222222222222\"}]}}");
        JsonPacket status = new JsonPacket();
        status.read(buffer);
        ServerEntry4 entry = new ServerEntry4("Test", "127.0.0.1:25565", false);
        new ServerInfoListener(null, new NetworkConnection(PacketDirection.CLIENTBOUND), entry).visit(status);

        assertEquals("Alice\nBob\n... and 18 more...", entry.motd);
    }
}
