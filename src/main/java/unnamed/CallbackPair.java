/*
 * Holds up to two optional callbacks, one taking a Message and one taking a String, and passes
 * each accept call to the matching one when it is set. The convenience constructors wrap a
 * Runnable as a Message consumer that ignores its argument. isEmpty is true only when neither
 * callback is set.
 */
package unnamed;

import java.util.function.Consumer;

public class CallbackPair
{
    private final Consumer<Message> messageConsumer;
    private final Consumer<String> stringConsumer;

    public CallbackPair(Runnable runner, Consumer<String> textListener)
    {
        // The cast picks the Consumer<Message> overload; the message is discarded and runner runs
        // instead.
        this((Consumer<Message>) (message -> runner.run()), textListener);
    }

    public void accept(Message message)
    {
        if (this.messageConsumer != null)
        {
            this.messageConsumer.accept(message);
        }
    }

    public CallbackPair(Runnable runner)
    {
        this(((Consumer<Message>) (message -> runner.run())), null);
    }

    public void acceptString(String input)
    {
        if (this.stringConsumer != null)
        {
            this.stringConsumer.accept(input);
        }
    }

    public CallbackPair(Consumer<Message> consumer)
    {
        this(consumer, (Consumer<String>) null);
    }

    public CallbackPair(Consumer<Message> messageHandler, Consumer<String> textListener)
    {
        this.messageConsumer = messageHandler;
        this.stringConsumer = textListener;
    }

    public CallbackPair()
    {
        this((Consumer<Message>) null, (Consumer<String>) null);
    }

    public boolean isEmpty()
    {
        return this.messageConsumer == null && this.stringConsumer == null;
    }
}
