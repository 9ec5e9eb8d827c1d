package unnamed;

/**
 * Class representing an indexed, labelled slot holding a model.
 */
public class Slot2 {

    /** Model that occupies the slot */
    private final CacheEntry model;

    /** Index the slot is in */
    private final int index;

    /** Name shown for the slot */
    private final String label;

    /**
     * Gets the model that occupies the slot.
     * @return the model
     */
    public CacheEntry getModel() {
        return model;
    }

    /**
     * Gets the index of the slot.
     * @return the index
     */
    int getIndex() {
        return index;
    }

    /**
     * Prints contents of slot toString.
     * @return string of slot
     */
    @Override
    public String toString() {
        // Calls model.describe(), so a slot built with a null model throws here. A null label is
        // printed as "null".
        return StringPool.strings[0x23db & ~0x7a24] + index + StringPool.strings[0x21de & 0x55fd] + label + StringPool.strings[0x2bfd & ~0x6a22] + model.describe();
    }

    /**
     * Creates a new slot.
     *
     * @param index the slot's index
     * @param label the slot's name
     * @param model the thing occupying the slot
     */
    Slot2(int index, String label, CacheEntry model) {
        // The fields are final, so the slot's index, label and model reference never change.
        this.index = index;
        this.label = label;
        this.model = model;
    }

    public String getLabel() {
        return label;
    }
}
