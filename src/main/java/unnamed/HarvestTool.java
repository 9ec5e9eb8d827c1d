package unnamed;

import com.google.common.collect.Sets;

import java.util.Set;

/**
 * Tool with harvest level.
 */
public class HarvestTool extends ItemTool {
    /**
     * Blocks this tool mines at its material's efficiency. The set is built once and shared by
     * every material's instance.
     */
    private static final Set<Block> harvestBlocks = Sets.newHashSet(Blocks.activatorRail, Blocks.coalOre, Blocks.cobblestone,
            Blocks.detectorRail, Blocks.diamondBlock, Blocks.diamondOre, Blocks.doubleStoneSlab, Blocks.goldenRail, Blocks.goldBlock, Blocks.goldOre, Blocks.ice,
            Blocks.ironBlock, Blocks.ironOre, Blocks.lapisBlock, Blocks.lapisOre, Blocks.litRedstoneOre, Blocks.mossyCobblestone, Blocks.netherrack, Blocks.packedIce,
            Blocks.rail, Blocks.redstoneOre, Blocks.sandstone, Blocks.redSandstone, Blocks.stone, Blocks.stoneSlab);


    /**
     * @param toolMaterial The material.
     */
    protected HarvestTool(ToolMaterial toolMaterial) {
        // The first argument is a fixed 2.0 for every material. Only the material and the shared
        // block set vary.
        super(2.0F, toolMaterial, harvestBlocks);
    }

    @Override
    public boolean canHarvestBlock(Block block) {
        // Obsidian needs harvest level exactly 3. Diamond, emerald, gold and redstone blocks and
        // ores need at least 2, and iron and lapis need at least 1. Any other block is harvestable
        // only if its material is rock, iron or anvil, whatever the level.
        return block == Blocks.obsidian ? this.toolMaterial.getHarvestLevel() == 3 : (block != Blocks.diamondBlock && block != Blocks.diamondOre ? (block != Blocks.emeraldBlock && block != Blocks.emeraldOre ? (block != Blocks.goldBlock && block != Blocks.goldOre ? (block != Blocks.ironBlock && block != Blocks.ironOre ? (block != Blocks.lapisBlock && block != Blocks.lapisOre ? (block != Blocks.redstoneOre && block != Blocks.litRedstoneOre ? (block.getMaterial() == Material.rock || block.getMaterial() == Material.iron || block.getMaterial() == Material.anvil) : this.toolMaterial.getHarvestLevel() >= 2) : this.toolMaterial.getHarvestLevel() >= 1) : this.toolMaterial.getHarvestLevel() >= 1) : this.toolMaterial.getHarvestLevel() >= 2) : this.toolMaterial.getHarvestLevel() >= 2) : this.toolMaterial.getHarvestLevel() >= 2);
    }

    @Override
    public float getStrVsBlock(ItemStack source, Block block) {
        // Rock, iron and anvil materials always get full efficiency, even when absent from
        // the harvest set.
        return block.getMaterial() != Material.iron && block.getMaterial() != Material.anvil && block.getMaterial() != Material.rock ? super.getStrVsBlock(source, block) : this.efficiency;
    }


}
