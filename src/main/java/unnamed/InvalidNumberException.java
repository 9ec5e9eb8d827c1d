/*
 * Usage exception whose no-argument form supplies a fixed message entry from Labels.values.
 */
package unnamed;

public class InvalidNumberException
extends CommandUsageException {

	public InvalidNumberException() {
		this(Labels.values[0xddf & 0x41da]);
	}

	public InvalidNumberException(String name, Object... arguments) {
		super(name, arguments);
	}

}
