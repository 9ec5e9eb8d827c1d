/*
 * Builds a four-legged body from box parts placed around a shared pivot height and animates it
 * each frame. The head follows yaw and pitch, and the legs swing on a cosine of limbSwing. render
 * applies those angles and then draws the head, the body and the four legs.
 */
package unnamed;

public class CreeperModel extends ModelBase {
	public ModelRenderer body;
   public ModelRenderer head;
   public ModelRenderer rightHindLeg;
   public ModelRenderer leftFrontLeg;
   public ModelRenderer rightFrontLeg;
   public ModelRenderer hat;
   public ModelRenderer leftHindLeg;

   @Override
   public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
      // Converts degrees to radians by dividing by 180/π, so a yaw of 90 becomes about 1.571.
      this.head.rotateAngleY = netHeadYaw / (180F / (float)Math.PI);
      this.head.rotateAngleX = headPitch / (180F / (float)Math.PI);
      // Right front and left hind share a phase, and the other two are offset by π, so diagonal
      // pairs swing together and opposite each other. The peak angle is 1.4 × limbSwingAmount, so
      // a limbSwingAmount of 0 holds the legs still.
      this.rightFrontLeg.rotateAngleX = MathHelper.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
      this.leftFrontLeg.rotateAngleX = MathHelper.cos(limbSwing * 0.6662F + (float)Math.PI) * 1.4F * limbSwingAmount;
      this.rightHindLeg.rotateAngleX = MathHelper.cos(limbSwing * 0.6662F + (float)Math.PI) * 1.4F * limbSwingAmount;
      this.leftHindLeg.rotateAngleX = MathHelper.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
   }

   @Override
   public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
      this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
      this.head.render(scale);
      this.body.render(scale);
      this.rightFrontLeg.render(scale);
      this.leftFrontLeg.render(scale);
      this.rightHindLeg.render(scale);
      this.leftHindLeg.render(scale);
   }

	public CreeperModel(float scale) {
		// baseY lifts every pivot by 6. The legs pivot at y 18 and, being 6 tall, end at 24.
		int baseY = 6;
		this.head = new ModelRenderer(this, 0, 0);
		this.head.addBox(-4.0F, -8.0F, -4.0F, 8, 8, 8, scale);
		this.head.setRotationPoint(0.0F, baseY, 0.0F);
		this.hat = new ModelRenderer(this, 32, 0);
		// Inflated 0.5 beyond scale so that it encloses the head box.
		this.hat.addBox(-4.0F, -8.0F, -4.0F, 8, 8, 8, scale + 0.5F);
		this.hat.setRotationPoint(0.0F, baseY, 0.0F);
		this.body = new ModelRenderer(this, 16, 16);
		this.body.addBox(-4.0F, 0.0F, -2.0F, 8, 12, 4, scale);
		this.body.setRotationPoint(0.0F, baseY, 0.0F);
		this.rightFrontLeg = new ModelRenderer(this, 0, 16);
		this.rightFrontLeg.addBox(-2.0F, 0.0F, -2.0F, 4, 6, 4, scale);
		// The legs sit at x ±2, with the pair named front at z 4 and the pair named hind at z -4.
		this.rightFrontLeg.setRotationPoint(-2.0F, 12 + baseY, 4.0F);
		this.leftFrontLeg = new ModelRenderer(this, 0, 16);
		this.leftFrontLeg.addBox(-2.0F, 0.0F, -2.0F, 4, 6, 4, scale);
		this.leftFrontLeg.setRotationPoint(2.0F, 12 + baseY, 4.0F);
		this.rightHindLeg = new ModelRenderer(this, 0, 16);
		this.rightHindLeg.addBox(-2.0F, 0.0F, -2.0F, 4, 6, 4, scale);
		this.rightHindLeg.setRotationPoint(-2.0F, 12 + baseY, -4.0F);
		this.leftHindLeg = new ModelRenderer(this, 0, 16);
		this.leftHindLeg.addBox(-2.0F, 0.0F, -2.0F, 4, 6, 4, scale);
		this.leftHindLeg.setRotationPoint(2.0F, 12 + baseY, -4.0F);
	}
	
	public CreeperModel() {
		// Builds the model with no inflation.
		this(0.0F);
	}
	
}
