package unnamed;

/**
 * A player's game mode. NONE stands for no mode given; the others are sent and stored by id.
 */
public enum GameMode {
   NONE(-1, ""),
   SURVIVAL(0, "survival"),
   CREATIVE(1, "creative"),
   ADVENTURE(2, "adventure"),
   SPECTATOR(3, "spectator");

   private final int id;
   private final String name;

   GameMode(int id, String name) {
      this.id = id;
      this.name = name;
   }

   public int getId() {
      return this.id;
   }

   public String getName() {
      return this.name;
   }

   /**
    * Sets what this mode lets a player do. Spectators fly and take no damage but build nothing.
    */
   public void setAbilities(DecayConfig abilities) {
      if (this == CREATIVE) {
         abilities.allowFlying = true;
         abilities.isCreativeMode = true;
         abilities.invulnerable = true;
      } else if (this == SPECTATOR) {
         abilities.allowFlying = true;
         abilities.isCreativeMode = false;
         abilities.invulnerable = true;
         abilities.flying = true;
      } else {
         abilities.allowFlying = false;
         abilities.isCreativeMode = false;
         abilities.invulnerable = false;
         abilities.flying = false;
      }

      abilities.allowEdit = !this.isAdventure();
   }

   /**
    * Adventure and spectator players may not change blocks.
    */
   public boolean isAdventure() {
      return this == ADVENTURE || this == SPECTATOR;
   }

   public boolean isCreative() {
      return this == CREATIVE;
   }

   public boolean isSurvivalOrAdventure() {
      return this == SURVIVAL || this == ADVENTURE;
   }

   /**
    * An unknown id gives SURVIVAL.
    */
   public static GameMode byId(int id) {
      for (GameMode mode : values()) {
         if (mode.id == id) {
            return mode;
         }
      }

      return SURVIVAL;
   }

   /**
    * An unknown name gives SURVIVAL.
    */
   public static GameMode byName(String name) {
      for (GameMode mode : values()) {
         if (mode.name.equals(name)) {
            return mode;
         }
      }

      return SURVIVAL;
   }
}
