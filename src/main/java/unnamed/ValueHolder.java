package unnamed;

/**
 * Read-only pairing of a value with an int weight.
 */
public interface ValueHolder<T> 
{
	// Returns the held value.
	T getValue();

	// Returns the value's weight.
	int getWeight();
}
