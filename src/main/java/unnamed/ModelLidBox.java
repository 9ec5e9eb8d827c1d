/*
 * Models a 14 by 14 box with a hinged lid and a latch. Callers set lid.rotateAngleX, and
 * renderModel copies that angle to the latch and draws all three parts at 1/16 scale.
 */
package unnamed;

public class ModelLidBox extends ModelBase {
   public ModelRenderer base;
   public ModelRenderer latch;
   public ModelRenderer lid = new ModelRenderer(this, 0, 0).setTextureSize(64, 64);

   public void renderModel() {
      latch.rotateAngleX = lid.rotateAngleX;
      lid.render(0.0625F);
      latch.render(0.0625F);
      base.render(0.0625F);
   }

   public ModelLidBox() {
      lid.addBox(0.0F, -5.0F, -14.0F, 14, 5, 14, 0.0F);
      lid.rotationPointX = 1.0F;
      lid.rotationPointY = 7.0F;
      // Lid and latch share the hinge point y 7, z 15; the lid box runs -14 back from it, so it
      // spans x and z 1 to 15, like the base.
      lid.rotationPointZ = 15.0F;
      latch = new ModelRenderer(this, 0, 0).setTextureSize(64, 64);
      latch.addBox(-1.0F, -2.0F, -15.0F, 2, 4, 1, 0.0F);
      latch.rotationPointX = 8.0F;
      latch.rotationPointY = 7.0F;
      latch.rotationPointZ = 15.0F;
      base = new ModelRenderer(this, 0, 19).setTextureSize(64, 64);
      base.addBox(0.0F, 0.0F, 0.0F, 14, 10, 14, 0.0F);
      base.rotationPointX = 1.0F;
      base.rotationPointY = 6.0F;
      base.rotationPointZ = 1.0F;
   }
}
