package unnamed;

/**
 * Thrown when a model file has no variant of the requested name.
 */
public class MissingVariantException extends RuntimeException
{
}
