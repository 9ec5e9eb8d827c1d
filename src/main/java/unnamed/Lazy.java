package unnamed;

/**
 * A value computed on the first get and kept for every later one.
 */
public abstract class Lazy<T>
{
    private T value;
    private boolean computed;

    public T get()
    {
        if (!this.computed)
        {
            this.computed = true;
            this.value = this.compute();
        }

        return this.value;
    }

    protected abstract T compute();
}
