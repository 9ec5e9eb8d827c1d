package unnamed;

public class WatchedObject {
    private final int index;
    private final int count;

    public Object getValue() {
        return value;
    }

    /**
     * Besides enabled, value is the only field that can change after construction.
     */
    private Object value;
    boolean enabled;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Arguments come as count, index, value, unlike the field order; every slot starts enabled.
     */
    public WatchedObject(int count, int index, Object value) {
        this.index = index;
        this.value = value;
        this.count = count;

        this.enabled = true;

    }

    public int getIndex() {
        return index;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getCount() {
        return count;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
