/*
 * Tool built on ItemTool, passing 3.0F and a fixed set of nine blocks to the parent; getStrVsBlock
 * chooses the speed for each block by its material.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.util.Set;

public class SwordItem extends ItemTool
{
    /**
     * The set is built once and shared by every SwordItem.
     */
    private static final Set<Block> validItems = Sets.newHashSet(
            Blocks.COBWEB, Blocks.LEAVES, Blocks.MELON, Blocks.SNOW_LAYER, Blocks.ICE, Blocks.PUMPKIN, Blocks.VINE, Blocks.SPONGE, Blocks.HAY_BLOCK
    );

    protected SwordItem(ToolMaterial toolMaterial)
    {
        super(3.0F, toolMaterial, validItems);
    }

    @Override
    public float getStrVsBlock(ItemStack stack, Block block)
    {
        // Wood, plants and vine materials get full efficiency. Every other material defers to
        // the parent.
        return block.getMaterial() != Material.wood &&
                block.getMaterial() != Material.plants &&
                block.getMaterial() != Material.vine ?
                super.getStrVsBlock(stack, block)
                :
                this.efficiency;
    }
}
