package unnamed;

/**
 * One shared exception that never records a stack trace.
 */
public final class StacklessException extends RuntimeException {
	// shared instance; it never records a stack trace
	public static final StacklessException INSTANCE = new StacklessException();

	@Override
	public synchronized Throwable fillInStackTrace() {
		this.setStackTrace(new StackTraceElement[0]);
		return this;
	}

	private StacklessException() {
		this.setStackTrace(new StackTraceElement[0]);
	}
}
