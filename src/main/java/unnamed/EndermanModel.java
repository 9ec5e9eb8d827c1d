/*
 * Shapes a tall biped with thin 30-unit limbs and all pivots shifted by -14, then reworks the
 * parent's pose each frame. setRotationAngles lets the parent compute the biped pose first. It
 * then halves and clamps the limb swings, poses the arms for carryingBlock, pins the pivots to
 * fixed spots, makes the headwear copy the head's pose, and applies the screaming offset last. The
 * two public flags are read only in that method, so they must be set before it runs.
 */
package unnamed;

public class EndermanModel extends ModelBiped {
	public boolean screaming;
	public boolean carryingBlock;
	
	public EndermanModel(float scale) {
		super(0.0F, -14.0F, 64, 32);
		float offsetY = -14.0F;
		this.headwear = new ModelRenderer(this, 0, 16);
		// Headwear uses texture region (0, 16), with its inflation 0.5 below scale.
		this.headwear.addBox(-4.0F, -8.0F, -4.0F, 8, 8, 8, scale - 0.5F);
		this.headwear.setRotationPoint(0.0F, 0.0F + offsetY, 0.0F);
		this.body = new ModelRenderer(this, 32, 16);
		this.body.addBox(-4.0F, 0.0F, -2.0F, 8, 12, 4, scale);
		this.body.setRotationPoint(0.0F, 0.0F + offsetY, 0.0F);
		this.rightArm = new ModelRenderer(this, 56, 0);
		this.rightArm.addBox(-1.0F, -2.0F, -1.0F, 2, 30, 2, scale);
		this.rightArm.setRotationPoint(-3.0F, 2.0F + offsetY, 0.0F);
		this.leftArm = new ModelRenderer(this, 56, 0);
		// The left limbs set mirror before addBox and reuse the right side's texture region (56,
		// 0).
		this.leftArm.mirror = true;
		this.leftArm.addBox(-1.0F, -2.0F, -1.0F, 2, 30, 2, scale);
		this.leftArm.setRotationPoint(5.0F, 2.0F + offsetY, 0.0F);
		this.rightLeg = new ModelRenderer(this, 56, 0);
		this.rightLeg.addBox(-1.0F, 0.0F, -1.0F, 2, 30, 2, scale);
		this.rightLeg.setRotationPoint(-2.0F, 12.0F + offsetY, 0.0F);
		this.leftLeg = new ModelRenderer(this, 56, 0);
		this.leftLeg.mirror = true;
		this.leftLeg.addBox(-1.0F, 0.0F, -1.0F, 2, 30, 2, scale);
		this.leftLeg.setRotationPoint(2.0F, 12.0F + offsetY, 0.0F);
	}

	@Override
	public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor, Entity entityIn) {
      super.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor, entityIn);
      // Forced visible on every call, whatever the parent set.
      this.head.showModel = true;
		float restY = -14.0F;
      this.body.rotateAngleX = 0.0F;
      this.body.rotationPointY = restY;
      this.body.rotationPointZ = -0.0F;
      this.rightLeg.rotateAngleX -= 0F * 1.1F;
      this.leftLeg.rotateAngleX -= 0F * 1.1F;
      // Halving then clamping to ±0.4: a parent angle of 0.6 becomes 0.3 and stays, while -1.0
      // becomes -0.5 and is clamped to -0.4. The compound assignment casts the double product back
      // to float.
      this.rightArm.rotateAngleX *= 0.5D;
      this.leftArm.rotateAngleX *= 0.5D;
      this.rightLeg.rotateAngleX *= 0.5D;
      this.leftLeg.rotateAngleX *= 0.5D;
		float limit = 0.4F;
      if (this.rightArm.rotateAngleX > limit) this.rightArm.rotateAngleX = limit;
      if (this.leftArm.rotateAngleX > limit) this.leftArm.rotateAngleX = limit;
      if (this.rightArm.rotateAngleX < -limit) this.rightArm.rotateAngleX = -limit;
      if (this.leftArm.rotateAngleX < -limit) this.leftArm.rotateAngleX = -limit;
      if (this.rightLeg.rotateAngleX > limit) this.rightLeg.rotateAngleX = limit;
      if (this.leftLeg.rotateAngleX > limit) this.leftLeg.rotateAngleX = limit;
      if (this.rightLeg.rotateAngleX < -limit) this.rightLeg.rotateAngleX = -limit;
      if (this.leftLeg.rotateAngleX < -limit) this.leftLeg.rotateAngleX = -limit;
		// Runs after the clamp, so the carrying angle of -0.5 lies outside the +-0.4 limit.
		if (this.carryingBlock) {
			this.rightArm.rotateAngleX = -0.5F;
			this.leftArm.rotateAngleX = -0.5F;
			// Opposite z angles tilt the arms slightly apart while they are held forward.
			this.rightArm.rotateAngleZ = 0.05F;
			this.leftArm.rotateAngleZ = -0.05F;
      }
      // These pivots are fixed on every call, so the parent's values never carry over.
      this.rightArm.rotationPointZ = 0.0F;
      this.leftArm.rotationPointZ = 0.0F;
      this.rightLeg.rotationPointZ = 0.0F;
      this.leftLeg.rotationPointZ = 0.0F;
      // The legs pivot at y -5 here, not at the -2 set in the constructor.
      this.rightLeg.rotationPointY = 9.0F + restY;
      this.leftLeg.rotationPointY = 9.0F + restY;
      this.head.rotationPointZ = -0.0F;
      // The head pivot lands at -13. The headwear then copies its position and angles, so both
      // move as one.
      this.head.rotationPointY = restY + 1.0F;
      this.headwear.rotationPointX = this.head.rotationPointX;
      this.headwear.rotationPointY = this.head.rotationPointY;
      this.headwear.rotationPointZ = this.head.rotationPointZ;
      this.headwear.rotateAngleX = this.head.rotateAngleX;
      this.headwear.rotateAngleY = this.head.rotateAngleY;
      this.headwear.rotateAngleZ = this.head.rotateAngleZ;
		// Screaming reduces the head pivot's y by 5, after the headwear has already copied it.
		if (this.screaming) {
         this.head.rotationPointY -= 1.0F * 5.0F;
      }
		
	}

}
