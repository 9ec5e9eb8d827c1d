package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CompletableFuture;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The launcher's login screen starts a LoginThread and shows its status line. With no sign-in
 * service to be had every sign-in fails: the failure is reported and the game keeps its session.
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

    @Test
    public void aNameAndPasswordThatDoNotSignInAreRefused() throws Exception {
        assertEquals(ActionTarget.ERROR + StringTable2.strings[95], statusOf(new LoginThread("Player", "secret", game)));
    }

    @Test
    public void anEmptyNameIsRefused() throws Exception {
        assertEquals(ActionTarget.ERROR + StringTable2.strings[91], statusOf(new LoginThread("", "", game)));
    }
}
