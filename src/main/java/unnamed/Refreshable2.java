/*
 * One boolean query: whether the implementer has pending changes.
 */
package unnamed;

public interface Refreshable2 {

    boolean hasPendingChanges();
}
