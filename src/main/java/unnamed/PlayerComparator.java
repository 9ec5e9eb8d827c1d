/*
 * Sorts player list entries so that non-spectators come first, then by team name, then by profile
 * name.
 */
package unnamed;

import com.google.common.collect.ComparisonChain;

import java.util.Comparator;

class PlayerComparator implements Comparator<DownloadRequest> {
  public int comparePlayers(final DownloadRequest entry1, final DownloadRequest entry2) {
    final ScorePlayerTeam score = entry1.getTeam();
    final ScorePlayerTeam score1 = entry2.getTeam();
    // compareTrueFirst puts entries whose flag is true ahead, so spectators go last. A missing
    // team is compared using a fixed string from StringTable, so players without a team are
    // grouped together.
    return ComparisonChain.start()
        .compareTrueFirst(entry1.getGameMode() != GameMode.SPECTATOR, entry2.getGameMode() != GameMode.SPECTATOR)
        .compare(
            score != null ? score.getName() : StringTable.entries[0x11d & 0x44b5],
            score1 != null ? score1.getName() : StringTable.entries[~0x5fc8 & 0x195]
        )
        .compare(entry1.getGameProfile().getName(), entry2.getGameProfile().getName())
        .result();
  }

  @Override
  public int compare(final DownloadRequest entry1, final DownloadRequest entry2) {
    return this.comparePlayers(entry1, entry2);
  }
}
