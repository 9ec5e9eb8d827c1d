/*
 * Puts an item stack into a named slot of an entity or of a block's inventory. Slot names are
 * translated through the static slotIds map. The first argument picks the mode, which fixes where
 * the slot, item, count, data value and optional tag text sit in args. The stack is built once,
 * then written by replaceItemInSlot for an entity or setInventorySlotContents for a block; the
 * AFFECTED_ITEMS stat is set to 0 before the write and to the count after it.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

public class CommandSetInventorySlot extends CommandBase {
   /**
    * Slot name to numeric id, filled once in the static block.
    */
   private static final Map<String, Integer> slotIds = Maps.newHashMap();

   @Override
   public String getName() {
      return StringTable4.strings[0x63ef & 0xbbe];
   }

   /**
    * Unknown slot names fail with the name in the message.
    */
   private int lookupSlot(String str) throws CommandUsageException {
      if (!slotIds.containsKey(str)) {
         throw new CommandUsageException(StringTable4.strings[0xbb7 & ~0x5848], new Object[]{str});
      } else {
         return slotIds.get(str).intValue();
      }
   }

   @Override
   public String getUsage(CommandSender sender) {
      return StringTable4.strings[0x43af & 0x3bf];
   }

   @Override
   public int getPermissionLevel() {
      return 2;
   }

   @Override
   public void execute(CommandSender sender, String[] args) throws CommandUsageException {
      if (args.length < 1) {
         throw new CommandUsageException2(StringTable4.strings[~0x6c10 & 0x47af]);
      } else {
         // 0 targets an entity, 1 targets a block position
         byte mode = 0;
         if (args[mode].equals(StringTable4.strings[~0x704f & 0x43f0])) {
            mode = 0;
         } else {
            if (!args[mode].equals(StringTable.strings[~0x2cb4 & 0x4b])) {
               throw new CommandUsageException2(StringTable4.strings[0x4faf & 0x13bf]);
            }

            mode = 1;
         }

         byte argIndex;
         // Block mode has three coordinates after the mode word, putting the slot at index 4 and
         // needing six arguments; entity mode has one target argument, so the slot is at index 2
         // with four arguments.
         if (mode != 0) {
            if (args.length < 6) {
               throw new CommandUsageException2(StringTable4.strings[~0x3c4e & 0x3bb]);
            }

            argIndex = 4;
         } else {
            if (args.length < 4) {
               throw new CommandUsageException2(StringTable4.strings[0x3b6 & 0x3f3]);
            }

            argIndex = 2;
         }

         int i = argIndex + 1;
         int j = this.lookupSlot(args[argIndex]);

         Item item;
         try {
            // If the name is not an item but resolves to Blocks.blockTX, the stack gets a null
            // item; any other unknown name rethrows.
            item = CommandBase.getItemByName(sender, args[i]);
         } catch (InvalidNumberException ex) {
            if (Block.byName(args[i]) != Blocks.blockTX) {
               throw ex;
            }

            item = null;
         }

         ++i;
         // Count is 1 to 64, default 1; the next argument is any int, default 0.
         int k = args.length > i ? CommandBase.parseIntRange(args[i++], 1, 64) : 1;
         int l = args.length > i ? CommandBase.parseInt(args[i++]) : 0;
         ItemStack itemstack = new ItemStack(item, k, l);
         if (args.length > i) {
            // Everything left is joined and parsed as the stack's tag; a parse error fails with
            // its message.
            String s = CommandBase.buildMessage(sender, args, i).getUnformattedText();

            try {
               itemstack.setTagCompound(TagParser.parse(s));
            } catch (ParseException2 nbtexception) {
               throw new CommandUsageException(StringTable4.strings[0x3b7 & 0x23f3], new Object[]{nbtexception.getMessage()});
            }
         }

         // A stack with no item becomes null, so the slot is cleared.
         if (itemstack.getItem() == null) {
            itemstack = null;
         }

         if (mode != 0) {
            // Zeroed first so that a failure below leaves the stat at 0.
            sender.setStat(CommandResultType.AFFECTED_ITEMS, 0);
            BlockPos blockpos = CommandBase.getPosition(sender, args, 1, false);
            TileEntity tileentity = sender.getEntityWorld().getTileEntity(blockpos);
            if (!(tileentity instanceof IInventory)) {
               throw new CommandUsageException(StringTable4.strings[0x3f4 & 0x7b5], new Object[]{blockpos.getX(), blockpos.getY(), blockpos.getZ()});
            }

            IInventory iinventory = (IInventory)tileentity;
            // An index outside the inventory's size is skipped without error, yet the stat and
            // notice still follow.
            if (j >= 0 && j < iinventory.getSizeInventory()) {
               iinventory.setInventorySlotContents(j, itemstack);
            }
         } else {
            Entity entity = CommandBase.getEntity(sender, args[1]);
            sender.setStat(CommandResultType.AFFECTED_ITEMS, 0);
            // Player containers are synced both before and after the replacement.
            if (entity instanceof EntityPlayer) {
               ((EntityPlayer)entity).inventoryContainer.detectAndSendChanges();
            }

            if (!entity.replaceItemInSlot(j, itemstack)) {
               throw new CommandUsageException(StringTable4.strings[~0x444a & 0x3b5], new Object[]{j, k, itemstack == null ? StringTableQ.strings[0x20af & 0x142d] : itemstack.getTextComponent()});
            }

            if (entity instanceof EntityPlayer) {
               ((EntityPlayer)entity).inventoryContainer.detectAndSendChanges();
            }
         }

         // E.g. a count of 16 sets the stat to 16.
         sender.setStat(CommandResultType.AFFECTED_ITEMS, k);
         CommandBase.notifyAdmins(sender, this, StringTable4.strings[0x3b7 & 0x3b6], new Object[]{j, k, itemstack == null ? StringTableQ.strings[0x103f & 0x612d] : itemstack.getTextComponent()});
      }
   }

   static {
      // Keys are a table prefix followed by an index: 0 to 53 map to ids 0 to 53, then 0 to 8 to 0
      // to 8, 0 to 26 to 9 to 35, 0 to 26 to 200 to 226, 0 to 7 to 300 to 307 and 0 to 14 to 500
      // to 514. A key that repeats replaces the earlier id.
      for(int i = 0; i < 54; ++i) {
         slotIds.put(StringTable4.strings[~0x5c47 & 0x1bbc] + i, i);
      }

      for(int i = 0; i < 9; ++i) {
         slotIds.put(StringTable4.strings[0x33b9 & ~0x7846] + i, i);
      }

      for(int i = 0; i < 27; ++i) {
         slotIds.put(StringTable4.strings[~0x1c01 & 0xfba] + i, 9 + i);
      }

      for(int i = 0; i < 27; ++i) {
         slotIds.put(StringTable4.strings[0x47bb & 0x3bb] + i, 200 + i);
      }

      for(int i = 0; i < 8; ++i) {
         slotIds.put(StringTable4.strings[0x17fc & 0x3bc] + i, 300 + i);
      }

      for(int i = 0; i < 15; ++i) {
         slotIds.put(StringTable4.strings[0x5bbf & 0x3bd] + i, 500 + i);
      }

      // Single names mapped to fixed ids.
      slotIds.put(StringTable4.strings[0x7be & 0x63bf], 99);
      slotIds.put(StringTable4.strings[0x3ff & ~0x5c40], 103);
      slotIds.put(StringTable4.strings[~0x502d & 0x43c0], 102);
      slotIds.put(StringTable4.strings[0x3c1 & 0x3bc1], 101);
      slotIds.put(StringTable4.strings[0xbea & 0x3c2], 100);
      slotIds.put(StringTable4.strings[0x27c7 & ~0x643c], 400);
      slotIds.put(StringTable4.strings[0x27c6 & 0x3d5], 401);
      slotIds.put(StringTable4.strings[0x47c5 & ~0x6c2a], 499);
   }

   @Override
   public boolean isPlayerArgument(String[] args, int i) {
      // Only argument 1 is a player, and only when the first argument equals one fixed table word.
      return args.length > 0 && args[0].equals(StringTable4.strings[~0x584f & 0x3b6]) && i == 1;
   }

   /**
    * Player names offered in the second-argument completion branch.
    */
   protected String[] defaultNames() {
      return GameServer.getInstance().getPlayerNames();
   }

   @Override
   public List<String> complete(CommandSender sender, String[] args, BlockPos pos) {
      // Offers two mode words first; later branches, keyed on the first argument, offer player
      // names, coordinates, slot names at argument 3 or 5 and item registry keys at argument 4 or
      // 6, matching where execute reads slot and item.
      return args.length == 1 ? getCompletions(args, new String[]{StringTable4.strings[0x7b8 & 0x23b5], StringTable.strings[0x405f & ~0x73b4]}) : (args.length == 2 && args[0].equals(StringTable4.strings[0x27f0 & ~0x3c47]) ? getCompletions(args, this.defaultNames()) : (args.length >= 2 && args.length <= 4 && args[0].equals(StringTable.strings[0x2c4b & 0x42eb]) ? getCoordinateSuggestions(args, 1, pos) : ((args.length != 3 || !args[0].equals(StringTable4.strings[0x37b2 & 0x3f5])) && (args.length != 5 || !args[0].equals(StringTable.strings[~0x3a94 & 0x24b])) ? ((args.length != 4 || !args[0].equals(StringTable4.strings[~0x3c4b & 0x3b8])) && (args.length != 6 || !args[0].equals(StringTable.strings[0x4b & ~0x2624])) ? null : getMatches(args, Item.registry.keySet())) : getMatches(args, slotIds.keySet()))));
   }
}
