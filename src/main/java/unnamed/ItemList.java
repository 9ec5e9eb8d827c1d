/*
 * Holds a NamedText array; getItems returns that same array reference.
 */
package unnamed;

public class ItemList {

    private final NamedText[] items;

    public NamedText[] getItems() {
        return items;
    }

    public ItemList(NamedText[] items) {
        this.items = items;
    }
}
