package unnamed;

/**
 * This is a usage exception. The no-argument form supplies a fixed entry from StringTable2.strings.
 */
public class CommandException
extends CommandUsageException {

	public CommandException() {
		this(StringTable2.strings[0x1f4 & 0x69c]);
	}

	public CommandException(String name, Object... arguments) {
		super(name, arguments);
	}

}
