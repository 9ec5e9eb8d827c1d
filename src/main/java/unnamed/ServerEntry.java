/*
 * Mutable holder for a server's status: name, player sample, version info and description, each
 * exposed through a getter and setter with no checks, so every field stays null until its setter
 * runs.
 */
package unnamed;

public class ServerEntry {
   private String name;
   private PlayerSample players;
   private VersionInfo version;
   private TextComponent description;

   public String getName() {
      return this.name;
   }

   public void setDescription(TextComponent tc) {
      this.description = tc;
   }

   public PlayerSample getPlayers() {
      return this.players;
   }

   public VersionInfo getVersion() {
      return this.version;
   }

   public void setVersion(VersionInfo vi) {
      this.version = vi;
   }

   public void setPlayers(PlayerSample playerSample) {
      this.players = playerSample;
   }

   public void setName(String string) {
      this.name = string;
   }

   public TextComponent getDescription() {
      return this.description;
   }
}
