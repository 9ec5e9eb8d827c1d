package unnamed;

import com.google.common.collect.Sets;

import java.util.Set;

public class PlantItem extends ItemTool
{

    /**
     * Set of blocks this tool is effective on.
     */
    private static final Set<Block> supportingBlocks = Sets.newHashSet(new Block[] { Registries.clay, Registries.dirt, Registries.farmland, Registries.grass, Registries.gravel, Registries.mycelium, Registries.sand, Registries.snow, Registries.snowLayer,Registries.soulSand});
    
    public PlantItem(ToolMaterial material)
    {
        super(1.0F, material, supportingBlocks);
    }
    
    @Override
    public boolean canHarvestBlock(Block block)
    {
        // Only the two snow blocks count as harvestable. The others in supportingBlocks are only
        // mined faster.
        return block == Registries.snowLayer || block == Registries.snow;
    }
}
