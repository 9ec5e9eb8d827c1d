/*
 * Describes one dependency by id, version, display name and optional flag. Equality, hashing and
 * ordering use only the id, so two entries with the same id but different versions are equal and
 * sort as ties.
 */
package unnamed;

public class DependencyEntry implements Comparable
{
	private final String name;
	private final String id;
	private final String version;
	private final boolean optional;

	@Override
	public boolean equals(Object o)
	{
		// Comparing ids alone is what lets a HashSet reject a second entry for the same id in
		// DependencyListAdapter.
		return this == o || o instanceof DependencyEntry && this.id.equals(((DependencyEntry)o).id);
	}

	public int compareById(DependencyEntry mod)
	{
		return this.id.compareTo(mod.id);
	}

	@Override
	public int compareTo(Object o)
	{
		// Throws ClassCastException when given anything other than a DependencyEntry.
		return this.compareById((DependencyEntry)o);
	}

	@Override
	public int hashCode()
	{
		return this.id.hashCode();
	}

	@Override
	public String toString()
	{
		return String.format(MessageKeys.strings[0x4ab4 & 0x3732], new Object[] {this.name, this.version});
	}

	public String getId()
	{
		return this.id;
	}

	public boolean isOptional()
	{
		return this.optional;
	}

	public DependencyEntry(String id, String version, String name, boolean optional)
	{
		this.id = id;
		this.version = version;
		this.name = name;
		this.optional = optional;
	}
}
