/*
 * Callback receiving a yes/no result plus the caller-chosen id.
 */
package unnamed;

public interface ConfirmCallback {
	void onResult(boolean confirmed, int id);
}
