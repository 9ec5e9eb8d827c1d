package unnamed;

import java.nio.FloatBuffer;
import java.util.Map;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

/**
 * Drives and draws a skeletal animation for one entity. The delay in ticksRemaining gates when an
 * animation counts as active, and the camera view is switched while the local player animates.
 */
public class AnimationRenderer {
    public ResourceGroup animationSet;

    public AnimationChannel profile;

    /**
     * Scratch matrix reused by every computeTransform call.
     */
    private final Matrix4f2 matrixStack = new Matrix4f2();
    /**
     * Static, so every instance shares it. Its contents are only valid until the next applyMatrix
     * call.
     */
    public static final FloatBuffer matrixBuffer = BufferUtils.createFloatBuffer(16);
    public static final float[] matrixData = new float[16];

    /**
     * Returned by computeTransform, so a later call overwrites what an earlier caller got back.
     */
    private final Vector4f2 vector = new Vector4f2();

    public ItemStack heldItem = null;
    public Animator currentState;
    public ActorRenderer currentTrigger;
    public boolean pendingReset;

    /**
     * Counts down once per tick and settles at -1. An animation is active only at 0 or below.
     */
    private int ticksRemaining;
    /**
     * Once set, the default model is never loaded again by render.
     */
    private boolean stateLocked;
    private final Minecraft minecraft;

    public float animationProgress = 0.0F;
    private double prevX;
    private double prevY;
    private double prevZ;

    private final AnimationCallback callbackHandler;
    public boolean useAlternate = true;

    /**
     * Renders an item attached to the named bone of the skeleton, scaled per axis
     * by the given animation key.
     */
    private void renderHeldItem(
            LivingEntity2 entity,
            ItemStack item,
            Skeleton skeleton,
            AnimationKey key,
            String boneName,
            float scaleFactor,
            boolean isFirstPerson
    ) {
        Item itemData = item.getItem();
        Bone attachBone = skeleton.boneMap.get(boneName);
        // Returns before pushMatrix, so the matrix stack stays balanced when the bone is missing.
        if (attachBone == null) return;

        GlStateCache.pushMatrix();

        // Multiplies onto the current matrix, so the item follows the bone's current pose.
        applyMatrix(attachBone);

        if (isFirstPerson) {
            GlStateCache.translate3f(0.0F, -0.1923077F * 0.325F, 0.625F * 0.1F);
        } else {
            // The sideways offset depends on animationProgress, so the item slides as the progress
            // changes.
            GlStateCache.translate3f(0.46874997F * 0.13333334F * (2.0F - 0.15151516F * 19.8F * (1.0F - animationProgress)),
                    1.0681819F * -0.11702127F, 0.0375F * 5.0F);
            GlStateCache.rotate(0.3939394F * 228.46153F, 0.0F, 0.0F, 1.0F);
            GlStateCache.rotate(-15.967742F * 2.8181818F, 0.0F, 1.0F, 0.0F);
        }

        GlStateCache.scale3f(scaleFactor * key.scaleX, scaleFactor * key.scaleY, scaleFactor * key.scaleZ);

        // Head items whose block has render type 2 get an extra placement on top of the normal
        // one.
        if (itemData instanceof ItemHead && Block.fromItem(itemData).getRenderType() == 2) {
            GlStateCache.translate3f(0.0F, 0.5959596F * 0.31461865F, -0.2556818F * 1.2222222F);
            GlStateCache.rotate(20.0F * 1.0F, 1.0F, 0.0F, 0.0F);
            GlStateCache.rotate(13.695652F * 3.2857144F, 0.0F, 1.0F, 0.0F);
            GlStateCache.scale3f(-0.40482956F * 0.9263158F, -4.8F * 0.078125F, 0.42391303F * 0.8846154F);
        }

        minecraft.getCommandManager().renderItem(entity, item, TransformType.HELD);

        GlStateCache.popMatrix();
    }

