package unnamed;

/**
 * How rare an item is; the name of a stack is shown in the rarity's color.
 */
public enum EnumRarity {
    COMMON(ActionTarget.byId(15)),
    UNCOMMON(ActionTarget.byId(14)),
    RARE(ActionTarget.byId(11));

    public final ActionTarget color;

    EnumRarity(ActionTarget color) {
        this.color = color;
    }
}
