/*
 * Runs one login attempt off the calling thread and reports progress in `status`, whose text
 * starts with an `ActionTarget` marker for pending, success or error. A null name checks that a
 * required class is present and logs in through `AccountLogin` asynchronously. A name with an
 * empty password installs a session without contacting a server; otherwise the thread
 * authenticates through authlib's Yggdrasil service. A successful attempt replaces
 * `minecraft.session`.
 */
package unnamed;

import com.mojang.authlib.Agent;
import com.mojang.authlib.exceptions.AuthenticationException;
import com.mojang.authlib.yggdrasil.YggdrasilAuthenticationService;
import com.mojang.authlib.yggdrasil.YggdrasilUserAuthentication;

import java.net.Proxy;
import java.util.concurrent.CompletableFuture;

public class LoginThread extends Thread
{
    private final Minecraft minecraft;
    private String name;
    private String password;
    /**
     * Volatile because it is written from this thread and from future callbacks while other
     * threads read it.
     */
    public volatile String status;

    @Override
    public void run()
    {
        // A null name, as the single-argument constructor leaves it, selects the account-login
        // path.
        if (name == null)
        {
            try
            {
                // Checks that a class can be loaded before starting; if it cannot, the attempt
                // ends with an error status.
                Class.forName(StringTable2.strings[88]);
            }
            catch (ClassNotFoundException e)
            {
                status = ActionTarget.ERROR + StringTable2.strings[89];
                return;
            }
            final CompletableFuture<LoginResult> future = new AccountLogin().login();
            status = ActionTarget.PENDING + StringTable2.strings[90];

            // `run` returns right after attaching these callbacks, so `status` and the session are
            // updated later on whichever thread completes the future.
            future.thenAccept(result ->
            {
                status = String.format(ActionTarget.SUCCESS + StringTable2.strings[98], result.getProfile().getName());
                minecraft.session = new UserSession(result.getProfile().getName(), result.getProfile().getId().toString(), result.getAccessToken(), EndermiteStrings.strings[781]);
            }).exceptionally(e ->
            {
                if (e != null)
                {
                    future.completeExceptionally(e);
                    // Shows the cause's message when it is a `LoginException`, otherwise a fixed
                    // message; the callback receives a wrapped exception, hence `getCause`.
                    status = e.getCause() instanceof LoginException ? ActionTarget.ERROR + e.getCause().getMessage() : ActionTarget.ERROR + StringTable2.strings[97];
                }
                return null;
            });
            return;
        }
        if (name.isEmpty())
        {
            status = ActionTarget.ERROR + StringTable2.strings[91];
            return;
        }
        if (password.isEmpty())
        {
            // An empty password installs an offline session built from the name alone, with no
            // network call.
            minecraft.session = new UserSession(name, StringTableQ.strings[21], StringTableQ.strings[21], StringTableU.strings[230]);
            status = ActionTarget.SUCCESS + StringTable2.strings[92] + name + StringTable2.strings[93];
            return;
        }
        status = ActionTarget.PENDING + StringTable2.strings[94];
        UserSession session;
        // `login` returns null on any authentication failure.
        if ((session = this.login(name, password)) == null)
        {
            status = ActionTarget.ERROR + StringTable2.strings[95];
        }
        else
        {
            minecraft.session = session;
            status = ActionTarget.SUCCESS + StringTable2.strings[92] + session.getUsername() + StringTable2.strings[96];
        }
    }

    public LoginThread(String name, String password, Minecraft minecraft)
    {
        super(StringTable2.strings[87]);
        this.minecraft = minecraft;
        this.name = name;
        this.password = password;
    }

    private UserSession login(String username, String password)
    {
        // Authenticates with no proxy. Any `AuthenticationException` yields null, so bad
        // credentials and other authentication failures look the same to the caller.
        YggdrasilUserAuthentication authentication = (YggdrasilUserAuthentication) (new YggdrasilAuthenticationService(Proxy.NO_PROXY, StringTableQ.strings[21])).createUserAuthentication(Agent.MINECRAFT);
        authentication.setUsername(username);
        authentication.setPassword(password);
        try
        {
            authentication.logIn();
            return new UserSession(authentication.getSelectedProfile().getName(), authentication.getSelectedProfile().getId().toString(), authentication.getAuthenticatedToken(), StringTableU.strings[230]);
        } catch (AuthenticationException e)
        {
            return null;
        }
    }

    public LoginThread(Minecraft minecraft)
    {
        super(StringTable2.strings[87]);
        this.minecraft = minecraft;
    }
}
