package unnamed;

/**
 * WeightedItem is a base type whose weight WeightedPicker reads directly when summing and
 * selecting.
 */
public class WeightedItem
{
    protected int weight;

    public WeightedItem(int weight)
    {
        this.weight = weight;
    }
}
