package unnamed;

/**
 * A section of a resource's metadata, read from JSON by the adapter registered for its name.
 */
public interface DataObject
{
}
