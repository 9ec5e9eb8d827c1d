package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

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
    public void theAccountSignInReportsWhyItFailed() throws Exception {
        String reason = new AccountLogin().login().handle((result, e) -> e.getMessage()).get();

        assertEquals(ActionTarget.ERROR + reason, statusOf(new LoginThread(game)));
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
