/*
 * A checked exception that carries only a message, passed unchanged to Exception.
 */
package unnamed;

public class ValidationException extends Exception
{
    public ValidationException(String message)
    {
        super(message);
    }
}
