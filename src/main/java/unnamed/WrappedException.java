/*
 * An unchecked exception that carries a CrashReport and takes its message and cause from that
 * report.
 */
package unnamed;

public class WrappedException extends RuntimeException {
   private final CrashReport detail;

   @Override
   public Throwable getCause() {
      return this.detail.getCause();
   }

   public CrashReport getDetail() {
      return this.detail;
   }

   @Override
   public String getMessage() {
      return this.detail.getDescription();
   }

   public WrappedException(CrashReport detail) {
      this.detail = detail;
   }
}
