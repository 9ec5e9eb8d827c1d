/*
 * Binds each CommandResultType to a pair of names, a target and an objective, and writes a result
 * value into the scoreboard when trigger is called for that type. Two parallel arrays indexed by
 * getIndex hold the pairs. Both start as the shared EMPTY array; setEntry swaps in private arrays
 * on the first complete binding, and clearEntry returns to EMPTY once no type has both names.
 * writeTo and readFrom move the pairs through a nested CompoundTag, and readFrom goes through
 * setEntry, so loaded data follows the same rules.
 */
package unnamed;

public class BindingStore {
   /**
    * Shared sentinel meaning no bindings; it is compared by reference, so setEntry must never
    * write into it.
    */
   private static final String[] EMPTY = new String[CommandResultType.values().length];
   private static final int SLOT_COUNT = CommandResultType.values().length;
   private String[] primaryKeys;
   private String[] secondaryKeys;

   /**
    * Stores i as the score of the resolved target in the bound objective; a type with no target
    * name does nothing.
    */
   public void trigger(CommandSender sender, CommandResultType type, int i) {
      String s = this.primaryKeys[type.getIndex()];
      if (s != null) {
         // Resolution runs through a DelegatingContext, which answers every permission check with
         // true and forwards everything else to sender.
         DelegatingContext delegatingContext = new DelegatingContext(this, sender);

         String s1;
         try {
            s1 = CommandBase.resolveName(delegatingContext, s);
         } catch (CommandException ex) {
            // A name that cannot be resolved ends the call quietly, with no score change.
            return;
         }

         String s2 = this.secondaryKeys[type.getIndex()];
         if (s2 != null) {
            Scoreboard scoreboard = sender.getEntityWorld().getScoreboard();
            Objective scoreboardobjective = scoreboard.getObjective(s2);
            // Only an existing score is overwritten; a target with no score in that objective, or
            // a missing objective, is left alone.
            if (scoreboardobjective != null && scoreboard.hasScore(s1, scoreboardobjective)) {
               scoreboard.getOrCreateScore(s1, scoreboardobjective).setScore(i);
            }
         }
      }

   }

   /**
    * Removes one type's pair; does nothing while the arrays are still EMPTY.
    */
   private static void clearEntry(BindingStore commandresultstats, CommandResultType type) {
      if (commandresultstats.primaryKeys != EMPTY && commandresultstats.secondaryKeys != EMPTY) {
         commandresultstats.primaryKeys[type.getIndex()] = null;
         commandresultstats.secondaryKeys[type.getIndex()] = null;
         boolean flag = true;
         CommandResultType[] types = CommandResultType.values();
         int count = types.length;

         // Looks for any type that still has both names; one remaining pair keeps the private
         // arrays.
         for(int k = 0; k < count; ++k) {
            CommandResultType type1 = types[k];
            if (commandresultstats.primaryKeys[type1.getIndex()] != null && commandresultstats.secondaryKeys[type1.getIndex()] != null) {
               flag = false;
               break;
            }
         }

         // nothing left set: fall back to the shared empty arrays
         if (flag) {
            commandresultstats.primaryKeys = EMPTY;
            commandresultstats.secondaryKeys = EMPTY;
         }

      }
   }

   /**
    * Copies each slot through setEntry, so a slot that is null or empty in other is cleared here
    * too.
    */
   public void copyFrom(BindingStore other) {
      CommandResultType[] types = CommandResultType.values();
      int i = types.length;

      for(int j = 0; j < i; ++j) {
         CommandResultType type = types[j];
         setEntry(this, type, other.primaryKeys[type.getIndex()], other.secondaryKeys[type.getIndex()]);
      }

   }

   /**
    * Sets the pair only when both strings are non-null and non-empty; otherwise it clears the
    * slot, e.g. setEntry(store, type, "a", "") removes the binding for type.
    */
   public static void setEntry(BindingStore commandresultstats, CommandResultType type, String s, String s1) {
      if (s != null && s.length() != 0 && s1 != null && s1.length() != 0) {
         // Fresh arrays are allocated before the first write so the shared EMPTY is never changed.
         if (commandresultstats.primaryKeys == EMPTY || commandresultstats.secondaryKeys == EMPTY) {
            commandresultstats.primaryKeys = new String[SLOT_COUNT];
            commandresultstats.secondaryKeys = new String[SLOT_COUNT];
         }

         commandresultstats.primaryKeys[type.getIndex()] = s;
         commandresultstats.secondaryKeys[type.getIndex()] = s1;
      } else {
         clearEntry(commandresultstats, type);
      }

   }

   /**
    * Writes two entries per type that has both names, each key being the type name plus a fixed
    * table suffix.
    */
   public void writeTo(CompoundTag nbttagcompound) {
      CompoundTag nbttagcompound1 = new CompoundTag();
      CommandResultType[] types = CommandResultType.values();
      int i = types.length;

      for(int j = 0; j < i; ++j) {
         CommandResultType type = types[j];
         String s = this.primaryKeys[type.getIndex()];
         String s1 = this.secondaryKeys[type.getIndex()];
         if (s != null && s1 != null) {
            nbttagcompound1.putString(type.getTypeName() + StringTableQ.strings[0x39bf & 0x41bf], s);
            nbttagcompound1.putString(type.getTypeName() + StringTableQ.strings[0x23df & 0x1cc], s1);
         }
      }

      // The nested tag is attached only when isContainer returns false for it.
      if (!nbttagcompound1.isContainer()) {
         nbttagcompound.put(StringTable3.strings[~0x3408 & 0x23df], nbttagcompound1);
      }

   }

   public void readFrom(CompoundTag nbttagcompound) {
      // Reads only when the nested entry has tag type 10, and then only pairs whose two entries
      // both have type 8; types absent from the tag keep their current binding.
      if (nbttagcompound.hasType(StringTable3.strings[0xfd7 & 0x23f7], 10)) {
         CompoundTag nbttagcompound1 = nbttagcompound.getCompound(StringTable3.strings[~0x5028 & 0x53ff]);
         CommandResultType[] types = CommandResultType.values();
         int i = types.length;

         for(int j = 0; j < i; ++j) {
            CommandResultType type = types[j];
            String s = type.getTypeName() + StringTableQ.strings[0x53ff & ~0x7240];
            String s1 = type.getTypeName() + StringTableQ.strings[0x1cd & 0x4dcc];
            if (nbttagcompound1.hasType(s, 8) && nbttagcompound1.hasType(s1, 8)) {
               setEntry(this, type, nbttagcompound1.getString(s), nbttagcompound1.getString(s1));
            }
         }
      }

   }

   public BindingStore() {
      this.primaryKeys = EMPTY;
      this.secondaryKeys = EMPTY;
   }
}
