// Stand-in for the account sign-in (it signs in through outside sign-in servers, which can not be
// had here): every sign-in fails at once with a LoginException saying so, so no session is made.
package unnamed;

import java.util.concurrent.CompletableFuture;

public class AccountLogin {
   public CompletableFuture<LoginResult> login() {
      CompletableFuture<LoginResult> future = new CompletableFuture<>();
      future.completeExceptionally(new LoginException("The account sign-in service is not available"));
      return future;
   }
}
