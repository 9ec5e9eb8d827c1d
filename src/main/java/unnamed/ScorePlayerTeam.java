/*
 * Holds a scoreboard team: member names, a display name, a prefix and suffix, friendly-fire and
 * see-invisibles flags, two visibility settings and a color. Most setters store the value and then
 * call onTeamUpdated on the scoreboard, but setColor does not. setDisplayName and setPrefix reject
 * null and setSuffix accepts it. The two flags pack into bits for getFlags and setFlags.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.Set;

public class ScorePlayerTeam extends AbstractTeam {
   private final Scoreboard scoreboard;
   private final String name;
   private final Set<String> players = Sets.newHashSet();
   private String displayName;
   private String prefix = StringTableQ.strings[0x28b5 & 0x65d];
   private String suffix = StringTableQ.strings[0x4295 & ~0x7fea];
   private boolean friendlyFire = true;
   private boolean seeFriendlyInvisibles = true;
   private NameTagVisibility deathMessageVisibility = NameTagVisibility.DEFAULT;
   private NameTagVisibility nameTagVisibility = NameTagVisibility.DEFAULT;
   private ActionTarget color = ActionTarget.DEFAULT;

   public ScorePlayerTeam(Scoreboard scoreboard, String name) {
      this.scoreboard = scoreboard;
      this.name = name;
      this.displayName = name;
   }

   @Override
   public String getName() {
      return this.name;
   }

   public String getDisplayName() {
      return this.displayName;
   }

   public void setDisplayName(String displayName) {
      if(displayName == null) {
         throw new IllegalArgumentException(ShaderStringTable.strings[0x3f2 & 0x368]);
      } else {
         this.displayName = displayName;
         this.scoreboard.onTeamUpdated(this);
      }
   }

   @Override
   public Collection<String> getMemberNames() {
      // Returns the set itself, so callers who add or remove names change membership without any
      // scoreboard notice.
      return this.players;
   }

   public String getPrefix() {
      return this.prefix;
   }

   public void setPrefix(String prefix) {
      if(prefix == null) {
         throw new IllegalArgumentException(ShaderStringTable.strings[0x6771 & 0x361]);
      } else {
         this.prefix = prefix;
         this.scoreboard.onTeamUpdated(this);
      }
   }

   public String getSuffix() {
      return this.suffix;
   }

   public void setSuffix(String suffix) {
      // Unlike setPrefix, null is accepted; formatName would then append the text null.
      this.suffix = suffix;
      this.scoreboard.onTeamUpdated(this);
   }

   @Override
   public String formatName(String name) {
      // Example: prefix "[" and suffix "]" turn "abc" into "[abc]".
      return this.getPrefix() + name + this.getSuffix();
   }

   public static String formatWith(AbstractTeam team, String name) {
      // A null team leaves the name unchanged.
      return team == null?name:team.formatName(name);
   }

   @Override
   public boolean isFriendlyFireAllowed() {
      return this.friendlyFire;
   }

   public void setFriendlyFire(boolean friendlyFire) {
      this.friendlyFire = friendlyFire;
      this.scoreboard.onTeamUpdated(this);
   }

   @Override
   public boolean seeFriendlyInvisibles() {
      return this.seeFriendlyInvisibles;
   }

   public void setSeeFriendlyInvisibles(boolean seeFriendlyInvisibles) {
      this.seeFriendlyInvisibles = seeFriendlyInvisibles;
      this.scoreboard.onTeamUpdated(this);
   }

   @Override
   public NameTagVisibility getNameTagVisibility() {
      return this.nameTagVisibility;
   }

   @Override
   public NameTagVisibility getDeathMessageVisibility() {
      return this.deathMessageVisibility;
   }

   public void setNameTagVisibility(NameTagVisibility visibility) {
      this.nameTagVisibility = visibility;
      this.scoreboard.onTeamUpdated(this);
   }

   public void setDeathMessageVisibility(NameTagVisibility visibility) {
      this.deathMessageVisibility = visibility;
      this.scoreboard.onTeamUpdated(this);
   }

   public int getFlags() {
      // Bit 1 is friendly fire and bit 2 is see invisibles, so both on gives 3.
      int i = 0;
      if(this.isFriendlyFireAllowed()) {
         i |= 1;
      }

      if(this.seeFriendlyInvisibles()) {
         i |= 2;
      }

      return i;
   }

   public void setFlags(int flags) {
      // Higher bits are ignored, and the two setters notify the scoreboard twice; flags 2 gives
      // friendly fire off and see invisibles on.
      this.setFriendlyFire((flags & 1) > 0);
      this.setSeeFriendlyInvisibles((flags & 2) > 0);
   }

   public void setColor(ActionTarget color) {
      this.color = color;
   }

   public ActionTarget getColor() {
      return this.color;
   }
}
