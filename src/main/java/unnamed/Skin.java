package unnamed;

/**
 * One skin of a profile's skin pack: its id and the address its image is fetched from.
 */
public class Skin {
   private final String id;
   private final String url;

   public Skin(String id, String url) {
      this.id = id;
      this.url = url;
   }

   public String getId() {
      return this.id;
   }

   public String getUrl() {
      return this.url;
   }
}
