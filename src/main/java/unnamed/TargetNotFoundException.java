/*
 * Usage exception whose no-argument form supplies a fixed message entry from Texts.values.
 */
package unnamed;

public class TargetNotFoundException
extends CommandUsageException {

	public TargetNotFoundException() {
		this(Texts.values[~0x194e & 0x72]);
	}

	public TargetNotFoundException(String name, Object... arguments) {
		super(name, arguments);
	}

}
