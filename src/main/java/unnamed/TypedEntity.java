/*
 * A Stat keyed by key plus suffix and tied to a source item; when the item's id is nonzero, its
 * link is also filed in Criterion.CRITERIA under key followed by that id.
 */
package unnamed;

public class TypedEntity extends Stat {
    private final Item source;

    public TypedEntity(String key, String keySuffix, TextComponent effects, Item source) {
        super(key + keySuffix, effects);
        this.source = source;
        int itemId = Item.getIdFromItem(source);
        if (itemId != 0)
            Criterion.CRITERIA.put(key + itemId, this.getLink());
    }

    public Item getSource() {
        return source;
    }
}
