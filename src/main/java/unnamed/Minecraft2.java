/*
 * Reshapes the inherited pig model with a larger head and body, two small mirrored boxes on the
 * head and an extra box on the body. It then moves every leg 1 unit outward in X, and the hind
 * legs 1 unit toward the head.
 */
package unnamed;

public class Minecraft2 extends ModelPig {
   public Minecraft2() {
      super(12, 0.0F);
      this.head = new ModelRenderer(this, 0, 0);
      this.head.addBox(-4.0F, -4.0F, -6.0F, 8, 8, 6, 0.0F);
      this.head.setRotationPoint(0.0F, 4.0F, -8.0F);
      // Texture offset 22,0 is reused for both boxes, placed at x -5 and x 4 so they mirror across
      // the head's center.
      this.head.setTextureOffset(22, 0).addBox(-5.0F, -5.0F, -4.0F, 1, 3, 1, 0.0F);
      this.head.setTextureOffset(22, 0).addBox(4.0F, -5.0F, -4.0F, 1, 3, 1, 0.0F);
      this.body = new ModelRenderer(this, 18, 4);
      this.body.addBox(-6.0F, -10.0F, -7.0F, 12, 18, 10, 0.0F);
      this.body.setRotationPoint(0.0F, 5.0F, 2.0F);
      this.body.setTextureOffset(52, 0).addBox(-2.0F, 2.0F, -8.0F, 4, 6, 1);
      this.rightFrontLeg.rotationPointX -= 1.0F;
      this.leftFrontLeg.rotationPointX += 1.0F;
      this.rightFrontLeg.rotationPointZ += 0.0F;
      this.leftFrontLeg.rotationPointZ += 0.0F;
      this.rightHindLeg.rotationPointX -= 1.0F;
      this.leftHindLeg.rotationPointX += 1.0F;
      this.rightHindLeg.rotationPointZ -= 1.0F;
      this.leftHindLeg.rotationPointZ -= 1.0F;
      this.childZOffset += 2.0F;
   }
}
