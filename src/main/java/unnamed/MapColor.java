/*
 * Fixed table of map colours. During the static initializer each instance stores itself in BY_ID
 * under its id. shade turns the stored RGB into an opaque ARGB int scaled by one of four
 * brightness factors.
 */
package unnamed;

public class MapColor
{
	/**
	 * Has 64 slots for ids 0 to 63; ids that no colour uses stay null.
	 */
	public static final MapColor[] BY_ID;
	public final int id;
	public final int colorIndex;
	public int rgb;
	public static final MapColor NONE, GRASS, SAND, WOOL, FIRE, ICE, METAL, PLANT, SNOW, CLAY, DIRT, STONE, WATER, WOOD, QUARTZ,
     ORANGE, MAGENTA, LIGHT_BLUE, YELLOW, LIME, PINK, GRAY, LIGHT_GRAY, CYAN, PURPLE,
     BLUE, BROWN, GREEN, RED, BLACK, GOLD, DIAMOND, LAPIS, EMERALD, PODZOL, NETHER;

	private MapColor(int id, int color)
	{
		// Ids outside 0..63 throw before anything is registered, because BY_ID has only 64 slots.
		if (id >= 0 && id <= 63)
		{
			this.id = id;
			this.colorIndex = id;
			this.rgb = color;
			MapColor.BY_ID[id] = this;
		}
		else
		{
			throw new IndexOutOfBoundsException(StringPool.strings[~0x5695 & 0x322]);
		}
	}

	/**
	 * Returns the colour as an opaque ARGB value, each channel scaled by the factor for the given brightness level.
	 */
	public int shade(int brightness)
	{
		int i;
		// Brightness 0, 1, 2 and 3 map to factors 180, 220, 255 and 135; any other value keeps the
		// default 220.
		i = 220;
		if (brightness == 3)
		{
			i = 135;
		}
		if (brightness == 2)
		{
			i = 255;
		}
		if (brightness == 1)
		{
			i = 220;
		}
		if (brightness == 0)
		{
			i = 180;
		}
		// Each channel is multiplied by the factor and divided by 255 with integer division. For
		// GRASS (8368696, red 127) at brightness 0, red becomes 127*180/255 = 89.
		int j = (this.rgb >> 16 & 255) * i / 255;
		int k = (this.rgb >> 8 & 255) * i / 255;
		int l = (this.rgb & 255) * i / 255;
		// -16777216 is 0xFF000000, which sets the alpha byte to fully opaque.
		return -16777216 | j << 16 | k << 8 | l;
	}

	static
	{
		// BY_ID must be created before any constructor runs, since each constructor writes into
		// it.
		BY_ID = new MapColor[64];
		NONE = new MapColor(0, 0);
		GRASS = new MapColor(1, 8368696);
		SAND = new MapColor(2, 16247203);
		WOOL = new MapColor(3, 13092807);
		FIRE = new MapColor(4, 16711680);
		ICE = new MapColor(5, 10526975);
		METAL = new MapColor(6, 10987431);
		PLANT = new MapColor(7, 31744);
		SNOW = new MapColor(8, 16777215);
		CLAY = new MapColor(9, 10791096);
		DIRT = new MapColor(10, 9923917);
		STONE = new MapColor(11, 7368816);
		WATER = new MapColor(12, 4210943);
		WOOD = new MapColor(13, 9402184);
		QUARTZ = new MapColor(14, 16776437);
		ORANGE = new MapColor(15, 14188339);
		MAGENTA = new MapColor(16, 11685080);
		LIGHT_BLUE = new MapColor(17, 6724056);
		YELLOW = new MapColor(18, 15066419);
		LIME = new MapColor(19, 8375321);
		PINK = new MapColor(20, 15892389);
		GRAY = new MapColor(21, 5000268);
		LIGHT_GRAY = new MapColor(22, 10066329);
		CYAN = new MapColor(23, 5013401);
		PURPLE = new MapColor(24, 8339378);
		BLUE = new MapColor(25, 3361970);
		BROWN = new MapColor(26, 6704179);
		GREEN = new MapColor(27, 6717235);
		RED = new MapColor(28, 10040115);
		BLACK = new MapColor(29, 1644825);
		GOLD = new MapColor(30, 16445005);
		DIAMOND = new MapColor(31, 6085589);
		LAPIS = new MapColor(32, 4882687);
		EMERALD = new MapColor(33, 55610);
		PODZOL = new MapColor(34, 8476209);
		NETHER = new MapColor(35, 7340544);
	}

	/**
	 * These aliases come after the static block in the source, so they are initialised after NONE
	 * and WATER are set.
	 */
	public static final MapColor airColor = NONE;
	public static final MapColor waterColor = WATER;
}
