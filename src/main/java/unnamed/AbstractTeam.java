/*
 * Declares what a team reports: its name, members, visibility settings and friendly-fire flags;
 * isSameTeam matches only the identical team object, and null never matches.
 */
package unnamed;

import java.util.Collection;

public abstract class AbstractTeam {
   public abstract String getName();

   public abstract String formatName(String pMemberName);

   public abstract Collection<String> getMemberNames();

   public abstract NameTagVisibility getNameTagVisibility();

   public abstract NameTagVisibility getDeathMessageVisibility();

   public boolean isSameTeam(AbstractTeam pTeam) {
      return pTeam == null ? false : this == pTeam;
   }

   public abstract boolean isFriendlyFireAllowed();

   public abstract boolean seeFriendlyInvisibles();
}
