/*
 * Renders Zombie entities with one of two sets of model, layer list and texture, picked from
 * hasPumpkinHelmet on every frame. Every overridden render entry point casts to Zombie and goes
 * through renderBoat, which swaps the chosen set into mainModel, layers and model before the base
 * render. The constructor builds both layer lists once, so the per-frame switch is only field
 * assignment. While the entity is converting, its yaw gets a wobble before the base rotations run.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class BoatRenderer extends BoatRendererBase {

    private static final ResourceLocation TEXTURE_A = new ResourceLocation(StringTable5.strings[9035 & 1999]);
    private static final ResourceLocation TEXTURE_B = new ResourceLocation(StringTable3.strings[~15989 & 6034]);
    private final ModelBiped standardModels;
    private final ChestModel chestModels;
    private final List<RenderLayer2<Zombie>> standardLayers;
    private final List<RenderLayer2<Zombie>> chestLayers;

    /**
     * Layers are selected first so that mainModel, layers and model match this entity before the
     * base render is called.
     */
    public void renderBoat(Zombie boat, double x, double y, double z, float yaw, float partialTicks) {
        selectLayers(boat);
        super.renderEntity(boat, x, y, z, yaw, partialTicks);
    }

    @Override
    public void renderEntity(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        renderBoat((Zombie)entity, x, y, z, yaw, partialTicks);
    }

    @Override
    protected ResourceLocation getEntityTexture(LivingEntity entity) {
        return getBoatTexture((Zombie)entity);
    }

    /**
     * Uses the same flag as selectLayers, so the texture switches together with the model and
     * layers.
     */
    protected ResourceLocation getBoatTexture(Zombie boat) {
        return boat.hasPumpkinHelmet() ? TEXTURE_A : TEXTURE_B;
    }

    @Override
    public void renderEntity(LivingEntity entity, double x, double y, double z, float yaw, float partialTicks) {
        renderBoat((Zombie)entity, x, y, z, yaw, partialTicks);
    }

    @Override
    protected void applyRotations(LivingEntity2 entity, float ageInTicks, float rotationYaw, float partialTicks) {
        applyBoatRotation((Zombie)entity, ageInTicks, rotationYaw, partialTicks);
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity) {
        return getBoatTexture((Zombie)entity);
    }

    protected void applyBoatRotation(Zombie boat, float ageInTicks, float rotationYaw, float partialTicks) {
        if (boat.isConverting()) {
            // Only while converting, the yaw wobbles by cos(ticksExisted*3.25)*π/4, at most ±0.785.
            rotationYaw += (float) (Math.cos((double)boat.ticksExisted * 3.25D) * Math.PI * (double) 0.25F);
        }
        super.applyRotations(boat, ageInTicks, rotationYaw, partialTicks);
    }

    private void selectLayers(Zombie boat) {
        if (boat.hasPumpkinHelmet()) {
            this.mainModel = chestModels;
            this.layers = chestLayers;
        } else {
            this.mainModel = standardModels;
            this.layers = standardLayers;
        }
        // model is reset on every call to follow mainModel, and the cast throws ClassCastException
        // if the chosen model is not a ModelBiped.
        this.model = (ModelBiped) this.mainModel;
    }

    public BoatRenderer(RenderManager renderManager) {
        super(renderManager, new BoatModel(), 0.5F, 1.0F);
        // This is read before any addLayer call, so it is the base constructor's first layer.
        // layers must not be empty at this point.
        RenderLayer2 firstLayer = (RenderLayer2) layers.get(0);
        standardModels = this.model;
        chestModels = new ChestModel();
        addLayer(new ItemOnHeadRenderer(this));
        BoatModelLayer boatModelLayer = new BoatModelLayer(this, this);
        addLayer(boatModelLayer);
        // Lists.newArrayList makes a copy, so the removals and additions below leave
        // standardLayers holding the ItemOnHeadRenderer and BoatModelLayer added above.
        standardLayers = Lists.newArrayList(this.layers);
        if (firstLayer instanceof ChestLayer) {
            // If the base's first layer is a ChestLayer, the chest set replaces it with one built
            // on chestModels.head.
            removeLayer(firstLayer);
            addLayer(new ChestLayer(chestModels.head));
        }
        removeLayer(boatModelLayer);
        addLayer(new LargeSlimeRenderer(this));
        // chestLayers is copied after boatModelLayer is removed and LargeSlimeRenderer is added,
        // so boatModelLayer belongs only to the standard set.
        chestLayers = Lists.newArrayList(this.layers);
    }

    @Override
    public void render(LivingEntity2 entity, double x, double y, double z, float yaw, float partialTicks) {
        this.renderBoat((Zombie)entity, x, y, z, yaw, partialTicks);
    }
}
