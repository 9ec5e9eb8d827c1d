package unnamed;

public interface KeyedStrings {
	/**
	 * Seven names, in a fixed order, looked up from StringTable5.
	 */
	String[] NAMES = new String[] {StringTable5.strings[0x2c & 0x66], StringTable5.strings[~0x37d8 & 0x23d], StringTable5.strings[0x2e & 0x3076], StringTable5.strings[0x1277 & ~0x7ed0]
			, StringTable5.strings[~0x7fd6 & 0x16ac], StringTable5.strings[0x4139 & ~0x4fd6], StringTable5.strings[0x213a & 0x82a]};
	void onLoad();
}
