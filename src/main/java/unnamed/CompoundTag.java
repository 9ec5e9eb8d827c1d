/*
 * Holds a mutable map from string keys to child tags as the type-10 node of a tag tree. It reads
 * and writes that map as a stream in which each entry is a type byte, a UTF key and the child's
 * payload, and a zero byte ends the list. The typed getters check the stored type through hasType.
 * When the key is absent or holds another type, they return a default: zero, an empty array or a
 * fresh tag. getByteArray, getIntArray, getCompound and getList turn a failed cast into a crash
 * report. read charges a ByteBudget for each entry and recurses through readNamedTag, raising the
 * depth by one at each level.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Map;
import java.util.Set;

public class CompoundTag extends Tag {
   /**
    * TagTypeNameSupplier reads this map directly. It is a hash map, so write and toString give
    * entries in hash order, not in the order they were put.
    */
   final Map<String, Tag> tags = Maps.newHashMap();

   @Override
   public Tag copy() {
      // Copies each child in turn, making a deep copy, so later changes to nested tags of the copy
      // don't reach this compound.
      CompoundTag copy = new CompoundTag();

      for(String key : this.tags.keySet()) {
         copy.put(key, this.tags.get(key).copy());
      }

      return copy;
   }

   public void putFloat(String key, float value) {
      this.tags.put(key, new FloatTag(value));
   }

   /**
    * A compound present on both sides is merged recursively, so keys that only this side has
    * survive at every level. Any other value from other is copied in and overwrites. Example: this
    * {a:{x:1}} merged with {a:{y:2}, b:3} gives {a:{x:1,y:2}, b:3}.
    */
   public void merge(CompoundTag other) {
      for(String key : other.tags.keySet()) {
         Tag tag = other.tags.get(key);
         if (tag.getType() == 10) {
            if (this.hasType(key, 10)) {
               CompoundTag existing = this.getCompound(key);
               existing.merge((CompoundTag)tag);
            } else {
               this.put(key, tag.copy());
            }
         } else {
            this.put(key, tag.copy());
         }
      }
   }

   @Override
   void read(DataInput input, int depth, ByteBudget budget) throws IOException {
      // This fixed cost is charged before any entry is read, so even an empty compound counts
      // against the budget.
      budget.addBits(384L);
      // Nesting deeper than 512 levels ends with an exception instead of recursing further.
      if (depth > 512) {
         throw new RuntimeException(MessageKeys.strings[~0x7cb6 & 0x7b4d]);
      } else {
         // Clears any old entries, so a reused tag holds only what this stream contains.
         this.tags.clear();

         byte type;
         // A type byte of 0 ends the compound, and no key follows it.
         while((type = readType(input, budget)) != 0) {
            String key = readString(input, budget);
            // The cost grows with key length: a 3-character key adds 224 + 16*3 = 272 bits.
            budget.addBits((long)(224 + 16 * key.length()));
            Tag tag = readNamedTag(type, key, input, depth + 1, budget);
            // A repeated key replaces the earlier value and is charged another 288 bits.
            if (this.tags.put(key, tag) != null) {
               budget.addBits(288L);
            }
         }
      }
   }

   public Set<String> getKeys() {
      return this.tags.keySet();
   }

   public byte getTypeOf(String key) {
      Tag tag = this.tags.get(key);
      return tag != null ? tag.getType() : 0;
   }

   public boolean contains(String key) {
      return this.tags.containsKey(key);
   }

   // Type 99 matches any numeric tag type (1 to 6).
   public boolean hasType(String key, int type) {
      // An absent key gives type 0 here, so it matches only a request for type 0.
      int actualType = this.getTypeOf(key);
      if (actualType == type) {
         return true;
      } else if (type != 99) {
         return false;
      } else {
         return actualType == 1 || actualType == 2 || actualType == 3 || actualType == 4 || actualType == 5 || actualType == 6;
      }
   }

   public byte getByte(String key) {
      try {
         // Accepts any numeric type (the 99 wildcard) and converts it through NumericTag. A
         // missing or non-numeric entry gives 0.
         return !this.hasType(key, 99) ? 0 : ((NumericTag)this.tags.get(key)).asByte();
      } catch (ClassCastException e) {
         return 0;
      }
   }

   public short getShort(String key) {
      try {
         return !this.hasType(key, 99) ? 0 : ((NumericTag)this.tags.get(key)).asShort();
      } catch (ClassCastException e) {
         return 0;
      }
   }

   public int getInt(String key) {
      try {
         return !this.hasType(key, 99) ? 0 : ((NumericTag)this.tags.get(key)).asInt();
      } catch (ClassCastException e) {
         return 0;
      }
   }

   public long getLong(String key) {
      try {
         return !this.hasType(key, 99) ? 0L : ((NumericTag)this.tags.get(key)).asLong();
      } catch (ClassCastException e) {
         return 0L;
      }
   }

   public float getFloat(String key) {
      try {
         return !this.hasType(key, 99) ? 0.0F : ((NumericTag)this.tags.get(key)).asFloat();
      } catch (ClassCastException e) {
         return 0.0F;
      }
   }

   public double getDouble(String key) {
      try {
         return !this.hasType(key, 99) ? 0.0 : ((NumericTag)this.tags.get(key)).asDouble();
      } catch (ClassCastException e) {
         return 0.0;
      }
   }

   public String getString(String key) {
      try {
         // Only a type-8 tag is read, via describe. Any other type, or no entry, gives a fixed
         // table string.
         return !this.hasType(key, 8) ? StringTableQ.strings[2101 & 17437] : this.tags.get(key).describe();
      } catch (ClassCastException e) {
         return StringTableQ.strings[~0x6fe8 & 0x241d];
      }
   }

   public byte[] getByteArray(String key) {
      try {
         return !this.hasType(key, 7) ? new byte[0] : ((ByteArrayTag)this.tags.get(key)).getData();
      } catch (ClassCastException e) {
         // A tag that reports type 7 but is not a ByteArrayTag ends in a crash report, not a
         // default.
         throw new WrappedException(this.typeError(key, 7, e));
      }
   }

   public int[] getIntArray(String key) {
      try {
         return !this.hasType(key, 11) ? new int[0] : ((IntArrayTag)this.tags.get(key)).getValue();
      } catch (ClassCastException e) {
         throw new WrappedException(this.typeError(key, 11, e));
      }
   }

   public CompoundTag getCompound(String key) {
      try {
         // A missing key gives a fresh empty compound that is not stored, so writes to it are lost
         // unless it is put back.
         return !this.hasType(key, 10) ? new CompoundTag() : (CompoundTag)this.tags.get(key);
      } catch (ClassCastException e) {
         throw new WrappedException(this.typeError(key, 10, e));
      }
   }

   public ListTag getList(String key, int elementType) {
      try {
         // Requires exactly type 9, and only then checks the element type.
         if (this.getTypeOf(key) != 9) {
            return new ListTag();
         } else {
            ListTag list = (ListTag)this.tags.get(key);
            // A non-empty list of another element type gives a new empty list. An empty stored
            // list is returned whatever its element type. Example: asking for type 10 from a list
            // of strings gives a new empty list.
            return list.size() > 0 && list.getElementType() != elementType ? new ListTag() : list;
         }
      } catch (ClassCastException e) {
         throw new WrappedException(this.typeError(key, 9, e));
      }
   }

   public boolean getBoolean(String key) {
      // A missing key reads as false, because getByte returns 0 for it.
      return this.getByte(key) != 0;
   }

   public void remove(String key) {
      this.tags.remove(key);
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder(MessageKeys.strings[~0x38b4 & 0x1b6a]);

      // A comma goes in only once the builder is longer than its opening, so none precedes the
      // first key:value pair.
      for(Map.Entry entry : this.tags.entrySet()) {
         if (builder.length() != 1) {
            builder.append(',');
         }

         builder.append((String)entry.getKey()).append(':').append(entry.getValue());
      }

      return builder.append('}').toString();
   }

   @Override
   public boolean isContainer() {
      return this.tags.isEmpty();
   }

   /**
    * Builds a crash report naming the key, the entry's actual type name through
    * TagTypeNameSupplier, and the expected type. The two type details are passed as Callable
    * objects, not as strings.
    */
   private CrashReport typeError(String key, int expectedType, ClassCastException cause) {
      CrashReport report = CrashReport.makeCrashReport(cause, MessageKeys.strings[0x2b7b & ~0x28b4]);
      CrashReportCategory section = report.addSectionSkipping(MessageKeys.strings[0x436c & 0x3cc], 1);
      section.addDetail(MessageKeys.strings[0x75d & ~0x5432], new TagTypeNameSupplier(this, key));
      section.addDetail(MessageKeys.strings[~0x7c01 & 0x234e], new LazyStringSupplier(this, expectedType));
      section.addEntry(MessageKeys.strings[0xb6f & 0x374f], key);
      return report;
   }

   private static byte readType(DataInput input, ByteBudget budget) throws IOException {
      return input.readByte();
   }

   private static String readString(DataInput input, ByteBudget budget) throws IOException {
      return input.readUTF();
   }

   /**
    * Creates an empty tag for the type byte and lets it read its own payload at the given depth.
    * An IOException becomes a crash report holding the key and type, thrown as a WrappedException.
    */
   static Tag readNamedTag(byte type, String key, DataInput input, int depth, ByteBudget budget) {
      Tag tag = Tag.create(type);

      try {
         tag.read(input, depth, budget);
         return tag;
      } catch (IOException e) {
         CrashReport report = CrashReport.makeCrashReport(e, MessageKeys.strings[0x355 & ~0x502f]);
         CrashReportCategory section = report.addSection(MessageKeys.strings[0x5b53 & ~0x7c86]);
         section.addEntry(MessageKeys.strings[0x2bcf & ~0x7c90], key);
         section.addEntry(MessageKeys.strings[0x1772 & ~0x7cac], type);
         throw new WrappedException(report);
      }
   }

   @Override
   void write(DataOutput output) throws IOException {
      // Each entry is written as a type byte, a UTF key and its payload. The zero byte after the
      // loop is what read's loop stops on.
      for(String key : this.tags.keySet()) {
         Tag tag = this.tags.get(key);
         writeNamedTag(key, tag, output);
      }

      output.writeByte(0);
   }

   private static void writeNamedTag(String key, Tag tag, DataOutput output) throws IOException {
      output.writeByte(tag.getType());
      // A type-0 tag writes only its byte, with no key or payload, just as read treats 0 as the
      // end marker.
      if (tag.getType() != 0) {
         output.writeUTF(key);
         tag.write(output);
      }
   }

   @Override
   public int hashCode() {
      // Hash and equality both depend on the whole map of entries, not on the order they were
      // added.
      return super.hashCode() ^ this.tags.hashCode();
   }

   @Override
   public boolean equals(Object other) {
      if (super.equals(other)) {
         CompoundTag otherTag = (CompoundTag)other;
         return this.tags.entrySet().equals(otherTag.tags.entrySet());
      } else {
         return false;
      }
   }

   @Override
   public byte getType() {
      return 10;
   }

   /**
    * Replaces any value already stored under the key.
    */
   public void put(String key, Tag value) {
      this.tags.put(key, value);
   }

   /** The book screen's name for put. */
   public void setTag(String key, Tag value) {
      this.put(key, value);
   }

   /** The book screen's name for getList. */
   public ListTag getTagList(String key, int elementType) {
      return this.getList(key, elementType);
   }

   public void putByte(String key, byte value) {
      this.tags.put(key, new ByteTag(value));
   }

   public void putShort(String key, short value) {
      this.tags.put(key, new ShortTag(value));
   }

   public void putInt(String key, int value) {
      this.tags.put(key, new IntTag(value));
   }

   public void putLong(String key, long value) {
      this.tags.put(key, new LongTag(value));
   }

   public void putDouble(String key, double value) {
      this.tags.put(key, new DoubleTag(value));
   }

   public void putString(String key, String value) {
      this.tags.put(key, new StringTag(value));
   }

   public void putByteArray(String key, byte[] value) {
      this.tags.put(key, new ByteArrayTag(value));
   }

   public void putIntArray(String key, int[] value) {
      this.tags.put(key, new IntArrayTag(value));
   }

   public void putBoolean(String key, boolean value) {
      // Stored as the byte 1 or 0, which getBoolean reads back as nonzero or zero.
      this.putByte(key, (byte)(value ? 1 : 0));
   }

   public Tag getTag(String key) {
      return this.tags.get(key);
   }

}
