package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mojang.authlib.GameProfile;

import java.lang.reflect.Field;
import java.util.UUID;

import org.junit.Test;

/**
 * The options screen of a single-player world: the difficulty button reads its label and the
 * world's difficulty; its lock asks about locking that difficulty, No leaves it and Yes locks it.
 */
public class DifficultyLockTest {
    private static void setServerRunning(Minecraft game, boolean running) throws Exception {
        Field field = Minecraft.class.getDeclaredField("integratedServerRunning");
        field.setAccessible(true);
        field.set(game, running);
    }

    private static void press(Screen screen, int id) {
        screen.buttonList.stream().filter(button -> button.id == id).findFirst().ifPresent(screen::actionPerformed);
    }

    @Test
    public void theLockNamesTheDifficultyAndOnlyYesLocksIt() throws Exception {
        Minecraft game = TestGame.start();
        ClientPacketListener listener = new ClientPacketListener(game, null, null, new GameProfile(UUID.randomUUID(), "Player"));
        game.world = new World2(listener, new GeneratorSettings(0L, GameMode.SURVIVAL, false, false, GeneratorType.normal), 0, Difficulty.NORMAL, game.profiler);
        setServerRunning(game, true);
        // A font without its sheet, which the confirmation wraps its question with.
        game.fontRenderer = TestGame.fontReading(new byte[65536]);
        try {
            GameMenuScreen options = new GameMenuScreen(null, game.gameSettings);
            game.displayGuiScreen(options);
            assertTrue(options.buttonList.stream().anyMatch(button -> "options.difficulty: options.difficulty.normal".equals(ActionTarget.stripFormatting(button.message))));

            press(options, 109);
            ConfirmScreen confirm = (ConfirmScreen) game.currentScreen;
            Field question = ConfirmScreen.class.getDeclaredField("messageText");
            question.setAccessible(true);
            assertEquals("difficulty.lock.title", ActionTarget.stripFormatting(confirm.titleText));
            assertTrue((String) question.get(confirm), ((String) question.get(confirm)).contains("options.difficulty.normal"));
            press(confirm, 1);
            assertFalse(game.world.getWorldInfo().isDifficultyLocked());

            press(options, 109);
            press(game.currentScreen, 0);
            assertTrue(game.world.getWorldInfo().isDifficultyLocked());
        } finally {
            game.world = null;
            game.fontRenderer = null;
            game.currentScreen = null;
            setServerRunning(game, false);
        }
    }
}
