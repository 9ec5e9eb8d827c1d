package unnamed;

/**
 * Whether a world border is growing, shrinking or still, with the colour it is drawn in.
 */
public enum BorderStatus {
   GROWING(0x40FF80),
   SHRINKING(0xFF3030),
   STATIONARY(0x20A0FF);

   private final int color;

   BorderStatus(int color) {
      this.color = color;
   }

   public int getColor() {
      return this.color;
   }
}
