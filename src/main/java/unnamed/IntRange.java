/*
 * Picks a random int uniformly from the inclusive range first..second, or first when the range is
 * empty.
 */
package unnamed;

import java.util.Random;

class IntRange extends Pair2<Integer, Integer>
{
	public int randomValue(Random rng)
	{
		// E.g. 3..5 gives 3 + nextInt(3), so 3, 4 or 5.
		return getFirst() >= getSecond() ? getFirst() : getFirst() + rng.nextInt(getSecond() - getFirst() + 1);
	}

	public IntRange(int first, int second)
	{
		super(first, second);
	}
}
