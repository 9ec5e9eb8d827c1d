/*
 * Immutable snapshot of one player list row: profile, ping, game mode and an optional display
 * name. PlayerInfoPacket builds these rows and reads them back through the getters.
 */
package unnamed;

import com.google.common.base.Objects;
import com.mojang.authlib.GameProfile;

public class PlayerInfoEntry {
    private final int ping;
    private final GameProfile profile;
    /**
     * May be null; PlayerInfoPacket encodes null as a false presence flag.
     */
    private final TextComponent displayName;
    /**
     * Null for entries read under actions that do not carry a game mode.
     */
    private final GameMode gameMode;

    public GameProfile getProfile() {
        return this.profile;
    }

    @Override
    public String toString() {
        // The display name is rendered through ComponentJson only when present, so a null name
        // prints as null instead of failing.
        return Objects.toStringHelper(this).add(PlayerEntryStrings.strings[0x46d0 & ~0x5564], this.ping).add(PlayerEntryStrings.strings[0x693 & 0x53b5], this.gameMode).add(PlayerEntryStrings.strings[0x7393 & 0x292], this.profile).add(PlayerEntryStrings.strings[~0x3d6c & 0x29f], this.displayName == null ? null : ComponentJson.toJson(this.displayName)).toString();
    }

    public TextComponent getDisplayName() {
        return this.displayName;
    }

    public GameMode getGameMode() {
        return this.gameMode;
    }

    public PlayerInfoEntry(GameProfile gameProfile, int n, GameMode gameMode, TextComponent component) {
        this.profile = gameProfile;
        this.ping = n;
        this.gameMode = gameMode;
        this.displayName = component;
    }

    public int getPing() {
        return this.ping;
    }
}
