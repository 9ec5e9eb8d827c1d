/*
 * Immutable pair of a version name and an integer protocol number, both fixed at construction.
 */
package unnamed;

public class VersionInfo {
   private final int protocol;
   private final String name;

   public String getName() {
      return this.name;
   }

   public int getProtocol() {
      return this.protocol;
   }

   public VersionInfo(String string, int i) {
      this.name = string;
      this.protocol = i;
   }
}
