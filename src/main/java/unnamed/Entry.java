/*
 * Node for a table keyed by long: holds a key, a value and a caller-supplied hash, and next links
 * to another entry to form a singly linked chain.
 */
package unnamed;

class Entry
{
	final int hash;
	final long key;
	Entry next;
	Object value;

	@Override
	public final boolean equals(Object o)
	{
		if(!(o instanceof Entry))
		{
			return false;
		}
		else
		{
			Entry other = (Entry)o;
			Long ownKey = Long.valueOf(this.getKey());
			Long otherKey = Long.valueOf(other.getKey());
			// Equal when the keys match and the values are both null or equal by equals; the
			// stored hash and next play no part.
			if(ownKey==otherKey||ownKey!=null&&ownKey.equals(otherKey))
			{
				Object object = this.getValue();
				Object object1 = other.getValue();
				if(object==object1||object!=null&&object.equals(object1))
				{
					return true;
				}
			}
			return false;
		}
	}

	@Override
	public final String toString()
	{
		return this.getKey()+StringTableQ.strings[~0x7f50 & 0x622b]+this.getValue();
	}

	Entry(int hash, long key, Object value, Entry next)
	{
		this.value = value;
		this.next = next;
		this.key = key;
		this.hash = hash;
	}

	public final long getKey()
	{
		return this.key;
	}

	@Override
	public final int hashCode()
	{
		// Recomputed from the key through LongHashMap.hashKey rather than read from the hash
		// field, so entries equal by key also hash alike.
		return LongHashMap.hashKey(this.key);
	}

	public final Object getValue()
	{
		return this.value;
	}
}
