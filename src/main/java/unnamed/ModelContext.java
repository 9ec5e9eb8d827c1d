/*
 * Extends ModelBase with a public enabled flag that starts false.
 */
package unnamed;

public class ModelContext extends ModelBase {
    public boolean enabled;

    public ModelContext() {
        this.enabled = false;
    }
}
