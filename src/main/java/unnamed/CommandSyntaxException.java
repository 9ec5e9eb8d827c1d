/*
 * A usage exception whose no-argument constructor supplies a fixed message key.
 */
package unnamed;

public class CommandSyntaxException extends CommandUsageException {
	public CommandSyntaxException() {
		this(StringTable5.strings[0x2de & 0x396]);
	}

	public CommandSyntaxException(String translation, Object... args) {
		super(translation, args);
	}
}