    /**
     * Renders the item in equipment slot 4 at the given bone, unless it is
     * helmet armor (armorType 0, the piece worn in slot 4).
     */
    private void renderAttachment(LivingEntity2 entity, Bone bone) {
        ItemStack held = entity.getEquipmentStack(4);
        if (held == null || bone == null) return;

        Item item = held.getItem();

        // Helmets are left to the armor layers.
        if (item instanceof BlockItem && ((BlockItem) item).armorType == 0) {
            return;
        }

        GlStateCache.pushMatrix();

        applyMatrix(bone);

        GlStateCache.translate3f(0.0F, 0.8977273F * 0.278481F, 0.0F);

        // Skulls are shifted up instead of being turned about Y.
        if (!(item instanceof SkullItem)) {
            GlStateCache.rotate(143.33333F * 1.255814F, 0.0F, 1.0F, 0.0F);
        } else {
            GlStateCache.translate3f(0.0F, 0.037931032F * 1.3181819F, 0.0F);
        }

        GlStateCache.scale3f(1.8181819F * 0.34375F, 2.2368422F * 0.27941176F, 1.5625F * 0.4F);
        minecraft.getCommandManager().renderItem(entity, held, TransformType.HEAD);

        GlStateCache.popMatrix();
    }

    /**
     * Renders every mesh whose skeleton is enabled, using the colour channel
     * state stored under the mesh's name.
     */
    private void updateAnimations(LivingEntity2 entity, float partialTicks) {
        for (MeshVbo mesh : animationSet.entries) {
            if (mesh.skeleton.enabled) {
                // Meshes without a colour state under their name get null.
                RenderState tint = profile.colorKeys.get(mesh.name);
                mesh.render(tint);
            }
        }
    }

    /**
     * Stops the current animation, hides its trigger and sets the number of
     * ticks to wait before a new animation counts as active.
     */
    public void reset(int duration) {
        // The trigger is hidden before the field is cleared, otherwise the reference to it would
        // be lost.
        if (currentTrigger != null) {
            currentTrigger.hideAll(callbackHandler);
        }

        currentTrigger = null;
        currentState = null;
        // Only the camera restore still depends on this after a reset. reset(0) restores it in the
        // same tick, reset(5) after five more ticks.
        ticksRemaining = duration;
    }

    /**
     * Computes the world-space position of a point on a bone, applying the
     * current pose, the entity's yaw, the profile scale and the interpolated
     * entity position.
     */
    public Vector4f2 computeTransform(LivingEntity2 entity, Bone bone, float x, float y, float z, float partialTicks) {
        // The point is posed by the bone first, then turned by the entity's yaw.
        vector.set(x * 1.0F, y * 1.0F, z * 1.0F, 1.0F);
        bone.currentPose.transform(vector);

        matrixStack.setIdentity();
        float yawRadians = (45.76271F * 3.9333334F - entity.headYaw + 472.5F * 0.3809524F) / (13.846154F * 13.0F)
                * (0.8453608F * 3.7162743F);
        matrixStack.rotateY(yawRadians);
        matrixStack.transform(vector);

        // Scaling happens before the position is added, so the world position itself is not
        // scaled.
        vector.scale(profile.scale);

        // Example: lastTickPosX 10, posX 12, partialTicks 0.25 gives 10.5.
        float interpX = (float) (entity.lastTickPosX + (entity.posX - entity.lastTickPosX) * partialTicks);
        float interpY = (float) (entity.lastTickPosY + (entity.posY - entity.lastTickPosY) * partialTicks);
        float interpZ = (float) (entity.lastTickPosZ + (entity.posZ - entity.lastTickPosZ) * partialTicks);

        vector.x += interpX;
        vector.y += interpY;
        vector.z += interpZ;

        return vector;
    }

    /** The player renderer's name for render: true when the animation drew the player. */
    public boolean renderCustom(AbstractPlayerEntity player, HumanoidRenderer model, double x, double y, double z, float partialTicks, boolean renderName) {
        return this.render(player, model, x, y, z, partialTicks, renderName);
    }

