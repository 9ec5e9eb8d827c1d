package unnamed;

/**
 * How hard a place is right now: the world's difficulty raised by the age of the world, by how
 * long players have spent in the chunk and by the moon. Peaceful is always 0.
 */
public class DifficultyInstance {
   private final float localDifficulty;

   public DifficultyInstance(Difficulty difficulty, long worldTime, long inhabitedTime, float moonPhaseFactor) {
      this.localDifficulty = this.calculate(difficulty, worldTime, inhabitedTime, moonPhaseFactor);
   }

   public float getLocalDifficulty() {
      return this.localDifficulty;
   }

   /**
    * The local difficulty mapped onto 0 to 1: 0 up to 2, 1 from 4 on, linear between.
    */
   public float getClampedAdditionalDifficulty() {
      return this.localDifficulty < 2.0F ? 0.0F : (this.localDifficulty > 4.0F ? 1.0F : (this.localDifficulty - 2.0F) / 2.0F);
   }

   /**
    * A base of 0.75, plus up to 0.25 as the world passes its third day towards its sixty-third,
    * plus up to 1 (0.75 below hard) for the first fifty hours players spend in the chunk, plus
    * the moon's part, no more than the day part; on easy the chunk part is halved. The sum is
    * multiplied by the difficulty's id.
    */
   private float calculate(Difficulty difficulty, long worldTime, long inhabitedTime, float moonPhaseFactor) {
      if (difficulty == Difficulty.PEACEFUL) {
         return 0.0F;
      } else {
         boolean hard = difficulty == Difficulty.HARD;
         float scale = 0.75F;
         float dayPart = clamp(((float)worldTime - 72000.0F) / 1440000.0F) * 0.25F;
         scale += dayPart;
         float chunkPart = clamp((float)inhabitedTime / 3600000.0F) * (hard ? 1.0F : 0.75F);
         chunkPart += Math.max(0.0F, Math.min(moonPhaseFactor * 0.25F, dayPart));

         if (difficulty == Difficulty.EASY) {
            chunkPart *= 0.5F;
         }

         scale += chunkPart;
         return (float)difficulty.getId() * scale;
      }
   }

   private static float clamp(float value) {
      return value < 0.0F ? 0.0F : (value > 1.0F ? 1.0F : value);
   }
}
