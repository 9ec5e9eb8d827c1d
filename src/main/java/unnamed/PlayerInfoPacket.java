/*
 * Carries one action and a list of player entries. The action is written first, then the entry
 * count, then for each entry only the fields that action needs, always starting with the profile
 * UUID. ADD_PLAYER sends the full profile with its properties, the game mode, the ping and an
 * optional display name. The update actions send one value each, and REMOVE_PLAYER sends only the
 * UUID. read rebuilds PlayerInfoEntry objects, leaving any field the action does not carry at null
 * or zero. The constructors snapshot ServerPlayer state into entries at construction time.
 */
package unnamed;

import com.google.common.base.Objects;
import com.google.common.collect.Lists;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.util.List;

public class PlayerInfoPacket
implements Packet {
    /**
     * Filled by read or a constructor. getEntries returns this same list, so callers share it with
     * the packet.
     */
    private final List<PlayerInfoEntry> entries = Lists.newArrayList();
    private PlayerInfoAction action;

    @Override
    public void write(PacketBuffer packetBuffer) {
        // The action applies to every entry, so it is written once, before the count.
        packetBuffer.writeEnum(this.action);
        packetBuffer.writeVarInt(this.entries.size());
        for (PlayerInfoEntry playerInfoEntry : this.entries) {
            switch (this.action) {
                case ADD_PLAYER: {
                    packetBuffer.writeUuid(playerInfoEntry.getProfile().getId());
                    packetBuffer.writeString(playerInfoEntry.getProfile().getName());
                    // The property count comes before the name/value pairs so that read knows how
                    // many pairs to take.
                    packetBuffer.writeVarInt(playerInfoEntry.getProfile().getProperties().size());
                    for (Property property : playerInfoEntry.getProfile().getProperties().values()) {
                        packetBuffer.writeString(property.getName());
                        packetBuffer.writeString(property.getValue());
                        // Each property ends with a boolean that says whether a signature string
                        // follows.
                        if (property.hasSignature()) {
                            packetBuffer.writeBoolean(true);
                            packetBuffer.writeString(property.getSignature());
                            continue;
                        }
                        packetBuffer.writeBoolean(false);
                    }
                    packetBuffer.writeVarInt(playerInfoEntry.getGameMode().getId());
                    packetBuffer.writeVarInt(playerInfoEntry.getPing());
                    // A boolean marks whether a display name component follows; the break leaves
                    // the switch and finishes this entry.
                    if (playerInfoEntry.getDisplayName() == null) {
                        packetBuffer.writeBoolean(false);
                        break;
                    }
                    packetBuffer.writeBoolean(true);
                    packetBuffer.writeComponent(playerInfoEntry.getDisplayName());
                    break;
                }
                // The update actions identify the row by UUID and send only the changed value.
                case UPDATE_GAME_MODE: {
                    packetBuffer.writeUuid(playerInfoEntry.getProfile().getId());
                    packetBuffer.writeVarInt(playerInfoEntry.getGameMode().getId());
                    break;
                }
                case UPDATE_LATENCY: {
                    packetBuffer.writeUuid(playerInfoEntry.getProfile().getId());
                    packetBuffer.writeVarInt(playerInfoEntry.getPing());
                    break;
                }
                case UPDATE_DISPLAY_NAME: {
                    packetBuffer.writeUuid(playerInfoEntry.getProfile().getId());
                    if (playerInfoEntry.getDisplayName() == null) {
                        packetBuffer.writeBoolean(false);
                        break;
                    }
                    packetBuffer.writeBoolean(true);
                    packetBuffer.writeComponent(playerInfoEntry.getDisplayName());
                    break;
                }
                case REMOVE_PLAYER: {
                    packetBuffer.writeUuid(playerInfoEntry.getProfile().getId());
                    break;
                }
            }
        }
    }

    @Override
    public void read(PacketBuffer packetBuffer) {
        this.action = packetBuffer.readEnum(PlayerInfoAction.class);
        // Entry count; each iteration reads one entry in the layout chosen by the action.
        int n = packetBuffer.readVarInt();
        for (int i = 0; i < n; ++i) {
            // Defaults for fields the action does not carry: ping 0, and null game mode and
            // display name.
            GameProfile gameProfile = null;
            int n2 = 0;
            GameMode gameMode = null;
            TextComponent component = null;
            switch (this.action) {
                case ADD_PLAYER: {
                    // Profile names are capped at 16 characters; the properties follow under their
                    // own count.
                    gameProfile = new GameProfile(packetBuffer.readUuid(), packetBuffer.readString(16));
                    int n3 = packetBuffer.readVarInt();
                    for (int j = 0; j < n3; ++j) {
                        // Property name, value and signature are each capped at Short.MAX_VALUE
                        // (32767) characters.
                        String string = packetBuffer.readString(Short.MAX_VALUE);
                        String string2 = packetBuffer.readString(Short.MAX_VALUE);
                        if (packetBuffer.readBoolean()) {
                            // A property with a signature is stored under its name with all three
                            // strings; otherwise it is stored with name and value only.
                            gameProfile.getProperties().put(string, new Property(string, string2, packetBuffer.readString(Short.MAX_VALUE)));
                            continue;
                        }
                        gameProfile.getProperties().put(string, new Property(string, string2));
                    }
                    gameMode = GameMode.byId(packetBuffer.readVarInt());
                    n2 = packetBuffer.readVarInt();
                    if (packetBuffer.readBoolean()) {
                        component = packetBuffer.readComponent();
                    }
                    break;
                }
                case UPDATE_GAME_MODE: {
                    // Actions other than ADD_PLAYER build a profile with only the UUID and a null
                    // name, since the wire carries nothing else for them.
                    gameProfile = new GameProfile(packetBuffer.readUuid(), null);
                    gameMode = GameMode.byId(packetBuffer.readVarInt());
                    break;
                }
                case UPDATE_LATENCY: {
                    gameProfile = new GameProfile(packetBuffer.readUuid(), null);
                    n2 = packetBuffer.readVarInt();
                    break;
                }
                case UPDATE_DISPLAY_NAME: {
                    gameProfile = new GameProfile(packetBuffer.readUuid(), null);
                    if (packetBuffer.readBoolean()) {
                        component = packetBuffer.readComponent();
                    }
                    break;
                }
                case REMOVE_PLAYER: {
                    gameProfile = new GameProfile(packetBuffer.readUuid(), null);
                    break;
                }
            }
            // One entry is appended per iteration for any action, so n entries are added after any
            // already in the list.
            this.entries.add(new PlayerInfoEntry(gameProfile, n2, gameMode, component));
        }
    }

    public void handle(PacketHandler packetHandler) {
        packetHandler.visit(this);
    }

    /**
     * Each ServerPlayer supplies its profile, ticksSinceRest as the ping, its current game mode
     * and getNoneValue as the display name.
     */
    public PlayerInfoPacket(PlayerInfoAction playerInfoAction, Iterable<ServerPlayer> iterable) {
        this.action = playerInfoAction;
        for (ServerPlayer playerListEntry : iterable) {
            this.entries.add(new PlayerInfoEntry(playerListEntry.getGameProfile(), playerListEntry.ticksSinceRest, playerListEntry.gameModeData.getGameMode(), playerListEntry.getNoneValue()));
        }
    }

    public PlayerInfoPacket() {
    }

    /**
     * Varargs form of the same snapshot; calling it with no players yields a packet with no
     * entries.
     */
    public PlayerInfoPacket(PlayerInfoAction playerInfoAction, ServerPlayer ... playerListEntryArray) {
        this.action = playerInfoAction;
        for (ServerPlayer playerListEntry : playerListEntryArray) {
            this.entries.add(new PlayerInfoEntry(playerListEntry.getGameProfile(), playerListEntry.ticksSinceRest, playerListEntry.gameModeData.getGameMode(), playerListEntry.getNoneValue()));
        }
    }

    public PlayerInfoAction getAction() {
        return this.action;
    }

    @Override
    public String toString() {
        return Objects.toStringHelper(this).add(MessageKeys.strings[0x235f & 0x4356], this.action).add(MessageKeys.strings[0x1bd7 & 0x4357], this.entries).toString();
    }

    @Override
    public void handle(PacketListener message) {
        this.handle((PacketHandler)message);
    }

    public List<PlayerInfoEntry> getEntries() {
        return this.entries;
    }
}
