package unnamed;

import com.google.gson.JsonObject;

import java.io.File;
import java.net.SocketAddress;

/**
 * The banned addresses, kept in a JSON file and looked up by the host part of a connection's
 * address.
 */
public class HostCache extends JsonFileList<String, HostEntry> {
   public HostCache(File file) {
      super(file);
   }

   @Override
   protected StoredEntry<String> createEntry(JsonObject object) {
      return new HostEntry(object);
   }

   public boolean contains(SocketAddress address) {
      return this.containsKey(this.hostOf(address));
   }

   public HostEntry get(SocketAddress address) {
      return this.getEntry(this.hostOf(address));
   }

   /**
    * "name/1.2.3.4:25565" gives "1.2.3.4": whatever stands before a slash and after the last colon is
    * dropped.
    */
   private String hostOf(SocketAddress address) {
      String host = address.toString();

      if (host.contains("/")) {
         host = host.substring(host.indexOf('/') + 1);
      }

      if (host.contains(":")) {
         host = host.substring(0, host.lastIndexOf(':'));
      }

      return host;
   }
}
