/*
 * Models an eight-part creature whose pose depends on the entity's state. setLivingAnimations
 * resets every pivot and the leftStick angle, applies the sneaking, sprinting or sitting offsets
 * and stores a mode in animationMode. render then calls setRotationAngles, which reads that mode
 * to swing the limbs and rightStick but leaves the sitting pose untouched. After that, render
 * draws all parts, scaled down for a child.
 */
package unnamed;

public class ModelPlayerArmed extends ModelBase {

    ModelRenderer head;

    ModelRenderer body;

    ModelRenderer leftStick;

    ModelRenderer rightStick;

    ModelRenderer leftArm;

    ModelRenderer rightArm;

    ModelRenderer leftLeg;

    ModelRenderer rightLeg;

    /** Pose chosen in setLivingAnimations and used by setRotationAngles. */
    int animationMode = 1;

    public ModelPlayerArmed() {
        // Four texture offsets are registered under names read from string tables. The head part
        // is then created with a name from another table and given four named boxes.
        setTextureOffset(StringTable5.strings[0x12f0 & 0x2d6], 0, 0);
        setTextureOffset(StringTable5.strings[0x42f1 & ~0x7922], 0, 24);

        setTextureOffset(StringTable5.strings[0x42d3 & 0x26f2], 0, 10);
        setTextureOffset(StringTable5.strings[~0x3c2c & 0xef3], 6, 10);

        head = new ModelRenderer(this, StringTableQ.strings[0x60f2 & ~0x6f1d]);
        head.addNamedBox(BoxNameTable.strings[0x412f & 0x249f], -2.5F, -2.0F, -3.0F, 5, 4, 5);
        head.addNamedBox(BoxNameTable.strings[0x6911 & ~0x6fed], -1.5F, 0.0F, -4.0F, 3, 2, 2);
        head.addNamedBox(BoxNameTable.strings[0x231 & 0xd1], -2.0F, -3.0F, 0.0F, 1, 1, 2);
        head.addNamedBox(BoxNameTable.strings[0x72 & 0x113], 1.0F, -3.0F, 0.0F, 1, 1, 2);
        head.setRotationPoint(0.0F, 15.0F, -9.0F);

        // body
        body = new ModelRenderer(this, 20, 0);
        body.addBox(-2.0F, 3.0F, -8.0F, 4, 16, 6, 0.0F);
        body.setRotationPoint(0.0F, 12.0F, -10.0F);
        leftStick = new ModelRenderer(this, 0, 15);
        leftStick.addBox(-0.5F, 0.0F, 0.0F, 1, 8, 1);
        // leftStick starts tilted 0.9 radians, and setLivingAnimations restores this angle on
        // every call before any state changes it.
        leftStick.rotateAngleX = 0.9F;
        leftStick.setRotationPoint(0.0F, 15.0F, 8.0F);

        rightStick = new ModelRenderer(this, 4, 15);
        rightStick.addBox(-0.5F, 0.0F, 0.0F, 1, 8, 1);
        rightStick.setRotationPoint(0.0F, 20.0F, 14.0F);
        leftArm = new ModelRenderer(this, 8, 13);
        leftArm.addBox(-1.0F, 0.0F, 1.0F, 2, 6, 2);
        leftArm.setRotationPoint(1.1F, 18.0F, 5.0F);
        rightArm = new ModelRenderer(this, 8, 13);
        rightArm.addBox(-1.0F, 0.0F, 1.0F, 2, 6, 2);
        rightArm.setRotationPoint(-1.1F, 18.0F, 5.0F);
        leftLeg = new ModelRenderer(this, 40, 0);
        leftLeg.addBox(-1.0F, 0.0F, 0.0F, 2, 10, 2);
        leftLeg.setRotationPoint(1.2F, 13.8F, -5.0F);
        rightLeg = new ModelRenderer(this, 40, 0);
        rightLeg.addBox(-1.0F, 0.0F, 0.0F, 2, 10, 2);
        rightLeg.setRotationPoint(-1.2F, 13.8F, -5.0F);
    }

