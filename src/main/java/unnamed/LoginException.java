package unnamed;

/**
 * A sign-in that failed for a reason the user is shown: its message is the status line's text.
 */
public class LoginException extends Exception {
   public LoginException(String message) {
      super(message);
   }
}
