/*
 * Base class of the tag hierarchy. Each subclass reports a numeric type id, copies itself, and
 * reads and writes its payload through DataInput and DataOutput. At this level, equality and
 * hashing look only at the type id; subclasses combine that with their own value.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public abstract class Tag
{
   /**
    * Has twelve entries, as many as the ids create handles.
    */
   public static final String[] TYPE_NAMES = new String[]{StringTableQ.strings[0x3229 & 0x26f], StringTableQ.strings[0x260 & 0x5045], StringTableQ.strings[0x187d & ~0x7fbb], StringTableQ.strings[~0x3fa6 & 0x8ea], StringTable.strings[0x34f & 0x2345], StringTableQ.strings[0x443c & 0x2bbe], StringTable.strings[0x76e & 0x2b56], StringTable.strings[0x35f & 0xfe7], StringTable.strings[0x1b68 & 0x2748], StringTable.strings[0x574f & 0x3c9], StringTable.strings[~0x7c85 & 0x574e], StringTable.strings[0x36f & 0x3b4b]};

   public boolean isContainer()
   {
      return false;
   }

   public int hashCode()
   {
      // Returning just the id keeps hashCode consistent with equals below, which compares only
      // ids.
      return this.getType();
   }

   protected String describe()
   {
      return this.toString();
   }

   public abstract byte getType();

   abstract void read(DataInput input, int depth, ByteBudget budget) throws IOException;

   public abstract String toString();

   abstract void write(DataOutput output) throws IOException;

   /**
    * Makes an empty tag for a type id so that read can fill it. Ids 0 to 11 each map to a class,
    * and any other id yields null, which callers must handle.
    */
   protected static Tag create(byte type)
   {
      switch (type)
      {
         case 0:
            return new EndTag();
         case 1:
            return new ByteTag();
         case 2:
            return new ShortTag();
         case 3:
            return new IntTag();
         case 4:
            return new LongTag();
         case 5:
            return new FloatTag();
         case 6:
            return new DoubleTag();
         case 7:
            return new ByteArrayTag();
         case 8:
            return new StringTag();
         case 9:
            return new ListTag();
         case 10:
            return new CompoundTag();
         case 11:
            return new IntArrayTag();
         default:
            return null;
      }
   }

   public boolean equals(Object other)
   {
      if (!(other instanceof Tag))
      {
         return false;
      }
      else
      {
         Tag tag = (Tag)other;
         return this.getType() == tag.getType();
      }
   }

   public abstract Tag copy();
}
