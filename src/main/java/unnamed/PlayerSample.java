/*
 * Player counts for a status response. Online and max are fixed at construction, while the profile
 * sample stays null until setProfiles is called. getMaxPlayers, getOnlinePlayers and getSample
 * return the same values as getMax, getOnline and getProfiles.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

public class PlayerSample {
	private final int max;
	private final int online;
	private GameProfile[] profiles;

	public PlayerSample(final int onlineIn, final int maxIn) {
		this.online = onlineIn;
		this.max = maxIn;
	}

	public int getMax() {
		return this.max;
	}

	public int getOnline() {
		return this.online;
	}

	public GameProfile[] getProfiles() {
		return this.profiles;
	}

	public int getMaxPlayers() {
		return this.getMax();
	}

	public int getOnlinePlayers() {
		return this.getOnline();
	}

	public GameProfile[] getSample() {
		return this.getProfiles();
	}

	public void setProfiles(final GameProfile[] profilesIn) {
		this.profiles = profilesIn;
	}
}
