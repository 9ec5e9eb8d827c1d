/*
 * Rock block used as two linked instances, blockTM and blockTI. Clicking, activating or an entity
 * colliding with blockTM replaces it with blockTI and shows dust just outside its uncovered faces,
 * and a pair tick on blockTI turns it back into blockTM. Both instances drop redstone, release XP
 * on random ticks and pick as blockTM.
 */
package unnamed;

import java.util.Random;

public class LinkedPairBlock extends Block {

   /**
    * When set, the block ticks randomly and also shows the side dust on display ticks.
    */
   private final boolean extraTick;

   @Override
   public void randomTick(World world, BlockPos pos, final BlockState2 state, float chance, int i) {
      super.randomTick(world, pos, state, chance, i);
      if(this.getItemDropped(state, world.rand, i) != Item.getItemFromBlock(this)) {
         // 1 + nextInt(5) gives 1 to 5 XP.
         this.dropXpOnBlockBreak(world, pos, 1 + world.rand.nextInt(5));
      }

   }

   @Override
   public int tickRate(World world) {
      return 30;
   }

   public LinkedPairBlock(boolean tick) {
      super(Material.rock);
      if(tick) {
         this.setTickRandomly(true);
      }

      this.extraTick = tick;
   }

   @Override
   public boolean onBlockActivated(World world, BlockPos pos, final BlockState2 state, EntityPlayer player, Direction side, float hitX, float hitY, float hitZ) {
      this.linkPair(world, pos);
      return super.onBlockActivated(world, pos, state, player, side, hitX, hitY, hitZ);
   }

   @Override
   public int quantityDropped(Random random) {
      return 4 + random.nextInt(2);
   }

   @Override
   protected ItemStack createPickStack(final BlockState2 state) {
      // Both instances pick as the resting block, so blockTI is never picked as itself.
      return new ItemStack(Blocks.blockTM);
   }

   // Spawns a particle just outside every face that is not covered by a full cube.
   private void spawnSideParticles(World world, BlockPos pos) {
      Random random = world.rand;
      // This offset of 1/16 block pushes a particle just past a face.
      double d = 0.0625;

      // Each pass targets one face: 0 up, 1 down, 2 south, 3 north, 4 east and 5 west. The point
      // starts at a random spot inside the cube.
      for(int i = 0; i < 6; ++i) {
         double d2 = pos.getX() + random.nextFloat();
         double d3 = pos.getY() + random.nextFloat();
         double d4 = pos.getZ() + random.nextFloat();
         if(i == 0 && !world.getBlockState(pos.up()).getBlock().isFullCube()) {
            d3 = pos.getY() + d + 1.0D;
         }

         if(i == 1 && !world.getBlockState(pos.down()).getBlock().isFullCube()) {
            d3 = pos.getY() - d;
         }

         if(i == 2 && !world.getBlockState(pos.south()).getBlock().isFullCube()) {
            d4 = pos.getZ() + d + 1.0D;
         }

         if(i == 3 && !world.getBlockState(pos.north()).getBlock().isFullCube()) {
            d4 = pos.getZ() - d;
         }

         if(i == 4 && !world.getBlockState(pos.east()).getBlock().isFullCube()) {
            d2 = pos.getX() + d + 1.0D;
         }

         if(i == 5 && !world.getBlockState(pos.west()).getBlock().isFullCube()) {
            d2 = pos.getX() - d;
         }

         // A point still inside the cube means that face was covered, so no particle is spawned.
         // With air above, for example, pass 0 sets Y to y + 1.0625, which is past y + 1, and a
         // particle appears.
         if(d2 < pos.getX() || d2 > pos.getX() + 1 || d3 < pos.getY() || d3 > pos.getY() + 1 || d4 < pos.getZ() || d4 > pos.getZ() + 1) {
            world.spawnParticle(EnumParticleTypes.SIDE_DUST, d2, d3, d4, 0.0D, 0.0D, 0.0D, new int[0]);
         }
      }

   }

   @Override
   public void onEntityCollided(World world, BlockPos pos, Entity entity) {
      this.linkPair(world, pos);
      super.onEntityCollided(world, pos, entity);
   }

   @Override
   public int quantityDroppedWithBonus(int fortune, Random random) {
      // Adds 0 to fortune extra items, so fortune 2 gives 4 to 7 in total.
      return this.quantityDropped(random) + random.nextInt(fortune + 1);
   }

   // Shows the particles and switches the resting block to its active partner.
   private void linkPair(World world, BlockPos pos) {
      this.spawnSideParticles(world, pos);
      // Only the resting instance changes; on blockTI this call just shows particles.
      if(this == Blocks.blockTM) {
         world.setBlockState(pos, Blocks.blockTI.getDefaultState());
      }

   }

   @Override
   public Item getItemDropped(final BlockState2 state, Random random, int fortune) {
      return Items.redstone;
   }

   @Override
   public void onPairTick(World world, BlockPos pos, final BlockState2 state, Random random) {
      // Reverses the switch that linkPair makes.
      if(this == Blocks.blockTI) {
         world.setBlockState(pos, Blocks.blockTM.getDefaultState());
      }

   }

   @Override
   public void onBlockClicked(World world, BlockPos pos, EntityPlayer player) {
      this.linkPair(world, pos);
      super.onBlockClicked(world, pos, player);
   }

   @Override
   public void randomDisplayTick(World world, BlockPos pos, final BlockState2 state, Random random) {
      if(this.extraTick) {
         this.spawnSideParticles(world, pos);
      }

   }
}
