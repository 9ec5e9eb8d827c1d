/*
 * A scoreboard that broadcasts its changes to every connected player through the server's player
 * list and calls start on its save data after each change. An objective is sent to clients, or
 * tracked, only while some display slot shows it: setObjectiveInSlot starts tracking when an
 * objective is first shown and stops when the replaced one no longer fills any slot. Score and
 * change packets go out only for tracked objectives, while team changes are always broadcast.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class ServerScoreboard extends Scoreboard {
   private final GameServer server;
   /**
    * Objectives whose add packets have been sent; this set gates score and objective-change
    * broadcasts.
    */
   private final Set<Objective> trackedObjectives = Sets.newHashSet();
   /**
    * Null until setSaveData; while null, setSaveDirty does nothing.
    */
   private ScoreboardSaveData saveData;

   public ServerScoreboard(GameServer pServer) {
      this.server = pServer;
   }

   /**
    * Score packets are sent only for tracked objectives, but the save is marked dirty for every
    * score.
    */
   @Override
   public void onScoreUpdated(Score pScore) {
      super.onScoreUpdated(pScore);
      if (this.trackedObjectives.contains(pScore.getObjective())) {
         this.server.getPlayerList().sendAll(new TeamPacket(pScore));
      }

      this.setSaveDirty();
   }

   @Override
   public void onPlayerRemoved(String pPlayerName) {
      super.onPlayerRemoved(pPlayerName);
      this.server.getPlayerList().sendAll(new TeamPacket(pPlayerName));
      this.setSaveDirty();
   }

   @Override
   public void onScoreRemoved(String pPlayerName, Objective pObjective) {
      super.onScoreRemoved(pPlayerName, pObjective);
      this.server.getPlayerList().sendAll(new TeamPacket(pPlayerName, pObjective));
      this.setSaveDirty();
   }

   /**
    * The old objective is read before super stores the new one so the two can be compared. If the
    * replaced objective still fills another slot, a display packet for this slot is sent;
    * otherwise tracking stops. Example: A shown only in slot 1 and replaced by B gives
    * countDisplaySlots(A) = 0, and since A is already out of every slot, the remove packets hold
    * just the mode 1 packet. B then gets a display packet if already tracked, or full add packets,
    * including this slot, if not.
    */
   @Override
   public void setObjectiveInSlot(int pSlot, Objective pObjective) {
      Objective objective = this.getObjectiveInSlot(pSlot);
      super.setObjectiveInSlot(pSlot, pObjective);
      if (objective != pObjective && objective != null) {
         if (this.countDisplaySlots(objective) > 0) {
            this.server.getPlayerList().sendAll(new DisplayObjectivePacket(pSlot, pObjective));
         } else {
            this.stopTrackingObjective(objective);
         }
      }

      if (pObjective != null) {
         if (this.trackedObjectives.contains(pObjective)) {
            this.server.getPlayerList().sendAll(new DisplayObjectivePacket(pSlot, pObjective));
         } else {
            this.startTrackingObjective(pObjective);
         }
      }

      this.setSaveDirty();
   }

   /**
    * Broadcasts only when super succeeded; mode 3 carries the single joining player name.
    */
   @Override
   public boolean addPlayerToTeam(String pPlayerName, String pTeamName) {
      if (super.addPlayerToTeam(pPlayerName, pTeamName)) {
         ScorePlayerTeam team = this.getTeam(pTeamName);
         this.server.getPlayerList().sendAll(new TeamUpdatePacket(team, Arrays.asList(pPlayerName), 3));
         this.setSaveDirty();
         return true;
      } else {
         return false;
      }
   }

   /**
    * Broadcasts mode 4 with the single player name.
    */
   @Override
   public void removePlayerFromTeam(String pPlayerName, ScorePlayerTeam pTeam) {
      super.removePlayerFromTeam(pPlayerName, pTeam);
      this.server.getPlayerList().sendAll(new TeamUpdatePacket(pTeam, Arrays.asList(pPlayerName), 4));
      this.setSaveDirty();
   }

   @Override
   public void onObjectiveAdded(Objective pObjective) {
      super.onObjectiveAdded(pObjective);
      this.setSaveDirty();
   }

   @Override
   public void onObjectiveChanged(Objective pObjective) {
      super.onObjectiveChanged(pObjective);
      if (this.trackedObjectives.contains(pObjective)) {
         this.server.getPlayerList().sendAll(new ObjectivePacket2(pObjective, 2));
      }

      this.setSaveDirty();
   }

   /**
    * removeObjective clears display slots before calling this hook, and clearing the last one
    * already stops tracking; the check avoids sending remove packets twice.
    */
   @Override
   public void onObjectiveRemoved(Objective pObjective) {
      super.onObjectiveRemoved(pObjective);
      if (this.trackedObjectives.contains(pObjective)) {
         this.stopTrackingObjective(pObjective);
      }

      this.setSaveDirty();
   }

   @Override
   public void onTeamAdded(ScorePlayerTeam pTeam) {
      super.onTeamAdded(pTeam);
      this.server.getPlayerList().sendAll(new TeamUpdatePacket(pTeam, 0));
      this.setSaveDirty();
   }

   @Override
   public void onTeamUpdated(ScorePlayerTeam pTeam) {
      super.onTeamUpdated(pTeam);
      this.server.getPlayerList().sendAll(new TeamUpdatePacket(pTeam, 2));
      this.setSaveDirty();
   }

   @Override
   public void onTeamRemoved(ScorePlayerTeam pTeam) {
      super.onTeamRemoved(pTeam);
      this.server.getPlayerList().sendAll(new TeamUpdatePacket(pTeam, 1));
      this.setSaveDirty();
   }

   public void setSaveData(ScoreboardSaveData pSaveData) {
      this.saveData = pSaveData;
   }

   /**
    * Called by every overridden hook; it calls start on the save data.
    */
   protected void setSaveDirty() {
      if (this.saveData != null) {
         this.saveData.start();
      }

   }

   /**
    * Sends the packets to each player connection directly, then marks the objective tracked so
    * later score and change packets go out.
    */
   public void startTrackingObjective(Objective pObjective) {
      List<Packet> list = this.createAddPackets(pObjective);

      for(ServerPlayer serverplayerentity : this.server.getPlayerList().getPlayers()) {
         for(Packet iPacket : list) {
            serverplayerentity.connection.sendPacket(iPacket);
         }
      }

      this.trackedObjectives.add(pObjective);
   }

   /**
    * Order is the mode 0 objective packet, a display packet for each slot holding the objective,
    * then one score packet per score in Score.COMPARATOR order.
    */
   public List<Packet> createAddPackets(Objective pObjective) {
      List<Packet> list = Lists.newArrayList();
      list.add(new ObjectivePacket2(pObjective, 0));

      for(int i = 0; i < 19; ++i) {
         if (this.getObjectiveInSlot(i) == pObjective) {
            list.add(new DisplayObjectivePacket(i, pObjective));
         }
      }

      for(Score score : this.getScoresForObjective(pObjective)) {
         list.add(new TeamPacket(score));
      }

      return list;
   }

   public void stopTrackingObjective(Objective pObjective) {
      List<Packet> list = this.createRemovePackets(pObjective);

      for(ServerPlayer serverplayerentity : this.server.getPlayerList().getPlayers()) {
         for(Packet iPacket : list) {
            serverplayerentity.connection.sendPacket(iPacket);
         }
      }

      this.trackedObjectives.remove(pObjective);
   }

   /**
    * Mode 1 objective packet plus display packets for slots that still hold the objective when
    * this runs.
    */
   public List<Packet> createRemovePackets(Objective pObjective) {
      List<Packet> list = Lists.newArrayList();
      list.add(new ObjectivePacket2(pObjective, 1));

      for(int i = 0; i < 19; ++i) {
         if (this.getObjectiveInSlot(i) == pObjective) {
            list.add(new DisplayObjectivePacket(i, pObjective));
         }
      }

      return list;
   }

   /**
    * Counts by identity over all 19 slots; 0 means the objective is shown nowhere.
    */
   public int countDisplaySlots(Objective pObjective) {
      int i = 0;

      for(int j = 0; j < 19; ++j) {
         if (this.getObjectiveInSlot(j) == pObjective) {
            ++i;
         }
      }

      return i;
   }
}
