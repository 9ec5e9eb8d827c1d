/*
 * Orders variant keys alphabetically by toString, which joins the location and the variant with
 * '#'. For example, a key printing "a:b#x" sorts before "a:b#y".
 */
package unnamed;

import java.util.Comparator;

class VariantKeyComparator implements Comparator
{
	final ModelBakery owner;

	VariantKeyComparator(ModelBakery owner)
	{
		this.owner = owner;
	}

	public int compare(Object first, Object second)
	{
		// Throws ClassCastException unless both arguments are VariantKey.
		return this.compareRefs((VariantKey)first, (VariantKey)second);
	}

	public int compareRefs(VariantKey first, VariantKey second)
	{
		return first.toString().compareTo(second.toString());
	}
}
