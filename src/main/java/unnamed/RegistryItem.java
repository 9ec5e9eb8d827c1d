/*
 * Single-stacking items registered by name in a static map at construction; each can be placed
 * into a jukebox that holds no record.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

public class RegistryItem extends Item {
    private static final Map<String, RegistryItem> registry = Maps.newHashMap();
    public final String name;

    protected RegistryItem(String name) {
        this.name = name;
        this.maxStackSize = 1;
        this.setCreativeTab(Biome2.TYPE_K);
        // The key is a fixed prefix plus name. getByName adds no prefix, so it finds an item only
        // by that full key, and a later item with the same key replaces the earlier one.
        registry.put(MessageKeys.strings[0xb96 & ~0x6c69] + name, this);
    }

    public static RegistryItem getByName(String name) {
        return registry.get(name);
    }

    @Override
    public void addInformation(ItemStack item, EntityPlayer player, List<String> list, boolean extendedInformation) {
        list.add(this.getTranslationKey());
    }

    public String getTranslationKey() {
        // Returns translated text rather than a key, built from prefix + name + suffix.
        return I18n.translateGlobal(MessageKeys.strings[~0x7460 & 0x43d7] + this.name + MessageKeys.strings[0x79a & 0x3bdc]);
    }

    @Override
    public boolean onItemUse(ItemStack item, EntityPlayer player, World world, BlockPos pos, Direction direction, float xv, float yv, float zv) {
        BlockState2 blockState = world.getBlockState(pos);
        if (blockState.getBlock() == Blocks.jukebox && !blockState.getValue(Jukebox.hasRecord)) {
            // The client reports success without changing anything. The server inserts the stack
            // into the jukebox, plays aux effect 1005 with this item's id, uses one item and
            // records the stat.
            if (world.isRemote) {
                return true;
            } else {
                ((Jukebox) Blocks.jukebox).insertRecord(world, pos, blockState, item);
                world.playAuxSFXAtEntity(null, 1005, pos, Item.getIdFromItem(this));
                item.stackSize--;
                player.addStat(NodeRegistry.plainNodeS);
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public EnumRarity getRarity(ItemStack item) {
        return EnumRarity.RARE;
    }
}
