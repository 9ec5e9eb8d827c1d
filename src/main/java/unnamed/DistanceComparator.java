/*
 * Orders quad indices by precomputed distances, largest first, since the second index's distance
 * is compared against the first's; distances [1.0, 9.0] put index 1 before index 0.
 */
package unnamed;

import com.google.common.primitives.Floats;

import java.util.Comparator;

class DistanceComparator implements Comparator<Integer>
{
	final float[] distances;
	final VertexBuilder2 builder;

	DistanceComparator(VertexBuilder2 builder, float[] distances)
	{
		this.builder = builder;
		this.distances = distances;
	}

	public int compareDistance(Integer a, Integer b)
	{
		return Floats.compare(this.distances[b], this.distances[a]);
	}

	@Override
	public int compare(Integer a, Integer b)
	{
		return this.compareDistance(a, b);
	}
}
