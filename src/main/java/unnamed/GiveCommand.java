/*
 * Gives a player an item stack built from an item name, a count of 1 to 64, metadata and optional
 * tag data. The stack is added to the player's inventory, and a sound plays when that succeeds.
 * Whatever is left over is dropped at the player with no pickup delay and owned by them. A stack
 * taken in whole still leaves a size-1 unpickable drop behind.
 */
package unnamed;

import java.util.List;

public class GiveCommand extends CommandBase {

  @Override
  public String getUsage(CommandSender sender) {
    return StringTable5.strings[0x43e4 & 0x21ec];
  }

  @Override
  public int getPermissionLevel()
  {
    return 2;
  }

  @Override
  public boolean isPlayerArgument(String[] args, int index) {
    return index == 0;
  }

  @Override
  public List<String> complete(CommandSender sender, String[] strings, BlockPos pos) {
    // Completes names from getItemNames for the first argument and item registry keys for the
    // second.
    return strings.length == 1 ? getCompletions(strings, getItemNames()) : (strings.length == 2 ? getMatches(strings, Item.registry.keySet()) : null);
  }

  @Override
  public void execute(CommandSender sender, String[] strings) throws CommandUsageException {
    if (strings.length < 2) {
      throw new CommandUsageException2(StringTable5.strings[~0x6a18 & 0x41e4]);
    } else {
      EntityPlayer entityplayer = resolvePlayer(sender, strings[0]);
      Item item = getItemByName(sender, strings[1]);
      // The count defaults to 1 and is limited to 1–64; metadata defaults to 0 and has no range
      // check here.
      int i = strings.length >= 3 ? parseIntRange(strings[2], 1, 64) : 1;
      int j = strings.length >= 4 ? parseInt(strings[3]) : 0;
      ItemStack itemstack = new ItemStack(item, i, j);

      if (strings.length >= 5) {
        // Arguments from index 4 onward form the tag text.
        String s = buildMessage(sender, strings, 4).getUnformattedText();

        try {
          itemstack.setTagCompound(TagParser.parse(s));
        } catch (ParseException2 nbttagexception) {
          throw new CommandUsageException(StringTable5.strings[0x5e5 & 0x63ed], nbttagexception.getMessage());
        }
      }

      boolean flag = entityplayer.inventory.addItem(itemstack);

      if (flag) {
        entityplayer.world.playSound((Entity) entityplayer, CommonStrings.strings[0x11a1 & 0x47f1], 0.2F, ((entityplayer.getRandom().nextFloat() - entityplayer.getRandom().nextFloat()) * 0.7F + 1.0F) * 2.0F);
        entityplayer.inventoryContainer.detectAndSendChanges();
      }

      // Here the stat counts only what went into the inventory; a count of 64 with 10 left over
      // gives 54.
      if (!flag || itemstack.stackSize > 0) {
        sender.setStat(CommandResultType.AFFECTED_ITEMS, i - itemstack.stackSize);
        ItemEntity entityitem = entityplayer.dropItemNoSpread(itemstack, false);

        if (entityitem != null) {
          entityitem.clearPickupDelay();
          entityitem.setOwner(entityplayer.getName());
        }
      } else {
        // The stack was taken in whole, so its size is set to 1 just to make a drop, which is then
        // made unpickable; the stat records the full count.
        itemstack.stackSize = 1;
        sender.setStat(CommandResultType.AFFECTED_ITEMS, i);
        ItemEntity entityitem1 = entityplayer.dropItemNoSpread(itemstack, false);

        if (entityitem1 != null) {
          entityitem1.makeUnpickable();
        }
      }

      notifyAdmins(sender, this, StringTable5.strings[0x1fe7 & 0x1e6], itemstack.getTextComponent(), i, entityplayer.getName());
    }
  }

  protected String[] getItemNames() {
    return GameServer.getInstance().getPlayerNames();
  }

  @Override
  public String getName() {
    return StringTable5.strings[~0x7c0c & 0x1ef];
  }
}
