package unnamed;

import com.google.gson.JsonObject;

import java.util.Date;

/**
 * One banned address, with when, by whom, until when and why.
 */
public class HostEntry extends DatedEntry<String> {
   public HostEntry(String address, Date startDate, String banner, Date endDate, String reason) {
      super(address, startDate, banner, endDate, reason);
   }

   public HostEntry(JsonObject object) {
      super(object.has("ip") ? object.get("ip").getAsString() : null, object);
   }

   @Override
   protected void writeJson(JsonObject object) {
      if (this.getValue() != null) {
         object.addProperty("ip", this.getValue());
         super.writeJson(object);
      }
   }
}
