/*
 * Stone-like block with one variant property that drops no items. When broken on the server with
 * the game rule on, it spawns a Silverfish in its place. Metadata, sub-block stacks and silk-touch
 * drops are all derived from the PlantType2 variant, and canPlantOn accepts plain stone,
 * cobblestone and stone brick.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class PlantBlock2 extends Block {
    public static final PropertyEnum<PlantType2> variant = PropertyEnum.createAll(StringTable.values[~0x5c24 & 0x41d3], PlantType2.class);

    @Override
    public int getMetaFromState(BlockState2 state) {
        return state.getValue(variant).getMeta();
    }

    @Override
    protected ItemStack getSilkTouchDrop(BlockState2 state) {
        // Any variant not listed here, STONE included, gives plain stone.
        switch (state.getValue(variant)) {
            case COBBLESTONE:
                return new ItemStack(Blocks.cobblestone);
            case STONE_BRICK:
                return new ItemStack(Blocks.stonebrick);
            case MOSSY_BRICK:
                return new ItemStack(Blocks.stonebrick, 1, PlantStage.MOSSY.getMeta());
            case CRACKED_BRICK:
                return new ItemStack(Blocks.stonebrick, 1, PlantStage.CRACKED.getMeta());
            case CHISELED_BRICK:
                return new ItemStack(Blocks.stonebrick, 1, PlantStage.CHISELED.getMeta());
        }

        return new ItemStack(Blocks.stone);
    }

    @Override
    public int getDamageValue(World world, BlockPos pos) {
        BlockState2 state = world.getBlockState(pos);
        // Reads the meta of whatever block is currently at pos, which may not be this one.
        return state.getBlock().getMetaFromState(state);
    }


    public static boolean canPlantOn(BlockState2 state) {
        Block block = state.getBlock();
        // Stone matches only its default state with the STONE variant, compared by reference. Any
        // cobblestone or stone brick state matches.
        return state == Blocks.stone.getDefaultState().withProperty(VariantBlock2.VARIANT, Variant.STONE) || block == Blocks.cobblestone || block == Blocks.stonebrick;
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, variant);
    }

    @Override
    public void getSubBlocks(Item item, Biome2 tab, List<ItemStack> list) {
        // Adds one stack per PlantType2 value, in declaration order, with damage equal to that
        // value's meta.
        for (PlantType2 type : PlantType2.values()) {
            list.add(new ItemStack(item, 1, type.getMeta()));
        }
    }

    @Override
    public BlockState2 getStateFromMeta(int meta) {
        return getDefaultState().withProperty(variant, PlantType2.byMeta(meta));
    }

    @Override
    public void dropBlockAsItemWithChance(World world, BlockPos pos, BlockState2 state, float chance, int fortune) {
        // Runs only on the server when the game-rule lookup is true, and ignores chance and
        // fortune. The Silverfish is centred on x and z at the block's base height.
        if (!world.isRemote && world.getGameRules().getBoolean(MessageKeys.values[0x54a3 & 0x2f3])) {
            Silverfish entity = new Silverfish(world);
            entity.setLocationAndAngles(pos.getX() + 0.5D, pos.getY(), pos.getZ() + 0.5D, 0.0F, 0.0F);
            world.spawnEntity(entity);
            entity.spawnExplosionParticle();
        }
    }

    @Override
    public int quantityDropped(Random random) {
        // No item drops; the only thing breaking can produce is the Silverfish above.
        return 0;
    }


    public PlantBlock2() {
        super(Material.clay);
        setDefaultState(this.blockState.getBaseState().withProperty(variant, PlantType2.STONE));
        // Hardness 0.
        setHardness(0.0F);
        setCreativeTab(Biome2.TYPE_I);
    }
}
