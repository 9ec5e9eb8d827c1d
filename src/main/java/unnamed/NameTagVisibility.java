package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

/**
 * Which players see a team member's name tag or death message, saved and sent by its internal
 * name.
 */
public enum NameTagVisibility {
   ALWAYS("always"),
   NEVER("never"),
   OTHER_TEAMS_ONLY("hideForOwnTeam"),
   OWN_TEAM_ONLY("hideForOtherTeams");

   /**
    * What a new team starts with.
    */
   public static final NameTagVisibility DEFAULT = ALWAYS;
   private static final Map<String, NameTagVisibility> BY_NAME = Maps.newHashMap();
   public final String internalName;

   NameTagVisibility(String internalName) {
      this.internalName = internalName;
   }

   public static String[] getNames() {
      return BY_NAME.keySet().toArray(new String[BY_NAME.size()]);
   }

   /**
    * Null for a name no constant has.
    */
   public static NameTagVisibility getByName(String name) {
      return BY_NAME.get(name);
   }

   static {
      for (NameTagVisibility visibility : values()) {
         BY_NAME.put(visibility.internalName, visibility);
      }
   }
}
