package unnamed;

/**
 * The kind of account a session was started with, as the launcher names it in --userType; the
 * start's default is "legacy".
 */
public enum UserType {
   LEGACY("legacy");

   private final String name;

   UserType(String name) {
      this.name = name;
   }

   /**
    * Case is ignored; an unknown name gives null.
    */
   public static UserType fromName(String name) {
      for (UserType type : values()) {
         if (type.name.equalsIgnoreCase(name)) {
            return type;
         }
      }
      return null;
   }
}
