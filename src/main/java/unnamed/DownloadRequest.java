package unnamed;

import com.mojang.authlib.GameProfile;

/**
 * Per-player data; skin and cape textures load lazily on first access.
 */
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

	protected void setTeam(GameMode team) {
		this.team = team;
	}

	public void setPing(int ping) {
		this.ping = ping;
	}

	/**
	 * Prefers skinType, then offlineName, then a default model name from the profile id.
	 */
	public String getDisplayName() {
		return this.skinType == null
				? (this.offlineName == null ? DefaultPlayerSkin.getModelName(this.profile.getId()) : this.offlineName)
				: this.skinType;
	}

	public ResourceLocation getLocationSkin() {
		// This only starts the request; skinLocation is filled in later by the callback and may
		// still be null below.
		if (this.skinLocation == null) {
			this.loadSkins();
		}

		// The async image fallback is tried at most once: skinLoading is never reset here.
		if (this.skinLocation == null && this.skinRequested && this.fallbackSkin == null && !this.skinLoading
				&& BlankModule.instance.isAvailable()) {
			this.skinLoading = true;
			ClientCore.getInstance().loadImageAsync(this.profile.getName(), this);
		}

		// Priority: loaded skin, then fallback skin, then a default skin chosen from the profile
		// id.
		return this.skinLocation != null ? this.skinLocation
				: (this.fallbackSkin != null ? this.fallbackSkin : DefaultPlayerSkin.getSkinFor(this.profile.getId()));
	}

	public long getLastSeen() {
		return this.lastSeen;
	}

	public GameMode getTeam() {
		return this.team;
	}

	public boolean hasSkin() {
		return this.skinLocation != null;
	}

	public void setLastUpdateTime(long lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

	public void setPublicKey(TextComponent publicKey) {
		this.publicKey = publicKey;
	}

	protected void setGameType(int gameType) {
		this.gameType = gameType;
	}

	public DownloadRequest(GameProfile profile) {
		this.profile = profile;
	}

	public TextComponent getPublicKey() {
		return this.publicKey;
	}

	public long getLastHeartbeat() {
		return this.lastHeartbeat;
	}

	public long getLastUpdateTime() {
		return this.lastUpdateTime;
	}

	public int getPing() {
		return this.ping;
	}

	/**
	 * Returns null until a cape arrives, or when the player has none.
	 */
	public ResourceLocation getLocationCape() {
		if (this.capeLocation == null) {
			this.loadSkins();
		}

		return this.capeLocation;
	}

	public int getDisplayLevel() {
		return this.displayLevel;
	}

	public void setLastSeen(long lastSeen) {
		this.lastSeen = lastSeen;
	}

	public void setLastHeartbeat(long lastHeartbeat) {
		this.lastHeartbeat = lastHeartbeat;
	}

	public GameProfile getProfile() {
		return this.profile;
	}

	protected void loadSkins() {
		// Lock plus flag ensure one texture request per instance.
		synchronized (this) {
			if (!this.skinRequested) {
				this.skinRequested = true;
				Minecraft.getMinecraft().getSkinManager().loadProfileTextures(this.profile,
						new PlayerTextureCallback(this), true);
			}
		}
	}

	public DownloadRequest(PlayerInfoEntry networkPlayerInfoIn) {
		this.profile = networkPlayerInfoIn.getProfile();
		this.team = networkPlayerInfoIn.getGameMode();
		this.gameType = networkPlayerInfoIn.getPing();
		this.publicKey = networkPlayerInfoIn.getDisplayName();
	}

	public int getGameType() {
		return this.gameType;
	}

	public void setDisplayLevel(int displayLevel) {
		this.displayLevel = displayLevel;
	}

	public ScorePlayerTeam getScoreTeam() {
		return Minecraft.getMinecraft().world.getScoreboard().getPlayerTeam(this.getProfile().getName());
	}
}
