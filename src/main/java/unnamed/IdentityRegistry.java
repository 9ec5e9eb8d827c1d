/*
 * Two-way index between objects and small integer ids. A list holds each object at its id, and an
 * IdentityHashMap maps the object back to that id, comparing objects by reference rather than by
 * equals.
 */
package unnamed;

import com.google.common.base.Predicates;
import com.google.common.collect.Iterators;
import com.google.common.collect.Lists;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;

public class IdentityRegistry implements TypedIterable
{
	private final List entries;
	private final IdentityHashMap indexMap = new IdentityHashMap(512);

	public List getEntries()
	{
		return this.entries;
	}

	public final Object getAt(int id)
	{
		// Ids outside 0..size-1 return null instead of throwing; padded slots also read as null.
		return id>-1&&id<this.entries.size()?this.entries.get(id):null;
	}

	public IdentityRegistry()
	{
		this.entries = Lists.newArrayList();
	}

	public Object get(int id)
	{
		return this.getAt(id);
	}

	public int getId(Object argument)
	{
		return this.indexOf(argument);
	}

	public List getAllStates()
	{
		return this.getEntries();
	}

	public int indexOf(Object argument)
	{
		Integer integer = (Integer)this.indexMap.get(argument);
		// -1 marks an object that was never registered.
		return integer==null?-1:integer.intValue();
	}

	public void register(Object object, int index)
	{
		// An object registered again keeps only its latest index here, while the list slot it held
		// before keeps its value.
		this.indexMap.put(object, Integer.valueOf(index));
		// Pads with nulls up to the index, so register(x, 3) on an empty registry leaves [null,
		// null, null, x].
		while(this.entries.size()<=index)
		{
			this.entries.add(null);
		}
		this.entries.set(index, object);
	}

	@Override
	public Iterator iterator()
	{
		// Padding slots are skipped, so iteration yields the registered objects in id order.
		return Iterators.filter(this.entries.iterator(), Predicates.notNull());
	}
}
