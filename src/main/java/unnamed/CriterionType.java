package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

/**
 * How an objective's scores are shown, saved by name.
 */
public enum CriterionType {
   INTEGER("integer"),
   HEARTS("hearts");

   private static final Map<String, CriterionType> BY_NAME = Maps.newHashMap();
   private final String name;

   CriterionType(String name) {
      this.name = name;
   }

   public String getName() {
      return this.name;
   }

   /**
    * An unknown name gives INTEGER.
    */
   public static CriterionType byName(String name) {
      CriterionType type = BY_NAME.get(name);
      return type == null ? INTEGER : type;
   }

   static {
      for (CriterionType type : values()) {
         BY_NAME.put(type.getName(), type);
      }
   }
}
