/*
 * Supplies crash-report detail text: call() returns the runtime class name of the cache entry
 * whose loading failed in loadEntry.
 */
package unnamed;

import java.util.concurrent.Callable;

class ResourceDescriptionCallable implements Callable {
   final CacheEntry resource;
   final TextureManager owner;

   ResourceDescriptionCallable(TextureManager owner, CacheEntry resource) {
      this.owner = owner;
      this.resource = resource;
   }

   public String describeResource() {
      return this.resource.getClass().getName();
   }

   @Override
   public Object call() {
      return this.describeResource();
   }
}
