package unnamed;

/**
 * Shows, times, clears or resets the title and subtitle on the screen.
 */
public class TypedMessage implements Packet {
   private TypedMessage.Type type;
   private TextComponent message;
   private int fadeInTime;
   private int displayTime;
   private int fadeOutTime;

   public TypedMessage() {
   }

   public TypedMessage(TypedMessage.Type type, TextComponent message) {
      this(type, message, -1, -1, -1);
   }

   public TypedMessage(int fadeInTime, int displayTime, int fadeOutTime) {
      this(TypedMessage.Type.TIMED, null, fadeInTime, displayTime, fadeOutTime);
   }

   public TypedMessage(TypedMessage.Type type, TextComponent message, int fadeInTime, int displayTime, int fadeOutTime) {
      this.type = type;
      this.message = message;
      this.fadeInTime = fadeInTime;
      this.displayTime = displayTime;
      this.fadeOutTime = fadeOutTime;
   }

   /**
    * A title or subtitle carries its text; TIMED carries the three times in ticks.
    */
   @Override
   public void read(PacketBuffer buf) {
      this.type = buf.readEnumValue(TypedMessage.Type.class);

      if (this.type == TypedMessage.Type.TITLE || this.type == TypedMessage.Type.SUBTITLE) {
         this.message = buf.readTextComponent();
      }

      if (this.type == TypedMessage.Type.TIMED) {
         this.fadeInTime = buf.readInt();
         this.displayTime = buf.readInt();
         this.fadeOutTime = buf.readInt();
      }
   }

   @Override
   public void write(PacketBuffer buf) {
      buf.writeEnumValue(this.type);

      if (this.type == TypedMessage.Type.TITLE || this.type == TypedMessage.Type.SUBTITLE) {
         buf.writeTextComponent(this.message);
      }

      if (this.type == TypedMessage.Type.TIMED) {
         buf.writeInt(this.fadeInTime);
         buf.writeInt(this.displayTime);
         buf.writeInt(this.fadeOutTime);
      }
   }

   public void accept(PacketHandler visitor) {
      visitor.visit(this);
   }

   @Override
   public void handle(PacketListener listener) {
      accept((PacketHandler) listener);
   }

   public static enum Type {
      TITLE,
      SUBTITLE,
      TIMED,
      CLEAR,
      RESET;

      /** The word the title command takes for this type: TIMED answers to the command's own word. */
      private String word() {
         return this == TIMED ? StringTable2.strings[866] : this.name().toLowerCase();
      }

      /**
       * Case is ignored; an unknown name gives TITLE.
       */
      public static TypedMessage.Type byName(String name) {
         for (TypedMessage.Type type : values()) {
            if (type.word().equalsIgnoreCase(name)) {
               return type;
            }
         }

         return TITLE;
      }

      public static String[] getNames() {
         String[] names = new String[values().length];

         for (TypedMessage.Type type : values()) {
            names[type.ordinal()] = type.word();
         }

         return names;
      }
   }

   public TypedMessage.Type getType() {
      return this.type;
   }

   public TextComponent getMessage() {
      return this.message;
   }

   public int getFadeInTime() {
      return this.fadeInTime;
   }

   public int getDisplayTime() {
      return this.displayTime;
   }

   public int getFadeOutTime() {
      return this.fadeOutTime;
   }
}
