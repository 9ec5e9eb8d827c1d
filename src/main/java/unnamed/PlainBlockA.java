/*
 * Transparent-based block of the given material that drops nothing, renders as a model, counts as
 * a normal cube while not opaque, and sits in creative tab TYPE_J.
 */
package unnamed;

import java.util.Random;

public class PlainBlockA extends TransparentBlock {
   public int quantityDropped(Random random) {
      return 0;
   }

   public EnumBlockRenderType getBlockRenderType() {
      return EnumBlockRenderType.MODEL;
   }

   public boolean isNormalCube() {
      return true;
   }

   public PlainBlockA(Material material, boolean smallId) {
      super(material, smallId);
      this.setCreativeTab(Biome2.TYPE_J);
   }

   public boolean isOpaqueCube()
  {
    return false;
  }
}
