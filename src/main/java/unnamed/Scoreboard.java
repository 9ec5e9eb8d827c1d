/*
 * Keeps objectives, per-player scores, teams and 19 display slots in in-memory maps, rejects
 * over-long names, and calls empty on* hook methods after changes so a subclass such as
 * ServerScoreboard can react. Scores are indexed by player name, then by objective. Objectives are
 * indexed both by name and by criterion. Team membership is held both in teamsByPlayer and in each
 * team's own member collection, and addPlayerToTeam and removePlayerFromTeam update the two
 * together. Static helpers convert between display slot indices and slot names.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Scoreboard {
   /**
    * Outer key is the player name and the inner map goes from objective to score; an entry is
    * created by getOrCreateScore and dropped by removeObjectiveFromEntity once its inner map is
    * empty.
    */
   private final Map<String, Map<Objective, Score>> scoresByPlayer;
   /**
    * Lists are created on the first objective of a criterion; removeObjective takes objectives out
    * but leaves the list, possibly empty.
    */
   private final Map<Criterion, List<Objective>> objectivesByCriteria;
   private final Map<String, Objective> objectivesByName = Maps.newHashMap();
   /**
    * Index 0 to 2 are fixed slots and 3 to 18 stand for ActionTarget ids 0 to 15, as
    * getDisplaySlotName maps them.
    */
   private final Objective[] displaySlots;
   private final Map<String, ScorePlayerTeam> teamsByName;
   /**
    * Reverse index of team membership, which must agree with each team's getMemberNames.
    */
   private final Map<String, ScorePlayerTeam> teamsByPlayer;
   /**
    * Static lazily built cache shared by every Scoreboard, filled by getDisplaySlotNames.
    */
   private static String[] displaySlotNames = null;

   public Scoreboard() {
      this.objectivesByCriteria = Maps.newHashMap();
      this.scoresByPlayer = Maps.newHashMap();
      this.displaySlots = new Objective[19];
      this.teamsByName = Maps.newHashMap();
      this.teamsByPlayer = Maps.newHashMap();
   }

   public Objective getObjective(String pName) {
      return this.objectivesByName.get(pName);
   }

   /**
    * Names over 16 characters and names already in use throw before any map is touched. Otherwise
    * the new objective goes into its criterion list and the name map, and only then is
    * onObjectiveAdded called, so the hook sees it fully registered.
    */
   public Objective addObjective(String pName, Criterion pCriteria) {
      if (pName.length() > 16) {
         throw new IllegalArgumentException(ShaderStringTable.strings[~0x2ce7 & 0x239a] + pName + ShaderStringTable.strings[0x27dd & 0x31b]);
      } else if (this.getObjective(pName) != null) {
         throw new IllegalArgumentException(ShaderStringTable.strings[~0x58e5 & 0x435e] + pName + ShaderStringTable.strings[~0x78e0 & 0x433b]);
      } else {
         Objective objective = new Objective(this, pName, pCriteria);
         List<Objective> list = this.objectivesByCriteria.get(pCriteria);
         if (list == null) {
            list = Lists.newArrayList();
            this.objectivesByCriteria.put(pCriteria, list);
         }

         list.add(objective);
         this.objectivesByName.put(pName, objective);
         this.onObjectiveAdded(objective);
         return objective;
      }
   }

   public Collection<Objective> getObjectivesByCriteria(Criterion pCriteria) {
      Collection<Objective> collection = this.objectivesByCriteria.get(pCriteria);
      // Returns a new list each time, so callers may change it without altering the index; an
      // unknown criterion gives an empty list.
      return collection == null ? Lists.<Objective>newArrayList() : Lists.newArrayList(collection);
   }

   /**
    * The hooks below do nothing here; ServerScoreboard overrides them to broadcast changes and
    * mark save data dirty.
    */
   public void onObjectiveAdded(Objective pObjective) {
   }

   public void onObjectiveChanged(Objective pObjective) {
   }

   public void onObjectiveRemoved(Objective pObjective) {
   }

   public void onScoreUpdated(Score pScore) {
   }

   public void onScoreRemoved(String pPlayerName, Objective pObjective) {
   }

   public void onPlayerRemoved(String pPlayerName) {
   }

   public boolean hasScore(String pPlayerName, Objective pObjective) {
      Map<Objective, Score> map = this.scoresByPlayer.get(pPlayerName);
      if (map == null) {
         return false;
      } else {
         Score score = map.get(pObjective);
         return score != null;
      }
   }

   /**
    * Player names over 40 characters throw. The inner map and the Score are created on first use
    * and stored, so later calls for the same pair return the same Score instance. No hook is
    * called here.
    */
   public Score getOrCreateScore(String pPlayerName, Objective pObjective) {
      if (pPlayerName.length() > 40) {
         throw new IllegalArgumentException(ShaderStringTable.strings[0x73e & ~0x5c23] + pPlayerName + ShaderStringTable.strings[0x319 & 0x4779]);
      } else {
         Map<Objective, Score> map = this.scoresByPlayer.get(pPlayerName);
         if (map == null) {
            map = Maps.newHashMap();
            this.scoresByPlayer.put(pPlayerName, map);
         }

         Score score = map.get(pObjective);
         if (score == null) {
            score = new Score(this, pObjective, pPlayerName);
            map.put(pObjective, score);
         }

         return score;
      }
   }

   /**
    * Players without a score on this objective are skipped; the result is sorted with
    * Score.COMPARATOR.
    */
   public Collection<Score> getScoresForObjective(Objective pObjective) {
      List<Score> list = Lists.newArrayList();

      for(Map<Objective, Score> map : this.scoresByPlayer.values()) {
         Score score = map.get(pObjective);
         if (score != null) {
            list.add(score);
         }
      }

      Collections.sort(list, Score.COMPARATOR);
      return list;
   }

   /**
    * Flattens every player's scores into one unsorted list in hash map order.
    */
   public Collection<Score> getAllScores() {
      Collection<Map<Objective, Score>> collection = this.scoresByPlayer.values();
      List<Score> list = Lists.newArrayList();

      for(Map<Objective, Score> map : collection) {
         list.addAll(map.values());
      }

      return list;
   }

   /**
    * These three getters return live views of the backing maps, so later changes to the scoreboard
    * show through them.
    */
   public Collection<Objective> getObjectives() {
      return this.objectivesByName.values();
   }

   public Collection<String> getTeamNames() {
      return this.teamsByName.keySet();
   }

   public Collection<String> getPlayerNames() {
      return this.scoresByPlayer.keySet();
   }

   /**
    * A null objective drops all of a player's scores and fires onPlayerRemoved only if the player
    * had an entry. Otherwise one score is removed. If that empties the player's map, the player
    * entry is dropped and onPlayerRemoved fires instead of onScoreRemoved. Example: a player with
    * scores on A and B; removing A fires onScoreRemoved, and removing B then fires
    * onPlayerRemoved.
    */
   public void removeObjectiveFromEntity(String pPlayerName, Objective pObjective) {
      if (pObjective == null) {
         if (this.scoresByPlayer.remove(pPlayerName) != null) {
            this.onPlayerRemoved(pPlayerName);
         }
      } else {
         Map<Objective, Score> map = this.scoresByPlayer.get(pPlayerName);
         if (map != null) {
            Score score = map.remove(pObjective);
            if (map.size() < 1) {
               Map<Objective, Score> map1 = this.scoresByPlayer.remove(pPlayerName);
               if (map1 != null) {
                  this.onPlayerRemoved(pPlayerName);
               }
            } else if (score != null) {
               this.onScoreRemoved(pPlayerName, pObjective);
            }
         }
      }

   }

   /**
    * For a known player this is the live inner map. For an unknown player it is a new empty map
    * that is not stored, so writes to it are not kept.
    */
   public Map<Objective, Score> getPlayerScores(String pPlayerName) {
      Map<Objective, Score> map = this.scoresByPlayer.get(pPlayerName);
      if (map == null) {
         map = Maps.newHashMap();
      }

      return map;
   }

   /**
    * Clears each display slot through setObjectiveInSlot, so an overriding subclass sees every
    * slot cleared before onObjectiveRemoved runs. Player maps emptied by the score removal below
    * stay in scoresByPlayer.
    */
   public void removeObjective(Objective pObjective) {
      this.objectivesByName.remove(pObjective.getName());

      for(int i = 0; i < 19; ++i) {
         if (this.getObjectiveInSlot(i) == pObjective) {
            this.setObjectiveInSlot(i, (Objective)null);
         }
      }

      List<Objective> list = this.objectivesByCriteria.get(pObjective.getCriteria());
      if (list != null) {
         list.remove(pObjective);
      }

      for(Map<Objective, Score> map : this.scoresByPlayer.values()) {
         map.remove(pObjective);
      }

      this.onObjectiveRemoved(pObjective);
   }

   /**
    * Neither slot accessor checks the index; values outside 0 to 18 throw
    * ArrayIndexOutOfBoundsException.
    */
   public void setObjectiveInSlot(int pSlot, Objective pObjective) {
      this.displaySlots[pSlot] = pObjective;
   }

   public Objective getObjectiveInSlot(int pSlot) {
      return this.displaySlots[pSlot];
   }

   public ScorePlayerTeam getTeam(String pName) {
      return this.teamsByName.get(pName);
   }

   /**
    * Same rules as addObjective: 16-character limit and a unique name, checked before the team is
    * created and onTeamAdded is called.
    */
   public ScorePlayerTeam addTeam(String pName) {
      if (pName.length() > 16) {
         throw new IllegalArgumentException(ShaderStringTable.strings[0x31d & ~0x38e2] + pName + ShaderStringTable.strings[0xfbb & 0x5319]);
      } else {
         ScorePlayerTeam team = this.getTeam(pName);
         if (team != null) {
            throw new IllegalArgumentException(ShaderStringTable.strings[0x23bf & 0x131e] + pName + ShaderStringTable.strings[0x3db & 0x7b1f]);
         } else {
            team = new ScorePlayerTeam(this, pName);
            this.teamsByName.put(pName, team);
            this.onTeamAdded(team);
            return team;
         }
      }
   }

   /**
    * A null team is ignored. Member names are unmapped in teamsByPlayer, but the team's own member
    * collection is left as is.
    */
   public void removeTeam(ScorePlayerTeam pTeam) {
      if (pTeam != null) {
         this.teamsByName.remove(pTeam.getName());

         for(String s : pTeam.getMemberNames()) {
            this.teamsByPlayer.remove(s);
         }

         this.onTeamRemoved(pTeam);
      }
   }

   /**
    * An unknown team returns false with nothing changed. A player already on a team is first
    * removed from it, so each player is on at most one team. Then both indexes are updated, adding
    * straight to the collection returned by getMemberNames.
    */
   public boolean addPlayerToTeam(String pPlayerName, String pTeamName) {
      if (pPlayerName.length() > 40) {
         throw new IllegalArgumentException(ShaderStringTable.strings[~0x44e3 & 0x437c] + pPlayerName + ShaderStringTable.strings[~0x3ca2 & 0x2719]);
      } else if (!this.teamsByName.containsKey(pTeamName)) {
         return false;
      } else {
         ScorePlayerTeam team = this.getTeam(pTeamName);
         if (this.getPlayerTeam(pPlayerName) != null) {
            this.removePlayerFromTeam(pPlayerName);
         }

         this.teamsByPlayer.put(pPlayerName, team);
         team.getMemberNames().add(pPlayerName);
         return true;
      }
   }

   /**
    * Returns whether the player had a team to leave.
    */
   public boolean removePlayerFromTeam(String pPlayerName) {
      ScorePlayerTeam team = this.getPlayerTeam(pPlayerName);
      if (team != null) {
         this.removePlayerFromTeam(pPlayerName, team);
         return true;
      } else {
         return false;
      }
   }

   /**
    * Does nothing unless the player's recorded team is this exact team object, so a call naming
    * another team leaves state unchanged.
    */
   public void removePlayerFromTeam(String pPlayerName, ScorePlayerTeam pTeam) {
      if (this.getPlayerTeam(pPlayerName) != pTeam) {
         return;
      } else {
         this.teamsByPlayer.remove(pPlayerName);
         pTeam.getMemberNames().remove(pPlayerName);
      }
   }

   public Collection<ScorePlayerTeam> getTeams() {
      return this.teamsByName.values();
   }

   public ScorePlayerTeam getPlayerTeam(String pPlayerName) {
      return this.teamsByPlayer.get(pPlayerName);
   }

   public void onTeamAdded(ScorePlayerTeam pTeam) {
   }

   public void onTeamUpdated(ScorePlayerTeam pTeam) {
   }

   public void onTeamRemoved(ScorePlayerTeam pTeam) {
   }

   /**
    * Slots 0 to 2 return fixed names. Slots 3 to 18 return a prefix plus the ActionTarget name for
    * id pPosition minus 3; for example, slot 5 uses ActionTarget.byId(2). A missing or NONE
    * target, or any other index, returns null.
    */
   public static String getDisplaySlotName(int pPosition) {
      switch(pPosition) {
      case 0:
         return GhastNbtKeys.strings[~0x7a8e & 0x5b57];
      case 1:
         return ShaderStringTable.strings[0x437f & 0x31f];
      case 2:
         return ShaderStringTable.strings[0x3a0 & ~0x7ccf];
      default:
         if (pPosition >= 3 && pPosition <= 18) {
            ActionTarget chatformatting = ActionTarget.byId(pPosition - 3);
            if (chatformatting != null && chatformatting != ActionTarget.NONE) {
               return ShaderStringTable.strings[~0x6cde & 0x47e3] + chatformatting.getName();
            }
         }

         return null;
      }
   }

   /**
    * Inverse of getDisplaySlotName. The three fixed names match ignoring case, while the prefix is
    * matched case-sensitively; prefix plus the name of the ActionTarget with id 2 gives 2 + 3 = 5.
    * Anything else returns -1.
    */
   public static int getDisplaySlotIndex(String pName) {
      if (pName.equalsIgnoreCase(GhastNbtKeys.strings[0x1151 & ~0x3a8e])) {
         return 0;
      } else if (pName.equalsIgnoreCase(ShaderStringTable.strings[~0x7ca0 & 0x639f])) {
         return 1;
      } else if (pName.equalsIgnoreCase(ShaderStringTable.strings[0xb69 & 0x63a2])) {
         return 2;
      } else {
         if (pName.startsWith(ShaderStringTable.strings[0x47a1 & ~0x6cd2])) {
            ActionTarget chatformatting = ActionTarget.byName(pName.substring(ShaderStringTable.strings[0x4ba1 & ~0x78c2].length()));
            if (chatformatting != null && chatformatting.getId() >= 0) {
               return chatformatting.getId() + 3;
            }
         }

         return -1;
      }
   }

   /**
    * Built once and then the same static array is returned each time, so writing into it changes
    * what later callers see; entries are null where getDisplaySlotName returns null.
    */
   public static String[] getDisplaySlotNames() {
      if (displaySlotNames == null) {
         displaySlotNames = new String[19];

         for(int i = 0; i < 19; ++i) {
            displaySlotNames[i] = getDisplaySlotName(i);
         }
      }

      return displaySlotNames;
   }

   /**
    * Only non-player entities that are not persistent are handled. Their command sender's toString
    * is the key for dropping all scores and any team membership.
    */
   public void entityRemoved(Entity pEntity) {
      if (pEntity != null && !(pEntity instanceof EntityPlayer) && !pEntity.isPersistent()) {
         String s = pEntity.getCommandSender().toString();
         this.removeObjectiveFromEntity(s, (Objective)null);
         this.removePlayerFromTeam(s);
      }

   }
}