    /**
     * Renders the active animation for a player: shares the player's skin with
     * all colour channels, applies the skin layer visibility, loads the default
     * model once and optionally draws the name tag. Returns whether an
     * animation is active.
     */
    public boolean render(AbstractPlayerEntity player, HumanoidRenderer model, double x, double y, double z, float partialTicks, boolean renderName) {
        // The animation data comes from the client's data loader, which exists only in safe mode.
        if (minecraft.client.modManager == null) return false;
        // An invisible player, or the module being off, disables the animation for this frame.
        if (player.isInvisible() || !ScreenOpenModule.instance.isEnabled()) return false;

        if (isActive()) {
            RenderState primary = profile.colorKeys.get(StringTableQ.strings[637]);
            if (primary != null) {
                ResourceLocation texture = player.getKey();

                RenderState secondary = profile.colorKeys.get(StringTableQ.strings[638]);
                RenderState tertiary = profile.colorKeys.get(StringTableQ.strings[639]);
                RenderState quaternary = profile.colorKeys.get(StringTableQ.strings[640]);
                RenderState quinary = profile.colorKeys.get(StringTableQ.strings[641]);
                RenderState senary = profile.colorKeys.get(StringTableQ.strings[642]);
                RenderState septenary = profile.colorKeys.get(StringTableQ.strings[643]);

                // Compares namespace and path, so textures are reassigned only when the skin
                // actually changes.
                final boolean needSkinRefresh = (primary.texture == null || !texture.getNamespace().equals(primary.texture.getNamespace()) || !texture.getPath().equals(primary.texture.getPath()));

                if (needSkinRefresh) {
                    primary.texture = texture;
                    // All layer channels share the primary skin texture.
                    quinary.texture = quaternary.texture = tertiary.texture = secondary.texture = primary.texture;
                    senary.texture = septenary.texture = primary.texture;
                }

                secondary.forceRender = player.isWearing(PlayerModelPart.HAT);
                tertiary.forceRender = player.isWearing(PlayerModelPart.JACKET);
                quaternary.forceRender = player.isWearing(PlayerModelPart.LEFT_SLEEVE);
                quinary.forceRender = player.isWearing(PlayerModelPart.LEFT_PANTS_LEG);
                senary.forceRender = player.isWearing(PlayerModelPart.RIGHT_SLEEVE);
                septenary.forceRender = player.isWearing(PlayerModelPart.RIGHT_PANTS_LEG);
                // Every layer is drawn fully opaque. Visibility is decided only by forceRender.
                septenary.alpha = senary.alpha = quinary.alpha = quaternary.alpha = tertiary.alpha = secondary.alpha = primary.alpha = 1.0F * 1.0F;
                primary.forceRender = (0x1 != 0);

                // Skipped for the one display name held in the table. The default model (the data
                // loader's default group and default settings) is loaded at most once per renderer.
                if (!this.stateLocked && !player.getSkinType().equals(StringTableQ.strings[249])) {
                    animationSet = minecraft.client.modManager.groupB;
                    profile.copyFrom(minecraft.client.modManager.configDefaults);
                    if (currentTrigger != null) {
                        currentTrigger.showAll(callbackHandler);
                    }
                    this.stateLocked = (0x1 != 0);
                }

            }

            // Rendering starts from the bone stored under a fixed table name.
            render(player, model, animationSet.archive.bonesByName.get(StringTableQ.strings[644]), x, y, z, partialTicks);

            if (renderName) {
                renderNameTag(player, x, y, z);
            }
        }

        // Read again after rendering, and render itself does not change the state it depends on.
        return isActive();
    }

    /**
     * Applies the bone's current transformation matrix using the OpenGL matrix stack.
     */
    public void applyMatrix(Bone bone) {
        FloatBuffer mat = matrixBuffer;
        Matrix4f2 pose = bone.currentPose;

        // clear, put, flip leaves position 0 and limit 16, which is the span glMultMatrix reads.
        mat.clear();
        mat.put(pose.toArray(matrixData));
        mat.flip();

        // Multiplies the current GL matrix, so callers must push and pop around it.
        GL11.glMultMatrix(mat);
    }

    /**
     * Advances the current animation and stops it once it has finished or the
     * entity moves, swings or sneaks; restores the camera view after a reset.
     */
    public void tick(LivingEntity2 entity) {
        // The animation does not advance until its start delay has passed.
        if (currentState != null && ticksRemaining <= 0) {
            currentState.tick();
            double dx = entity.posX - prevX;
            double dy = entity.posY - prevY;
            double dz = entity.posZ - prevZ;
            // Squared distance per tick. Comparing squares avoids a square root.
            double speedSq = 0.4634146341463415 * 0.005394736842105264;

            int idle = dx * dx + dy * dy + dz * dz > speedSq ? 0 : 1;
            // Only the first tick of a swing, by an entity that is not sleeping, counts as a
            // trigger.
            int attackTrigger = entity.isSwinging && entity.swingProgress == 0.0F && !entity.isSleeping() ? 0 : 1;
            // Stops on sneaking, on movement above the threshold, or on a fresh swing.
            int resetTrigger = !entity.isSneaking() && idle != 0 && attackTrigger != 0 ? 0 : 1;

            if (currentState.isFinished() || resetTrigger != 0) {
                // hideAll inside reset reads the entity from the callback, so it is set first.
                callbackHandler.entity = entity;
                // Interruptions stop at once with no delay. A naturally finished animation waits
                // five ticks.
                if (resetTrigger != 0) {
                    reset(0);
                } else {
                    clearState();
                }
            }
        }

        if (ticksRemaining >= 0) {
            // Restores the first-person view only after the state is gone and the delay has run
            // out.
            if (pendingReset && currentState == null && ticksRemaining == 0) {
                pendingReset = (0x1 == 0);
                minecraft.gameSettings.thirdPersonView = 0;
            }

            // Example: with 5 set and no reset, isActive turns true after 5 ticks and the counter
            // then stays at -1.
            ticksRemaining -= 1;
        }

        // Stored every tick, so the movement check compares consecutive ticks.
        prevX = entity.posX;
        prevY = entity.posY;
        prevZ = entity.posZ;
    }

