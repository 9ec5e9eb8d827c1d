/*
 * Holds an int array stored as a four-byte length followed by each element as a big-endian int.
 * The constructor and getValue share the caller's array without copying, while copy builds a new
 * array, so only copies are detached from this tag.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

public class IntArrayTag extends Tag {
   private int[] value;

   public int[] getValue() {
      return this.value;
   }

   public IntArrayTag(int[] values) {
      this.value = values;
   }

   @Override
   public Tag copy() {
      int[] ints = new int[this.value.length];
      System.arraycopy(this.value, 0, ints, 0, this.value.length);
      return new IntArrayTag(ints);
   }

   @Override
   public byte getType() {
      return 11;
   }

   @Override
   public boolean equals(Object object) {
      return super.equals(object) && Arrays.equals(this.value, ((IntArrayTag)object).value);
   }

   @Override
   public String toString() {
      String string = SharedStrings.strings[~0x562f & 0x5d8];

      // Every element, the last one included, is followed by the same separator string.
      for(int i : this.value) {
         string += i + SharedStrings.strings[~0x7e91 & 0x36f];
      }

      return string + SharedStrings.strings[0x3043 & 0xf];
   }

   @Override
   public int hashCode() {
      return super.hashCode() ^ Arrays.hashCode(this.value);
   }

   IntArrayTag() {
   }

   @Override
   void read(DataInput input, int depth, ByteBudget budget) throws IOException {
      budget.addBits(192L);
      int i = input.readInt();
      // The per-element charge of 32 is added after the length is read but before the array is
      // allocated, so a length of 1000 adds 32000 on top of the fixed 192.
      budget.addBits(32L * (long)i);
      this.value = new int[i];

      for(int index = 0; index < i; ++index) {
         this.value[index] = input.readInt();
      }
   }

   @Override
   void write(DataOutput output) throws IOException {
      output.writeInt(this.value.length);

      for(int i = 0; i < this.value.length; ++i) {
         output.writeInt(this.value[i]);
      }
   }
}
