/*
 * Holds the dependency entries parsed from one data source; the collection is kept by reference,
 * not copied.
 */
package unnamed;

import java.util.Collection;

public class DependencyList implements DataObject
{
	private final Collection<DependencyEntry> dependencies;

	public DependencyList(Collection<DependencyEntry> dependencies)
	{
		this.dependencies = dependencies;
	}

	public Collection<DependencyEntry> getDependencies()
	{
		return this.dependencies;
	}
}
