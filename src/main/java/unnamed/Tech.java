/*
 * A Stat that is one node of a research tree, with a grid column and row, a cost stack, a parent,
 * a description key and a researched flag. Each constructor widens the bounds kept in Techs, and
 * registering adds the node to Techs.allTechs after the normal Stat registration. The overrides
 * send the Stat builder calls to Tech-typed versions, so chained setup keeps the Tech type.
 */
package unnamed;

public class Tech extends Stat {
    public final int row;

    public final int column;

    public final ItemStack cost;

    private NameFormatter nameFormatter;

    private final String descriptionKey;

    private boolean researched;

    /**
     * Null marks a root, which LevelTracker treats as always unlockable.
     */
    public final Tech parent;

    public boolean isResearched() {
        return researched;
    }

    @Override
    public TextComponent toTemplate() {
        TextComponent linkBase = super.toTemplate();
        // Replaces the BASE action target set by Stat.toTemplate, so researched techs can be
        // told apart from the rest.
        linkBase.getStyle().setColor(isResearched()?ActionTarget.RESEARCHED:ActionTarget.NORMAL);
        return linkBase;
    }

    public Tech withComponent(Class<? extends JsonConvertible> clazz) {
        return (Tech) super.setComponentClass(clazz);
    }

    /**
     * The bounds in Techs begin at the int default 0, so they always include column 0 and row 0.
     */
    public Tech(String name, String key, int column, int row, ItemStack cost, Tech parent) {
        super(
                name,
                new ChatMessage(StringTable3.strings[0x47bf & ~0x7c02] + key)
        );
        this.cost = cost;
        this.descriptionKey = StringTable3.strings[0x63bf & ~0x6c42] + key + StringPool.strings[0x398 & ~0x2827];
        this.column = column;
        this.row = row;
        if (column < Techs.minColumn)
            Techs.minColumn = column;
        if (row < Techs.minRow)
            Techs.minRow = row;
        if (column > Techs.maxColumn)
            Techs.maxColumn = column;
        if (row > Techs.maxRow)
            Techs.maxRow = row;
        this.parent = parent;
    }

    public Tech setNameFormatter(NameFormatter nameFormatter) {
        this.nameFormatter = nameFormatter;
        return this;
    }

    public Tech(String key, String name, int column, int row, Item item, Tech parent) {
        this(key, name, column, row, new ItemStack(item), parent);
    }

    /**
     * Goes through registerTech, so any register call also lists the node in Techs.allTechs.
     */
    @Override
    public Stat register() {
        return registerTech();
    }

    public Tech markResearched() {
        this.researched = true;
        return this;
    }

    public Tech markTerminal() {
        this.terminal = true;
        return this;
    }

    public Tech(String key, String name, int column, int row, Block block, Tech parent) {
        this(key, name, column, row, new ItemStack(block), parent);
    }

    /**
     * Translates the description key, then passes the text through the name formatter when one is
     * set.
     */
    public String getDescription() {
        return nameFormatter != null
                ? nameFormatter.translate(I18n.translateGlobal(descriptionKey))
                : I18n.translateGlobal(descriptionKey);
    }

    public Tech registerTech() {
        super.register();
        Techs.allTechs.add(this);
        return this;
    }

    /**
     * Makes LevelTracker.addLevel check this node's parent before adding.
     */
    @Override
    public boolean isSelectable() {
        return true;
    }

    @Override
    public Stat setComponentClass(Class clazz) {
        return withComponent(clazz);
    }

    @Override
    public Stat setTerminal() {
        return markTerminal();
    }

}
