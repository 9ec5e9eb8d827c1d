/*
 * Pairs a request with the listener that receives its outcome, and carries a done flag that
 * HttpConnection sets once a response or error has been delivered.
 */
package unnamed;

public class PendingRequest {
   public PendingRequest(HttpRequest request, ResponseListener listener) {
      this.done = false;
      this.request = request;
      this.listener = listener;
   }

   /**
    * Reports the done flag, not the state of any connection.
    */
   public boolean isClosed() {
      return this.done;
   }

   public ResponseListener getListener() {
      return this.listener;
   }

   public HttpRequest getRequest() {
      return this.request;
   }

   public void setDone(boolean done) {
      this.done = done;
   }

   private final HttpRequest request;
   private final ResponseListener listener;
   private boolean done;
}
