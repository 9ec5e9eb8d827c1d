/*
 * Holds one profiler row: a name, its share of the parent section and its share of the total. Rows
 * sort with the larger percentage first, and ties order by name in reverse.
 */
package unnamed;

public final class ProfilerResult implements Comparable {
   public double percentage;
   public String name;
   public double totalPercentage;

   public ProfilerResult(String name, double percentage, double totalPercentage) {
      this.name = name;
      this.percentage = percentage;
      this.totalPercentage = totalPercentage;
   }

   public int compareWith(ProfilerResult result) {
      return result.percentage < this.percentage?-1:(result.percentage > this.percentage?1:result.name.compareTo(this.name));
   }

   public int getColor() {
      // After the mask no channel exceeds 0xaa, so adding 0x444444 (4473924) keeps each channel
      // between 0x44 and 0xee with no carry.
      return (this.name.hashCode() & 0xaaaaaa) + 4473924;
   }

   @Override
   public int compareTo(Object obj) {
      return this.compareWith((ProfilerResult)obj);
   }
}
