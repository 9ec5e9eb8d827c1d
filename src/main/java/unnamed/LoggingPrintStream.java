package unnamed;

import java.io.OutputStream;
import java.io.PrintStream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Stands in for System.out or System.err: each printed line goes to the log, tagged with the
 * stream's name. Everything else is written to the wrapped stream as before.
 */
public class LoggingPrintStream extends PrintStream {
	private static final Logger LOGGER = LogManager.getLogger();
	private final String name;

	public LoggingPrintStream(String name, OutputStream out) {
		super(out);
		this.name = name;
	}

	@Override
	public void println(String line) {
		logLine(line);
	}

	@Override
	public void println(Object value) {
		logLine(String.valueOf(value));
	}

	private void logLine(String line) {
		LOGGER.info("[{}]: {}", name, line);
	}
}
