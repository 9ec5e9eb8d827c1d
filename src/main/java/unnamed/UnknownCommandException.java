/*
 * Reports an unknown command, using a fixed message by default.
 */
package unnamed;

public class UnknownCommandException extends CommandUsageException {

  public UnknownCommandException() {
    this(StringTable3.strings[0xeb8 & 0xba]);
  }

  public UnknownCommandException(String message, Object... replacements) {
    super(message, replacements);
  }
}
