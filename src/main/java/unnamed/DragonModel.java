/*
 * Draws a flying creature from one set of parts that is posed anew each frame. A five-link neck
 * and a twelve-link tail reuse a single segment renderer, placing each link at the end of the
 * previous one and turning it by the entity's historical positions. The body, wings and legs are
 * drawn once and then mirrored for the other side. Flap, jaw, body bob and wing beat all follow
 * the flap value interpolated by partialTicks, which setLivingAnimations stores and render reads,
 * so that call must come first in each frame.
 */
package unnamed;

public class DragonModel extends ModelBase {
	private final ModelRenderer wingBone;
	private final ModelRenderer head;
	private final ModelRenderer frontLowerLeg;
	private final ModelRenderer backLeg;
	private final ModelRenderer frontFoot;
	private final ModelRenderer frontLeg;
	private final ModelRenderer tail;
	/**
	 * Written only by setLivingAnimations and read throughout render. Until the first call it is
	 * 0, so the interpolated flap equals prevFlapAngle.
	 */
	private float partialTicks;
	private final ModelRenderer backLowerLeg;
	private final ModelRenderer neckSegment;
	private final ModelRenderer body;
	private final ModelRenderer wing;
	private final ModelRenderer jaw;

	@Override
	public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
		GlStateCache.pushMatrix();
		// The cast throws ClassCastException for any entity that is not a DragonEntity.
		DragonEntity dragon = (DragonEntity) entity;
		// Linear interpolation between the last two flap values: partialTicks 0.5 with prev 0.2
		// and current 0.4 gives 0.3.
		float interpolatedFlap = dragon.prevFlapAngle + (dragon.flapAngle - dragon.prevFlapAngle) * this.partialTicks;
		// Jaw opening swings between 0 and 0.4 radians once per unit of flap.
		this.jaw.rotateAngleX = (float) (Math.sin(interpolatedFlap * (float)Math.PI * 2.0F) + 1.0D) * 0.2F;
		float flapWave = (float) (Math.sin(interpolatedFlap * (float)Math.PI * 2.0F - 1.0F) + 1.0D);
		
