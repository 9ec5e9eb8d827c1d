/*
 * Holds two flags and a list of integer ids, as built by IntListConfigAdapter.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public class IntListConfig implements DataObject
{
	private final boolean enabled;
	private final boolean visible;
	private final List<Integer> ids;

	public List<Integer> getIds()
	{
		// Returns a read-only view; the list passed to the constructor is kept as is, so later
		// changes to it show through the view.
		return Collections.unmodifiableList(this.ids);
	}

	public IntListConfig(boolean enabled, boolean visible, List<Integer> ids)
	{
		this.enabled = enabled;
		this.visible = visible;
		this.ids = ids;
	}

	public boolean isEnabled()
	{
		return this.enabled;
	}

	public boolean isVisible()
	{
		return this.visible;
	}
}
