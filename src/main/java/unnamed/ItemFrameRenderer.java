/*
 * Minecart-style renderer for BrainEntity. After the usual block drawing, it calls
 * ItemFrameRenderer2.renderItemOnStand at the entity's position, but only when the displayed block
 * is a mob spawner.
 */
package unnamed;

public class ItemFrameRenderer extends LivingRenderer<BrainEntity> {
   @Override
   protected void renderBlockState(BrainEntity minecart, float partialTicks, BlockState2 state) {
      super.renderBlockState(minecart, partialTicks, state);
      if(state.getBlock() == Blocks.MOB_SPAWNER) {
         ItemFrameRenderer2.renderItemOnStand(minecart.getBrain(), minecart.posX, minecart.posY, minecart.posZ, partialTicks);
      }

   }

   public ItemFrameRenderer(RenderManager renderManager) {
      super(renderManager);
   }
}
