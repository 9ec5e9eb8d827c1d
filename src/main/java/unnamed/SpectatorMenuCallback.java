package unnamed;

/**
 * Told when a spectator menu closes, so the holder can drop it.
 */
public interface SpectatorMenuCallback {
    void onMenuClosed(SpectatorMenu menu);
}