    /**
     * Stops the current animation with a delay of five ticks.
     */
    public void clearState() {
        reset(5);
    }

    /**
     * Renders the player's display name above their head with an optional background plate
     * and an optional icon.
     */
    public void renderNameTag(AbstractPlayerEntity player, double x, double y, double z) {
        RenderManager renderManager = minecraft.getShaderManager();
        // This is the squared distance to the camera entity. It is compared against the square of
        // the limit.
        double maxRenderDistanceSq = player.distanceSqTo(renderManager.cameraEntity);
        double maxRenderDistance = 1.0819672131147542 * 59.15151515151515;
        final String name = player.getProfile().getName();

        if (maxRenderDistanceSq <= maxRenderDistance * maxRenderDistance) {
            BitmapFontRenderer fontRenderer = renderManager.getRenderContext();

            float scale = 0.017291667F * 0.96385545F * (0.93421054F * 1.712676F);
            GlStateCache.pushMatrix();
            GlStateCache.translate3f((float) x + 0.0F, (float) y + player.height + 19.0F * 0.02631579F, (float) z);
            GL11.glNormal3f(0.0F * 1.0F, 1.0F * 1.0F, 0.0F * 1.0F);

            GlStateCache.rotate(-minecraft.getShaderManager().cameraView.minecraft.client.cameraRotation.getYaw(minecraft.getShaderManager().cameraYaw), 0.0F, 1.0F, 0.0F);
            // The pitch is negated when thirdPersonView is 2.
            GlStateCache.rotate((minecraft.getShaderManager().cameraView.thirdPersonView == 2 ? -1 : 1) * minecraft.getShaderManager().cameraView.minecraft.client.cameraRotation.getPitch(minecraft.getShaderManager().cameraPitch), 1.0F, 0.0F, 0.0F);
            // Negative X and Y flip the text so it reads the right way from the camera.
            GlStateCache.scale3f(-scale, -scale, scale);

            GlStateCache.disableLighting();
            // The depth mask and depth test are off so the plate and first text pass show through
            // terrain.
            GlStateCache.setDepthMask((0x2 == 0));
            GlStateCache.disableDepthTest();
            GlStateCache.enableBlend();
            GlStateCache.setBlendFuncSeparate(770, 771, 1, 0);

            BufferHolder holder = BufferHolder.getSharedInstance();
            VertexBuilder2 builder = holder.getBuffer();

            int verticalOffset = 0;
            if (name.equals(StringTableQ.strings[645])) {
                // For one fixed name the whole tag is moved 10 units up.
                verticalOffset = -10;
            }

            boolean iconsEnabled = VideoSettings.INSTANCE.smoothScrolling.isEnabled();
            // Icons appear only for the local player.
            boolean shouldRenderHeadIcon = iconsEnabled && (player.localPlayer || player == minecraft.player);

            if (VideoSettings.INSTANCE.scrollbar.isEnabled()) {
                int nameWidth = fontRenderer.getStringWidth(name) / 2;
                // the icon widens only the left side of the plate
                if (shouldRenderHeadIcon) {
                    nameWidth += 9;
                }

                GlStateCache.disableActiveTexture();
                // Mode 7 is GL_QUADS. The four vertices form the background plate.
                builder.begin(7, VertexFormats2.POSITION_COLOR);
                builder.pos(-nameWidth - 1, -1 + verticalOffset, 0.0).color(0.0F, 0.0F, 0.0F, 0.47058824F * 0.53125F).endVertex();
                builder.pos(-nameWidth - 1, 8 + verticalOffset, 0.0).color(0.0F, 0.0F, 0.0F, 1.0307692F * 0.24253732F).endVertex();
                // The extra 9 units widen only the left edge, making room for the icon. The right
                // edge uses the plain half width.
                if (shouldRenderHeadIcon) {
                    nameWidth -= 9;
                }
                builder.pos(nameWidth + 1, 8 + verticalOffset, 0.0).color(0.0F, 0.0F, 0.0F, 0.20833333F * 1.2F).endVertex();
                builder.pos(nameWidth + 1, -1 + verticalOffset, 0.0).color(0.0F, 0.0F, 0.0F, 0.0625F * 4.0F).endVertex();
                holder.flushBuffer();
            }

            if (shouldRenderHeadIcon) {
                GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
                GlStateCache.enableDepthTest();
                GlStateCache.setDepthMask(true);
                GlStateCache.enableActiveTexture();

                ResourceLocation icons = new ResourceLocation(StringTableQ.strings[646]);
                minecraft.getTextureManager().bindTexture(icons);

                // Sits 10 units left of the text start, with a 9-unit drawn size.
                int iconX = -fontRenderer.getStringWidth(player.getProfile().getName()) / 2 - 10;
                GuiComponent.drawScaledTextureSimple(
                        iconX,
                        verticalOffset - 1,
                        1.1911765F * 7.5555553F, 1.0384616F * 8.666666F,
                        9, 9,
                        1.6071429F * 5.6F, 3.5F * 2.5714285F
                );
            }

            GlStateCache.enableActiveTexture();
            fontRenderer.drawString(name, -fontRenderer.getStringWidth(name) / 2, verticalOffset, 553648127);
            // The second pass runs with depth on and draws the name again where it is not hidden.
            GlStateCache.enableDepthTest();
            GlStateCache.setDepthMask(true);
            fontRenderer.drawString(name, -fontRenderer.getStringWidth(name) / 2, verticalOffset, -1);
            GlStateCache.enableLighting();
            GlStateCache.disableBlend();
            GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            GlStateCache.popMatrix();
        }
    }

