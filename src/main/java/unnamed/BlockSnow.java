/*
 * Defines a slippery ice-material block that ticks randomly, melts under strong block light and
 * turns to water or air when a player breaks it. In dimensions where water vaporizes it becomes
 * air instead of water, both when it melts and when it is broken without silk touch.
 */
package unnamed;

import java.util.Random;

public class BlockSnow extends TransparentBlock {

    public BlockSnow() {
        super(Material.ice, false);
        this.slipperiness = 0.98F;
        this.setTickRandomly(true);
        this.setType(Biome2.TYPE_J);
    }

    @Override
    public void updateTick(World world, BlockPos pos, BlockState2 state, Random rand) {
        // Melts when block light exceeds 11 minus its own opacity; with opacity 3, for example,
        // any block light above 8 melts it.
        if (world.getLightFor(LightType.BLOCK, pos) > 11 - this.getLightOpacity()) {
            if (world.provider.doesWaterVaporize()) {
                world.setBlockToAir(pos);
            } else {
                dropBlockAsItem(world, pos, world.getBlockState(pos), 0);
                world.setBlockState(pos, Blocks.WATER.getDefaultState());
            }
        }
    }

    @Override
    public void onEntityCollided(World world, EntityPlayer player, BlockPos pos, BlockState2 state, TileEntity tileEntity) {
        // Records the broken-block statistic indexed by this block's id and adds a small amount of
        // exhaustion before any drop is made.
        player.addStat(NodeRegistry.blockNodes[Block.getIdFromBlock(this)]);
        player.addExhaustion(0.025F);

        // With silk touch the block's own silk drop is spawned and the position is not changed
        // here.
        if (this.canSilkHarvest() && EnchantmentHelper.hasSilkTouch(player)) {
            ItemStack itemstack = this.getSilkTouchDrop(state);

            if (itemstack != null) {
                spawnAsEntity(world, pos, itemstack);
            }
        } else {
            if (world.provider.doesWaterVaporize()) {
                world.setBlockToAir(pos);
                return;
            }

            // The player's fortune level is passed on to the drop before the water check below.
            dropBlockAsItem(world, pos, state, EnchantmentHelper.getFortuneLevel(player));
            Material material = world.getBlockState(pos.down()).getBlock().getMaterial();

            // Flowing water replaces it only when the block at pos.down() has collision or is a
            // liquid.
            if (material.hasCollision() || material.isLiquid()) {
                world.setBlockState(pos, Blocks.FLOWING_WATER.getDefaultState());
            }
        }
    }

    @Override
    public int quantityDropped(Random random) {
        // Always reports zero as the dropped quantity.
        return 0;
    }

    @Override
    public int getTickRate(World world) {
        // Always reports a tick rate of zero.
        return 0;
    }

    @Override
    public EnumBlockRenderType getBlockLayer() {
        return EnumBlockRenderType.TRANSLUCENT;
    }
}
