package unnamed;

public class ModelContext extends ModelBase {
    /**
     * A new context starts disabled.
     */
    public ModelContext() {
        this.enabled = false;
    }
}
