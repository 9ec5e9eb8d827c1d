/*
 * Defines a small upright creature model whose arms, forearms and legs all swing together from one
 * animation value. The constructor builds twelve parts, each with a fixed pivot and resting angle.
 * Each frame, render first calls setRotationAngles. That method copies the head pitch and yaw onto
 * the head, ears and nose. It then turns the entity's animation progress into a single sine value
 * that drives the limbs. Baby entities get the head group drawn full size but moved. The rest of
 * the body is drawn at half scale.
 */
package unnamed;

public class ModelHumanoid extends ModelBase
{
	/**
	 * Package-private part fields. Ears and nose share the head's pivot (0, 16, -1), so they turn
	 * with the head when given the same angles.
	 */
	ModelRenderer head;
    ModelRenderer mouth;
    ModelRenderer nose;
    ModelRenderer rightEar;
    ModelRenderer leftEar;
    ModelRenderer leftArm;
    ModelRenderer rightArm;
    ModelRenderer leftForearm;
    ModelRenderer rightForearm;
    ModelRenderer snout;
    ModelRenderer leftLeg;
    ModelRenderer rightLeg;
    
    /**
     * Cached sine of the animation progress. It is recomputed on every setRotationAngles call and
     * is not read anywhere else.
     */
    private float swing;
    /**
     * Always 0. It serves as the neutral rotation for parts that start unrotated.
     */
    private final float zeroOffset;

    public ModelHumanoid()
    {
    	swing = 0f;
    	zeroOffset = 0f;
        
        // Registers named texture offsets on the base model, with the keys taken from a shared
        // string table. The parts below still pick their UVs through the int-offset constructor.
        setTextureOffset(StringTable5.strings[0x6d9 & 0x42d2], 0, 0);
        setTextureOffset(StringTable5.strings[0xef1 & 0x12d5], 0, 24);
        setTextureOffset(StringTable5.strings[~0x690c & 0x2ada], 0, 10);
        setTextureOffset(StringTable5.strings[0x2d7 & 0x57db], 6, 10);
        
        // Create the ModelRenderer objects
        leftArm = new ModelRenderer(this, 26, 24);
        leftArm.addBox(-1f, 5.5f, -3.7f, 2, 1, 7);
        leftArm.setRotationPoint(3f, 17.5f, 3.7f);
        // Every part sets mirror, which flips the texture horizontally on boxes created after it
        // is set.
        leftArm.mirror = true;
        setRotation(leftArm, zeroOffset, zeroOffset, zeroOffset);
        
        rightArm = new ModelRenderer(this, 8, 24);
        rightArm.addBox(-1f, 5.5f, -3.7f, 2, 1, 7);
        rightArm.setRotationPoint(-3f, 17.5f, 3.7f);
        rightArm.mirror = true;
        setRotation(rightArm, zeroOffset, zeroOffset, zeroOffset);
        
        leftForearm = new ModelRenderer(this, 30, 15);
        leftForearm.addBox(-1f, 0f, 0f, 2, 4, 5);
        leftForearm.setRotationPoint(3f, 17.5f, 3.7f);
        leftForearm.mirror = true;
        // -0.34906584 rad is -20°, so both forearms start tilted back. setRotationAngles replaces
        // this angle on the first frame.
        setRotation(leftForearm, -0.34906584f, zeroOffset, zeroOffset);
        
        rightForearm = new ModelRenderer(this, 16, 15);
        rightForearm.addBox(-1f, 0f, 0f, 2, 4, 5);
        rightForearm.setRotationPoint(-3f, 17.5f, 3.7f);
        rightForearm.mirror = true;
        setRotation(rightForearm, -0.34906584f, zeroOffset, zeroOffset);

        snout = new ModelRenderer(this, 0, 0);
        snout.addBox(-3f, -2f, -10f, 6, 5, 10);
        snout.setRotationPoint(0f, 19f, 8f);
        snout.mirror = true;
        setRotation(snout, -0.34906584f, zeroOffset, zeroOffset);
        
        leftLeg = new ModelRenderer(this, 8, 15);
        leftLeg.addBox(-1f, 0f, -1f, 2, 7, 2);
        leftLeg.setRotationPoint(3f, 17f, -1f);
        leftLeg.mirror = true;
        // -0.17453292 rad is -10°, the legs' resting tilt before any animation runs.
        setRotation(leftLeg, -0.17453292f, zeroOffset, zeroOffset);
        
        rightLeg = new ModelRenderer(this, 0, 15);
        rightLeg.addBox(-1f, 0f, -1f, 2, 7, 2);
        rightLeg.setRotationPoint(-3f, 17f, -1f);
        rightLeg.mirror = true;
        setRotation(rightLeg, -0.17453292f, zeroOffset, zeroOffset);
        
        head = new ModelRenderer(this, 32, 0);
        head.addBox(-2.5f, -4f, -5f, 5, 4, 5);
        head.setRotationPoint(0f, 16f, -1f);
        head.mirror = true;
        setRotation(head, zeroOffset, zeroOffset, zeroOffset);
        
        rightEar = new ModelRenderer(this, 52, 0);
        rightEar.addBox(-2.5f, -9f, -1f, 2, 5, 1);
        rightEar.setRotationPoint(0f, 16f, -1f);
        rightEar.mirror = true;
        // ±0.2617994 rad (15°) of yaw splays the ears outward. setRotationAngles keeps this same
        // offset relative to the head yaw.
        setRotation(rightEar, zeroOffset, -0.2617994f, zeroOffset);
        
        leftEar = new ModelRenderer(this, 58, 0);
        leftEar.addBox(0.5f, -9f, -1f, 2, 5, 1);
        leftEar.setRotationPoint(0f, 16f, -1f);
        leftEar.mirror = true;
        setRotation(leftEar, zeroOffset, 0.2617994f, zeroOffset);
        
        mouth = new ModelRenderer(this, 52, 6);
        mouth.addBox(-1.5F, -1.5F, 0.0F, 3, 3, 2);
        mouth.setRotationPoint(0.0F, 20.0F, 7.0F);
        mouth.mirror = true;
        setRotation(mouth, -0.3490659F, 0.0F, 0.0F);
        
        nose = new ModelRenderer(this, 32, 9);
        nose.addBox(-0.5f, -2.5f, -5.5f, 1, 1, 1);
        nose.setRotationPoint(0f, 16f, -1f);
        nose.mirror = true;
        setRotation(nose, zeroOffset, zeroOffset, zeroOffset);
    }

