package unnamed;

/**
 * A part of the client core built with the game while the display is set up. Its callers only
 * construct it.
 */
public class MessageEncryptor {
   private final Minecraft mc;

   public MessageEncryptor(Minecraft mc) {
      this.mc = mc;
   }
}
