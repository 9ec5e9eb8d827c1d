package unnamed;

/**
 * A world save that cannot go on, such as one whose session lock another process has taken.
 */
public class SaveException extends Exception {
   public SaveException(String message) {
      super(message);
   }
}
