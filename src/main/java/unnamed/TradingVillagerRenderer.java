package unnamed;

/**
 * Renderer for TradingVillager: a two-legged model in a 64 by 64 texture, textured by the
 * villager's tier (0 to 4); the default texture covers any other value.
 */
public class TradingVillagerRenderer extends LeashedEntityRenderer {
    private static final ResourceLocation DEFAULT_TEXTURE = new ResourceLocation(StringTable3.strings[866]);
    private static final ResourceLocation[] TIER_TEXTURES = new ResourceLocation[] {
        new ResourceLocation(StringTable3.strings[867]),
        new ResourceLocation(StringTable3.strings[868]),
        new ResourceLocation(StringTable3.strings[869]),
        new ResourceLocation(StringTable3.strings[870]),
        new ResourceLocation(StringTable3.strings[871])
    };

    public TradingVillagerRenderer(RenderManager renderManager) {
        super(renderManager, new ModelBiped(0.0F, 0.0F, 64, 64), 0.5F);
    }

    protected ResourceLocation getEntityTexture(TradingVillager villager) {
        int tier = villager.getTier();
        return tier >= 0 && tier < TIER_TEXTURES.length ? TIER_TEXTURES[tier] : DEFAULT_TEXTURE;
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity) {
        return this.getEntityTexture((TradingVillager) entity);
    }
}
