/*
 * Ordered list of tags sharing one element type, which the first tag added or set fixes while the
 * type is still 0. Writing emits the type byte, a four-byte count and each element's payload;
 * reading reverses this, building each element with Tag.create and recursing at depth + 1. Typed
 * getters return a default such as 0.0, an empty array or a new CompoundTag when the index is out
 * of range or the element has another type.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ListTag extends Tag {
   private static final Logger LOGGER = LogManager.getLogger();
   private List<Tag> tags = Lists.newArrayList();
   private byte elementType = 0;

   public double getDouble(int i) {
      if (i >= 0 && i < this.tags.size()) {
         Tag tag = this.tags.get(i);
         return tag.getType() == 6 ? ((DoubleTag)tag).asDouble() : 0.0;
      }

      return 0.0;
   }

   @Override
   public int hashCode() {
      return super.hashCode() ^ this.tags.hashCode();
   }

   @Override
   public boolean equals(Object obj) {
      if (super.equals(obj)) {
         ListTag tag = (ListTag) obj;
         if (this.elementType == tag.elementType) {
            return this.tags.equals(tag.tags);
         }
      }
      return false;
   }

   public void set(int index, Tag tag) {
      // Type-0 tags are refused, and out-of-range indexes are logged rather than thrown, so set
      // never grows the list.
      if (tag.getType() == 0) {
         LOGGER.warn(StringTable5.strings[0x39d5 & 0x4d7]);
      } else if (index >= 0 && index < this.tags.size()) {
         if (this.elementType == 0) {
            this.elementType = tag.getType();
         } else if (this.elementType != tag.getType()) {
            LOGGER.warn(StringTable5.strings[0x62f7 & ~0x7329]);
            return;
         }

         this.tags.set(index, tag);
      } else {
         LOGGER.warn(StringTable5.strings[0xdff & 0x30d7]);
      }
   }

   public void add(Tag tag) {
      if (tag.getType() == 0) {
         LOGGER.warn(StringTable5.strings[~0x7322 & 0x12d5]);
      } else {
         if (this.elementType == 0) {
            this.elementType = tag.getType();
         } else if (this.elementType != tag.getType()) {
            LOGGER.warn(StringTable5.strings[~0x2f28 & 0x1de]);
            return;
         }

         this.tags.add(tag);
      }
   }

   public int size() {
      return this.tags.size();
   }

   @Override
   public Tag copy() {
      ListTag listtag = new ListTag();
      listtag.elementType = this.elementType;

      for(Tag tag : this.tags) {
         Tag tag2 = tag.copy();
         listtag.tags.add(tag2);
      }

      return listtag;
   }

   @Override
   void write(DataOutput output) throws IOException {
      // The type byte comes from the first element, not the stored field, and an empty list always
      // writes type 0.
      if (!this.tags.isEmpty()) {
         this.elementType = (this.tags.get(0)).getType();
      } else {
         this.elementType = 0;
      }

      output.writeByte(this.elementType);
      output.writeInt(this.tags.size());

      for(int i = 0; i < this.tags.size(); ++i) {
         this.tags.get(i).write(output);
      }
   }

   public String getString(int i) {
      if (i >= 0 && i < this.tags.size()) {
         Tag tag = this.tags.get(i);
         // String elements yield their raw value through describe; any other type falls back to
         // its toString form.
         return tag.getType() == 8 ? tag.describe() : tag.toString();
      }

      return SharedStrings.strings[0x13f & 0x4095];
   }

   public Tag remove(int i) {
      // Unlike the getters, removal delegates directly, so a bad index throws
      // IndexOutOfBoundsException, and the element type stays set even when the list empties.
      return this.tags.remove(i);
   }

   public int[] getIntArray(int i) {
      if (i >= 0 && i < this.tags.size()) {
         Tag tag = this.tags.get(i);
         // Hands back the stored array itself, not a copy.
         return tag.getType() == 11 ? ((IntArrayTag)tag).getValue() : new int[0];
      }

      return new int[0];
   }

   @Override
   public String toString() {
      StringBuilder stringbuilder = new StringBuilder(SharedStrings.strings[0x49f6 & 0x13d0]);

      for(int i = 0; i < this.tags.size(); ++i) {
         if (i != 0) {
            stringbuilder.append(',');
         }

         stringbuilder.append(i).append(':').append(this.tags.get(i));
      }

      return stringbuilder.append(']').toString();
   }

   @Override
   public byte getType() {
      return 9;
   }

   @Override
   void read(DataInput input, int depth, ByteBudget budget) throws IOException {
      // The fixed charge is made before the depth check, and the depth limit of 512 is tested
      // before anything is read.
      budget.addBits(296L);
      if (depth > 512) {
         throw new RuntimeException(StringPool.strings[0x349 & 0x74f]);
      } else {
         this.elementType = input.readByte();
         int i = input.readInt();
         // A list declaring type 0 may only be empty; a non-empty one is rejected.
         if (this.elementType == 0 && i > 0) {
            throw new RuntimeException(StringTable5.strings[0xd5 & 0x2ed4]);
         } else {
            // Charges 32 per declared element before allocating, so a count of 10 adds 320 on top
            // of the fixed 296.
            budget.addBits(32L * (long)i);
            this.tags = Lists.newArrayListWithCapacity(i);

            for(int index = 0; index < i; ++index) {
               Tag tag = Tag.create(this.elementType);
               // Each child is read one level deeper, which bounds nesting through the depth check
               // above.
               tag.read(input, depth + 1, budget);
               this.tags.add(tag);
            }

         }
      }
   }

   public int getElementType() {
      return this.elementType;
   }

   @Override
   public boolean isContainer() {
      return this.tags.isEmpty();
   }

   public Tag get(int i) {
      // Out-of-range indexes get a fresh EndTag instead of an exception.
      return i >= 0 && i < this.tags.size() ? this.tags.get(i) : new EndTag();
   }

   public float getFloat(int i) {
      if (i >= 0 && i < this.tags.size()) {
         Tag tag = this.tags.get(i);
         return tag.getType() == 5 ? ((FloatTag)tag).asFloat() : 0.0F;
      }

      return 0.0F;
   }

   public CompoundTag getCompound(int i) {
      if (i >= 0 && i < this.tags.size()) {
         Tag tag = this.tags.get(i);
         return tag.getType() == 10 ? (CompoundTag)tag : new CompoundTag();
      }

      return new CompoundTag();
   }
}
