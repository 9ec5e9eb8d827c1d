package unnamed;

public class ModelContext extends BaseState {
    /**
     * A new context starts disabled.
     */
    public ModelContext() {
        this.enabled = false;
    }
}
