package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mojang.authlib.GameProfile;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.lwjgl.input.Keyboard;

/**
 * The toggle sprint module's latches hold the game's own key bindings active, which the player's
 * movement reads: a latched sprint key keeps a player who walks forward sprinting, and the sprint
 * ends when the player stops; a latched sneak key makes the player sneak. The status text names
 * the latch that holds.
 */
public class ToggleSprintTest {

    private static void setCreated(boolean created) throws ReflectiveOperationException {
        Field field = Keyboard.class.getDeclaredField("created");
        field.setAccessible(true);
        field.set(null, created);
    }

    /** Two ticks of the HUD and the player: the latch reads the last tick's movement. */
    private static void tick(Minecraft game, KeybindHandler latch) {
        for (int i = 0; i < 2; i++) {
            latch.updateKeyState();
            game.player.updateMovement();
        }
    }

    /** A player in a world, moved by the keyboard. */
    private static void enterWorld(Minecraft game) throws Exception {
        ClientPacketListener listener = new ClientPacketListener(game, null, null, new GameProfile(UUID.randomUUID(), "Player"));
        CosmeticsTest.world(game, listener);
        game.player.movementInput = new KeyboardMovementState(game.gameSettings);
    }

    @Test
    public void theLatchedKeysMakeThePlayerSprintAndSneak() throws Exception {
        Minecraft game = TestGame.start();
        GameSettings settings = game.gameSettings;
        KeybindHandler latch = KeybindHandler.instance;
        List<Setting> latchSettings = new ArrayList<>(latch.settings);
        Setting toggleSneak = latchSettings.get(latchSettings.size() - 1);
        // The window's keyboard, with no key held down.
        setCreated(true);
        try {
            enterWorld(game);

            // The sprint key was tapped, and the forward key is held.
            latch.secondToggled = true;
            RegistryEntry.setActive(settings.keyForward.getKeyCode(), true);
            tick(game, latch);
            assertTrue(game.player.isSprinting());

            // The forward key is let go.
            RegistryEntry.setActive(settings.keyForward.getKeyCode(), false);
            tick(game, latch);
            assertFalse(game.player.isSprinting());

            // The sneak key was tapped.
            toggleSneak.setValue(true);
            latch.toggled = true;
            tick(game, latch);
            assertTrue(game.player.isSneaking());
        } finally {
            latch.secondToggled = false;
            latch.toggled = false;
            toggleSneak.setValue(false);
            RegistryEntry.resetAllEntries();
            game.world = null;
            game.player = null;
            setCreated(false);
        }
    }

    @Test
    public void onTheGroundTheStatusTextIsEmptyUntilTheSprintKeyIsLatched() throws Exception {
        Minecraft game = TestGame.start();
        KeybindHandler latch = KeybindHandler.instance;
        setCreated(true);
        try {
            enterWorld(game);
            game.player.onGround = true;
            latch.updateKeyState();
            assertNull(latch.currentLabel);

            latch.secondToggled = true;
            latch.updateKeyState();
            assertEquals(latch.secondLabel, latch.currentLabel);
        } finally {
            latch.secondToggled = false;
            RegistryEntry.resetAllEntries();
            game.world = null;
            game.player = null;
            setCreated(false);
        }
    }
}
