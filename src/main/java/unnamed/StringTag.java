/*
 * Holds a string written and read in DataOutput's modified UTF-8 form, a two-byte length followed
 * by the encoded bytes. describe returns the raw value, while toString wraps a replaced form of it
 * between fixed strings; getType reports 8.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class StringTag extends Tag {
   private String value;

   @Override
   public int hashCode() {
      return super.hashCode() ^ this.value.hashCode();
   }

   public StringTag(String string) {
      this.value = string;
      // A null argument throws IllegalArgumentException; the no-argument constructor and readUTF
      // also always supply a non-null value.
      if (string == null) {
         throw new IllegalArgumentException(MessageKeys.strings[0x3ef & 0x536f]);
      }
   }

   @Override
   void write(DataOutput output) throws IOException {
      // writeUTF throws UTFDataFormatException when the encoded form exceeds 65535 bytes.
      output.writeUTF(this.value);
   }

   @Override
   public byte getType() {
      return 8;
   }

   @Override
   public boolean equals(Object object) {
      if (!super.equals(object)) {
         return false;
      }
      StringTag stringTag = (StringTag) object;
      return this.value == null && stringTag.value == null || this.value != null && this.value.equals(stringTag.value);
   }

   @Override
   public String toString() {
      return MessageKeys.strings[0x37a & 0x3f0] + this.value.replace(MessageKeys.strings[~0x3c03 & 0xb72], MessageKeys.strings[0xb71 & 0x23f5]) + MessageKeys.strings[0x372 & 0x33fd];
   }

   public StringTag() {
      this.value = SharedStrings.strings[0x499f & ~0x6fea];
   }

   @Override
   public String describe() {
      return this.value;
   }

   @Override
   public Tag copy() {
      return new StringTag(this.value);
   }

   @Override
   public boolean isContainer() {
      return this.value.isEmpty();
   }

   @Override
   void read(DataInput input, int depth, ByteBudget budget) throws IOException {
      budget.addBits(288L);
      this.value = input.readUTF();
      // The per-char charge uses the decoded length, so a 10-char string adds 160 after the fixed
      // 288.
      budget.addBits(16 * this.value.length());
   }
}
