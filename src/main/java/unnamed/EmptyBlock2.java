/*
 * Web-material block that is neither opaque nor a full cube and has no collision box. It calls
 * setInWeb on each entity that collides with it and drops Items.string.
 */
package unnamed;

import java.util.Random;

public class EmptyBlock2 extends Block {

   @Override
   public boolean isOpaqueCube() {
      return false;
   }

   @Override
   public boolean isFullCube() {
      return false;
   }

   protected boolean isAirBlock() {
      return true;
   }

   @Override
   public DrawMode getDrawMode() {
      return DrawMode.MODEL;
   }

   @Override
   public void onEntityCollided(World world, BlockPos pos, BlockState2 state, Entity entity) {
      // This runs on every collision callback, so the slowdown lasts only while the entity stays
      // inside.
      entity.setInWeb();
   }

   @Override
   public AxisAlignedBB getCollisionBoundingBox(World world, BlockPos pos, BlockState2 state) {
      return null;
   }

   public EmptyBlock2() {
      super(Material.web);
      this.setCreativeTab(Biome2.TYPE_I);
   }

   @Override
   public Item getItemDropped(BlockState2 state, Random rand, int fortune) {
      return Items.string;
   }
}
