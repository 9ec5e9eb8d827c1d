package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Crafting and smelting as the containers run them: each change to a crafting table's grid asks
 * the game's recipe registry for the result slot; a shaped recipe fits anywhere in the grid and
 * either way round, a shapeless one takes its ingredients anywhere but nothing more; six wool and a
 * stick make a banner of the wool's colour; a firework
 * star keeps the colours of its dyes, and a rocket the lines of its star; sugar brews speed and
 * glowstone makes it stronger; the furnace turns one input into the output its conversion table
 * names; a chest keeps what is put in it.
 */
public class CraftingTest {
    @BeforeClass
    public static void bootstrap() {
        GameBootstrap.initialize();
    }

    private static ContainerWorkbench bench(Object... slotsAndItems) {
        ContainerWorkbench bench = new ContainerWorkbench(new PlayerInventory(null), null, new BlockPos(0, 64, 0));
        for (int i = 0; i < slotsAndItems.length; i += 2) {
            Object item = slotsAndItems[i + 1];
            ItemStack stack = item instanceof Block ? new ItemStack((Block) item, 1, 2) : new ItemStack((Item) item);
            bench.craftMatrix.setInventorySlotContents((Integer) slotsAndItems[i], stack);
        }
        return bench;
    }

    private static ItemStack result(ContainerWorkbench bench) {
        return bench.craftResult.getStackInSlot(0);
    }

    @Test
    public void fourPlanksInACornerMakeACraftingTable() {
        // Any kind of plank: the recipe takes the block with every damage value.
        ContainerWorkbench bench = bench(4, Blocks.planks, 5, Blocks.planks, 7, Blocks.planks, 8, Blocks.planks);

        assertSame(Blocks.craftingTable, Block.getBlockFromItem(result(bench).getItem()));
        assertEquals(1, result(bench).stackSize);

        bench.craftMatrix.setInventorySlotContents(8, null);
        assertNull(result(bench));
    }

    @Test
    public void shapedRecipesMatchMirroredButNotWithACellMissing() {
        Item cobble = Item.getItemFromBlock(Blocks.cobblestone);
        ContainerWorkbench axe = bench(0, cobble, 1, cobble, 3, cobble, 4, Items.stick, 7, Items.stick);
        ContainerWorkbench mirrored = bench(1, cobble, 2, cobble, 5, cobble, 4, Items.stick, 7, Items.stick);
        ContainerWorkbench noHandleEnd = bench(0, cobble, 1, cobble, 2, cobble, 4, Items.stick);

        assertSame(Items.stoneAxe, result(axe).getItem());
        assertSame(Items.stoneAxe, result(mirrored).getItem());
        assertNull(result(noHandleEnd));
    }

    @Test
    public void shapelessRecipesTakeTheirIngredientsAnywhereAndNothingElse() {
        ContainerWorkbench book = bench(8, Items.paper, 0, Items.leather, 4, Items.paper, 2, Items.paper);
        ContainerWorkbench extra = bench(8, Items.paper, 0, Items.leather, 4, Items.paper, 2, Items.paper, 6, Items.stick);

        assertSame(Items.book, result(book).getItem());
        assertNull(result(extra));
    }

    @Test
    public void sixWoolAndAStickMakeABannerOfTheWoolsColourAndNineWoolNothing() {
        ContainerWorkbench bench = bench(0, Blocks.WOOL, 1, Blocks.WOOL, 2, Blocks.WOOL, 3, Blocks.WOOL, 4, Blocks.WOOL, 5, Blocks.WOOL, 7, Items.stick);
        assertSame(Items.banner, result(bench).getItem());
        assertEquals(DyeColor.byMetadata(2).getItemDamage(), result(bench).getItemDamage());

        assertNull(result(bench(0, Blocks.WOOL, 1, Blocks.WOOL, 2, Blocks.WOOL, 3, Blocks.WOOL, 4, Blocks.WOOL, 5, Blocks.WOOL, 6, Blocks.WOOL, 7, Blocks.WOOL, 8, Blocks.WOOL)));
    }

