/*
 * Passes its descriptor and format arguments unchanged to CommandSyntaxException.
 */
package unnamed;

public class CommandUsageException2 extends CommandSyntaxException {
	public CommandUsageException2(String descriptor, Object... args) {
		super(descriptor, args);
	}
}
