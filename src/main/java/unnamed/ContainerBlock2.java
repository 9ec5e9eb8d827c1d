/*
 * On the server, activation passes a BlockContainerProvider for this position to
 * player.onExplosion and adds the NodeRegistry.plainNodeU stat. Both sides report the click as
 * handled.
 */
package unnamed;

public class ContainerBlock2 extends Block {

   protected ContainerBlock2() {
      super(Material.wood);
      this.setCreativeTab(Biome2.TYPE_I);
   }

   @Override
   public boolean onBlockActivated(World world, BlockPos pos, BlockState2 state, EntityPlayer player, Direction side, float hitX, float hitY, float hitZ) {
      if(world.isRemote) {
         return true;
      } else {
         player.onExplosion(new BlockContainerProvider(world, pos));
         player.addStat(NodeRegistry.plainNodeU);
         return true;
      }
   }
}