    /**
     * Sets the model's rotation angles for the current animation mode.
     */
    @Override
    public void setRotationAngles(
        float limbSwing,
        float limbSwingAmount,
        float ageInTicks,
        float netHeadYaw,
        float headPitch,
        float scale,
        Entity entity) {
        // Dividing by 180 over pi turns degrees into radians.
        this.head.rotateAngleX = headPitch / (180F / (float) Math.PI);
        this.head.rotateAngleY = netHeadYaw / (180F / (float) Math.PI);

        // In sitting mode nothing below the head is changed here, so the pose set in
        // setLivingAnimations stays, including the body's pi/4 tilt.
        if (this.animationMode != 3) {
            // Every other mode sets the body to pi/2, which also clears the pi/4 tilt left over
            // from sitting.
            this.body.rotateAngleX = ((float) Math.PI / 2F);

            if (this.animationMode == 2) {
                // When sprinting, the arms are 0.3 radians apart and the legs lag them by pi, so
                // each pair moves almost together; rightStick sways by pi/10.
                this.leftArm.rotateAngleX = MathHelper.cos(limbSwing * 0.6662F) * 1.0F * limbSwingAmount;
                this.rightArm.rotateAngleX = MathHelper.cos(limbSwing * 0.6662F + 0.3F) * 1.0F * limbSwingAmount;
                this.leftLeg.rotateAngleX = MathHelper.cos(limbSwing * 0.6662F + (float) Math.PI + 0.3F) * 1.0F * limbSwingAmount;
                this.rightLeg.rotateAngleX = MathHelper.cos(limbSwing * 0.6662F + (float) Math.PI) * 1.0F * limbSwingAmount;
                this.rightStick.rotateAngleX = 1.7278761F + ((float) Math.PI / 10F) * MathHelper.cos(limbSwing) * limbSwingAmount;
            }
            else {
                // Walking and sneaking pair each arm with the opposite leg: the left arm moves
                // with the right leg, and the arms are pi apart. With limbSwingAmount 0 every limb
                // angle is 0 and rightStick rests at 1.7278761.
                this.leftArm.rotateAngleX = MathHelper.cos(limbSwing * 0.6662F) * 1.0F * limbSwingAmount;
                this.rightArm.rotateAngleX = MathHelper.cos(limbSwing * 0.6662F + (float) Math.PI) * 1.0F * limbSwingAmount;
                this.leftLeg.rotateAngleX = MathHelper.cos(limbSwing * 0.6662F + (float) Math.PI) * 1.0F * limbSwingAmount;
                this.rightLeg.rotateAngleX = MathHelper.cos(limbSwing * 0.6662F) * 1.0F * limbSwingAmount;

                // Mode 1 sways rightStick by pi/4 and mode 0 by 3pi/20.
                if (this.animationMode == 1) {
                    this.rightStick.rotateAngleX = 1.7278761F + ((float) Math.PI / 4F) * MathHelper.cos(limbSwing) * limbSwingAmount;
                }
                else {
                    this.rightStick.rotateAngleX = 1.7278761F + ((float) Math.PI * 3F / 20F) * MathHelper.cos(limbSwing) * limbSwingAmount;
                }
            }
        }
    }