    /**
     * Applies the head rotation to the profile's parent bone, poses the skeleton,
     * renders the meshes, items and the extra player layers.
     */
    private void renderModel(AbstractPlayerEntity player, HumanoidRenderer renderer, Skeleton skeleton, float yaw, float partialTicks) {
        // profile.parentName selects the bone that follows the head. If it is missing, no head
        // turn and no attachment are applied.
        Bone bone = skeleton.boneMap.get(profile.parentName);
        if (bone != null) {
            float bodyYaw = (player.prevRotationYaw + (player.rotationYaw - player.prevRotationYaw) * partialTicks);
            float headPitch = (player.prevRotationPitch + (player.rotationPitch - player.prevRotationPitch) * partialTicks);
            // Head yaw relative to the body, stored as offsetX. Pitch goes into offsetY.
            float diffYaw = (yaw - bodyYaw) / (127.89474F * 1.4074074F) * (0.80783814F * 3.8888888F);
            bone.offsetY = headPitch / (1.9777777F * 91.01124F) * (0.49604094F * 6.3333335F);
            bone.offsetX = diffYaw;
        }

        if (currentState != null) {
            // The pose must be applied before the matrices are captured below.
            currentState.applyPose(skeleton, partialTicks);
        }

        // Each bone's matrix is captured into transforms at its order index, then the bone is
        // reset so the next frame starts from rest.
        for (Bone boneCopy : skeleton.boneList) {
            skeleton.transforms[boneCopy.order] = boneCopy.getMatrix();
            boneCopy.reset();
        }

        // Vertex buffers are rebuilt from the matrices captured above, so this must follow that
        // loop.
        for (MeshVbo mesh : animationSet.entries) {
            mesh.updateVertexBuffer();
        }

        // The model is drawn under glScalef. Rescaling normals keeps lighting right, and the flag
        // is cleared right after.
        GL11.glEnable(GL12.GL_RESCALE_NORMAL);
        this.updateAnimations(player, partialTicks);
        GL11.glDisable(GL12.GL_RESCALE_NORMAL);

        renderEffects(player, skeleton);
        // This uses the head bone found above. A null bone makes it draw nothing.
        renderAttachment(player, bone);
        minecraft.client.cosmeticRenderer.render(player, renderer, this, 0.0F, 0.10511363F * 0.5945946F);
    }

