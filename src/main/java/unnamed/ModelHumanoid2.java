/*
 * Builds a small eight-part model and animates it. setRotationAngles turns the head, head top and
 * nose together from the view angles, lays the body flat, swings the legs in opposite phase and
 * turns the arms in mirrored Z by the age value. render always updates the angles first. It then
 * draws every part directly, or for a child draws a full-size head lowered and moved forward and
 * the rest at half scale.
 */
package unnamed;

public class ModelHumanoid2 extends ModelBase {
   public ModelRenderer leftArm;
   public ModelRenderer leftLeg;
   public ModelRenderer head;
   public ModelRenderer rightArm;
   public ModelRenderer headTop;
   public ModelRenderer nose;
   public ModelRenderer body;
   public ModelRenderer rightLeg;

   @Override
   public void render(
      Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale
   ) {
      setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
      if (isChild) {
         float scaleDivisor = 2.0F;
         GlStateCache.pushMatrix();
         GlStateCache.translate3f(0.0F, 5.0F * scale, 2.0F * scale);
         head.render(scale);
         headTop.render(scale);
         nose.render(scale);
         GlStateCache.popMatrix();
         GlStateCache.pushMatrix();
         // The translation comes after the scale, so 24 * scale is measured in the halved space
         // and moves the parts 12 * scale in full units.
         GlStateCache.scale3f(1.0F / scaleDivisor, 1.0F / scaleDivisor, 1.0F / scaleDivisor);
         GlStateCache.translate3f(0.0F, 24.0F * scale, 0.0F);
         body.render(scale);
         leftLeg.render(scale);
         rightLeg.render(scale);
         leftArm.render(scale);
         rightArm.render(scale);
         GlStateCache.popMatrix();
      } else {
         head.render(scale);
         headTop.render(scale);
         nose.render(scale);
         body.render(scale);
         leftLeg.render(scale);
         rightLeg.render(scale);
         leftArm.render(scale);
         rightArm.render(scale);
      }
   }

   public ModelHumanoid2() {
      // Every rotation point is offset by this 16, which puts the body at y 16, the head group at
      // y 15, the legs at y 19 and the arms at y 13.
      int yOffset = 16;
      this.head = new ModelRenderer(this, 0, 0);
      this.head.addBox(-2.0F, -6.0F, -2.0F, 4, 6, 3, 0.0F);
      // Head, head top and nose share the rotation point (0, 15, -4), so copying the head's angles
      // to them in setRotationAngles turns the three as one rigid piece.
      this.head.setRotationPoint(0.0F, -1 + yOffset, -4.0F);
      this.headTop = new ModelRenderer(this, 14, 0);
      this.headTop.addBox(-2.0F, -4.0F, -4.0F, 4, 2, 2, 0.0F);
      this.headTop.setRotationPoint(0.0F, -1 + yOffset, -4.0F);
      this.nose = new ModelRenderer(this, 14, 4);
      this.nose.addBox(-1.0F, -2.0F, -3.0F, 2, 2, 2, 0.0F);
      this.nose.setRotationPoint(0.0F, -1 + yOffset, -4.0F);
      this.body = new ModelRenderer(this, 0, 9);
      this.body.addBox(-3.0F, -4.0F, -3.0F, 6, 8, 6, 0.0F);
      this.body.setRotationPoint(0.0F, yOffset, 0.0F);
      this.leftLeg = new ModelRenderer(this, 26, 0);
      this.leftLeg.addBox(-1.0F, 0.0F, -3.0F, 3, 5, 3);
      this.leftLeg.setRotationPoint(-2.0F, 3 + yOffset, 1.0F);
      this.rightLeg = new ModelRenderer(this, 26, 0);
      this.rightLeg.addBox(-1.0F, 0.0F, -3.0F, 3, 5, 3);
      this.rightLeg.setRotationPoint(1.0F, 3 + yOffset, 1.0F);
      this.leftArm = new ModelRenderer(this, 24, 13);
      this.leftArm.addBox(0.0F, 0.0F, -3.0F, 1, 4, 6);
      this.leftArm.setRotationPoint(-4.0F, -3 + yOffset, 0.0F);
      this.rightArm = new ModelRenderer(this, 24, 13);
      this.rightArm.addBox(-1.0F, 0.0F, -3.0F, 1, 4, 6);
      this.rightArm.setRotationPoint(4.0F, -3 + yOffset, 0.0F);
   }

   @Override
   public void setRotationAngles(
      float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity
   ) {
      // Dividing by 57.295776, the number of degrees in one radian, converts the degree inputs
      // into radians.
      this.head.rotateAngleX = headPitch / 57.295776F;
      this.head.rotateAngleY = netHeadYaw / 57.295776F;
      this.headTop.rotateAngleX = this.head.rotateAngleX;
      this.headTop.rotateAngleY = this.head.rotateAngleY;
      this.nose.rotateAngleX = this.head.rotateAngleX;
      this.nose.rotateAngleY = this.head.rotateAngleY;
      this.body.rotateAngleX = (float) (Math.PI / 2);
      this.leftLeg.rotateAngleX = MathHelper.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
      // Adding PI puts the right leg half a cycle behind the left; e.g. limbSwing 0 with amount 1
      // gives 1.4 and -1.4 radians.
      this.rightLeg.rotateAngleX = MathHelper.cos(limbSwing * 0.6662F + (float) Math.PI) * 1.4F * limbSwingAmount;
      // ageInTicks is used unchanged as a radian angle, with opposite signs so the arms mirror
      // each other.
      this.leftArm.rotateAngleZ = ageInTicks;
      this.rightArm.rotateAngleZ = -ageInTicks;
   }
}
