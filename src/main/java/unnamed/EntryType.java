package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

/**
 * How a sound entry is read: FIXED names a sound file of its own, POOL names another sound event
 * whose entries are drawn from. Saved by name.
 */
public enum EntryType {
   FIXED("fixed"),
   POOL("pool");

   private static final Map<String, EntryType> BY_NAME = Maps.newHashMap();
   private final String name;

   EntryType(String name) {
      this.name = name;
   }

   public String getName() {
      return this.name;
   }

   /**
    * An unknown name gives null.
    */
   public static EntryType fromName(String name) {
      return BY_NAME.get(name);
   }

   static {
      for (EntryType type : values()) {
         BY_NAME.put(type.getName(), type);
      }
   }
}
