/*
 * Unchecked error for a chat message whose format cannot be used: an argument index past the end,
 * an underlying format failure kept as cause, or an unsupported placeholder text.
 */
package unnamed;

public class FormatException extends IllegalArgumentException
{
    public FormatException(ChatMessage message, int index)
    {
        super(String.format(u.q[0x69cf & ~0x6c62], Integer.valueOf(index), message));
    }

    public FormatException(ChatMessage message, Throwable cause)
    {
        super(String.format(u.q[0x38e & 0x21ce], message), cause);
    }

    public FormatException(ChatMessage message, String text)
    {
        super(String.format(u.q[0x1cd & 0x59c], message, text));
    }
}
