package unnamed;

import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A list entry that records when it was made, by whom, until when it holds and why. A null end
 * date means the entry never expires.
 */
public abstract class DatedEntry<T> extends StoredEntry<T> {
   public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(StringTable5.strings[0x1ee & 0x3b6e]);
   private static final String CREATED_KEY = "created";
   private static final String EXPIRES_KEY = "expires";
   private static final String FOREVER = "forever";
   protected final Date created;
   protected final String source;
   protected final Date expires;
   protected final String reason;

   public DatedEntry(T value, Date created, String source, Date expires, String reason) {
      super(value);
      this.created = created == null ? new Date() : created;
      this.source = source;
      this.expires = expires;
      this.reason = reason;
   }

   protected DatedEntry(T value, JsonObject object) {
      super(value, object);
      this.created = readDate(object, CREATED_KEY, new Date());
      this.source = readString(object, StringPool.strings[576]);
      this.expires = readDate(object, EXPIRES_KEY, null);
      this.reason = readString(object, StringTable3.strings[1015]);
   }

   private static String readString(JsonObject object, String key) {
      return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : null;
   }

   // A missing, unparsable or "forever" date gives the fallback.
   private static Date readDate(JsonObject object, String key, Date fallback) {
      String text = readString(object, key);
      if (text == null || FOREVER.equals(text)) {
         return fallback;
      }
      try {
         synchronized (DATE_FORMAT) {
            return DATE_FORMAT.parse(text);
         }
      } catch (ParseException e) {
         return fallback;
      }
   }

   public Date getExpiresDate() {
      return this.expires;
   }

   public String getComment() {
      return this.reason;
   }

   @Override
   boolean isExpired() {
      return this.expires != null && this.expires.before(new Date());
   }

   @Override
   protected void writeJson(JsonObject object) {
      synchronized (DATE_FORMAT) {
         object.addProperty(CREATED_KEY, DATE_FORMAT.format(this.created));
         object.addProperty(EXPIRES_KEY, this.expires == null ? FOREVER : DATE_FORMAT.format(this.expires));
      }
      object.addProperty(StringPool.strings[576], this.source);
      object.addProperty(StringTable3.strings[1015], this.reason);
   }
}
