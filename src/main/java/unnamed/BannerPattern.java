package unnamed;

/**
 * The layers a banner is drawn from. BASE is the plain cloth under every other layer. Each
 * pattern has the id a banner's tag stores it under (getName), the name its tooltip key and its
 * texture are built from, and is looked up again by that id.
 */
public enum BannerPattern
{
    BASE("base", "b"),
    BOTTOM("bottom", "bo"),
    TOP("top", "to"),
    LEFT("left", "le"),
    RIGHT("right", "ri");

    private final String patternName;
    private final String id;

    private BannerPattern(String patternName, String id)
    {
        this.patternName = patternName;
        this.id = id;
    }

    /** The id stored in a banner's pattern list. */
    public String getName()
    {
        return this.id;
    }

    /** The name the pattern's texture is stored under. */
    public String getPattern()
    {
        return this.patternName;
    }

    /** The part of the tooltip key that names the pattern. */
    public String getTranslationKey()
    {
        return this.patternName;
    }

    /**
     * The pattern at the given index in declaration order; an index outside the list gives BASE.
     */
    public static BannerPattern lookup(int index)
    {
        BannerPattern[] patterns = values();
        return index >= 0 && index < patterns.length ? patterns[index] : BASE;
    }

    /**
     * The pattern stored under id, or null when no pattern has it.
     */
    public static BannerPattern fromId(String id)
    {
        for (BannerPattern pattern : values())
        {
            if (pattern.id.equals(id))
            {
                return pattern;
            }
        }

        return null;
    }
}
