/*
 * Mutable result of parsing one JSON entry: its category, an optional flag and a list of items.
 * The deserializer fills the list through the live list returned by getItems.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class SpawnEntry2
{
	private SoundCategory kind;
	private final List<SpawnItem> items = Lists.newArrayList();
	private boolean optional;

	public SoundCategory getKind()
	{
		return this.kind;
	}

	public boolean isOptional()
	{
		return this.optional;
	}

	public void setKind(SoundCategory kind)
	{
		this.kind = kind;
	}

	public List<SpawnItem> getItems()
	{
		return this.items;
	}

	public void setOptional(boolean optional)
	{
		this.optional = optional;
	}
}
