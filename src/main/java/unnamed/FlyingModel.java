/*
 * Builds a seven-segment body laid end to end along z, plus three wider parts that ride on
 * segments 2, 4 and 1, and animates them as a travelling side-to-side wave. The constructor fixes
 * each segment's z position and records it in segmentZ so the extra parts can be centred on the
 * same spots. setRotationAngles recomputes every segment's yaw and x offset from ageInTicks and
 * copies them to the extra parts; render applies that first and then draws all ten boxes.
 */
package unnamed;

public class FlyingModel extends ModelBase {
    /**
     * Width, height and depth for each segment. Height also sets the pivot y, so every box's
     * bottom lands at y 24.
     */
    private static final int[][] SEGMENT_SIZES = new int[][]{{3, 2, 2}, {4, 3, 2}, {6, 4, 3}, {3, 3, 3}, {2, 2, 3}, {2, 1, 2}, {1, 1, 2}};
    /**
     * Texture u,v offsets for each segment, matched by index to SEGMENT_SIZES.
     */
    private static final int[][] SEGMENT_UVS = new int[][]{{0, 0}, {0, 4}, {0, 9}, {0, 16}, {0, 22}, {11, 0}, {13, 4}};
    private final float[] segmentZ;
    private final ModelRenderer[] bodySegments = new ModelRenderer[7];
    private final ModelRenderer[] tailParts;

    @Override
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor, Entity entity) {
        for (int i = 0; i < this.bodySegments.length; ++i) {
            // The phase advances 0.15π per segment, so the wave runs down the body. The yaw
            // amplitude is 0.05π scaled by 1 + |i − 2|, smallest at segment 2 (1×) and largest at
            // segment 6 (5×).
            this.bodySegments[i].rotateAngleY = MathHelper.sin(ageInTicks * 0.9F + (float) i * 0.15F * (float) Math.PI) * (float) Math.PI * 0.05F * (float) (1 + Math.abs(i - 2));
            // The sideways shift uses cosine with the same phase and is scaled by |i − 2|, so
            // segment 2 never moves off x 0 and the end segments swing most.
            this.bodySegments[i].rotationPointX = MathHelper.cos(ageInTicks * 0.9F + (float) i * 0.15F * (float) Math.PI) * (float) Math.PI * 0.2F * (float) Math.abs(i - 2);
        }

        // Only yaw is copied for the first extra part, because segment 2's x offset is always
        // zero.
        this.tailParts[0].rotateAngleY = this.bodySegments[2].rotateAngleY;
        this.tailParts[1].rotateAngleY = this.bodySegments[4].rotateAngleY;
        this.tailParts[1].rotationPointX = this.bodySegments[4].rotationPointX;
        this.tailParts[2].rotateAngleY = this.bodySegments[1].rotateAngleY;
        this.tailParts[2].rotationPointX = this.bodySegments[1].rotationPointX;
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor) {
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor, entity);

        for (int i = 0; i < this.bodySegments.length; ++i) {
            this.bodySegments[i].render(scaleFactor);
        }

        for (int j = 0; j < this.tailParts.length; ++j) {
            this.tailParts[j].render(scaleFactor);
        }
    }

    public FlyingModel() {
        this.segmentZ = new float[7];
        float f = -3.5F;

        for (int i = 0; i < this.bodySegments.length; ++i) {
            this.bodySegments[i] = new ModelRenderer(this, SEGMENT_UVS[i][0], SEGMENT_UVS[i][1]);
            this.bodySegments[i].addBox((float) SEGMENT_SIZES[i][0] * -0.5F, 0.0F, (float) SEGMENT_SIZES[i][2] * -0.5F, SEGMENT_SIZES[i][0], SEGMENT_SIZES[i][1], SEGMENT_SIZES[i][2]);
            this.bodySegments[i].setRotationPoint(0.0F, (float) (24 - SEGMENT_SIZES[i][1]), f);
            this.segmentZ[i] = f;

            // Each step adds half the current depth plus half the next, so neighbouring boxes
            // touch: z runs -3.5, -1.5, 1.0, 4.0, 7.0, 9.5, 11.5.
            if (i < this.bodySegments.length - 1) {
                f += (float) (SEGMENT_SIZES[i][2] + SEGMENT_SIZES[i + 1][2]) * 0.5F;
            }
        }

        // This must come after the loop, since the positions come from segmentZ. Each part's pivot
        // y plus its height is 24 (16+8, 20+4, 19+5), matching the segments' base, and its depth
        // equals that of the segment it follows.
        this.tailParts = new ModelRenderer[3];
        this.tailParts[0] = new ModelRenderer(this, 20, 0);
        this.tailParts[0].addBox(-5.0F, 0.0F, (float) SEGMENT_SIZES[2][2] * -0.5F, 10, 8, SEGMENT_SIZES[2][2]);
        this.tailParts[0].setRotationPoint(0.0F, 16.0F, this.segmentZ[2]);
        this.tailParts[1] = new ModelRenderer(this, 20, 11);
        this.tailParts[1].addBox(-3.0F, 0.0F, (float) SEGMENT_SIZES[4][2] * -0.5F, 6, 4, SEGMENT_SIZES[4][2]);
        this.tailParts[1].setRotationPoint(0.0F, 20.0F, this.segmentZ[4]);
        this.tailParts[2] = new ModelRenderer(this, 20, 18);
        this.tailParts[2].addBox(-3.0F, 0.0F, (float) SEGMENT_SIZES[1][2] * -0.5F, 6, 5, SEGMENT_SIZES[1][2]);
        this.tailParts[2].setRotationPoint(0.0F, 19.0F, this.segmentZ[1]);
    }
}
