package unnamed;

/**
 * Pair2 is an immutable holder of two values with independent types, set once by the constructor.
 */
public class Pair2 <A, B>
{
    private final A first;
    private final B second;

    public A getFirst()
    {
        return first;
    }

    public B getSecond()
    {
        return second;
    }

    public Pair2(A first, B second)
    {
        this.first = first;
        this.second = second;
    }
}
