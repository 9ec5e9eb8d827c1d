/*
 * Callback pair through which a connection reports each request's outcome: a parsed response or
 * the exception that ended it.
 */
package unnamed;

public interface ResponseListener {
   void onResponse(ResourceEntry response);

   void onError(Exception cause);
}