    @Test
    public void aFireworkStarOfGunpowderAndTwoDyesListsItsColours() {
        ContainerWorkbench bench = bench(0, Items.gunpowder);
        bench.craftMatrix.setInventorySlotContents(1, new ItemStack(Items.dye, 1, 1));
        bench.craftMatrix.setInventorySlotContents(2, new ItemStack(Items.dye, 1, 4));
        ItemStack star = result(bench);
        List<String> hover = star.addInformation(null, false);

        // Its name, its shape's line, then the line of its colours.
        assertEquals(3, hover.size());
    }

    @Test
    public void aRocketOfPaperGunpowderAndAStarListsTheStarsLines() {
        ContainerWorkbench starBench = bench(0, Items.gunpowder);
        starBench.craftMatrix.setInventorySlotContents(1, new ItemStack(Items.dye, 1, 1));
        starBench.craftMatrix.setInventorySlotContents(2, new ItemStack(Items.dye, 1, 4));
        ContainerWorkbench bench = bench(0, Items.paper, 1, Items.gunpowder);
        bench.craftMatrix.setInventorySlotContents(2, result(starBench));
        List<String> hover = result(bench).addInformation(null, false);

        // Its name, its flight, then the star's shape and the line of its colours.
        assertEquals(4, hover.size());
    }

    @Test
    public void sugarBrewsAnAwkwardPotionIntoSpeedAndGlowstoneMakesItStronger() {
        // 16 is the awkward potion that nether wart brews; the stand applies each ingredient's pattern.
        int speed = EnchantmentCalc.applyPattern(16, Items.sugar.getBrewingEffect(new ItemStack(Items.sugar)));
        assertEquals(Effect2.byName("speed").id, Items.potion.getEffectsCached(speed).get(0).getType());
        int stronger = EnchantmentCalc.applyPattern(speed, Items.glowstoneDust.getBrewingEffect(new ItemStack(Items.glowstoneDust)));
        assertEquals(1, Items.potion.getEffectsCached(stronger).get(0).getAmplifier());
    }

    @Test
    public void theFurnaceSmeltsOneInputAtATime() {
        FurnaceTile furnace = new FurnaceTile();
        furnace.setInventorySlotContents(0, new ItemStack(Items.beef, 2));

        furnace.consumeInput();
        furnace.consumeInput();

        assertNull(furnace.getStackInSlot(0));
        assertSame(Items.cookedBeef, furnace.getStackInSlot(2).getItem());
        assertEquals(2, furnace.getStackInSlot(2).stackSize);
        // The experience slot asks by the output taken.
        assertEquals(0.35F, ConversionRegistry.getInstance().getChance(furnace.getStackInSlot(2)), 0F);
    }

    @Test
    public void theFurnaceLeavesAnInputWithoutConversionOrWithAnotherOutputWaiting() {
        FurnaceTile sticks = new FurnaceTile();
        sticks.setInventorySlotContents(0, new ItemStack(Items.stick, 3));
        FurnaceTile blocked = new FurnaceTile();
        blocked.setInventorySlotContents(0, new ItemStack(Items.beef));
        blocked.setInventorySlotContents(2, new ItemStack(Items.cookedPorkchop));

        sticks.consumeInput();
        blocked.consumeInput();

        assertEquals(3, sticks.getStackInSlot(0).stackSize);
        assertNull(sticks.getStackInSlot(2));
        assertEquals(1, blocked.getStackInSlot(0).stackSize);
        assertSame(Items.cookedPorkchop, blocked.getStackInSlot(2).getItem());
    }

    @Test
    public void aChestKeepsItsBlockEntityWhenItsSlotsChange() {
        ChestTile chest = new ChestTile();
        chest.setInventorySlotContents(3, new ItemStack(Items.stick, 5));

        assertFalse(chest.isUpdated());
        assertEquals(5, chest.getStackInSlot(3).stackSize);
    }
}
