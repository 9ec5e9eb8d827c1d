/*
 * Registers the crafting recipes for a group of blocks with the given RecipeRegistry2 in one pass.
 * Shaped recipes take the output stack, then one to three row strings from the string tables, then
 * pairs of a Character key and the ingredient that key stands for. Shapeless recipes take the
 * output and then a list of ingredients. An ItemStack ingredient carries a metadata value that
 * names a variant, while a bare Block or Item is passed as it is.
 */
package unnamed;

public class RecipeRegistry {
    public void registerRecipes(RecipeRegistry2 crafting) {
        // Chest, ender chest and furnace each use three row strings, and each key in the rows maps
        // to the ingredient that follows it.
        crafting.addShapedRecipe(new ItemStack(Blocks.chest), SharedStrings.strings[0x33a0 & ~0x3257], ShapeStrings.strings[0x1a9f & 0x19f], SharedStrings.strings[~0x785b & 0x1a8], Character.valueOf('#'), Blocks.planks);
        // The trapped chest uses a single row string with two keys, one for a chest and one for a
        // tripwire hook.
        crafting.addShapedRecipe(new ItemStack(Blocks.trappedChest), StringTable2.strings[~0x7ca8 & 0x4372], Character.valueOf('#'), Blocks.chest, Character.valueOf('-'), Blocks.tripwireHook);
        crafting.addShapedRecipe(new ItemStack(Blocks.enderChest), SharedStrings.strings[0x5b0 & 0x31a4], StringTable2.strings[0x7d3 & 0x4357], SharedStrings.strings[0x11a2 & ~0x1c56], Character.valueOf('#'), Blocks.obsidian, Character.valueOf('E'), Items.enderEye);
        crafting.addShapedRecipe(new ItemStack(Blocks.furnace), SharedStrings.strings[0x3e3 & 0x9b4], ShapeStrings.strings[0x22df & 0x89f], SharedStrings.strings[0x7e2 & 0x1a8], Character.valueOf('#'), Blocks.cobblestone);
        // The crafting table uses two row strings, with '#' as planks.
        crafting.addShapedRecipe(new ItemStack(Blocks.craftingTable), ShapeStrings.strings[~0x3cb0 & 0x2cb], ShapeStrings.strings[~0x5514 & 0x24f], Character.valueOf('#'), Blocks.planks);
        // Sandstone and red sandstone differ only in the sand metadata taken from SandType, and
        // both use two row strings.
        crafting.addShapedRecipe(new ItemStack(Blocks.sandstone), ShapeStrings.strings[~0x6d34 & 0x24b], ShapeStrings.strings[0x24b & ~0x15a0], Character.valueOf('#'), new ItemStack(Blocks.sand, 1, SandType.SAND.getMeta()));
        crafting.addShapedRecipe(new ItemStack(Blocks.redSandstone), ShapeStrings.strings[~0x6024 & 0x24b], ShapeStrings.strings[0x1a6b & ~0x3cb4], Character.valueOf('#'), new ItemStack(Blocks.sand, 1, SandType.RED_SAND.getMeta()));
        // Each smooth variant yields 4 blocks from the default variant of the same block.
        crafting.addShapedRecipe(new ItemStack(Blocks.sandstone, 4, SandstoneVariant.SMOOTH.getMetadata()), ShapeStrings.strings[0x62db & 0x134b], ShapeStrings.strings[0xa4b & 0x24f], Character.valueOf('#'), new ItemStack(Blocks.sandstone, 1, SandstoneVariant.DEFAULT.getMetadata()));
        crafting.addShapedRecipe(new ItemStack(Blocks.redSandstone, 4, RedPillarVariant.SMOOTH.getMetadata()), ShapeStrings.strings[~0xdb4 & 0xf4b], ShapeStrings.strings[0x4adb & 0x236b], Character.valueOf('#'), new ItemStack(Blocks.redSandstone, 1, RedPillarVariant.DEFAULT.getMetadata()));
        // Chiseled variants come from slabs: stoneSlab with PistonVariant metadata for sandstone,
        // quartz and stone brick, and stoneSlab2 with DirectionVariant for red sandstone.
        crafting.addShapedRecipe(new ItemStack(Blocks.sandstone, 1, SandstoneVariant.CHISELED.getMetadata()), SharedStrings.strings[0x9ab & 0x77e5], SharedStrings.strings[0x9a1 & 0x17a7], Character.valueOf('#'), new ItemStack(Blocks.stoneSlab, 1, PistonVariant.SAND.getMeta()));
        crafting.addShapedRecipe(new ItemStack(Blocks.redSandstone, 1, RedPillarVariant.CHISELED.getMetadata()), SharedStrings.strings[0x53a9 & ~0x765e], SharedStrings.strings[0x1a1 & ~0x2e54], Character.valueOf('#'), new ItemStack(Blocks.stoneSlab2, 1, DirectionVariant.RED_SANDSTONE.getMeta()));
        crafting.addShapedRecipe(new ItemStack(Blocks.quartzBlock, 1, RedstoneVariant.CHISELED.getMeta()), SharedStrings.strings[0x59a1 & ~0x7e18], SharedStrings.strings[~0xe5e & 0x1eb], Character.valueOf('#'), new ItemStack(Blocks.stoneSlab, 1, PistonVariant.QUARTZ.getMeta()));
        // This quartz variant yields 2 blocks from the default quartz block.
        crafting.addShapedRecipe(new ItemStack(Blocks.quartzBlock, 2, RedstoneVariant.LINES.getMeta()), SharedStrings.strings[0x19a1 & ~0x7c54], SharedStrings.strings[0xbb5 & 0x55a9], Character.valueOf('#'), new ItemStack(Blocks.quartzBlock, 1, RedstoneVariant.DEFAULT.getMeta()));
        // Stone bricks yield 4 from plain stone, and the TripleVariantBlock.META_C variant is made
        // from a stone brick slab.
        crafting.addShapedRecipe(new ItemStack(Blocks.stonebrick, 4), ShapeStrings.strings[0x24f & 0xf7b], ShapeStrings.strings[0xa4b & 0x6cb], Character.valueOf('#'), new ItemStack(Blocks.stone, 1, Variant.STONE.getMeta()));
        crafting.addShapedRecipe(new ItemStack(Blocks.stonebrick, 1, TripleVariantBlock.META_C), SharedStrings.strings[0x41a7 & 0x2db1], SharedStrings.strings[0x9a9 & 0x1b3], Character.valueOf('#'), new ItemStack(Blocks.stoneSlab, 1, PistonVariant.STONE_BRICK.getMeta()));
        // These two recipes are shapeless: a vine with stone brick gives the META_A variant, and a
        // vine with cobblestone gives one mossyCobblestone.
        crafting.addShapelessRecipe(new ItemStack(Blocks.stonebrick, 1, TripleVariantBlock.META_A), Blocks.stonebrick, Blocks.vine);
        crafting.addShapelessRecipe(new ItemStack(Blocks.mossyCobblestone, 1), Blocks.cobblestone, Blocks.vine);
        // Iron bars and glass panes each yield 16 from two row strings.
        crafting.addShapedRecipe(new ItemStack(Blocks.ironBars, 16), SharedStrings.strings[0x5a3 & ~0xc5f], SharedStrings.strings[0x4be0 & 0x15a8], Character.valueOf('#'), Items.ironIngot);
        crafting.addShapedRecipe(new ItemStack(Blocks.glassPane, 16), SharedStrings.strings[~0x385f & 0x21ae], SharedStrings.strings[0x5a4 & 0x1b0], Character.valueOf('#'), Blocks.glass);
        // The redstone lamp and the beacon each use three row strings, with two and three keys.
        crafting.addShapedRecipe(new ItemStack(Blocks.redstoneLamp, 1), StringTable2.strings[~0x7d40 & 0x17ad], StringTable2.strings[0x2354 & 0x37c], StringTable2.strings[~0x2d52 & 0x2bfd], Character.valueOf('R'), Items.redstone, Character.valueOf('G'), Blocks.glowstone);
        crafting.addShapedRecipe(new ItemStack(Blocks.beacon, 1), StringTable2.strings[0x93b & ~0x4de0], StringTable2.strings[~0x1c8a & 0x1bdf], StringTable2.strings[0x5b76 & 0x357], Character.valueOf('G'), Blocks.glass, Character.valueOf('S'), Items.netherStar, Character.valueOf('O'), Blocks.obsidian);
        crafting.addShapedRecipe(new ItemStack(Blocks.netherBrick, 1), StringTable2.strings[0x1757 & 0x357], StringTable2.strings[~0x5ca8 & 0x5bdf], Character.valueOf('N'), Items.netherbrick);
        // Diorite yields 2 from cobblestone and quartz. One diorite then gives granite (1) with
        // quartz, or andesite (2) with cobblestone, with no pattern needed.
        crafting.addShapedRecipe(new ItemStack(Blocks.stone, 2, Variant.DIORITE.getMeta()), StringTable2.strings[~0x3c83 & 0x2359], StringTable2.strings[0x3379 & 0x359], Character.valueOf('C'), Blocks.cobblestone, Character.valueOf('Q'), Items.quartz);
        crafting.addShapelessRecipe(new ItemStack(Blocks.stone, 1, Variant.GRANITE.getMeta()), new ItemStack(Blocks.stone, 1, Variant.DIORITE.getMeta()), Items.quartz);
        crafting.addShapelessRecipe(new ItemStack(Blocks.stone, 2, Variant.ANDESITE.getMeta()), new ItemStack(Blocks.stone, 1, Variant.DIORITE.getMeta()), Blocks.cobblestone);
        // Coarse dirt yields 4 from DIRT-metadata dirt and gravel, and its second row string comes
        // from ShapeStrings rather than StringTable2.
        crafting.addShapedRecipe(new ItemStack(Blocks.dirt, 4, PaintColor.COARSE_DIRT.getMeta()), StringTable2.strings[0x75b & ~0xc81], ShapeStrings.strings[0xeb & ~0x13d1], Character.valueOf('D'), new ItemStack(Blocks.dirt, 1, PaintColor.DIRT.getMeta()), Character.valueOf('G'), Blocks.gravel);
        // Each smooth stone variant yields 4, with a single key mapped to the matching unsmoothed
        // variant.
        crafting.addShapedRecipe(new ItemStack(Blocks.stone, 4, Variant.DIORITE_SMOOTH.getMeta()), StringTable2.strings[0x3bfb & ~0x7ca4], StringTable2.strings[~0x7ca4 & 0x435b], Character.valueOf('S'), new ItemStack(Blocks.stone, 1, Variant.DIORITE.getMeta()));
        crafting.addShapedRecipe(new ItemStack(Blocks.stone, 4, Variant.GRANITE_SMOOTH.getMeta()), StringTable2.strings[0x23df & 0xb5b], StringTable2.strings[~0x68a4 & 0xb5b], Character.valueOf('S'), new ItemStack(Blocks.stone, 1, Variant.GRANITE.getMeta()));
        crafting.addShapedRecipe(new ItemStack(Blocks.stone, 4, Variant.ANDESITE_SMOOTH.getMeta()), StringTable2.strings[~0x7ca4 & 0x135b], StringTable2.strings[0x27fb & 0x535b], Character.valueOf('S'), new ItemStack(Blocks.stone, 1, Variant.ANDESITE.getMeta()));
        // All three prismarine variants use shards. The first has two row strings and the others
        // have three, and the third also uses black dye under the key 'I'.
        crafting.addShapedRecipe(new ItemStack(Blocks.prismarine, 1, PlantBlock.NORMAL_META), StringTable2.strings[0x235b & 0x135f], StringTable2.strings[0x5f5b & 0x3fb], Character.valueOf('S'), Items.prismarineShard);
        crafting.addShapedRecipe(new ItemStack(Blocks.prismarine, 1, PlantBlock.SECOND_META), StringTable2.strings[0x635e & ~0x7ca3], StringTable2.strings[0x1b5c & ~0x5881], StringTable2.strings[0x237c & 0x135d], Character.valueOf('S'), Items.prismarineShard);
        crafting.addShapedRecipe(new ItemStack(Blocks.prismarine, 1, PlantBlock.THIRD_META), StringTable2.strings[0x43dd & 0x277c], StringTable2.strings[0x135d & 0xf5f], StringTable2.strings[0x5bfc & 0x35e], Character.valueOf('S'), Items.prismarineShard, Character.valueOf('I'), new ItemStack(Items.dye, 1, DyeColor.BLACK.getMeta()));
        // The sea lantern pairs shards with crystals and uses metadata 0.
        crafting.addShapedRecipe(new ItemStack(Blocks.seaLantern, 1, 0), StringTable2.strings[0x235f & 0x77e], StringTable2.strings[0x180f & ~0x7cc4], StringTable2.strings[0x35e & 0x3de], Character.valueOf('S'), Items.prismarineShard, Character.valueOf('C'), Items.prismarineCrystals);
    }
}
