/*
 * Holds one server-list entry and converts it to and from a CompoundTag. toNbt writes the name,
 * the address, the icon when one is set, and the resource mode only when it is not PROMPT. fromNbt
 * builds an entry from a tag's two strings and falls back to no icon and PROMPT when those keys
 * are missing or hold another type. Only name, address, icon and resource mode pass through the
 * tag; motd, label, version and the other public fields keep their defaults, and hidden is false
 * after fromNbt.
 */
package unnamed;

public class ServerEntry4 {
   public String label;
   public long lastPing;
   public int version = 47;
   public String motd;
   public String defaultVersionName = StringPool.strings[0x47b3 & ~0x6c64];
   public String name;
   private ResourceMode resourceMode = ResourceMode.PROMPT;
   public boolean acceptedTerms;
   private String icon;
   public String resourcePackUrl;
   public String ip;
   private boolean hidden;

   public String getIcon() {
      return icon;
   }

   public CompoundTag toNbt() {
      CompoundTag tag = new CompoundTag();
      tag.putString(StringTableQ.strings[0x52fe & 0x876], name);
      tag.putString(ShaderStringTable.strings[0xf3d & 0x533d], ip);
      if (icon != null) {
         tag.putString(ShaderStringTable.strings[~0x7cc0 & 0x477e], icon);
      }

      // PROMPT writes no key at all, which is how fromNbt tells it apart from an explicit false.
      if (resourceMode == ResourceMode.ENABLED) {
         tag.putBoolean(ShaderStringTable.strings[0xbbf & ~0x5880], true);
      } else if (resourceMode == ResourceMode.DISABLED) {
         tag.putBoolean(ShaderStringTable.strings[0x3bf & 0xf7f], false);
      }

      return tag;
   }

   /**
    * Copies the persisted fields plus hidden; motd, label, version and the other status fields of
    * this entry are left as they were.
    */
   public void copyFrom(ServerEntry4 other) {
      ip = other.ip;
      name = other.name;
      setResourceMode(other.getResourceMode());
      icon = other.icon;
      hidden = other.hidden;
   }

   public void setResourceMode(ResourceMode mode) {
      resourceMode = mode;
   }

   public ServerEntry4(String name, String ip, boolean hidden) {
      this.name = name;
      this.ip = ip;
      this.hidden = hidden;
   }

   public boolean isHidden() {
      return hidden;
   }

   /** The motd, the line the server list shows under the title. */
   public String getDescription() {
      return this.motd;
   }

   /** The address, the line the server list shows unless the options hide it. */
   public String getStatus() {
      return this.ip;
   }

   public static ServerEntry4 fromNbt(CompoundTag tag) {
      ServerEntry4 entry = new ServerEntry4(
         tag.getString(StringTableQ.strings[0x4876 & 0x25f6]),
         tag.getString(ShaderStringTable.strings[0x37f & 0x33d]),
         false
      );
      if (tag.hasType(ShaderStringTable.strings[0x3b7e & 0x433e], 8)) {
         entry.setIcon(tag.getString(ShaderStringTable.strings[0x433f & ~0x7cc1]));
      }

      if (tag.hasType(ShaderStringTable.strings[0x273f & 0x4b3f], 1)) {
         if (tag.getBoolean(ShaderStringTable.strings[0x77f & 0x433f])) {
            entry.setResourceMode(ResourceMode.ENABLED);
         } else {
            entry.setResourceMode(ResourceMode.DISABLED);
         }
      } else {
         entry.setResourceMode(ResourceMode.PROMPT);
      }

      return entry;
   }

   public ResourceMode getResourceMode() {
      return resourceMode;
   }

   public void setIcon(String icon) {
      this.icon = icon;
   }
}
