/*
 * A per-player record built from a GameProfile. It holds game mode, timing and display values set
 * by callers, plus skin and cape textures loaded on demand. getSkinTexture and getIdentity call
 * loadSkins when a texture is missing, and loadSkins asks the skin manager once. A
 * PlayerTextureCallback later writes skinLocation, skinType and capeLocation into the
 * package-private fields. Until then, getSkinTexture can start an async image load and falls back
 * to a default skin.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

public class DownloadRequest {
	private int ping = 0;
	private boolean skinRequested = false;
	ResourceLocation skinLocation;
	private long lastHeartbeat;
	private GameMode team;
	public String skinType;
	private int displayLevel = 0;
	private boolean skinLoading;
	public String offlineName;
	private int gameType;
	private TextComponent publicKey;
	private long lastSeen;
	public ResourceLocation fallbackSkin;
	private long lastUpdateTime = 0L;
	private final GameProfile profile;
	ResourceLocation capeLocation;

	protected void setGameMode(GameMode team) {
		this.team = team;
	}

	public void setLastHealth(int ping) {
		this.ping = ping;
	}

	/**
	 * Prefers skinType, then offlineName, then the default model name derived from the profile id.
	 */
	public String getDisplayName() {
		return this.skinType == null
				? (this.offlineName == null ? DefaultPlayerSkin.getModelName(this.profile.getId()) : this.offlineName)
				: this.skinType;
	}

	public ResourceLocation getSkinTexture() {
		if (this.skinLocation == null) {
			this.loadSkins();
		}

		// A second source is tried only after the skin manager request has been made and has still
		// given nothing. skinLoading is only ever set to true, so each instance starts this load
		// at most once.
		if (this.skinLocation == null && this.skinRequested && this.fallbackSkin == null && !this.skinLoading
				&& BlankModule.instance.isAvailable()) {
			this.skinLoading = true;
			ClientCore.getInstance().loadImageAsync(this.profile.getName(), this);
		}

		// Precedence is the loaded skin, then fallbackSkin, then the default skin for the profile
		// id.
		return this.skinLocation != null ? this.skinLocation
				: (this.fallbackSkin != null ? this.fallbackSkin : DefaultPlayerSkin.getSkinFor(this.profile.getId()));
	}

	public long getLastShowTime() {
		return this.lastSeen;
	}

	public GameMode getGameMode() {
		return this.team;
	}

	public boolean isHidden() {
		return this.skinLocation != null;
	}

	public void setLastHealthTime(long lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

	public void setPublicKey(TextComponent publicKey) {
		this.publicKey = publicKey;
	}

	protected void setResponseTime(int gameType) {
		this.gameType = gameType;
	}

	public DownloadRequest(GameProfile profile) {
		this.profile = profile;
	}

	public TextComponent getListName() {
		return this.publicKey;
	}

	public long getHealthBlinkTime() {
		return this.lastHeartbeat;
	}

	public long getLastHealthTime() {
		return this.lastUpdateTime;
	}

	public int getLastHealth() {
		return this.ping;
	}

	/**
	 * Can still return null after loadSkins, since the cape location is only set later by the
	 * callback.
	 */
	public ResourceLocation getIdentity() {
		if (this.capeLocation == null) {
			this.loadSkins();
		}

		return this.capeLocation;
	}

	public int getDisplayHealth() {
		return this.displayLevel;
	}

	public void setLastShowTime(long lastSeen) {
		this.lastSeen = lastSeen;
	}

	public void setHealthBlinkTime(long lastHeartbeat) {
		this.lastHeartbeat = lastHeartbeat;
	}

	public GameProfile getGameProfile() {
		return this.profile;
	}

	protected void loadSkins() {
		synchronized (this) {
			// skinRequested is checked and set under this object's lock, so concurrent callers
			// start only one texture request.
			if (!this.skinRequested) {
				this.skinRequested = true;
				Minecraft.getMinecraft().getSkinManager().loadProfileTextures(this.profile,
						new PlayerTextureCallback(this), true);
			}
		}
	}

	/**
	 * The entry's ping is kept in gameType, which getResponseTime returns.
	 */
	public DownloadRequest(PlayerInfoEntry networkPlayerInfoIn) {
		this.profile = networkPlayerInfoIn.getProfile();
		this.team = networkPlayerInfoIn.getGameMode();
		this.gameType = networkPlayerInfoIn.getPing();
		this.publicKey = networkPlayerInfoIn.getDisplayName();
	}

	public int getResponseTime() {
		return this.gameType;
	}

	public void setDisplayHealth(int displayLevel) {
		this.displayLevel = displayLevel;
	}

	/**
	 * Looks the team up by profile name on the client world's scoreboard, so a world must be
	 * loaded.
	 */
	public ScorePlayerTeam getTeam() {
		return Minecraft.getMinecraft().world.getScoreboard().getPlayerTeam(this.getGameProfile().getName());
	}
}
