/*
 * Renders living entities and, when one is bound to another entity, draws a rope between them
 * after the body. Each Entity-typed overload casts to T and forwards to the typed method. The
 * typed renderEntity draws the body through LayerOwner, then calls renderLeash, which builds two
 * offset vertex strips in the shared buffer. Culling keeps the entity visible while only the bound
 * entity's box is in view.
 */
package unnamed;

public abstract class LeashedEntityRenderer<T extends LivingEntity> extends LayerOwner<T> {
    @Override
    public void renderEntity(final Entity entity, final double n, final double n2, final double n3, final float n4, final float n5) {
        this.renderEntity((T) entity, n, n2, n3, n4, n5);
    }

    /**
     * This is a reference comparison: a custom name counts only for the one entity the context
     * targets, unless the tag is set always visible.
     */
    protected boolean shouldRenderEntity(final T entity) {
        return super.shouldRenderEntity(entity) && (entity.isNameTagAlwaysVisible() || (entity.hasCustomNameTag() && entity == this.context.targetEntity));
    }

    protected void renderLeash(final T entity, final double x, double y, final double z, final float yaw, final float partialTicks) {
        // In the launcher's shadow pass no rope is drawn at all.
        if (GameDisplay.isInLauncher() && FormatText.isShadowPass) {
            return;
        }
        final Entity boundEntity = entity.getBoundEntity();
        if (boundEntity != null) {
            // Shifts the start height by half of 1.6 minus the entity height: a 0.6-tall entity
            // starts 0.5 lower, and a 2.0-tall one starts 0.2 higher.
            y -= (1.6 - entity.height) * 0.5;
            final BufferHolder holder = BufferHolder.getSharedInstance();
            final VertexBuilder2 buffer = holder.getBuffer();
            // The holder's angles are blended at half the partial tick, then converted from
            // degrees to radians by the π/180 factor.
            final double holderYaw = this.lerp(boundEntity.prevRotationYaw, boundEntity.rotationYaw, partialTicks * 0.5f) * 0.01745329238474369;
            final double holderPitch = this.lerp(boundEntity.prevRotationPitch, boundEntity.rotationPitch, partialTicks * 0.5f) * 0.01745329238474369;
            double cosYaw = Math.cos(holderYaw);
            double sinYaw = Math.sin(holderYaw);
            double sinPitch = Math.sin(holderPitch);
            // For a hanging holder the rope attaches at its position with no horizontal offset,
            // and sinPitch of -1 puts holderY at eye height times 0.7 plus 0.25.
            if (boundEntity instanceof HangingEntity) {
                cosYaw = 0.0;
                sinYaw = 0.0;
                sinPitch = -1.0;
            }
            final double cosPitch = Math.cos(holderPitch);
            final double holderX = this.lerp(boundEntity.prevPosX, boundEntity.posX, partialTicks) - cosYaw * 0.7 - sinYaw * 0.5 * cosPitch;
            final double holderY = this.lerp(boundEntity.prevPosY + boundEntity.getEyeHeight() * 0.7, boundEntity.posY + boundEntity.getEyeHeight() * 0.7, partialTicks) - sinPitch * 0.5 - 0.25;
            final double holderZ = this.lerp(boundEntity.prevPosZ, boundEntity.posZ, partialTicks) - sinYaw * 0.7 + cosYaw * 0.5 * cosPitch;
            // Adding 90 degrees to the head yaw points sideways, so the rope leaves the entity 0.4
            // of its width off-centre.
            final double bodyYaw = this.lerp(entity.prevHeadYaw, entity.headYaw, partialTicks) * 0.01745329238474369 + 1.5707963267948966;
            final double offsetX = Math.cos(bodyYaw) * entity.width * 0.4;
            final double offsetZ = Math.sin(bodyYaw) * entity.width * 0.4;
            final double entityX = this.lerp(entity.prevPosX, entity.posX, partialTicks) + offsetX;
            final double entityY = this.lerp(entity.prevPosY, entity.posY, partialTicks);
            final double entityZ = this.lerp(entity.prevPosZ, entity.posZ, partialTicks) + offsetZ;
            // x and z are camera-relative while entityX and entityZ are world positions; the start
            // reuses the same side offset, and the deltas, being differences, hold in both frames.
            final double startX = x + offsetX;
            final double startZ = z + offsetZ;
            final double deltaX = (float) (holderX - entityX);
            final double deltaY = (float) (holderY - entityY);
            final double deltaZ = (float) (holderZ - entityZ);
            GlStateCache.disableActiveTexture();
            GlStateCache.disableLighting();
            GlStateCache.disableCullFace();
            if (GameDisplay.isInLauncher()) {
                FormatText.useSpecialProgram();
            }
            final int segments = 24;
            final double thickness = 0.025;
            buffer.begin(5, VertexFormats2.POSITION_COLOR);
            // Indices 0 to 24 inclusive give 25 vertex pairs. Even indices are dimmed to 70%, so
            // red 0.5 becomes 0.35, which produces the banding.
            for (int i = 0; i <= segments; ++i) {
                float red = 0.5f;
                float green = 0.4f;
                float blue = 0.3f;
                // alternate darker segments
                if (i % 2 == 0) {
                    red *= 0.7f;
                    green *= 0.7f;
                    blue *= 0.7f;
                }
                // Height follows deltaY*(p²+p)/2, which is 0 at p=0 and deltaY at p=1. On top of
                // that, (24-i)/18+0.125 adds about 1.458 at the entity end and 0.125 at the holder
                // end.
                final float progress = i / 24.0f;
                buffer.setVertexPosition(startX + deltaX * progress + 0.0, y + deltaY * (progress * progress + progress) * 0.5 + ((24.0f - i) / 18.0f + 0.125f), startZ + deltaZ * progress).setColorFloat(red, green, blue, 1.0f).beginVertex();
                // The paired vertex sits 0.025 over in X and Y, which gives the first ribbon its
                // width.
                buffer.setVertexPosition(startX + deltaX * progress + 0.025, y + deltaY * (progress * progress + progress) * 0.5 + ((24.0f - i) / 18.0f + 0.125f) + 0.025, startZ + deltaZ * progress).setColorFloat(red, green, blue, 1.0f).beginVertex();
            }
            // Flushing draws the first strip before the buffer is begun again.
            holder.flushBuffer();
            // The second strip pairs a point raised 0.025 in Y with one shifted 0.025 in X and Z,
            // so it crosses the first ribbon.
            buffer.begin(5, VertexFormats2.POSITION_COLOR);
            for (int j = 0; j <= segments; ++j) {
                float red = 0.5f;
                float green = 0.4f;
                float blue = 0.3f;
                if (j % 2 == 0) {
                    red *= 0.7f;
                    green *= 0.7f;
                    blue *= 0.7f;
                }
                final float progress = j / 24.0f;
                buffer.setVertexPosition(startX + deltaX * progress + 0.0, y + deltaY * (progress * progress + progress) * 0.5 + ((24.0f - j) / 18.0f + 0.125f) + 0.025, startZ + deltaZ * progress).setColorFloat(red, green, blue, 1.0f).beginVertex();
                buffer.setVertexPosition(startX + deltaX * progress + 0.025, y + deltaY * (progress * progress + progress) * 0.5 + ((24.0f - j) / 18.0f + 0.125f), startZ + deltaZ * progress + 0.025).setColorFloat(red, green, blue, 1.0f).beginVertex();
            }
            holder.flushBuffer();
            if (GameDisplay.isInLauncher()) {
                FormatText.useCompositeProgram();
            }
            // Restores the lighting, texture and culling state that was switched off before
            // drawing.
            GlStateCache.enableLighting();
            GlStateCache.enableActiveTexture();
            GlStateCache.enableCullFace();
        }
    }

