package unnamed;

import java.util.List;
import java.util.Random;

/**
 * Flat, unbreakable portal surface with no collision. An entity that touches it on the server,
 * riding nothing and carrying no rider, is sent to dimension 1.
 */
public class EndPortalBlock extends Block {

   protected EndPortalBlock(Material material) {
      super(material, MapColor.BLACK);
      this.setLightLevel(1.0F);
      this.setBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.0625F, 1.0F);
   }

   @Override
   public void addCollisionBoxes(World world, BlockPos pos, BlockState2 state, AxisAlignedBB mask, List<AxisAlignedBB> list, Entity entity) {
   }

   @Override
   public boolean isOpaqueCube() {
      return false;
   }

   @Override
   public boolean isFullCube() {
      return false;
   }

   @Override
   public int quantityDropped(Random random) {
      return 0;
   }

   @Override
   public Item getItem(World world, BlockPos pos) {
      return null;
   }

   @Override
   public void onEntityCollided(World world, BlockPos pos, BlockState2 state, Entity entity) {
      if (entity.ridingEntity == null && entity.riddenByEntity == null && !world.isRemote) {
         entity.changeDimension(1);
      }
   }
}
