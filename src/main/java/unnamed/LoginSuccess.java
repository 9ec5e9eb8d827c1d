/*
 * Carries a GameProfile as two strings, id then name, dispatched to a LoginClientVisitor.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

public class LoginSuccess implements Packet {
    private GameProfile profile;

    @Override
    public void read(PacketBuffer buffer) {
        // The 36-char limit fits a hyphenated UUID string, and UUID.fromString throws
        // IllegalArgumentException if the text is not a valid UUID.
        String id = buffer.readString(36);
        String name = buffer.readString(16);
        UUID uuid = UUID.fromString(id);
        this.profile = new GameProfile(uuid, name);
    }

    @Override
    public void write(PacketBuffer buffer) {
        UUID uuid = this.profile.getId();
        // A profile without an id writes a fixed string from a table instead, which read then
        // hands to UUID.fromString.
        buffer.writeString(uuid == null ? StringTableQ.strings[0x4035 & ~0x4fe2] : uuid.toString());
        buffer.writeString(this.profile.getName());
    }

    public void accept(LoginClientVisitor loginClientVisitor) {
        loginClientVisitor.visit(this);
    }

    @Override
    public void handle(PacketListener message) {
        this.accept((LoginClientVisitor)message);
    }

    public LoginSuccess(GameProfile profile) {
        this.profile = profile;
    }

    public LoginSuccess() {
    }

    public GameProfile getProfile() {
        return this.profile;
    }
}
