/*
 * An immutable summary of one saved world, used for listing. Its natural order puts the most
 * recently played world first.
 */
package unnamed;

public class WorldSummary implements Comparable {

    private final GameMode gameMode;
    private final boolean commandsAllowed;
    private final boolean hardcore;
    private final String displayName;
    private final long lastPlayed;
    private final long sizeOnDisk;
    private final boolean requiresConversion;
    private final String fileName;

    public long getLastPlayed() {
        return lastPlayed;
    }

    /**
     * A later lastPlayed sorts first, and equal times fall back to fileName order. Example:
     * lastPlayed 200 against 100 returns -1, so the world played at 200 comes first.
     */
    public int compareByLastPlayed(WorldSummary another) {
        return lastPlayed < another.lastPlayed ? 1 : (lastPlayed > another.lastPlayed ? -1 : (fileName.compareTo(another.fileName)));
    }

    public String getDisplayName() {
        return displayName;
    }

    public boolean isCommandsAllowed() {
        return commandsAllowed;
    }

    public WorldSummary(String fileId, String displayName, long lastPlayed, long sizeOnDisk, GameMode gameMode, boolean requiresConversion, boolean hardcore, boolean commandsAllowed) {
        this.fileName = fileId;
        this.displayName = displayName;
        this.lastPlayed = lastPlayed;
        this.sizeOnDisk = sizeOnDisk;
        this.gameMode = gameMode;
        this.requiresConversion = requiresConversion;
        this.hardcore = hardcore;
        this.commandsAllowed = commandsAllowed;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    /**
     * Raw Comparable: comparing with anything other than a WorldSummary throws ClassCastException.
     */
    @Override
    public int compareTo(Object other) {
        return this.compareByLastPlayed((WorldSummary) other);
    }

    public boolean isHardcore() {
        return hardcore;
    }

    public boolean isRequiresConversion() {
        return requiresConversion;
    }

    public long getSizeOnDisk() {
        return sizeOnDisk;
    }

    public String getFileName() {
        return fileName;
    }
}
