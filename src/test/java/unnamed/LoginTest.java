package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.concurrent.CompletableFuture;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The launcher's login screen starts a LoginThread and shows its status line, and a press on one of
 * its fields focuses that field for typing. With no sign-in service to be had every sign-in fails:
 * the failure is reported and the game keeps its session.
 */
public class LoginTest {
    private static Minecraft game;

    @BeforeClass
    public static void startGame() throws Exception {
        game = TestGame.start();
    }

    private static String statusOf(LoginThread login) throws InterruptedException {
        UserSession before = game.session;
        login.start();
        login.join();
        assertSame(before, game.session);
        return login.status;
    }

    @Test
    public void closingTheAccountLoginWindowFailsTheSignInWithTheWindowsMessage() throws Exception {
        CompletableFuture<String> page = new CompletableFuture<>();
        CompletableFuture<LoginResult> login = new AccountLogin().login(page);
        page.completeExceptionally(new TemplateException(Messages.values[791]));

        Throwable reason = login.handle((result, e) -> e).get();
        assertTrue(reason instanceof LoginException);
        assertEquals(Messages.values[791], reason.getMessage());
    }

    private static String textOf(LoginScreen screen, String name) throws ReflectiveOperationException {
        Field field = LoginScreen.class.getDeclaredField(name);
        field.setAccessible(true);
        return ((TextInputField) field.get(screen)).getText();
    }

    @Test
    public void aPressOnAFieldTakesTheTypedKeys() throws Exception {
        BitmapFontRenderer font = game.fontRenderer;
        // The fields measure their text with the game's font: one that reads no file.
        game.fontRenderer = TestGame.fontReading(new byte[65536]);
        try {
            LoginScreen screen = new LoginScreen(null);
            screen.setWorldAndResolution(game, 427, 240);
            // The name field lies at y 60, the password field at y 100, both 20 high.
            screen.mouseClicked(screen.width / 2, 110, 0);
            screen.keyTyped('p', 25);
            screen.mouseClicked(screen.width / 2, 70, 0);
            screen.keyTyped('n', 49);

            assertEquals("n", textOf(screen, "userField"));
            assertEquals("p", textOf(screen, "passField"));
        } finally {
            game.fontRenderer = font;
        }
    }

    @Test
    public void aNameAndPasswordThatDoNotSignInAreRefused() throws Exception {
        assertEquals(ActionTarget.ERROR + StringTable2.strings[95], statusOf(new LoginThread("Player", "secret", game)));
    }

    @Test
    public void aSessionsProfileTakesItsIdFromTheSessionsUuidAndNotFromItsAccessToken() {
        UserSession session = new UserSession("Player", "token", "069a79f444e94726a5befca90e38aaf5", "legacy");
        assertEquals("069a79f4-44e9-4726-a5be-fca90e38aaf5", String.valueOf(session.getProfile().getId()));
    }

    @Test
    public void anEmptyNameIsRefused() throws Exception {
        assertEquals(ActionTarget.ERROR + StringTable2.strings[91], statusOf(new LoginThread("", "", game)));
    }
}
