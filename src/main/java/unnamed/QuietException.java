package unnamed;

/**
 * One shared exception that never records a stack trace.
 */
public final class QuietException extends RuntimeException {
	// shared instance; it never records a stack trace
	public static final QuietException INSTANCE = new QuietException();

	@Override
	public synchronized Throwable fillInStackTrace() {
		this.setStackTrace(new StackTraceElement[0]);
		return this;
	}

	private QuietException() {
		this.setStackTrace(new StackTraceElement[0]);
	}
}
