/*
 * Declares what a launcher-side service offers: version and server checks, applying settings with
 * text output, profile lookup, and opening, listing, renaming and checking the loaded state of
 * worlds.
 */
package unnamed;

import java.util.List;

public interface LauncherApi {

    boolean hasServer(String type);

    boolean isInstalled(String version);

    boolean isEnabled(String version);

    boolean isPresent(String version);

    boolean applySettings(String settings, TextWriter output);

    void refresh();

    String getName();

    PlayerData getProfile(String name);

    WorldStorage openStorage(String id, boolean flag);

    List<WorldSummary> listWorlds();

    void renameWorld(String id, String name);

    boolean isLoaded(String id);
}
