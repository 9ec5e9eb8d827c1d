/*
 * Sends only the profile's name. The receiver rebuilds a GameProfile from that name, read with a
 * 16-character limit.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

public class LoginStartPacket implements Packet {
	private GameProfile profile;

	@Override
	public void write(final PacketBuffer buf) {
		buf.writeString(this.profile.getName());
	}

	@Override
	public void read(final PacketBuffer buf) {
		// No UUID travels on the wire, so the rebuilt profile's id is null.
		this.profile = new GameProfile(null, buf.readString(16));
	}

	public LoginStartPacket(final GameProfile profile) {
		this.profile = profile;
	}

	@Override
	public void handle(final PacketListener packetListener) {
		this.accept((LoginServerVisitor) packetListener);
	}

	public void accept(final LoginServerVisitor loginServerVisitor) {
		loginServerVisitor.visit(this);
	}

	public LoginStartPacket() {
	}

	public GameProfile getProfile() {
		return this.profile;
	}
}
