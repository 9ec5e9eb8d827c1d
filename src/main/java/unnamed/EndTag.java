/*
 * Type-0 tag with no payload: write emits nothing, read only charges 64 to the budget, and copy
 * returns a fresh instance.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;

public class EndTag extends Tag {
   @Override
   public Tag copy() {
      return new EndTag();
   }

   @Override
   public byte getType() {
      return 0;
   }

   @Override
   void write(DataOutput output) {
   }

   @Override
   void read(DataInput input, int depth, ByteBudget budget) {
      budget.addBits(64L);
   }

   @Override
   public String toString() {
      return StringTableQ.strings[0xa69 & ~0x7cc6];
   }
}
