package unnamed;

/**
 * Rock-material block shown orange on maps, listed in creative tab TYPE_J.
 */
public class ShapeBlock extends Block {
   public MapColor getMapColor(BlockState2 state) {
      return MapColor.ORANGE;
   }

   public ShapeBlock() {
      super(Material.rock);
      this.setCreativeTab(Biome2.TYPE_J);
   }
}
