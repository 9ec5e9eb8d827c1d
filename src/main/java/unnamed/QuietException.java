package unnamed;

/**
 * Ends the handling of a packet without a report; thrown once the packet has been passed on to
 * another thread. One shared instance, without a stack trace.
 */
public final class QuietException extends RuntimeException {
   public static final QuietException INSTANCE = new QuietException();

   private QuietException() {
      this.setStackTrace(new StackTraceElement[0]);
   }

   @Override
   public synchronized Throwable fillInStackTrace() {
      this.setStackTrace(new StackTraceElement[0]);
      return this;
   }
}
