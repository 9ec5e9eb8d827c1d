package unnamed;

/**
 * Renders a cape as a chain of eight model parts, each the only child of the one before, so a
 * rotation on any part carries down to every part after it. The chain is bent each frame from the
 * player's trailing chase position, pitch, walking and fov.
 */
public class PlayerModelRenderer
{
    private final Minecraft mc;
    private final ModelRenderer modelRoot;
    private final ResourceLocation texture;
    
    public PlayerModelRenderer(final Minecraft mc, final ModelBase modelBase) {
        this.mc = mc;
        this.texture = new ResourceLocation(ShaderStringTable.strings[~0x138 & ~0x212c & (0x3bef & ~0x1c20)]);
        (this.modelRoot = new ModelRenderer(modelBase).setTextureSize(0x1aa & 0x679, ~0x4ddd & 0x4d37)).setRotationPoint(-132.5f * 0.03773585f, 1.8510638f * -5.419181f, -12.5f * 0.4f);
        this.modelRoot.setTextureOffset(0x5868 & 0x2487, 0x200 & 0x1120).addBox(0.0f, 0.0f, 0.0f, 0x4e0a & 0x4a, ~0x3fb9 & 0x2512, ~0x5bb1 & 0x421b);
        final ModelRenderer part2 = new ModelRenderer(modelBase).setTextureSize(0xda9 & ~0x4fc3, ~0x37d9 & 0x2123);
        part2.setRotationPoint(2.53125f * 1.5802469f, -1.3344828f * 2.0232558f, 2.1875f * 1.8285714f);
        part2.setTextureOffset(0x3e80 & 0x4130, 0x94c & 0x20d).addBox(-0.6136364f * 4.888889f, 0.0f, 8.5f * -0.3529412f, 0x202c & 0x88a, ~0x5fec & 0x1c87, 0x48 & 0x301d);
        // The Z angles set here are 0.1, 0.1, 0.6, 0.2, -0.4, 0.8 and 0.05 down the chain. Only
        // part2 and part5 keep theirs, because renderModel rewrites the Z angle of the
        // others every frame.
        part2.rotateAngleZ = 1.1935484f * 0.08378378f;
        // Each part must stay the sole child of its parent, because renderModel walks the chain
        // with get(0) at every level.
        this.modelRoot.addChild(part2);
        final ModelRenderer part3 = new ModelRenderer(modelBase).setTextureSize(~0x7b95 & 0x3028, 0x22 & ~0x7fd9);
        part3.setRotationPoint(1.0f, -1.3222222f * 1.2857143f, 1.0f);
        part3.setTextureOffset(0x128 & 0x406, 0x421e & ~0x6ef2).addBox(0.7948718f * -3.7741935f, 0.0f, -15.9f * 0.18867925f, ~0x76f9 & 0x505f, ~0x7bfd & 0x18d3, 0x427 & ~0x7ef1);
        part3.rotateAngleZ = 0.05357143f * 1.8666667f;
        part2.addChild(part3);
        final ModelRenderer part4 = new ModelRenderer(modelBase).setTextureSize(0x2c & ~0x7384, ~0x6fdd & 0x4c32);
        part4.setRotationPoint(1.0f, 1.5454545f * -1.2941177f, 0.0f);
        part4.setTextureOffset(0x4c1a & 0x120, 0x480e & 0x17d).addBox(5.571429f * -0.17948717f, 0.0f, -11.2f * 0.17857143f, 0x42d4 & 0x2405, 0x81e & ~0x4f7b, 0x4045 & 0x3c3c);
        part4.rotateAngleZ = 1.572973f * 0.3814433f;
        part3.addChild(part4);
        final ModelRenderer part5 = new ModelRenderer(modelBase).setTextureSize(0x40e9 & 0x323a, 0x1a22 & ~0x3e8c);
        part5.setRotationPoint(2.0f, 0.835443f * -3.5909092f, 0.0f);
        part5.setTextureOffset(0x17a & ~0x7dff, 0x110e & ~0x3fd3).addBox(-10.285714f * 0.19444445f, 1.1388888f * 1.2292683f, 1.5405406f * -0.9736842f, 0x6007 & 0x8f3, 0x100a & ~0x7f79, 0x45b & 0x2283);
        part5.rotateAngleZ = 0.36f * 0.5555555f;
        part4.addChild(part5);
        final ModelRenderer part6 = new ModelRenderer(modelBase).setTextureSize(0x68 & 0x2a, 0x32a2 & 0xd22);
        part6.setRotationPoint(0.0f, 0.0f, 0.0f);
        part6.setTextureOffset(0x2a35 & 0x42, 0x4c & ~0x2ff3).addBox(1.9f * -0.2631579f, 0.62096775f * 0.8051948f, -1.4901961f * 0.67105263f, 0x6144 & ~0x7fe3, 0x2092 & 0x142, 0xa & 0x44c2);
        part6.rotateAngleZ = -2.24f * 0.17857143f;
        part5.addChild(part6);
        final ModelRenderer part7 = new ModelRenderer(modelBase).setTextureSize(0x2138 & 0x502d, 0xa22 & ~0x1f9d);
        part7.setRotationPoint(0.0f, 0.0f, 0.0f);
        part7.setTextureOffset(0x8b0 & 0x2100, 0x40c & 0x110c).addBox(1.4710145f * 2.3793104f, -0.3115942f * 1.6046512f, 1.1071428f * -0.45161292f, ~0x7b5c & 0x514b, 0x101 & 0x255, ~0x4fde & 0x203);
        part7.rotateAngleZ = 0.7532467f * 1.062069f;
        part6.addChild(part7);
        final ModelRenderer part8 = new ModelRenderer(modelBase).setTextureSize(0xa8 & 0x22c, 0x603a & ~0x6f9c);
        part8.setRotationPoint(0.0f, 0.0f, 0.0f);
        part8.setTextureOffset(~0x6fe9 & 0xc8, 0x7300 & 0x90).addBox(0.6666667f * 7.5f, -7.418182f * 0.16176471f, 4.2f * -0.23809525f, ~0x5ffd & 0x503, 0x2526 & 0x1202, 0x14a & 0x826);
        part8.rotateAngleZ = 0.025f * 2.0f;
        part7.addChild(part8);
    }
    
