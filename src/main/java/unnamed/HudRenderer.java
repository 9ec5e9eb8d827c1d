/*
 * Draws per-player cosmetic models in two modes: `renderHud` attaches them to the model parts
 * passed in, while `renderOverlay` first moves to named bones of an animation skeleton. Both read
 * `ChatSettings` toggles and the player's skin data, pick one renderer per category, and wrap each
 * category's draw in a `GlStateCache` push/pop pair so its transforms do not carry into the next
 * one. `renderPlayerRig` draws the cape with swing and lift computed from its trailing position,
 * and `renderOverlay` calls it when the game's `showCape` option is set. The `items` map is filled
 * once in the constructor and is public.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class HudRenderer extends ModelBase {

    private final HeadAccessoryRenderer potionRenderer;
    private final CapeRenderer healthRenderer;
    private final BladeRenderer expRenderer;
    private final WingRenderer swordRenderer;
    public final TailRenderer bowRenderer;
    private final ShieldRenderer trailRenderer;
    private final PlayerModelRenderer foodRenderer;
    private final PlumeRenderer arrowRenderer;
    private final CapeModel armorRenderer;

    private final Minecraft minecraft;
    private final ChatSettings settings;
    /**
     * Holds keys 1 to 9 after construction; see `initItems`.
     */
    public final Map<Integer, FrameAnimation> items;

    public HudRenderer(Minecraft minecraft) {
        this.minecraft = minecraft;
        // The shared instance is captured once, and its toggles are read through this reference on
        // every call.
        this.settings = ChatSettings.instance;
        this.swordRenderer = new WingRenderer(this.minecraft, this);
        this.bowRenderer = new TailRenderer(this.minecraft);
        this.potionRenderer = new HeadAccessoryRenderer(this.minecraft, this);
        this.foodRenderer = new PlayerModelRenderer(this.minecraft, this);
        this.arrowRenderer = new PlumeRenderer(this.minecraft);
        this.expRenderer = new BladeRenderer(this.minecraft);
        this.armorRenderer = new CapeModel(this.minecraft);
        this.trailRenderer = new ShieldRenderer(this.minecraft);
        this.healthRenderer=new CapeRenderer(this.minecraft);
        // Must be created before `initItems` runs, and `minecraft` must already be set, because
        // each `FrameAnimation` receives it.
        this.items= new HashMap<>();
        initItems();
    }


    public void renderHud(AbstractPlayerEntity player, float multiplier, float animationTicks, ModelRenderer weapon, ModelRenderer shield) {
        // Nothing is drawn when settings are disabled, or when `suffix` is off and the player is
        // not the local one, so other players get these models only with `suffix` on.
        if(!settings.isEnabled())return;
        if(!(settings.suffix.getBoolean() || player==minecraft.player))return;
        if (settings.colored.getBoolean()) {
            Integer deaths = player.getSkinData().getDeaths();
            if (deaths != null) {
                GlStateCache.pushMatrix();
                // Deaths above 8 go to `bowRenderer` with the raw value. Values 1–4 go to
                // `swordRenderer`, 5 and 6 go to a single renderer each, and 7 and 8 go to
                // `arrowRenderer` as index 0 or 1 (deaths 8 gives 1). Zero or negative values
                // match no case, so only an empty push/pop runs.
                if (deaths > 8) {
                    bowRenderer.render(player, weapon, deaths);
                } else {
                    switch (deaths) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            swordRenderer.render(player, animationTicks, deaths, weapon);
                            break;
                        case 5:
                            potionRenderer.renderAccessory(player, weapon);
                            break;
                        case 6:
                            foodRenderer.renderModel(player, animationTicks, multiplier, weapon);
                            break;
                        case 7:
                        case 8:
                            arrowRenderer.render(player, deaths - 7, weapon);
                            break;
                    }
                }
                GlStateCache.popMatrix();
            }
        }
        if (settings.history.getBoolean()) {
            Integer rank = player.getSkinData().getRank();
            if (rank != null) {
                GlStateCache.pushMatrix();
                healthRenderer.render(player, animationTicks, rank, weapon);
                GlStateCache.popMatrix();
            }
        }
        if (settings.filter.getBoolean()) {
            Integer score = player.getSkinData().getScore();
            if (score != null) {
                GlStateCache.pushMatrix();
                // A positive score draws blades; zero or negative draws the cape, so a score of 0
                // goes to `renderCape` here.
                if (score > 0) {
                    expRenderer.renderBlades(player, score);
                } else {
                    armorRenderer.renderCape(player, score);
                }
                GlStateCache.popMatrix();
            }
        }
        if(settings.compact.getBoolean()){
            Integer medal = player.getSkinData().getAssists();
            if(medal != null){
                GlStateCache.pushMatrix();
                // Assists pick the model drawn on the shield part, not on the weapon part.
                trailRenderer.renderHeldShield(player, medal, shield);
                GlStateCache.popMatrix();
            }
        }
    }
    public void renderPlayerRig(AbstractPlayerEntity player,HumanoidRenderer renderer,float multiplier){
        // These checks come before `pushMatrix`, so an early return leaves the matrix stack
        // balanced.
        if (!player.hasOnlineInfo()) return;
        if (player.isInvisible()) return;
        if (!player.isWearing(PlayerModelPart.CAPE)) return;
        if (player.getIdentity() == null) return;

        // Resets the tint to opaque white so a colour left by earlier drawing does not tint the
        // cape texture.
        GlStateCache.setColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        renderer.bindTexture(player.getIdentity());

        // This push is popped inside each branch below, not at the end of the method.
        GlStateCache.pushMatrix();

        GlStateCache.translate3f(0.0f, 0.0f, 0.125f);

        // offset between the trailing cape position and the player position, interpolated by the partial tick
        double deltaX = player.prevCapeX + (player.capeX - player.prevCapeX) * multiplier - (player.prevPosX + (player.posX - player.prevPosX) * multiplier);
        double deltaY = player.prevCapeY + (player.capeY - player.prevCapeY) * multiplier - (player.prevPosY + (player.posY - player.prevPosY) * multiplier);
        double deltaZ = player.prevCapeZ + (player.capeZ - player.prevCapeZ) * multiplier - (player.prevPosZ + (player.posZ - player.prevPosZ) * multiplier);
        // Body yaw is interpolated by the partial tick in the same way as the positions above.
        float yaw = player.prevRenderYawOffset + (player.renderYawOffset - player.prevRenderYawOffset) * multiplier;
        // Converts degrees to radians; `sinYaw` and `negCosYaw` project the horizontal offset onto
        // the body's forward and side axes to give `swing` and `sway`.
        double sinYaw = MathHelper.sin(yaw * 3.1415927F / 180.0F);
        double negCosYaw = -MathHelper.cos(yaw * 3.1415927F / 180.0F);
        // Vertical lag is scaled by 10 and clamped to -6..32: `deltaY` 0.5 gives 5, while `deltaY`
        // 4 gives 40 and is clamped to 32.
        float lift = MathHelper.clamp((float)deltaY * 10.0f, -6.0f, 32.0f);
        float swing = (float)(deltaX * sinYaw + deltaZ * negCosYaw) * 100.0f;
        float sway = (float)(deltaX * negCosYaw - deltaZ * sinYaw) * 100.0f;


        // Forward swing is held within 0..165, so -20 becomes 0 and 200 becomes 165.
        if (swing < 0.0f) swing = 0.0f;
        if (swing > 165.0f) swing = 165.0f;

        // With `beforeSetting` on, the 25-degree tilt and the crouch offset are always applied and
        // scaled by the player's dimension scale. Otherwise they are applied only while sneaking,
        // at a fixed size.
        if (OverlayModule.instance.beforeSetting.getBoolean()) {
            float bob = player.prevFovModifier + (player.fovModifier - player.prevFovModifier) * multiplier;
            // Tilt adds a walking bob: the sine of the interpolated distance walked times 6,
            // scaled by 32 and by the interpolated FOV modifier.
            float tilt = (float)(lift + MathHelper.sin((player.prevDistanceWalked + (player.distanceWalked - player.prevDistanceWalked) * multiplier) * 6.0f) * 32.0f * bob + 25.0 * player.getDimensions().getScale());
            GlStateCache.translate3d(0.0, (double) 0.142F * player.getDimensions().getScale(), (double) -0.0178F * player.getDimensions().getScale());
            // Rotations apply in this order: pitch by a base of 6 plus half the swing plus the
            // tilt, then roll and yaw by half the sway in opposite directions, then a half turn
            // about Y.
            GlStateCache.rotate(6.0f + swing / 2.0f + tilt, 1.0f, 0.0f, 0.0f);
            GlStateCache.rotate(sway / 2.0f, 0.0f, 0.0f, 1.0f);
            GlStateCache.rotate(-sway / 2.0f, 0.0f, 1.0f, 0.0f);
            GlStateCache.rotate(180.0f, 0.0f, 1.0f, 0.0f);
            // 0.0625 (1/16) is the scale passed to the cape model in both branches.
            renderer.getModel().renderCape(0.0625f);
            GlStateCache.popMatrix();
        }
        else{
            float bob = player.prevFovModifier + (player.fovModifier - player.prevFovModifier) * multiplier;
            float tilt = lift + MathHelper.sin((player.prevDistanceWalked + (player.distanceWalked - player.prevDistanceWalked) * multiplier) * 6.0f) * 32.0f * bob;
            if (player.isSneaking()) {
                tilt += 25.0f;
                GlStateCache.translate3f(0.0f, 0.142f, -0.0178f);
            }
            GlStateCache.rotate(6.0f + swing / 2.0f + tilt, 1.0f, 0.0f, 0.0f);
            GlStateCache.rotate(sway / 2.0f, 0.0f, 0.0f, 1.0f);
            GlStateCache.rotate(-sway / 2.0f, 0.0f, 1.0f, 0.0f);
            GlStateCache.rotate(180.0f, 0.0f, 1.0f, 0.0f);
            renderer.getModel().renderCape(0.0625f);
            GlStateCache.popMatrix();
        }

    }
    /**
     * The position in this table supplies the key and the value supplies the third constructor
     * argument. Entry i becomes key i+1, so key 1 gets 10 and key 4 gets 1. Repeated values are
     * fine because the keys come from positions.
     */
    private void initItems() {
        int[] items =new int[]{
                10,
                15,
                13,
                1,
                14,
                9,
                4,
                14,
                10,
        };
        for(int i=0;i<items.length;i++){
            this.items.put(i+1,new FrameAnimation(minecraft,i+1,items[i]));
        }
    }

    /** The animation renderer's name for renderOverlay. */
    public void render(AbstractPlayerEntity player, HumanoidRenderer renderer, AnimationRenderer ar, float multiplier, float animationTicks) {
        this.renderOverlay(player, renderer, ar, multiplier, animationTicks);
    }

    /** The player model's name for renderHud. */
    public void render(AbstractPlayerEntity player, float multiplier, float animationTicks, ModelRenderer weapon, ModelRenderer shield) {
        this.renderHud(player, multiplier, animationTicks, weapon, shield);
    }
    /**
     * Uses the same gating and the same per-category choices as `renderHud`. Before each draw it
     * applies the transform of a named bone from the first animation entry, so models follow the
     * animated skeleton. Attachments use the renderer model's `head` or `sidePart` rather than
     * parts passed in.
     */
    public void renderOverlay(AbstractPlayerEntity player, HumanoidRenderer renderer, AnimationRenderer ar, float multiplier, float animationTicks) {
        if(!settings.isEnabled())return;
        if(!(settings.suffix.getBoolean() || player==minecraft.player))return;
        if (settings.colored.getBoolean()) {
            Integer deaths = player.getSkinData().getDeaths();
            if (deaths != null) {
                GlStateCache.pushMatrix();
                // Deaths and rank attach to the same bone, then turn 180 degrees about Z and about
                // Y before drawing.
                ar.applyMatrix(ar.animationSet.entries.get(0).skeleton.boneMap.get(StringTableQ.strings[226]));
                GlStateCache.rotate(180.0f, 0.0f, 0.0f, 1.0f);
                GlStateCache.rotate(180.0f, 0.0f, 1.0f, 0.0f);

                if (deaths > 8) {
                    bowRenderer.render(player,renderer.getModel().head, deaths);
                } else {
                    switch (deaths) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            swordRenderer.render(player, animationTicks, deaths, renderer.getModel().head);
                            break;
                        case 5:
                            potionRenderer.renderAccessory(player, renderer.getModel().head);
                            break;
                        case 6:
                            foodRenderer.renderModel(player, animationTicks, multiplier, renderer.getModel().head);
                            break;
                        case 7:
                        case 8:
                            arrowRenderer.render(player, deaths - 7, renderer.getModel().head);
                            break;
                    }
                }
                GlStateCache.popMatrix();
            }
        }
        if (settings.history.getBoolean()) {
            Integer rank = player.getSkinData().getRank();
            if (rank != null) {
                GlStateCache.pushMatrix();

                ar.applyMatrix(ar.animationSet.entries.get(0).skeleton.boneMap.get(StringTableQ.strings[226]));
                GlStateCache.rotate(180.0f, 0.0f, 0.0f, 1.0f);
                GlStateCache.rotate(180.0f, 0.0f, 1.0f, 0.0f);

                healthRenderer.render(player,animationTicks, rank, renderer.getModel().head);
                GlStateCache.popMatrix();
            }
        }
        if (settings.filter.getBoolean()) {

            Integer score = player.getSkinData().getScore();
            if (score != null) {
                GlStateCache.pushMatrix();
                // Score models and the cape use a second bone, turned about Z only and shifted
                // down by 0.375.
                ar.applyMatrix(ar.animationSet.entries.get(0).skeleton.boneMap.get(MessageKeys.strings[937]));
                GlStateCache.rotate(180.0f, 0.0f, 0.0f, 1.0f);
                GlStateCache.translate3f(0.0f, -0.375f, 0.0f);

                // Here a score of 0 draws blades, since only negative scores go to `renderCape`,
                // whereas `renderHud` sends 0 to the cape.
                if (score < 0) {
                    armorRenderer.renderCape(player, score);
                } else {
                    expRenderer.renderBlades(player, score);
                }
                GlStateCache.popMatrix();
            }
        }
        // Cape drawing depends on the game's `showCape` option, not on `ChatSettings`.
        if(minecraft.gameSettings.showCape ){
            GlStateCache.pushMatrix();
            ar.applyMatrix(ar.animationSet.entries.get(0).skeleton.boneMap.get(MessageKeys.strings[937]));
            GlStateCache.rotate(180.0f, 0.0f, 0.0f, 1.0f);
            GlStateCache.translate3f(0f, -0.375f, 0.0f);
            // Passes the timer's partial tick rather than this method's `multiplier`.
            // `renderPlayerRig` pops the matrix it pushes itself, so this outer pair still
            // balances, even when it returns early.
            renderPlayerRig(player,renderer,minecraft.timer.renderPartialTick);
            GlStateCache.popMatrix();}
        if(settings.compact.getBoolean()){
            Integer medal = player.getSkinData().getAssists();
            if(medal != null){
                GlStateCache.pushMatrix();
                // Assists attach to a third bone, shifted by fixed offsets and drawn on
                // `sidePart`, with no flip.
                ar.applyMatrix(ar.animationSet.entries.get(0).skeleton.boneMap.get(MessageKeys.strings[938]));
                GlStateCache.translate3f(-0.0625f,-0.6125f,0.0f);
                trailRenderer.renderHeldShield(player, medal,renderer.getModel().sidePart);
                GlStateCache.popMatrix();
            }
        }
    }
    }