    public AnimationRenderer(ResourceGroup animationSet, AnimationChannel profile) {
        this.animationSet = animationSet;
        // Fills a new channel from the given one, so the renderer never holds the caller's
        // instance.
        this.profile = new AnimationChannel();
        this.profile.copyFrom(profile);
        this.minecraft = Minecraft.getMinecraft();
        this.callbackHandler = new AnimationCallback(this);
    }

    /** setAnimation, under the name the client core applies a player's slot by. */
    public void apply(LivingEntity2 entity, ActorRenderer trigger) {
        this.setAnimation(entity, trigger);
    }

    /**
     * Starts the animation of the given trigger, hides the previous trigger
     * and switches the local player's camera view while it plays.
     */
    public void setAnimation(LivingEntity2 entity, ActorRenderer trigger) {
        if (trigger != null) {
            TreeNode node = animationSet.archive.materialsByName.get(trigger.getTag());
            if (node != null) {
                Animator newState = new Animator(node);
                // layer doubles as the loop count. Values above 1 also make the state loop.
                newState.loopsLeft = trigger.layer;

                if (trigger.layer > 1) {
                    newState.looping = (0x1 != 0);
                }

                // A start delay applies only when nothing is active. Switching animations mid-play
                // takes effect at once.
                if (!this.isActive()) {
                    ticksRemaining = 5;
                }

                callbackHandler.entity = entity;

                // The previous trigger is hidden before the new one is shown.
                if (currentTrigger != null) {
                    currentTrigger.hideAll(callbackHandler);
                }

                currentState = newState;
                currentTrigger = trigger;
                currentTrigger.showAll(callbackHandler);

                // Only the local player's view is switched, and only if it is not already 2.
                // pendingReset makes tick set it back to 0 later.
                if (minecraft.gameSettings.thirdPersonView != 2 && (entity == minecraft.player)) {
                    minecraft.gameSettings.thirdPersonView = 2;
                    pendingReset = (0x1 != 0);
                }
            }
        }
    }

    /**
     * Renders the overriding item, or else the entity's held item, at each
     * bone named by the profile's keys.
     */
    private void renderEffects(LivingEntity2 entity, Skeleton skeleton) {
        // A hidden profile draws no items at all.
        if (!profile.visible) return;

        float tintAlpha = profile.alpha;
        ItemStack actualItem = entity.getHeldItem();

        if (heldItem != null) {
            if (animationProgress > 0.0F) {
                // useAlternate selects both the key map and the first-person placement in
                // renderHeldItem.
                Map<String, AnimationKey> keys = useAlternate ? profile.rotationKeys : profile.positionKeys;

                for (AnimationKey key : keys.values()) {
                    // profile.alpha is used here as a scale factor. The override item grows with
                    // animationProgress.
                    renderHeldItem(entity, heldItem, skeleton, key, key.keyName, tintAlpha * animationProgress, useAlternate);
                }
            }
        } else if (actualItem != null && profile.rotationKeys != null) {
            for (AnimationKey key : profile.rotationKeys.values()) {
                renderHeldItem(entity, actualItem, skeleton, key, key.keyName, tintAlpha, true);
            }
        }
    }

    /**
     * Returns whether an animation is set and its start delay has passed.
     */
    public boolean isActive() {
        // A null state, or a delay still running, counts as inactive.
        return currentState != null && ticksRemaining <= 0;
    }

    /**
     * Renders the skeleton for a player at the given position, scaled by the
     * profile and rotated by the interpolated yaw.
     */
    public void render(AbstractPlayerEntity player, HumanoidRenderer model, Skeleton skeleton, double x, double y, double z, float partialTicks) {
        // Nothing is pushed or drawn when the set has no meshes.
        if (animationSet != null && animationSet.entries.size() > 0) {
            float yaw = player.prevHeadYaw + (player.headYaw - player.prevHeadYaw) * partialTicks;
            float scale = profile.scale;
            GL11.glPushMatrix();

            // Translation, then scale, then rotation, so both scale and turn happen about the
            // entity's position.
            GL11.glTranslated(x, y, z);
            GL11.glScalef(scale, scale, scale);
            GL11.glRotatef(328.84616F * 0.5473684F - (yaw - 180.0F * 1.0F), 0.0F, 1.0F, 0.0F);

            renderModel(player, model, skeleton, yaw, partialTicks);
            GL11.glPopMatrix();
        }
    }
}
