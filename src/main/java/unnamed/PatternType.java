package unnamed;

/**
 * How each banner pattern is crafted onto a banner: a layout of dye over the 3x3 grid ('#' a dye,
 * ' ' empty), or, for a shapeless one, a single ingredient stack beside at most one dye. A pattern
 * with neither cannot be crafted.
 */
public enum PatternType
{
    BASE(BannerPattern.BASE),
    BOTTOM(BannerPattern.BOTTOM, "   ", "   ", "###"),
    TOP(BannerPattern.TOP, "###", "   ", "   "),
    LEFT(BannerPattern.LEFT, "#  ", "#  ", "#  "),
    RIGHT(BannerPattern.RIGHT, "  #", "  #", "  #");

    private final BannerPattern pattern;
    private final String[] layout;
    private final ItemStack ingredient;

    private PatternType(BannerPattern pattern, String... layout)
    {
        this.pattern = pattern;
        this.layout = layout;
        this.ingredient = null;
    }

    private PatternType(BannerPattern pattern, ItemStack ingredient)
    {
        this.pattern = pattern;
        this.layout = new String[0];
        this.ingredient = ingredient;
    }

    /** The id the crafted layer is stored under. */
    public String getName()
    {
        return this.pattern.getName();
    }

    /** Whether the pattern can be crafted at all. */
    public boolean isEnabled()
    {
        return this.layout.length > 0 || this.ingredient != null;
    }

    public boolean isShapeless()
    {
        return this.ingredient != null;
    }

    /** The rows of the layout, top first. */
    public String[] getPattern()
    {
        return this.layout;
    }

    public ItemStack getIngredient()
    {
        return this.ingredient;
    }
}
