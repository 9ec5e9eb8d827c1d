package unnamed;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.util.UUID;

/**
 * Stores a game profile in a compound (name, id and signed properties) and compares tags.
 */
public final class GameProfileSerializer {
   /**
    * Null when the compound holds neither a name nor an id, or when the id is not a UUID.
    */
   public static GameProfile read(CompoundTag compound) {
      String name = null;
      String id = null;

      if (compound.hasType("Name", 8)) {
         name = compound.getString("Name");
      }

      if (compound.hasType("Id", 8)) {
         id = compound.getString("Id");
      }

      if (name == null && id == null) {
         return null;
      } else {
         UUID uuid;

         try {
            uuid = UUID.fromString(id);
         } catch (Throwable e) {
            uuid = null;
         }

         GameProfile profile = new GameProfile(uuid, name);

         if (compound.hasType("Properties", 10)) {
            CompoundTag properties = compound.getCompound("Properties");

            for (String key : properties.getKeys()) {
               ListTag values = properties.getList(key, 10);

               for (int i = 0; i < values.size(); ++i) {
                  CompoundTag value = values.getCompound(i);
                  String text = value.getString("Value");

                  if (value.hasType("Signature", 8)) {
                     profile.getProperties().put(key, new Property(key, text, value.getString("Signature")));
                  } else {
                     profile.getProperties().put(key, new Property(key, text));
                  }
               }
            }
         }

         return profile;
      }
   }

   public static CompoundTag write(CompoundTag compound, GameProfile profile) {
      if (profile.getName() != null && !profile.getName().isEmpty()) {
         compound.putString("Name", profile.getName());
      }

      if (profile.getId() != null) {
         compound.putString("Id", profile.getId().toString());
      }

      if (!profile.getProperties().isEmpty()) {
         CompoundTag properties = new CompoundTag();

         for (String key : profile.getProperties().keySet()) {
            ListTag values = new ListTag();

            for (Property property : profile.getProperties().get(key)) {
               CompoundTag value = new CompoundTag();
               value.putString("Value", property.getValue());

               if (property.hasSignature()) {
                  value.putString("Signature", property.getSignature());
               }

               values.add(value);
            }

            properties.put(key, values);
         }

         compound.put("Properties", properties);
      }

      return compound;
   }

   /**
    * True when every entry of expected is in actual with an equal value; a missing expected tag
    * matches anything. With matchLists, a list matches when each of its elements matches some
    * element of the other list; without it, lists must be equal.
    */
   public static boolean compare(Tag expected, Tag actual, boolean matchLists) {
      if (expected == actual) {
         return true;
      } else if (expected == null) {
         return true;
      } else if (actual == null) {
         return false;
      } else if (!expected.getClass().equals(actual.getClass())) {
         return false;
      } else if (expected instanceof CompoundTag) {
         CompoundTag expectedCompound = (CompoundTag)expected;
         CompoundTag actualCompound = (CompoundTag)actual;

         for (String key : expectedCompound.getKeys()) {
            if (!compare(expectedCompound.getTag(key), actualCompound.getTag(key), matchLists)) {
               return false;
            }
         }

         return true;
      } else if (expected instanceof ListTag && matchLists) {
         ListTag expectedList = (ListTag)expected;
         ListTag actualList = (ListTag)actual;

         if (expectedList.size() == 0) {
            return actualList.size() == 0;
         } else {
            for (int i = 0; i < expectedList.size(); ++i) {
               Tag element = expectedList.get(i);
               boolean found = false;

               for (int j = 0; j < actualList.size(); ++j) {
                  if (compare(element, actualList.get(j), matchLists)) {
                     found = true;
                     break;
                  }
               }

               if (!found) {
                  return false;
               }
            }

            return true;
         }
      } else {
         return expected.equals(actual);
      }
   }
}