    /**
     * Draws the cape for one player at the given scale. It throws ClassCastException if the player
     * is not an AbstractPlayerEntity.
     */
    public void renderModel(final EntityPlayer player, final float scale, final float angle, final ModelRenderer modelPart) {
        final AbstractPlayerEntity abstractPlayer = (AbstractPlayerEntity)player;
        // This push is matched by the pop after render, so the translates, rotates and scale below
        // never leak into later drawing.
        GlStateCache.pushMatrix();
        final float ticks = this.mc.timer.renderPartialTick;
        this.mc.getTextureManager().bindTexture(this.texture);
        if (OverlayModule.instance.beforeSetting.isEnabled()) {
            // 1.4642857 * 0.0478049 = 0.07, so the cape drops by 7% of the player's height.
            GlStateCache.translate3d(0.0, 1.4642857142857142 * 0.047804878252308544 * abstractPlayer.getDimensions().getHeight(), 0.0);
        }
        else if (abstractPlayer.isSneaking()) {
            // 1.3875 * 1.0666667 = 1.48, so a sneaking player's cape is shifted by eye height
            // minus 1.48.
            GlStateCache.translate3f(0.0f, abstractPlayer.getEyeHeight() - 1.3874999f * 1.0666667f, 0.0f);
        }
        if (abstractPlayer.particleEmitter == null || !abstractPlayer.particleEmitter.isActive()) {
            // 5 * 11.459155 = 57.2958 = 180/pi, converting the part's radian angles into degrees;
            // the Y and X factors below give the same value.
            GlStateCache.rotate(modelPart.rotateAngleZ * (5.0f * 11.459155f), 0.0f, 0.0f, 1.0f);
            GlStateCache.rotate(modelPart.rotateAngleY * (0.030303031f * 1890.7606f), 0.0f, 1.0f, 0.0f);
            GlStateCache.rotate(modelPart.rotateAngleX * (60.876762f * 0.9411765f), 1.0f, 0.0f, 0.0f);
        }
        // All three factors come to 0.95, a uniform 5% shrink.
        GlStateCache.scale3f(2.0319445f * 0.46753246f, 0.7653061f * 1.2413334f, 1.8913044f * 0.50229883f);
        // offset between the trailing chase position and the interpolated player position
        final double offsetX = abstractPlayer.prevCapeX + (abstractPlayer.capeX - abstractPlayer.prevCapeX) * ticks - (abstractPlayer.prevPosX + (abstractPlayer.posX - abstractPlayer.prevPosX) * ticks);
        final double offsetY = abstractPlayer.prevCapeY + (abstractPlayer.capeY - abstractPlayer.prevCapeY) * ticks - (abstractPlayer.prevPosY + (abstractPlayer.posY - abstractPlayer.prevPosY) * ticks);
        final double offsetZ = abstractPlayer.prevCapeZ + (abstractPlayer.capeZ - abstractPlayer.prevCapeZ) * ticks - (abstractPlayer.prevPosZ + (abstractPlayer.posZ - abstractPlayer.prevPosZ) * ticks);
        final float yaw = abstractPlayer.prevHeadYaw + (abstractPlayer.headYaw - abstractPlayer.prevHeadYaw) * ticks;
        // The trig arguments reduce to yaw * pi / 180. The result projects the horizontal chase
        // offset onto the facing direction and scales it by 100, e.g. offsetX 0.1 at yaw 90 gives
        // 10.
        final float bend = (float)(offsetX * MathHelper.sin(yaw * (0.2658228f * 11.818372f) / (0.12698413f * 1417.4999f)) + offsetZ * -MathHelper.cos(yaw * (2.8797932f * 1.0909091f) / (4140.0f * 0.04347826f))) * (390.4762f * 0.25609756f);
        // Equals (90 - |pitch|) / 100, so level gives 0.9 and looking straight up or down gives 0.
        final float swing = (1.1276596f * 79.811325f - Math.abs(abstractPlayer.rotationPitch)) / (120.27027f * 0.83146065f);
        // 21.290323 * 5.6363635 = 120 caps only the forward bend before the walking term is added,
        // so the sum can exceed 120 and negative bends pass unclamped.
        float min = Math.min(bend, 21.290323f * 5.6363635f);
        // Equals -offsetY / 3, floored at -0.7 once offsetY / 3 passes 0.7. For example, offsetY
        // 0.3 gives -0.1, and offsetY 3 gives -0.7.
        final float flap = (float)((offsetY / (0.4342105263157895 * 6.909090909090909) > 0.4666666666666666 * 1.5) ? (0.5161290322580645 * -1.35625) : (-offsetY / (4.529411764705882 * 0.6623376623376623)));
        // Equals cos(angle / 10) / 40, which stays within plus or minus 0.025.
        final float sway = (float)Math.cos(angle / (5.375f * 1.8604652f)) / (52.5f * 0.7619048f);
        final float pitch = abstractPlayer.rotationPitch;
        final float delta = abstractPlayer.distanceWalked - abstractPlayer.prevDistanceWalked;
        // This is the walk distance interpolated by partial ticks, negated.
        final float phase = -(abstractPlayer.distanceWalked + delta * ticks);
        final float fov = abstractPlayer.prevFovModifier + (abstractPlayer.fovModifier - abstractPlayer.prevFovModifier) * ticks;
        // Adds |cos(phase * pi - 0.2) * fov| * 70, so walking raises the bend by up to 70 times
        // the fov modifier.
        min += Math.abs(MathHelper.cos(phase * (0.11392405f * 27.576204f) - 1.4634147f * 0.13666667f) * fov) * (4.1f * 17.073172f);
        final float zero = 0.0f;
        // Every child index here evaluates to 0, so bone2 is the root's grandchild and each later
        // bone is the next part down.
        final ModelRenderer bone2 = (ModelRenderer)((ModelRenderer)this.modelRoot.childModels.get(~0x79b5 & 0x2820)).childModels.get(~0x7e2e & 0x206);
        // Equals pitch / 300 - min / 200.
        bone2.rotateAngleY = pitch / (53.57143f * 5.6f) - min / (0.5833333f * 342.85715f);
        bone2.rotateAngleZ = 1.0f * 0.1f + flap / 2.0f;
        final ModelRenderer bone3 = (ModelRenderer)bone2.childModels.get(8 & ~0x34bf);
        // Equals pitch / 200.
        bone3.rotateAngleY = pitch / (0.34210527f * 584.61536f);
        bone3.rotateAngleZ = 2.2941177f * 0.043589745f + flap / (0.34246576f * 11.68f);
        final ModelRenderer bone4 = (ModelRenderer)bone3.childModels.get(~0x3bfe & 0x2a0);
        // Equals pitch / 100 - min / 100.
        bone4.rotateAngleY = pitch / (184.61537f * 0.5416667f) - min / (3.0625f * 32.65306f);
        final ModelRenderer bone5 = (ModelRenderer)bone4.childModels.get(0x2c49 & 0x4130);
        bone5.rotateAngleZ = flap;
        bone5.rotateAngleY = sway;
        bone5.rotationPointY = zero;
        final ModelRenderer bone6 = (ModelRenderer)bone5.childModels.get(0x1062 & 0x480);
        // Equals swing - 0.3.
        bone6.rotateAngleZ = swing - 0.50625f * 0.5925926f;
        // Equals 3 - 4 * swing, so at level pitch (swing 0.9) this is -0.6.
        bone6.rotationPointY = 0.76666665f * 3.9130435f - swing * (0.7195122f * 5.559322f);
        final ModelRenderer bone7 = (ModelRenderer)bone6.childModels.get(0x820 & 0x1002);
        // Equals -sway / 2, and the next line gives sway / 4.
        bone7.rotateAngleZ = sway / (1.75f * -1.1428572f);
        bone7.rotateAngleY = sway / (0.65822786f * 6.076923f);
        // Runs after every angle is set and before the pop, so the whole chain is drawn with this
        // frame's pose inside the transformed matrix.
        this.modelRoot.render(scale);
        GlStateCache.popMatrix();
    }
}
