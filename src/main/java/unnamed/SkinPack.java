/*
 * Holds an id, a display name and an array of skins for one pack; getSkins returns the stored
 * array itself, so changes to it change the pack.
 */
package unnamed;

public class SkinPack {
   private final String id;
   private final Skin[] skins;
   private final String name;

   public Skin[] getSkins() {
      return this.skins;
   }

   public SkinPack(String id, String name, Skin[] skins) {
      this.id = id;
      this.name = name;
      this.skins = skins;
   }

   public String getId() {
      return this.id;
   }

   public String getName() {
      return this.name;
   }
}
