package unnamed;

/**
 * A part of the client core built with the game beside the camera smoother and the death fade
 * tracker. Its callers only construct it.
 */
public class RenderHandler {
   private final Minecraft mc;

   public RenderHandler(Minecraft mc) {
      this.mc = mc;
   }
}
