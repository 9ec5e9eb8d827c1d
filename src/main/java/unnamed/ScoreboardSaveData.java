/*
 * Converts a Scoreboard to and from compound tags: handleEvent writes objectives, scores, teams
 * and display slots, and updateEvent reads them back. Reading needs an attached scoreboard, so
 * data that arrives before setScoreboard is held in pendingData and loaded when the scoreboard is
 * attached. Loading order matters: objectives come first because scores and display slots look
 * objectives up by name, and teams are created before their players are added.
 */
package unnamed;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ScoreboardSaveData extends Task {
   private static final Logger LOGGER = LogManager.getLogger();
   /**
    * Null until setScoreboard is called; handleEvent and updateEvent check it first.
    */
   private Scoreboard scoreboard;
   /**
    * Set only while no scoreboard is attached and not cleared afterwards, so every later
    * setScoreboard call loads it again.
    */
   private CompoundTag pendingData;

   public ScoreboardSaveData() {
      // The default constructor passes a fixed name from the string table to the Task constructor.
      this(StringTableQ.strings[0xfbe & 0x21fa]);
   }

   public ScoreboardSaveData(String pName) {
      super(pName);
   }

   /**
    * Objectives and scores are always read, and display slots and teams only when their keys exist
    * with the expected type. Display slots are loaded before teams, but after objectives so slot
    * names resolve.
    */
   @Override
   public void updateEvent(CompoundTag pCompound) {
      // No scoreboard yet: the compound is stored and replayed by setScoreboard.
      if (this.scoreboard == null) {
         this.pendingData = pCompound;
      } else {
         this.loadObjectives(pCompound.getList(StringTableQ.strings[0x35bf & 0x1fb], 10));
         this.loadScores(pCompound.getList(StringTableQ.strings[0x5bc & 0x1fc], 10));
         if (pCompound.hasType(StringTableQ.strings[0x21fd & 0x1bd], 10)) {
            this.loadDisplaySlots(pCompound.getCompound(StringTableQ.strings[0x3bd & ~0x5e42]));
         }

         if (pCompound.hasType(StringTableQ.strings[0x31bf & 0x43be], 9)) {
            this.loadTeams(pCompound.getList(StringTableQ.strings[0x11be & 0x1fe], 10));
         }

      }
   }

   /**
    * Without a scoreboard this only logs a warning and leaves the compound unchanged.
    */
   @Override
   public void handleEvent(CompoundTag pCompound) {
      if (this.scoreboard == null) {
         LOGGER.warn(StringTableQ.strings[~0x5630 & 0x13df]);
      } else {
         pCompound.put(StringTableQ.strings[~0x7a44 & 0x1bf], this.saveObjectives());
         pCompound.put(StringTableQ.strings[~0x1203 & 0x11bd], this.saveScores());
         pCompound.put(StringTableQ.strings[~0x7e41 & 0x13be], this.saveTeams());
         this.saveDisplaySlots(pCompound);
      }
   }

   public void setScoreboard(Scoreboard pScoreboard) {
      this.scoreboard = pScoreboard;
      if (this.pendingData != null) {
         this.updateEvent(this.pendingData);
      }

   }

   /**
    * Entries whose criterion name is not in Criterion.CRITERIA are skipped. Names are cut to 16
    * characters to pass addObjective's limit, so two stored names that share their first 16
    * characters collide and the second addObjective call throws.
    */
   protected void loadObjectives(ListTag pTagList) {
      for(int i = 0; i < pTagList.size(); ++i) {
         CompoundTag compoundtag = pTagList.getCompound(i);
         Criterion objectivecriteria = Criterion.CRITERIA.get(compoundtag.getString(StringTableQ.strings[0xbcb & ~0x3a25]));
         if (objectivecriteria != null) {
            String s = compoundtag.getString(StringTableQ.strings[~0x4c40 & 0x1bf]);
            if (s.length() > 16) {
               s = s.substring(0, 16);
            }

            Objective objective = this.scoreboard.addObjective(s, objectivecriteria);
            objective.setDisplayName(compoundtag.getString(StringTableQ.strings[~0x6a1f & 0x1d0]));
            objective.setRenderType(CriterionType.byName(compoundtag.getString(StringTableQ.strings[0x1cb & 0x51cb])));
         }
      }

   }

   /**
    * The team name is cut to 16 characters and the display name to 32. Color, the two flags and
    * both visibilities are applied only when present with the expected type, so missing entries
    * keep the team's defaults. Members are added last.
    */
   protected void loadTeams(ListTag pTagList) {
      for(int i = 0; i < pTagList.size(); ++i) {
         CompoundTag compoundtag = pTagList.getCompound(i);
         String s = compoundtag.getString(StringTableQ.strings[0x13bf & 0x61bf]);
         if (s.length() > 16) {
            s = s.substring(0, 16);
         }

         ScorePlayerTeam team = this.scoreboard.addTeam(s);
         String s1 = compoundtag.getString(StringTableQ.strings[0x6bc1 & 0x5fa]);
         if (s1.length() > 32) {
            s1 = s1.substring(0, 32);
         }

         team.setDisplayName(s1);
         if (compoundtag.hasType(StringTableQ.strings[0x1d1 & 0x47c9], 8)) {
            team.setColor(ActionTarget.byName(compoundtag.getString(StringTableQ.strings[~0x7e1c & 0x21c9])));
         }

         team.setPrefix(compoundtag.getString(StringTableQ.strings[0xbf3 & ~0x1e39]));
         team.setSuffix(compoundtag.getString(StringTableQ.strings[~0x7614 & 0x63c7]));
         if (compoundtag.hasType(StringTableQ.strings[0x5cf & ~0x162b], 99)) {
            team.setFriendlyFire(compoundtag.getBoolean(StringTableQ.strings[0x19e6 & ~0x7a33]));
         }

         if (compoundtag.hasType(StringTableQ.strings[0xbc7 & 0x31c5], 99)) {
            team.setSeeFriendlyInvisibles(compoundtag.getBoolean(StringTableQ.strings[0xbcd & ~0x7e38]));
         }

         // An unknown visibility name returns null from getByName and is ignored, leaving the
         // current setting.
         if (compoundtag.hasType(StringTableQ.strings[0x3c6 & 0x4dcf], 8)) {
            NameTagVisibility visibility = NameTagVisibility.getByName(compoundtag.getString(StringTableQ.strings[0x65e6 & 0x1c7]));
            if (visibility != null) {
               team.setNameTagVisibility(visibility);
            }
         }

         if (compoundtag.hasType(StringTableQ.strings[0x3ef & ~0x7e38], 8)) {
            NameTagVisibility visibility1 = NameTagVisibility.getByName(compoundtag.getString(StringTableQ.strings[0x11c7 & ~0x3628]));
            if (visibility1 != null) {
               team.setDeathMessageVisibility(visibility1);
            }
         }

         this.loadTeamPlayers(team, compoundtag.getList(StringTableQ.strings[0x41c8 & 0x1bcc], 8));
      }

   }

   /**
    * addPlayerToTeam first removes a player from any earlier team, so a name listed under two
    * teams ends up in the one loaded later.
    */
   protected void loadTeamPlayers(ScorePlayerTeam pTeam, ListTag pTagList) {
      for(int i = 0; i < pTagList.size(); ++i) {
         this.scoreboard.addPlayerToTeam(pTagList.getString(i), pTeam.getName());
      }

   }

   /**
    * Keys are a fixed prefix followed by the slot index 0 to 18. A missing key leaves the slot as
    * it was, while an objective name that is not found sets the slot to null.
    */
   protected void loadDisplaySlots(CompoundTag pTag) {
      for(int i = 0; i < 19; ++i) {
         if (pTag.hasType(StringTableQ.strings[0x33c9 & 0x1d9] + i, 8)) {
            String s = pTag.getString(StringTableQ.strings[0x55c9 & 0x29fb] + i);
            Objective objective = this.scoreboard.getObjective(s);
            this.scoreboard.setObjectiveInSlot(i, objective);
         }
      }

   }

   /**
    * Objectives with a null criterion are not written; each entry holds the name, criterion name,
    * display name and render type name.
    */
   protected ListTag saveObjectives() {
      ListTag listtag = new ListTag();

      for(Objective objective : this.scoreboard.getObjectives()) {
         if (objective.getCriteria() != null) {
            CompoundTag compoundtag = new CompoundTag();
            compoundtag.putString(StringTableQ.strings[0x1bf & 0x15bf], objective.getName());
            compoundtag.putString(StringTableQ.strings[0x1ef & 0x5ca], objective.getCriteria().getName());
            compoundtag.putString(StringTableQ.strings[0x21d2 & ~0x7e3a], objective.getDisplayName());
            compoundtag.putString(StringTableQ.strings[~0x5e14 & 0x11cf], objective.getRenderType().getName());
            listtag.add(compoundtag);
         }
      }

      return listtag;
   }

   /**
    * Scores whose objective is null are skipped; each entry holds player name, objective name,
    * value and the locked flag.
    */
   protected ListTag saveScores() {
      ListTag listtag = new ListTag();

      for(Score score : this.scoreboard.getAllScores()) {
         if (score.getObjective() != null) {
            CompoundTag compoundtag = new CompoundTag();
            compoundtag.putString(StringTableQ.strings[~0x4840 & 0x49ff], score.getPlayerName());
            compoundtag.putString(StringTableQ.strings[0x29ec & 0x47dd], score.getObjective().getName());
            compoundtag.putInt(StringTableQ.strings[~0x3e10 & 0x1bcd], score.getScore());
            compoundtag.putBoolean(StringTableQ.strings[~0x3611 & 0x15ce], score.isLocked());
            listtag.add(compoundtag);
         }
      }

      return listtag;
   }

   /**
    * The player name is cut to 40 characters to pass getOrCreateScore's limit. The locked flag is
    * read only if stored, so older entries keep the Score's current value.
    */
   protected void loadScores(ListTag pTagList) {
      for(int i = 0; i < pTagList.size(); ++i) {
         CompoundTag compoundtag = pTagList.getCompound(i);
         Objective objective = this.scoreboard.getObjective(compoundtag.getString(StringTableQ.strings[0x1bdc & 0x1cc]));
         String s = compoundtag.getString(StringTableQ.strings[0x41bf & 0x9bf]);
         if (s.length() > 40) {
            s = s.substring(0, 40);
         }

         Score score = this.scoreboard.getOrCreateScore(s, objective);
         score.setScore(compoundtag.getInt(StringTableQ.strings[0x41df & ~0x6632]));
         if (compoundtag.contains(StringTableQ.strings[0x21ce & 0x45ce])) {
            score.setLocked(compoundtag.getBoolean(StringTableQ.strings[0x11de & 0xdcf]));
         }
      }

   }

   /**
    * Only occupied slots are written, and the compound is added only when at least one slot is
    * set, which matches updateEvent reading it only when present.
    */
   protected void saveDisplaySlots(CompoundTag pTag) {
      CompoundTag compoundtag = new CompoundTag();
      boolean flag = false;

      for(int i = 0; i < 19; ++i) {
         Objective objective = this.scoreboard.getObjectiveInSlot(i);
         if (objective != null) {
            compoundtag.putString(StringTableQ.strings[0x1c9 & 0x29ed] + i, objective.getName());
            flag = true;
         }
      }

      if (flag) {
         pTag.put(StringTableQ.strings[0xdbd & 0x23ff], compoundtag);
      }

   }

   /**
    * Every team is written with its settings and a string list of member names.
    */
   protected ListTag saveTeams() {
      ListTag listtag = new ListTag();

      for(ScorePlayerTeam team : this.scoreboard.getTeams()) {
         CompoundTag compoundtag = new CompoundTag();
         compoundtag.putString(StringTableQ.strings[0xdbf & ~0x7c40], team.getName());
         compoundtag.putString(StringTableQ.strings[~0x7c3b & 0x1ca], team.getDisplayName());
         // A color whose id is negative is not written, so loadTeams leaves such a team's color at
         // its default.
         if (team.getColor().getId() >= 0) {
            compoundtag.putString(StringTableQ.strings[0x3c5 & 0xdd1], team.getColor().getName());
         }

         compoundtag.putString(StringTableQ.strings[~0x6e3d & 0x4fe2], team.getPrefix());
         compoundtag.putString(StringTableQ.strings[0x1c3 & 0x5e3], team.getSuffix());
         compoundtag.putBoolean(StringTableQ.strings[0x45d4 & 0x9c6], team.isFriendlyFireAllowed());
         compoundtag.putBoolean(StringTableQ.strings[~0x7e08 & 0x3c5], team.seeFriendlyInvisibles());
         // Visibilities are stored by internalName, which loadTeams turns back with
         // NameTagVisibility.getByName.
         compoundtag.putString(StringTableQ.strings[0x41c7 & ~0x7809], team.getNameTagVisibility().internalName);
         compoundtag.putString(StringTableQ.strings[~0x7c30 & 0x55e7], team.getDeathMessageVisibility().internalName);
         ListTag listtag1 = new ListTag();

         for(String s : team.getMemberNames()) {
            listtag1.add(new StringTag(s));
         }

         compoundtag.put(StringTableQ.strings[0x1c8 & 0x5e9], listtag1);
         listtag.add(compoundtag);
      }

      return listtag;
   }
}
