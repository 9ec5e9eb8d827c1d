package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Block states as the game stores them: a chunk section keeps one state id a block and gives the
 * same state back; the id that falling blocks, carried blocks and particles pass holds the block
 * and its metadata, and a block's metadata gives back the facing and variant it was made from.
 */
public class BlockStatesTest {
    @BeforeClass
    public static void bootstrap() {
        GameBootstrap.initialize();
    }

    @Test
    public void aChunkSectionGivesBackTheStatesItHolds() {
        BlockState2 diorite = Blocks.stone.getStateFromMeta(Variant.DIORITE.getMeta());
        BlockState2 furnace = Blocks.furnace.getDefaultState().withProperty(FacingBlock.FACING, Direction.EAST);
        ChunkSection section = new ChunkSection(48, true);

        section.setBlockState(1, 2, 3, diorite);
        section.setBlockState(15, 15, 15, furnace);

        assertSame(diorite, section.getBlockState(1, 2, 3));
        assertSame(furnace, section.getBlockState(15, 15, 15));
        assertSame(Blocks.blockTX, section.getBlock(0, 0, 0));
        assertFalse(section.isEmpty());
        section.setBlockState(1, 2, 3, Blocks.blockTX.getDefaultState());
        section.setBlockState(15, 15, 15, Blocks.blockTX.getDefaultState());
        assertTrue(section.isEmpty());
    }

    @Test
    public void everyFacingComesBackFromTheStateId() {
        // The furnace, the repeater and the banner hung on a wall.
        Block[] directional = {Blocks.furnace, Blocks.REPEATER, Block.getById(177)};
        for (Block block : directional) {
            for (Object each : block.getStateContainer().getStates()) {
                BlockState2 state = (BlockState2) each;
                BlockState2 back = Block.getStateById(Block.getStateId(state));
                assertSame(block, back.getBlock());
                assertEquals(state.toString(), block.getMetaFromState(state), block.getMetaFromState(back));
            }
        }
    }

    @Test
    public void aVariantItemPlacesAndNamesItsOwnVariant() {
        // Granite mined from the ground, and orange wool.
        for (Block block : new Block[] {Blocks.stone, Blocks.wool}) {
            Item item = Item.getItemFromBlock(block);
            ItemStack plain = new ItemStack(item, 1, 0);
            ItemStack variant = new ItemStack(item, 1, 1);
            assertEquals(block.getStateFromMeta(1), block.getStateFromMeta(item.getTickDelay(variant.getItemDamage())));
            assertFalse(plain.getItemName().equals(variant.getItemName()));
        }
    }

    @Test
    public void kindsOfOneItemKeepTheirOwnStacksAndABlockGivesItsOwnKind() {
        // White wool, then magenta: the second kind takes a slot of its own.
        PlayerInventory inventory = new PlayerInventory(null);
        inventory.insertStack(new ItemStack(Blocks.wool, 3, 0));
        inventory.insertStack(new ItemStack(Blocks.wool, 5, 2));
        assertEquals(3, inventory.getStackInSlot(0).stackSize);
        assertEquals(2, inventory.getStackInSlot(1).getItemDamage());
        assertEquals(2, Blocks.wool.getItem(Blocks.wool.getStateFromMeta(2)).getItemDamage());
    }

    @Test
    public void theSecondStoneBlockGivesBackEachVariantFromItsMetadata() {
        Block block = new VariantBlock3();
        for (Variant variant : Variant.values()) {
            assertEquals(variant.getMeta(), block.damageDropped(block.getStateFromMeta(variant.getMeta())));
        }
    }
}
