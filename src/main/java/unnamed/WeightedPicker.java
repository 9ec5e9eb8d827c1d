package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Random;

/**
 * WeightedPicker chooses items with probability proportional to their weights. It sums the
 * weights, draws a target below that sum and walks the collection until the target is used up.
 */
public class WeightedPicker
{
    public static <T extends WeightedItem> T getItemAtWeight(Collection<T> items, int weight)
    {
        Iterator iterator = items.iterator();
        WeightedItem item;

        do
        {
            if (!iterator.hasNext())
            {
                // The walk returns null when the target is not used up, meaning the target is at
                // least the total weight.
                return null;
            }

            item = (WeightedItem)iterator.next();
            // Example with weights 3 and 5: targets 0 to 2 stop at the first item and 3 to 7 at
            // the second.
            weight -= item.weight;
        }
        while (weight >= 0);

        return (T) item;
    }

    public static <T extends WeightedItem> T getRandomItemBounded(Random random, Collection<T> items, int totalWeight)
    {
        // Rejects a non-positive total, since nextInt needs a positive bound.
        if (totalWeight <= 0)
        {
            throw new IllegalArgumentException();
        }
        else
        {
            // The target falls in 0 to totalWeight - 1, so a correct total always lands on an
            // item.
            int target = random.nextInt(totalWeight);
            return getItemAtWeight(items, target);
        }
    }

    public static <T extends WeightedItem> T getRandomItem(Random random, Collection<T> items)
    {
        return getRandomItemBounded(random, items, getTotalWeight(items));
    }

    public static int getTotalWeight(Collection <? extends WeightedItem > collection)
    {
        int total = 0;
        WeightedItem item;

        for (Iterator iterator = collection.iterator(); iterator.hasNext(); total += item.weight)
        {
            item = (WeightedItem)iterator.next();
        }

        return total;
    }
}
