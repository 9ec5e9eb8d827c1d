package unnamed;

/**
 * Whose messages a player's chat shows: all of them, only the server's, or none. The id is what
 * the options file and the client settings packet carry.
 */
public enum DisplayMode2 {
	DEFAULT(0, ShaderStringTable.strings[~0x35c0 & 0x223f]),
	SYSTEM_ONLY(1, ShaderStringTable.strings[~0x1d1a & 0xe43]),
	BLOCKED(2, ShaderStringTable.strings[0x243 & ~0x3db4]);

	private static final DisplayMode2[] BY_ID = new DisplayMode2[values().length];
	private final int id;
	private final String translationKey;

	static {
		for (DisplayMode2 mode : values())
			BY_ID[mode.id] = mode;
	}

	DisplayMode2(final int id, final String translationKey) {
		this.id = id;
		this.translationKey = translationKey;
	}

	public int getId() {
		return this.id;
	}

	public String getTranslationKey() {
		return this.translationKey;
	}

	/**
	 * Ids past the last mode wrap around.
	 */
	public static DisplayMode2 byId(final int id) {
		return BY_ID[id % BY_ID.length];
	}
}
