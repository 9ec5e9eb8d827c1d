/*
 * An empty CommandRegistry subclass; LanServer.createCommandManager returns a new instance of it.
 */
package unnamed;

public class LanWorldSettings extends CommandRegistry
{
}