    /**
     * The cast below throws ClassCastException for any entity that is not a PanickyAnimal.
     * partialTick is the fractional part of ageInTicks, used to interpolate the animation
     * progress.
     */
    @Override
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity)
    {
        // fraction of the current tick
        float partialTick = ageInTicks - entity.ticksExisted;
        PanickyAnimal animal = (PanickyAnimal)entity;
        // Degrees are converted to radians by multiplying by 0.017453292 (π/180). The ears and
        // nose take the same pitch so they stay fixed to the head.
        nose.rotateAngleX = head.rotateAngleX = rightEar.rotateAngleX = leftEar.rotateAngleX = headPitch * 0.017453292f;
        nose.rotateAngleY = head.rotateAngleY = netHeadYaw * 0.017453292f;
        // Ear yaw is head yaw ∓15°, matching the splay set in the constructor.
        rightEar.rotateAngleY = nose.rotateAngleY - 0.2617994f;
        leftEar.rotateAngleY = nose.rotateAngleY + 0.2617994f;
        // A progress value p gives sin(p·π). For example, p = 0.5 gives a swing of 1.
        swing = MathHelper.sin(animal.getAnimationProgress(partialTick) * 3.1415927f);
        // With swing 1, forearms go to 29°, arms to 50° and legs to -51°. With swing 0, they go to
        // -21°, 0° and -11°. All values are converted to radians.
        leftForearm.rotateAngleX = rightForearm.rotateAngleX = (swing * 50f - 21f) * 0.017453292f;
        leftArm.rotateAngleX = rightArm.rotateAngleX = swing * 50f * 0.017453292f;
        leftLeg.rotateAngleX = rightLeg.rotateAngleX = (swing * -40f - 11f) * 0.017453292f;
    }

    /**
     * An empty override, so the per-frame living-animation hook leaves this model's parts
     * untouched.
     */
    @Override
    public void setLivingAnimations(LivingEntity entity, float limbSwing, float limbSwingAmount, float partialTicks) {}

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
    {
        setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);

        // Each push/pop pair keeps its translate or scale from leaking into the other group or the
        // caller. Parts drawn inside a pair inherit that pair's transform.
        if (isChild){
            float childScale = 2.0F;
            GlStateCache.pushMatrix();
            // Moves the full-size head group 5 units down and 2 units forward.
            GlStateCache.translate3f(0.0F, 5.0F * scale, 2.0F * scale);
            head.render(scale);
            leftEar.render(scale);
            rightEar.render(scale);
            nose.render(scale);
            GlStateCache.popMatrix();
            GlStateCache.pushMatrix();
            // Halves the body group. The following translate of 24 units is applied in the halved
            // space, so it moves the group 12 units in world terms.
            GlStateCache.scale3f(1.0F / childScale, 1.0F / childScale, 1.0F / childScale);
            GlStateCache.translate3f(0.0F, 24.0F * scale, 0.0F);
            leftArm.render(scale);
            rightArm.render(scale);
            leftForearm.render(scale);
            rightForearm.render(scale);
            snout.render(scale);
            leftLeg.render(scale);
            rightLeg.render(scale);
            mouth.render(scale);
            GlStateCache.popMatrix();
        }else{
            // Adults draw every part directly, with no extra matrix work.
            leftArm.render(scale);
            rightArm.render(scale);
            leftForearm.render(scale);
            rightForearm.render(scale);
            snout.render(scale);
            leftLeg.render(scale);
            rightLeg.render(scale);
            head.render(scale);
            rightEar.render(scale);
            leftEar.render(scale);
            mouth.render(scale);
            nose.render(scale);
        }
    }
    

    /**
     * Overwrites all three angles. It is used only for the resting pose in the constructor.
     */
    private void setRotation(ModelRenderer model, float x, float y, float z)
    {
        model.rotateAngleX = x;
        model.rotateAngleY = y;
        model.rotateAngleZ = z;
    }
}
