/*
 * Builds a four-segment crawler whose boxes are sized and textured from two parallel static tables
 * and laid end to end along z. It sways the segments sideways over time: render sets the angles
 * from ageInTicks and then draws each segment in order.
 */
package unnamed;

public class EndermiteModel extends ModelBase {
	private final static int[][] segmentSizes = new int[][] { { 4, 3, 2 }, { 6, 4, 5 }, { 3, 3, 1 }, { 1, 2, 1 } }; // dimensions of the segments, in pixels
	/**
	 * segmentCount is declared below, but it is a static field, so it already holds 4 when this
	 * instance array is created.
	 */
	private final ModelRenderer[] segments = new ModelRenderer[segmentCount];

	private static final int segmentCount = segmentSizes.length;
	private final static int[][] segmentOffsets = new int[][] { { 0, 0 }, { 0, 5 }, { 0, 14 }, { 0, 18 } }; // texture offsets for each segment
	
	@Override
	public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
		for (int i = 0; i < this.segments.length; i++) {
			// Yaw amplitude scales by 1 + |i - 2|, giving 3, 2, 1, 2 for segments 0 to 3. Sideways
			// shift scales by |i - 2|, so segment 2 never moves in x. Each segment's phase lags
			// the previous one by 0.15π.
			this.segments[i].rotateAngleY = MathHelper.cos(ageInTicks * 0.9F + i * 0.15F * (float)Math.PI) * (float)Math.PI * 0.01F * (1 + Math.abs(i - 2));
			this.segments[i].rotationPointX = MathHelper.sin(ageInTicks * 0.9F + i * 0.15F * (float)Math.PI) * (float)Math.PI * 0.1F * Math.abs(i - 2);
      }

	}

	public EndermiteModel() {
		float offsetZ = -3.5F;
		for (int i = 0; i < this.segments.length; i++) {
			this.segments[i] = new ModelRenderer(this, segmentOffsets[i][0], segmentOffsets[i][1]);
         segments[i].addBox(segmentSizes[i][0] * -0.5F, 0.0F, segmentSizes[i][2] * -0.5F, segmentSizes[i][0], segmentSizes[i][1], segmentSizes[i][2]);
         // Each box rests at y 24, because its pivot y is 24 minus its height. The z pivots
         // advance by half of each neighbour's depth: -3.5, 0, 3, 4.
         segments[i].setRotationPoint(0.0F, 24 - segmentSizes[i][1], offsetZ);
			// The last segment has no next segment to advance toward.
			if (i < this.segments.length - 1) {
            offsetZ += (segmentSizes[i][2] + segmentSizes[i + 1][2]) * 0.5F;
         }
      }

   }

	@Override
	public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
		this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);

		for (int i = 0; i < this.segments.length; i++) {
			this.segments[i].render(scale);
      }

	}
}
