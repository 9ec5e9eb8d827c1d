package unnamed;

/**
 * A world's difficulty, stored and sent by id.
 */
public enum Difficulty {
   PEACEFUL(0, "options.difficulty.peaceful"),
   EASY(1, "options.difficulty.easy"),
   NORMAL(2, "options.difficulty.normal"),
   HARD(3, "options.difficulty.hard");

   private static final Difficulty[] BY_ID = new Difficulty[values().length];
   private final int id;
   private final String translationKey;

   Difficulty(int id, String translationKey) {
      this.id = id;
      this.translationKey = translationKey;
   }

   public int getId() {
      return this.id;
   }

   public int getDifficultyValue() {
      return this.getId();
   }

   public String getTranslationKey() {
      return this.translationKey;
   }

   /**
    * Ids wrap around, so the id after HARD's gives PEACEFUL.
    */
   public static Difficulty byId(int id) {
      return BY_ID[id % BY_ID.length];
   }

   static {
      for (Difficulty difficulty : values()) {
         BY_ID[difficulty.id] = difficulty;
      }
   }
}
