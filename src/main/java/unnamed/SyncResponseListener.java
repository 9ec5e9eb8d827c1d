/*
 * Bridges the callbacks to HttpClient.execute. Each callback stores its result in the shared map
 * under its own key and wakes the thread waiting on that map, holding the map's lock so the stored
 * value is visible when the waiter resumes.
 */
package unnamed;

import java.util.Map;

final class SyncResponseListener implements ResponseListener {
   final Map results;

   @Override
   public void onError(Exception cause) {
      Map data = results;
      synchronized(data) {
         results.put(Strings.strings[0x235f & 0x199d], cause);
         data.notifyAll();
      }
   }

   @Override
   public void onResponse(ResourceEntry response) {
      Map data = results;
      synchronized(data) {
         results.put(Strings.strings[0x31e & ~0x5e61], response);
         data.notifyAll();
      }
   }

   SyncResponseListener(Map results) {
      this.results = results;
   }
}
