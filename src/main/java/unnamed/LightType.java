package unnamed;

/**
 * The two kinds of light a block position holds, each with the level it has where nothing is
 * stored.
 */
public enum LightType {
   SKY(15),
   BLOCK(0);

   public final int defaultLight;

   LightType(int defaultLight) {
      this.defaultLight = defaultLight;
   }
}
