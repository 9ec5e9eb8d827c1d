package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mojang.authlib.GameProfile;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.embedded.EmbeddedChannel;

import java.lang.reflect.Field;
import java.util.UUID;

import org.junit.Test;

/**
 * The client's service link: the service's answer state(name), read by the link's own pipeline on
 * the link's thread, marks that player as one who uses this client too, also when it comes before
 * the game thread has placed the player it was asked for.
 */
public class ServiceLinkTest {

    @Test
    public void theServicesStateAnswerMarksThePlayerOnceItIsPlaced() throws Exception {
        Minecraft game = TestGame.start();
        // The player's skin is looked up in the texture manager, which only the window's start makes.
        Field textures = Minecraft.class.getDeclaredField("textureManager");
        textures.setAccessible(true);
        textures.set(game, new TextureManager(null));
        try {
            game.world = new World2(null, new GeneratorSettings(0L, GameMode.SURVIVAL, false, false, GeneratorType.normal), 0,
                    Difficulty.NORMAL, game.profiler);
            // Building the player asks the service about it (the link is not up here, so nothing goes out).
            game.client.packetSender = new NettyClient(game);
            RemotePlayerEntity other = new RemotePlayerEntity(game.world, new GameProfile(UUID.randomUUID(), "Other"));

            // The answer as it comes over the wire: id 4, then the name as a length and UTF-8 bytes.
            ByteBuf answer = Unpooled.buffer();
            answer.writeInt(4);
            new PacketStringBuffer(answer).writeString("Other");
            EmbeddedChannel link = new EmbeddedChannel(new ClientChannelInitializer2(game.client.packetSender));
            Thread linkThread = new Thread(() -> link.writeInbound(answer));
            linkThread.start();
            linkThread.join();

            game.world.spawnEntityInWorld(other);
            assertFalse(other.localPlayer);
            // The game thread's next tick runs what was handed to it.
            TestGame.runScheduledTasks(game);
            assertTrue(other.localPlayer);
        } finally {
            // The other tests see the game as it was: in no world, with no link.
            game.world = null;
            game.client.packetSender = null;
            textures.set(game, null);
        }
    }
}
