/*
 * A weighted entry holding one model. Sorting puts higher weights first and, at equal weight,
 * fewer total quads first.
 */
package unnamed;

import com.google.common.collect.ComparisonChain;

class WeightedVariant extends WeightedItem implements Comparable
{
	protected final ModelVariant model;

	public String toString()
	{
		return i.q[0x4595 & 0x175] + this.weight + i.q[0xb1e & 0x2536] + this.model + '}';
	}

	protected int countQuads()
	{
		// Totals general quads plus each face's quads; a model returning null lists throws here.
		int i = this.model.getGeneralQuads().size();

		for (Direction directions : Direction.values())
		{
			i += this.model.getFaceQuads(directions).size();
		}

		return i;
	}

	public WeightedVariant(ModelVariant model, int weight)
	{
		super(weight);
		this.model = model;
	}

	public int compareByWeight(WeightedVariant variant)
	{
		// The weight arguments are swapped to sort in descending order. For example, weights 5 and
		// 2 put the 5 first, and two entries of weight 3 with 4 and 9 quads put the 4 first.
		return ComparisonChain.start().compare(variant.weight, this.weight).compare(this.countQuads(), variant.countQuads()).result();
	}

	public int compareTo(Object other)
	{
		return this.compareByWeight((WeightedVariant)other);
	}
}