		// flapWave runs from 0 to 2, so bodyBob runs from 0 (wave 0) to (4 + 4) × 0.05 = 0.4. It
		// offsets and pitches the whole model and nudges the leg angles below.
		float bodyBob = (flapWave * flapWave * 1.0F + flapWave * 2.0F) * 0.05F;
		GlStateCache.translate3f(0.0F, bodyBob - 2.0F, -3.0F);
		GlStateCache.rotate(bodyBob * 2.0F, 1.0F, 0.0F, 0.0F);
      float initialAngle = -30.0F;
      float segmentX = 0.0F;
      float rotationScale = 1.5F;
      // History entry 6 is the reference that neck angles are measured against. Element 0 is
      // wrapped as an angle in degrees, and element 1 is also converted from degrees.
      double[] basePosition = dragon.getHistoricalPosition(6, this.partialTicks);
      // yawDelta is the wrapped yaw change between history entries 5 and 10. baseYaw lies halfway
      // along it and drives the links' roll.
      float yawDelta = this.normalizeAngle(dragon.getHistoricalPosition(5, this.partialTicks)[0] - dragon.getHistoricalPosition(10, this.partialTicks)[0]);
      float baseYaw = this.normalizeAngle(dragon.getHistoricalPosition(5, this.partialTicks)[0] + yawDelta / 2.0F);
      float flapPhase = interpolatedFlap * (float)Math.PI * 2.0F;
		float segmentY = 20.0F;
		float segmentZ = -12.0F;
		// Neck links use history entries 5 down to 1. The single neckSegment renderer is
		// repositioned and drawn inside each pass, so it must render before the next pass
		// overwrites its fields.
		for (int i = 0; i < 5; i++) {
			double[] segmentPosition = dragon.getHistoricalPosition(5 - i, this.partialTicks);
			float neckWave = (float)Math.cos(i * 0.45F + flapPhase) * 0.15F;
			this.neckSegment.rotateAngleY = this.normalizeAngle(segmentPosition[0] - basePosition[0]) * (float)Math.PI / 180.0F * rotationScale;
			// The pitch difference is scaled by 1.5 × 5 = 7.5, far more than yaw. The cosine adds
			// a ripple whose phase shifts by 0.45 per link.
			this.neckSegment.rotateAngleX = neckWave + (float)(segmentPosition[1] - basePosition[1]) * (float)Math.PI / 180.0F * rotationScale * 5.0F;
         this.neckSegment.rotateAngleZ = -this.normalizeAngle(segmentPosition[0] - baseYaw) * (float)Math.PI / 180.0F * rotationScale;
         // The pivot takes the running position before it is advanced, so each link starts where
         // the previous one ended.
         this.neckSegment.rotationPointY = segmentY;
         this.neckSegment.rotationPointZ = segmentZ;
         this.neckSegment.rotationPointX = segmentX;
			// Advances the running point 10 units along the link's direction, matching the 10-unit
			// neckSegment cube. With all link angles at 0 the point moves only in z (-12, -22, …),
			// and the head pivot ends at (0, 20, -62).
			segmentY = (float)((double)segmentY + Math.sin(this.neckSegment.rotateAngleX) * 10.0D);
         segmentZ = (float)((double)segmentZ - Math.cos(this.neckSegment.rotateAngleY) * Math.cos(this.neckSegment.rotateAngleX) * 10.0D);
			segmentX = (float)((double)segmentX - Math.sin(this.neckSegment.rotateAngleY) * Math.cos(this.neckSegment.rotateAngleX) * 10.0D);
         this.neckSegment.render(scale);
		}
		this.head.rotationPointY = segmentY;
		this.head.rotationPointZ = segmentZ;
		this.head.rotationPointX = segmentX;
		double[] headPosition = dragon.getHistoricalPosition(0, this.partialTicks);
		// The head turns with a yaw factor of 1.0 instead of the neck's 1.5. The jaw, as its
		// child, follows it.
		this.head.rotateAngleY = this.normalizeAngle(headPosition[0] - basePosition[0]) * (float)Math.PI / 180.0F * 1.0F;
		this.head.rotateAngleZ = -this.normalizeAngle(headPosition[0] - baseYaw) * (float)Math.PI / 180.0F * 1.0F;
		this.head.render(scale);
		// The inner matrix rolls the body and limbs by -yawDelta × 1.5 around a point 1 unit up.
		// Popping it later undoes both this roll and the mirroring before the tail is drawn.
		GlStateCache.pushMatrix();
		GlStateCache.translate3f(0.0F, 1.0F, 0.0F);
      GlStateCache.rotate(-yawDelta * rotationScale * 1.0F, 0.0F, 0.0F, 1.0F);
      GlStateCache.translate3f(0.0F, -1.0F, 0.0F);
      this.body.rotateAngleZ = 0.0F;
      this.body.render(scale);
		// Only one side's wing and legs exist, with pivots at negative x. The second pass draws
		// the same parts after the x flip below. The angles do not depend on i, so both sides
		// match.
		for (int i = 0; i < 2; i++) {
			GlStateCache.enableCullFace();
			float wingPhase = interpolatedFlap * (float)Math.PI * 2.0F;
			// Wing pitch spans -0.075 to 0.325 and roll spans -0.7 to 0.9. The wing bone, a child
			// of the wing, folds between -1.125 and 0.375 with its phase 2 ahead.
			this.wing.rotateAngleX = 0.125F - (float)Math.cos(wingPhase) * 0.2F;
			this.wing.rotateAngleY = 0.25F;
			this.wing.rotateAngleZ = (float)(Math.sin(wingPhase) + 0.125D) * 0.8F;
			this.wingBone.rotateAngleZ = -((float)(Math.sin(wingPhase + 2.0F) + 0.5D)) * 0.75F;
			// Leg angles are fixed poses plus at most 0.04, since bodyBob is at most 0.4 and is
			// multiplied by 0.1. The lower legs, foot and tail are set here because they draw as
			// children of frontLeg and backLeg.
			this.backLeg.rotateAngleX = 1.0F + bodyBob * 0.1F;
			this.backLowerLeg.rotateAngleX = 0.5F + bodyBob * 0.1F;
			this.tail.rotateAngleX = 0.75F + bodyBob * 0.1F;
			this.frontLeg.rotateAngleX = 1.3F + bodyBob * 0.1F;
			this.frontLowerLeg.rotateAngleX = -0.5F - bodyBob * 0.1F;
			this.frontFoot.rotateAngleX = 0.75F + bodyBob * 0.1F;
			this.wing.render(scale);
			this.frontLeg.render(scale);
			this.backLeg.render(scale);
			// mirror for the second side
			GlStateCache.scale3f(-1.0F, 1.0F, 1.0F);
			// Scaling x by -1 reverses the winding of the mirrored faces. The second pass
			// therefore culls with 1028, and the mode is set to 1029 after the loop.
			if (i == 0) {
				GlStateCache.setCullFace(1028);
			}
		}
      GlStateCache.popMatrix();
      GlStateCache.setCullFace(1029);
      GlStateCache.disableCullFace();
      // sway starts at zero, because the sine term is multiplied by 0.0F, and then accumulates per
      // link.
      float sway = -(float)Math.sin(interpolatedFlap * (float)Math.PI * 2.0F) * 0.0F;
      flapPhase = interpolatedFlap * (float)Math.PI * 2.0F;
      segmentY = 10.0F;
      // The tail chain starts at (0, 10, 60) and measures its angles against history entry 11.
      segmentZ = 60.0F;
      segmentX = 0.0F;
      basePosition = dragon.getHistoricalPosition(11, this.partialTicks);
		// Tail links use history entries 12 to 23. Because sway is summed, each link pitches by
		// its own wave plus all earlier ones, so the last link bends most.
		for (int i = 0; i < 12; i++) {
			double[] tailPosition = dragon.getHistoricalPosition(12 + i, this.partialTicks);
         sway = (float)(sway + Math.sin(i * 0.45F + flapPhase) * 0.05F);
         // Adding 180 degrees turns each link backwards: with zero differences cos(rotateAngleY)
         // is -1, so z grows by 10 per link and the pivots run 60, 70, …, 170.
         this.neckSegment.rotateAngleY = (this.normalizeAngle(tailPosition[0] - basePosition[0]) * rotationScale + 180.0F) * (float)Math.PI / 180.0F;
         this.neckSegment.rotateAngleX = sway + (float)(tailPosition[1] - basePosition[1]) * (float)Math.PI / 180.0F * rotationScale * 5.0F;
         // Unlike the neck's, the tail's roll is not negated.
         this.neckSegment.rotateAngleZ = this.normalizeAngle(tailPosition[0] - baseYaw) * (float)Math.PI / 180.0F * rotationScale;
         this.neckSegment.rotationPointY = segmentY;
         this.neckSegment.rotationPointZ = segmentZ;
         this.neckSegment.rotationPointX = segmentX;
			segmentY = (float)((double)segmentY + Math.sin(this.neckSegment.rotateAngleX) * 10.0D);
         segmentZ = (float)((double)segmentZ - Math.cos(this.neckSegment.rotateAngleY) * Math.cos(this.neckSegment.rotateAngleX) * 10.0D);
			segmentX = (float)((double)segmentX - Math.sin(this.neckSegment.rotateAngleY) * Math.cos(this.neckSegment.rotateAngleX) * 10.0D);
         this.neckSegment.render(scale);
		}
		// Matches the first pushMatrix.
		GlStateCache.popMatrix();
   }


	// wraps an angle in degrees into [-180, 180)
	private float normalizeAngle(double angle) {
		// Each pass shifts the angle by one full turn: 190 gives -170, 180 gives -180, -190 gives
		// 170, and 540 gives -180. Larger inputs take more passes.
		for (; angle >= 180.0D; angle -= 360.0D);
		for (; angle < -180.0D; angle += 360.0D);
		return (float) angle;
   }

	@Override
	public void setLivingAnimations(LivingEntity entityLiving, float limbSwing, float limbSwingAmount, float partialTicks) {
		// Cached for the next render call, which has no partialTicks parameter of its own.
		this.partialTicks = partialTicks;
   }
	
	public DragonModel(float scale) {
		textureWidth = 256;
		textureHeight = 256;
		setNamedTextureOffset(StringTable2.strings[0xb35 & ~0x7b4a], 0, 0);
		setNamedTextureOffset(StringTable2.strings[~0x2f09 & 0xa37], -56, 88);
		setNamedTextureOffset(StringTable2.strings[~0x2ec8 & 0x77], -56, 144);
		setNamedTextureOffset(StringTable2.strings[0x78 & 0x423c], 0, 0);
		setNamedTextureOffset(StringTable2.strings[0x13b & 0x1c39], 112, 0);
		setNamedTextureOffset(StringTable2.strings[~0x7fc5 & 0xf3b], 196, 0);
		setNamedTextureOffset(StringTable2.strings[~0x44c4 & 0x403f], 112, 30);
		setNamedTextureOffset(StringTable2.strings[~0x3f83 & 0x22be], 112, 88);
		setNamedTextureOffset(StringTable2.strings[~0x77c2 & 0x67d], 176, 44);
		setNamedTextureOffset(StringTable2.strings[~0x6981 & 0x283e], 176, 65);
		setNamedTextureOffset(StringTable2.strings[~0x7f40 & 0x227f], 112, 104);
		setNamedTextureOffset(StringTable2.strings[0x4269 & ~0x4fbd], 112, 136);
		setNamedTextureOffset(StringTable2.strings[~0x66bc & 0x62c1], 144, 104);
		setNamedTextureOffset(StringTable2.strings[0x406e & 0xa52], 192, 104);
		setNamedTextureOffset(StringTable2.strings[0x22d3 & ~0x2fbc], 226, 138);
		setNamedTextureOffset(StringTable2.strings[~0x27ab & 0x4e], 220, 53);
		setNamedTextureOffset(StringTable2.strings[0x717d & 0xac5], 0, 0);
		setNamedTextureOffset(StringTable2.strings[0x2866 & 0x505e], 48, 0);
		setNamedTextureOffset(StringTable2.strings[0x267 & 0x94f], 112, 0);
		// baseZ shifts every head box, and the jaw pivot, 16 units toward negative z.
		float baseZ = -16.0F;
		this.head = new ModelRenderer(this, PartStrings.strings[~0x7d05 & 0x11e2]);
		this.head.addNamedBox(StringTable2.strings[0x1f8 & ~0x37b1], -6.0F, -1.0F, -8.0F + baseZ, 12, 5, 16);
		this.head.addNamedBox(StringTable2.strings[~0x6536 & 0x445b], -8.0F, -8.0F, 6.0F + baseZ, 16, 16, 16);
		// The two boxes at x = -5 are added with mirror set. The matching pair at x = 3 is added
		// after it is cleared.
		this.head.mirror = true;
		this.head.addNamedBox(PartStrings.strings[0x60dc & ~0x6223], -5.0F, -12.0F, 12.0F + baseZ, 2, 4, 6);
		this.head.addNamedBox(StringTable2.strings[0x4a & 0x40da], -5.0F, -3.0F, -6.0F + baseZ, 2, 2, 4);
		this.head.mirror = false;
		this.head.addNamedBox(PartStrings.strings[0xdc & 0x10dc], 3.0F, -12.0F, 12.0F + baseZ, 2, 4, 6);
		this.head.addNamedBox(StringTable2.strings[~0x7fb1 & 0x785a], 3.0F, -3.0F, -6.0F + baseZ, 2, 2, 4);
		this.jaw = new ModelRenderer(this, StringTable2.strings[~0x2f84 & 0xacf]);
		this.jaw.setRotationPoint(0.0F, 4.0F, 8.0F + baseZ);
		this.jaw.addNamedBox(StringTable2.strings[0x70cf & 0x84b], -6.0F, 0.0F, -16.0F, 12, 4, 16);
		// render sets the jaw's angle but never draws it directly, so it is drawn as the head's
		// child and inherits the head's transform.
		this.head.addChild(this.jaw);
		this.neckSegment = new ModelRenderer(this, StringTable2.strings[~0x7db1 & 0x84c]);
		// The 10-unit cube matches the 10-unit step render takes between links. The same renderer
		// serves both the neck and the tail.
		this.neckSegment.addNamedBox(StringTable2.strings[0xdf & 0x146d], -5.0F, -5.0F, -5.0F, 10, 10, 10);
		this.neckSegment.addNamedBox(PartStrings.strings[~0x7f03 & 0x6dd], -1.0F, -9.0F, -3.0F, 2, 4, 6);
		this.body = new ModelRenderer(this, PartStrings.strings[0x16fd & 0x437d]);
		this.body.setRotationPoint(0.0F, 4.0F, 8.0F);
		// The body spans z -16 to 48 from its pivot, with three ridge boxes at y -6 to 0 placed at
		// z -10, 10 and 30.
		this.body.addNamedBox(PartStrings.strings[0x167d & ~0x1402], -12.0F, 0.0F, -16.0F, 24, 24, 64);
		this.body.addNamedBox(PartStrings.strings[0x59dc & ~0x7d22], -1.0F, -6.0F, -10.0F, 2, 6, 12);
		this.body.addNamedBox(PartStrings.strings[0x61dc & 0x4fc], -1.0F, -6.0F, 10.0F, 2, 6, 12);
		this.body.addNamedBox(PartStrings.strings[0x9fd & ~0x2d23], -1.0F, -6.0F, 30.0F, 2, 6, 12);
		this.wing = new ModelRenderer(this, StringTable2.strings[0x105f & ~0x7611]);
		this.wing.setRotationPoint(-12.0F, 5.0F, 2.0F);
		// The wing and wing bone each reach 56 units toward negative x. The bone's pivot at -56
		// sits at the wing's end, so it folds there as a child.
		this.wing.addNamedBox(StringTable3.strings[0x1af7 & ~0x5cc8], -56.0F, -4.0F, -4.0F, 56, 8, 8);
		this.wing.addNamedBox(StringTable2.strings[0x21cf & ~0x6bb0], -56.0F, 0.0F, 2.0F, 56, 0, 56);
		this.wingBone = new ModelRenderer(this, StringTable2.strings[0x42da & ~0x76af]);
		this.wingBone.setRotationPoint(-56.0F, 0.0F, 0.0F);
		this.wingBone.addNamedBox(StringTable3.strings[0x2637 & 0x337], -56.0F, -2.0F, -2.0F, 56, 4, 4);
		this.wingBone.addNamedBox(StringTable2.strings[~0x6ca0 & 0xcf], -56.0F, 0.0F, 2.0F, 56, 0, 56);
		this.wing.addChild(this.wingBone);
		// Leg chains: frontLeg holds frontLowerLeg, which holds frontFoot, and backLeg holds
		// backLowerLeg, which holds tail. Each child pivots near the lower end of its parent's
		// box; for example, frontLowerLeg pivots at y 20, where the upper box (y -4 to 20) ends.
		this.frontLeg = new ModelRenderer(this, StringTable2.strings[0x6071 & ~0x7aae]);
		this.frontLeg.setRotationPoint(-12.0F, 20.0F, 2.0F);
		this.frontLeg.addNamedBox(LimbStrings.strings[0x10f & 0x300f], -4.0F, -4.0F, -4.0F, 8, 24, 8);
		this.frontLowerLeg = new ModelRenderer(this, StringTable2.strings[0x452 & 0x515b]);
		this.frontLowerLeg.setRotationPoint(0.0F, 20.0F, -1.0F);
		this.frontLowerLeg.addNamedBox(LimbStrings.strings[~0x2fa0 & 0x20f], -3.0F, -1.0F, -3.0F, 6, 24, 6);
		this.frontLeg.addChild(this.frontLowerLeg);
		this.frontFoot = new ModelRenderer(this, StringTable2.strings[0x26db & ~0x7fac]);
		this.frontFoot.setRotationPoint(0.0F, 23.0F, 0.0F);
		this.frontFoot.addNamedBox(LimbStrings.strings[0xc8f & ~0x5fe0], -4.0F, 0.0F, -12.0F, 8, 4, 16);
		this.frontLowerLeg.addChild(this.frontFoot);
		this.backLeg = new ModelRenderer(this, StringTable2.strings[0x1056 & ~0x5c2b]);
		this.backLeg.setRotationPoint(-16.0F, 16.0F, 42.0F);
		this.backLeg.addNamedBox(LimbStrings.strings[0x240f & ~0x7590], -8.0F, -4.0F, -8.0F, 16, 32, 16);
		this.backLowerLeg = new ModelRenderer(this, StringTable2.strings[0x1875 & ~0x3da0]);
		this.backLowerLeg.setRotationPoint(0.0F, 32.0F, -4.0F);
		this.backLowerLeg.addNamedBox(LimbStrings.strings[0x100f & 0x45f], -6.0F, -2.0F, 0.0F, 12, 32, 12);
		this.backLeg.addChild(this.backLowerLeg);
		this.tail = new ModelRenderer(this, StringTable2.strings[0x2276 & ~0x77a1]);
		this.tail.setRotationPoint(0.0F, 31.0F, 4.0F);
		this.tail.addNamedBox(LimbStrings.strings[~0x7f50 & 0x170f], -9.0F, 0.0F, -20.0F, 18, 6, 24);
		this.backLowerLeg.addChild(this.tail);
	}


}
