package unnamed;

/**
 * What a piece of chat text shows when hovered: an action, such as showing an item or an entity,
 * and the text that carries it.
 */
public class StackEntry {
    private final HoverEventAction owner;
    private final TextComponent item;

    public StackEntry(HoverEventAction owner, TextComponent item) {
        this.owner = owner;
        this.item = item;
    }

    public HoverEventAction getOwner() {
        return this.owner;
    }

    public TextComponent getItem() {
        return this.item;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other == null || this.getClass() != other.getClass()) {
            return false;
        } else {
            StackEntry entry = (StackEntry) other;
            return this.owner == entry.owner && (this.item != null ? this.item.equals(entry.item) : entry.item == null);
        }
    }

    @Override
    public int hashCode() {
        int hash = this.owner != null ? this.owner.hashCode() : 0;
        return 31 * hash + (this.item != null ? this.item.hashCode() : 0);
    }
}
