package unnamed;

/**
 * Thrown when the parent chain of a model comes back to a model already in it.
 */
public class ModelLoopException extends RuntimeException
{
}
