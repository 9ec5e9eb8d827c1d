/*
 * Builds names by joining three or four words picked at random from a word list, with a separator
 * between them. The list is split once at construction. One shared instance is kept, and setting
 * its seed repeats its output.
 */
package unnamed;

import java.util.Random;

public class RandomNameGenerator {
   private static final RandomNameGenerator instance = new RandomNameGenerator();
   private final String[] words;
   private final Random random = new Random();

   public String generateName() {
      // nextInt(2) gives 0 or 1, so parts is 3 or 4.
      int parts = this.random.nextInt(2) + 3;
      String result = CommonStrings.strings[0x4297 & 0x147d];

      for(int i = 0; i < parts; ++i) {
         if(i > 0) {
            result = result + CommonStrings.strings[~0x77b2 & 0xcf];
         }

         result = result + this.words[this.random.nextInt(this.words.length)];
      }

      return result;
   }

   public RandomNameGenerator() {
      this.words = WordListStrings.strings[0x225d & ~0x7562].split(CommonStrings.strings[~0x76a2 & 0x244f]);
   }

   public void setSeed(long seed) {
      this.random.setSeed(seed);
   }

   public static RandomNameGenerator getInstance() {
      return instance;
   }
}
