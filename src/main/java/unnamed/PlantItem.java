/*
 * A tool that hands its fixed set of effective blocks and a base value of 1.0 to ItemTool, yet can
 * harvest only blockSk and blockRy.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.util.Set;

public class PlantItem extends ItemTool
{

    /**
     * Set of blocks this tool is effective on.
     */
    private static final Set<Block> supportingBlocks = Sets.newHashSet(new Block[] { Blocks.blockSz, Blocks.blockTk, Blocks.blockSJ, Blocks.blockRK, Blocks.blockRl, Blocks.blockTS, Blocks.blockQV, Blocks.blockRy, Blocks.blockSk,Blocks.blockQA});
    
    public PlantItem(ToolMaterial material)
    {
        super(1.0F, material, supportingBlocks);
    }
    
    @Override
    public boolean canHarvestBlock(Block block)
    {
        return block == Blocks.blockSk || block == Blocks.blockRy;
    }
}
