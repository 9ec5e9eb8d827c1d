package unnamed;

/**
 * A value computed on the first get and kept for every later one.
 */
public abstract class Lazy<T>
{
    private T value;
    private boolean computed;

    /**
     * Callers on other threads wait for the first computation and see its value.
     */
    public synchronized T get()
    {
        if (!this.computed)
        {
            this.value = this.compute();
            this.computed = true;
        }

        return this.value;
    }

    protected abstract T compute();
}
