/*
 * Collects model and weight pairs, then builds a MultiVariant from them sorted heaviest first,
 * with ties broken by fewer quads.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.List;

public class MultiVariantBuilder
{
	private final List<WeightedVariant> variants = Lists.newArrayList();

	public MultiVariantBuilder addVariant(ModelVariant model, int weight)
	{
		this.variants.add(new WeightedVariant(model, weight));
		return this;
	}

	public ModelVariant getFirst()
	{
		// Before build this is the first variant added. build sorts the list in place, so
		// afterwards it is the heaviest.
		return this.variants.get(0).model;
	}

	public MultiVariant build()
	{
		Collections.sort(this.variants);
		// Passes the same list, so variants added after build change the MultiVariant's list but
		// not its cached total weight.
		return new MultiVariant(this.variants);
	}
}
