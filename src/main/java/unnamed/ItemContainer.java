package unnamed;

/**
 * The chest an animal carries: a plain inventory with a fixed name key and no custom name.
 */
public class ItemContainer extends InventoryBasic {
    public ItemContainer(String name, int size) {
        super(name, false, size);
    }
}