    /**
     * Resets the part positions and picks the animation mode from the entity's state.
     */
    @Override
    public void setLivingAnimations(LivingEntity2 entity, float limbSwing, float limbSwingAmount, float partialTicks) {
        // Throws ClassCastException for entities that are not EntityPlayer2.
        EntityPlayer2 entityocelot = (EntityPlayer2) entity;
        // Resetting every pivot on each call keeps offsets added for one state from piling up
        // across frames. The cast above throws for entities that are not EntityPlayer2.
        this.body.rotationPointY = 12.0F;
        this.body.rotationPointZ = -10.0F;
        this.head.rotationPointY = 15.0F;
        this.head.rotationPointZ = -9.0F;
        this.leftStick.rotationPointY = 15.0F;
        this.leftStick.rotationPointZ = 8.0F;
        this.rightStick.rotationPointY = 20.0F;
        this.rightStick.rotationPointZ = 14.0F;
        this.rightLeg.rotationPointY = this.leftLeg.rotationPointY = 13.8F;
        this.rightLeg.rotationPointZ = this.leftLeg.rotationPointZ = -5.0F;
        this.rightArm.rotationPointY = this.leftArm.rotationPointY = 18.0F;
        this.rightArm.rotationPointZ = this.leftArm.rotationPointZ = 5.0F;
        this.leftStick.rotateAngleX = 0.9F;

        // Sneaking takes priority over sprinting, and sprinting over sitting; only one branch
        // applies.
        if (entityocelot.isSneaking()) {
            ++this.body.rotationPointY;
            this.head.rotationPointY += 2.0F;
            ++this.leftStick.rotationPointY;
            this.rightStick.rotationPointY += -4.0F;
            this.rightStick.rotationPointZ += 2.0F;
            this.leftStick.rotateAngleX = ((float) Math.PI / 2F);
            // setRotationAngles overwrites rightStick's angle in this mode, while leftStick keeps
            // pi/2.
            this.rightStick.rotateAngleX = ((float) Math.PI / 2F);
            this.animationMode = 0;
        }
        else if (entityocelot.isSprinting()) {
            // Copies leftStick's Y after the reset, so rightStick moves from 20 to 15.
            this.rightStick.rotationPointY = this.leftStick.rotationPointY;
            this.rightStick.rotationPointZ += 2.0F;
            this.leftStick.rotateAngleX = ((float) Math.PI / 2F);
            this.rightStick.rotateAngleX = ((float) Math.PI / 2F);
            this.animationMode = 2;
        }
        else if (entityocelot.isSitting()) {
            // Sitting moves the body pivot from Y 12, Z -10 to Y 8, Z -5 and the head from Y 15, Z
            // -9 to Y 11.7, Z -8. These angles persist because setRotationAngles leaves mode 3
            // alone.
            this.body.rotateAngleX = ((float) Math.PI / 4F);
            this.body.rotationPointY += -4.0F;
            this.body.rotationPointZ += 5.0F;
            this.head.rotationPointY += -3.3F;
            ++this.head.rotationPointZ;
            this.leftStick.rotationPointY += 8.0F;
            this.leftStick.rotationPointZ += -2.0F;
            this.rightStick.rotationPointY += 2.0F;
            this.rightStick.rotationPointZ += -0.8F;
            this.leftStick.rotateAngleX = 1.7278761F;
            this.rightStick.rotateAngleX = 2.670354F;
            this.rightLeg.rotateAngleX = this.leftLeg.rotateAngleX = -0.15707964F;
            this.rightLeg.rotationPointY = this.leftLeg.rotationPointY = 15.8F;
            this.rightLeg.rotationPointZ = this.leftLeg.rotationPointZ = -7.0F;
            this.rightArm.rotateAngleX = this.leftArm.rotateAngleX = -((float) Math.PI / 2F);
            this.rightArm.rotationPointY = this.leftArm.rotationPointY = 21.0F;
            this.rightArm.rotationPointZ = this.leftArm.rotationPointZ = 1.0F;
            this.animationMode = 3;
        }
        else {
            this.animationMode = 1;
        }
    }

    /**
     * Renders the model; a child is drawn scaled down.
     */
    @Override
    public void render(
        Entity entity,
        float limbSwing,
        float limbSwingAmount,
        float ageInTicks,
        float netHeadYaw,
        float headPitch,
        float scale) {
        // The pose depends on animationMode from the latest setLivingAnimations call.
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);

        if (this.isChild) {
            float f6 = 2F;
            GlStateCache.pushMatrix();
            // A child's head is drawn at 0.75 scale and the rest at 0.5, each under its own push
            // and pop. At a scale of 0.0625 the head is shifted 0.625 in Y and 0.25 in Z, and the
            // body 1.5 in Y.
            GlStateCache.scale3f(1.5F / f6, 1.5F / f6, 1.5F / f6);
            GlStateCache.translate3f(0.0F, 10.0F * scale, 4.0F * scale);
            this.head.render(scale);
            GlStateCache.popMatrix();
            GlStateCache.pushMatrix();
            GlStateCache.scale3f(1.0F / f6, 1.0F / f6, 1.0F / f6);
            GlStateCache.translate3f(0.0F, 24.0F * scale, 0.0F);
            this.body.render(scale);
            this.leftArm.render(scale);
            this.rightArm.render(scale);
            this.leftLeg.render(scale);
            this.rightLeg.render(scale);
            this.leftStick.render(scale);
            this.rightStick.render(scale);
            GlStateCache.popMatrix();
        }
        else {
            this.head.render(scale);
            this.body.render(scale);
            this.leftStick.render(scale);
            this.rightStick.render(scale);
            this.leftArm.render(scale);
            this.rightArm.render(scale);
            this.leftLeg.render(scale);
            this.rightLeg.render(scale);
        }
    }
}