    /**
     * Linear blend: lerp(10, 20, 0.25) = 12.5.
     */
    private double lerp(final double n, final double n2, final double n3) {
        return n + (n2 - n) * n3;
    }

    /**
     * Falls back to the bound entity's bounding box, so a rope stays drawn while its holder is on
     * screen but the entity is not.
     */
    public boolean isVisibleTo(final T livingEntity, final Culler culler, final double n, final double n2, final double n3) {
        if (super.shouldRender(livingEntity, culler, n, n2, n3)) {
            return true;
        }
        if (livingEntity.isBound() && livingEntity.getBoundEntity() != null) {
            return culler.isBoxVisible(livingEntity.getBoundEntity().getEntityBoundingBox());
        }
        return false;
    }

    public LeashedEntityRenderer(final RenderManager renderManager, final ModelBase model, final float n) {
        super(renderManager, model, n);
    }

    @Override
    protected boolean shouldRender(final Entity entity) {
        return this.shouldRenderEntity((T) entity);
    }

    protected boolean canRender(final LivingEntity2 livingEntity) {
        return this.shouldRenderEntity((T) livingEntity);
    }

    public boolean isVisibleTo(final Entity entity, final Culler culler, final double n, final double n2, final double n3) {
        return this.isVisibleTo((T) entity, culler, n, n2, n3);
    }

    /**
     * The culling test the render manager asks; it goes through isVisibleTo so the rope case and
     * subclass overrides apply.
     */
    @Override
    public boolean shouldRender(final Entity entity, final Culler culler, final double n, final double n2, final double n3) {
        return this.isVisibleTo(entity, culler, n, n2, n3);
    }

    public void render(final LivingEntity2 livingEntity, final double n, final double n2, final double n3, final float n4, final float n5) {
        this.renderEntity((T) livingEntity, n, n2, n3, n4, n5);
    }

    /**
     * The body is drawn first; renderLeash then sets and restores its own GL state.
     */
    public void renderEntity(final T livingEntity, final double n, final double n2, final double n3, final float n4, final float n5) {
        super.renderEntity(livingEntity, n, n2, n3, n4, n5);
        this.renderLeash(livingEntity, n, n2, n3, n4, n5);
    }

    public void applyLight(final T livingEntity, final float n) {
        final int light = livingEntity.getPackedLight(n);
        // The packed value splits at 65536: 15728880 gives 240 in the low part and 240 in the high
        // part, which are sent as texture-unit-1 coordinates.
        final int n2 = light % 65536;
        final int n3 = light / 65536;
        GlCompat.setMultiTexCoord2f(GlCompat.texture1Unit, n2 / 1.0f, n3 / 1.0f);
    }
}
