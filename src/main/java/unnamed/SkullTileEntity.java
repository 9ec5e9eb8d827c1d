/*
 * Block entity storing a skull type, a rotation and, for type 3, an owner GameProfile. Writing
 * saves the type and rotation as bytes, plus the profile when present. Reading restores a full
 * profile tag, or builds a name-only profile and completes it with fillProfile, which uses the
 * server's user cache and session service. The update packet carries the same NBT that writeNbt
 * produces.
 */
package unnamed;

import com.google.common.collect.Iterables;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

public class SkullTileEntity extends TileEntity {
   private int rotationSpeed;
   private int skullType;
   private GameProfile profile;

   public SkullTileEntity() {
      this.profile = null;
   }

   @Override
   public void writeNbt(CompoundTag nbt) {
      super.writeNbt(nbt);
      // Masking with 255 keeps the low byte, so a type of 257 is saved as 1.
      nbt.putByte(StringTable3.strings[0x2a28 & 0x4bd], (byte)(this.skullType & 255));
      nbt.putByte(StringTable3.strings[0x2d & 0x2929], (byte)(this.rotationSpeed & 255));
      if(this.profile != null) {
         CompoundTag profileTag = new CompoundTag();
         GameProfileSerializer.write(profileTag, this.profile);
         nbt.put(TagStrings.strings[0xbb0 & 0x21a7], profileTag);
      }

   }

   public int getSkullType() {
      return this.skullType;
   }

   @Override
   public Packet createUpdatePacket() {
      CompoundTag tag = new CompoundTag();
      this.writeNbt(tag);
      return new ItemPacket(this.position, 4, tag);
   }

   public void setSkullType(int type) {
      this.skullType = type;
      // Changing the type drops any profile; readPosition loads a profile back only for type 3.
      this.profile = null;
   }

   public void setRotation(int rotation) {
      this.rotationSpeed = rotation;
   }

   public static GameProfile fillProfile(GameProfile profile) {
      // Returns the profile unchanged when it is null or has an empty name, when it is complete
      // and already holds the checked property, or when no server instance exists.
      if(profile != null && !TextUtil.isEmpty(profile.getName())) {
         if(profile.isComplete() && profile.getProperties().containsKey(StringTable3.strings[0x712b & 0x83b])) {
            return profile;
         } else if(GameServer.getInstance() == null) {
            return profile;
         } else {
            // If the name is not in the user cache, the given profile comes back unchanged.
            // Otherwise the cached profile is returned, and the session service fills its
            // properties only when it has none under the checked key.
            GameProfile foundProfile = GameServer.getInstance().getUserCache().getProfileByName(profile.getName());
            if(foundProfile == null) {
               return profile;
            } else {
               Property property = (Property)Iterables.getFirst(foundProfile.getProperties().get(StringTable3.strings[0x202b & ~0x3b94]), (Object)null);
               if(property == null) {
                  foundProfile = GameServer.getInstance().getSessionService().fillProfileProperties(foundProfile, true);
               }

               return foundProfile;
            }
         }
      } else {
         return profile;
      }
   }

   @Override
   public void readPosition(CompoundTag nbt) {
      super.readPosition(nbt);
      this.skullType = nbt.getByte(StringTable3.strings[0x86a & ~0x7fd3]);
      this.rotationSpeed = nbt.getByte(StringTable3.strings[0x2b & ~0x3216]);
      // Only type 3 reads a profile. A compound tag (NBT type 10) is read directly; otherwise a
      // non-empty string name (type 8) makes a profile with no id, which is then filled.
      if(this.skullType == 3) {
         if(nbt.hasType(TagStrings.strings[0x21ac & ~0x6e5f], 10)) {
            this.profile = GameProfileSerializer.read(nbt.getCompound(TagStrings.strings[0x1a1 & 0x55a4]));
         } else if(nbt.hasType(StringTable3.strings[0x182a & 0x406b], 8)) {
            String ownerName = nbt.getString(StringTable3.strings[0x243a & ~0x6ed5]);
            if(!TextUtil.isEmpty(ownerName)) {
               this.profile = new GameProfile(null, ownerName);
               this.updateProfile();
            }
         }
      }

   }

   public int getRotation() {
      return this.rotationSpeed;
   }

   public void setProfile(GameProfile profile) {
      // Forcing type 3 lets readPosition load the profile back after saving.
      this.skullType = 3;
      this.profile = profile;
      this.updateProfile();
   }

   public GameProfile getProfile() {
      return this.profile;
   }

   private void updateProfile() {
      // The profile is filled before updateWorld runs, so whatever updateWorld does sees the
      // filled profile.
      this.profile = fillProfile(this.profile);
      this.updateWorld();
   }
}
