package unnamed;

/**
 * Draws water and lava. The top surface has each corner at the mean liquid height of the blocks
 * sharing that corner, and the side faces reach up to those heights. A still surface shows the
 * still sprite; a flowing one shows the flow sprite turned along the flow. Faces are shaded 1.0
 * on top, 0.8 north and south, 0.6 west and east and 0.5 below.
 */
public class LiquidRenderer {
    /** Still and flow sprites, in that order. */
    private final AtlasSprite[] lavaSprites = new AtlasSprite[2];
    private final AtlasSprite[] waterSprites = new AtlasSprite[2];

    /**
     * Takes the liquid sprites from the block atlas; runs on every resource reload.
     */
    public void rebuild() {
        TextureAtlas atlas = Minecraft.getMinecraft().getTextureMap();
        this.lavaSprites[0] = atlas.getSprite(ShaderStringTable.strings[892]);
        this.lavaSprites[1] = atlas.getSprite(StringTable2.strings[101]);
        this.waterSprites[0] = atlas.getSprite(ShaderStringTable.strings[893]);
        this.waterSprites[1] = atlas.getSprite(StringTable2.strings[102]);
    }

    /**
     * Returns false when every face is hidden, so nothing was drawn.
     */
    public boolean renderLiquid(IBlockAccess access, BlockState2 state, BlockPos pos, VertexBuilder2 buffer) {
        GrowingCropBlock liquid = (GrowingCropBlock) state.getBlock();
        Material material = liquid.getMaterial();
        AtlasSprite[] sprites = material == Material.water ? this.waterSprites : this.lavaSprites;
        boolean top = liquid.shouldSideBeRendered(access, pos.offset(Direction.UP), Direction.UP);
        boolean bottom = liquid.shouldSideBeRendered(access, pos.offset(Direction.DOWN), Direction.DOWN);
        boolean north = liquid.shouldSideBeRendered(access, pos.offset(Direction.NORTH), Direction.NORTH);
        boolean south = liquid.shouldSideBeRendered(access, pos.offset(Direction.SOUTH), Direction.SOUTH);
        boolean west = liquid.shouldSideBeRendered(access, pos.offset(Direction.WEST), Direction.WEST);
        boolean east = liquid.shouldSideBeRendered(access, pos.offset(Direction.EAST), Direction.EAST);

        if (!top && !bottom && !north && !south && !west && !east) {
            return false;
        }

        int color = liquid.getColorMultiplier(access, pos, 0);
        float red = (color >> 16 & 255) / 255.0F;
        float green = (color >> 8 & 255) / 255.0F;
        float blue = (color & 255) / 255.0F;
        int light = liquid.getPackedLightmapCoords(access, pos);
        int lightU = light >> 16 & 0xFFFF;
        int lightV = light & 0xFFFF;
        double x = pos.getX();
        double y = pos.getY();
        double z = pos.getZ();
        // Corner heights, named by their x and z offsets.
        float h00 = this.cornerHeight(access, pos, material, 0, 0);
        float h01 = this.cornerHeight(access, pos, material, 0, 1);
        float h11 = this.cornerHeight(access, pos, material, 1, 1);
        float h10 = this.cornerHeight(access, pos, material, 1, 0);

        if (top) {
            double angle = GrowingCropBlock.getFlowAngle(access, pos, material);
            AtlasSprite sprite = angle < -999.0D ? sprites[0] : sprites[1];
            // Still: the whole sprite. Flowing: the middle half, turned by the flow angle.
            float radius = angle < -999.0D ? 8.0F : 4.0F;
            float sin = angle < -999.0D ? 0.0F : MathHelper.sin((float) angle);
            float cos = angle < -999.0D ? 1.0F : MathHelper.cos((float) angle);
            this.vertex(buffer, x, y + h00, z, sprite, 8.0F + radius * (-cos + sin), 8.0F + radius * (-sin - cos), red, green, blue, lightU, lightV);
            this.vertex(buffer, x, y + h01, z + 1.0D, sprite, 8.0F + radius * (-cos - sin), 8.0F + radius * (-sin + cos), red, green, blue, lightU, lightV);
            this.vertex(buffer, x + 1.0D, y + h11, z + 1.0D, sprite, 8.0F + radius * (cos - sin), 8.0F + radius * (sin + cos), red, green, blue, lightU, lightV);
            this.vertex(buffer, x + 1.0D, y + h10, z, sprite, 8.0F + radius * (cos + sin), 8.0F + radius * (sin - cos), red, green, blue, lightU, lightV);
        }

        if (bottom) {
            AtlasSprite sprite = sprites[0];
            float r = red * 0.5F;
            float g = green * 0.5F;
            float b = blue * 0.5F;
            this.vertex(buffer, x + 1.0D, y, z, sprite, 16.0F, 0.0F, r, g, b, lightU, lightV);
            this.vertex(buffer, x + 1.0D, y, z + 1.0D, sprite, 16.0F, 16.0F, r, g, b, lightU, lightV);
            this.vertex(buffer, x, y, z + 1.0D, sprite, 0.0F, 16.0F, r, g, b, lightU, lightV);
            this.vertex(buffer, x, y, z, sprite, 0.0F, 0.0F, r, g, b, lightU, lightV);
        }

        AtlasSprite side = sprites[1];

        if (north) {
            this.side(buffer, side, x + 1.0D, z, h10, x, z, h00, y, red * 0.8F, green * 0.8F, blue * 0.8F, lightU, lightV);
        }

        if (south) {
            this.side(buffer, side, x, z + 1.0D, h01, x + 1.0D, z + 1.0D, h11, y, red * 0.8F, green * 0.8F, blue * 0.8F, lightU, lightV);
        }

        if (west) {
            this.side(buffer, side, x, z, h00, x, z + 1.0D, h01, y, red * 0.6F, green * 0.6F, blue * 0.6F, lightU, lightV);
        }

        if (east) {
            this.side(buffer, side, x + 1.0D, z + 1.0D, h11, x + 1.0D, z, h10, y, red * 0.6F, green * 0.6F, blue * 0.6F, lightU, lightV);
        }

        return true;
    }

    /**
     * One side face from its left edge (x1, z1) with top height h1 to its right edge (x2, z2) with
     * top height h2, as seen from outside. The left half of the flow sprite is used, cut at the
     * same heights.
     */
    private void side(VertexBuilder2 buffer, AtlasSprite sprite, double x1, double z1, float h1, double x2, double z2, float h2, double y, float red, float green, float blue, int lightU, int lightV) {
        this.vertex(buffer, x1, y + h1, z1, sprite, 0.0F, (1.0F - h1) * 8.0F, red, green, blue, lightU, lightV);
        this.vertex(buffer, x1, y, z1, sprite, 0.0F, 8.0F, red, green, blue, lightU, lightV);
        this.vertex(buffer, x2, y, z2, sprite, 8.0F, 8.0F, red, green, blue, lightU, lightV);
        this.vertex(buffer, x2, y + h2, z2, sprite, 8.0F, (1.0F - h2) * 8.0F, red, green, blue, lightU, lightV);
    }

    private void vertex(VertexBuilder2 buffer, double x, double y, double z, AtlasSprite sprite, float u, float v, float red, float green, float blue, int lightU, int lightV) {
        buffer.setVertexPosition(x, y, z).setColorFloat(red, green, blue, 1.0F).setTexCoord(sprite.getInterpolatedU(u), sprite.getInterpolatedV(v)).setTexCoordRaw(lightU, lightV).beginVertex();
    }

    /**
     * The mean liquid height of the four blocks that share the corner at (dx, dz) of pos. A corner
     * under the same liquid is full. Blocks of another material that are not solid count as empty;
     * solid ones are left out.
     */
    private float cornerHeight(IBlockAccess access, BlockPos pos, Material material, int dx, int dz) {
        float sum = 0.0F;
        int count = 0;

        for (int i = 0; i < 4; ++i) {
            BlockPos around = pos.add(dx - 1 + (i & 1), 0, dz - 1 + (i >> 1));

            if (access.getBlockState(around.offset(Direction.UP)).getBlock().getMaterial() == material) {
                return 1.0F;
            }

            BlockState2 aroundState = access.getBlockState(around);
            Material aroundMaterial = aroundState.getBlock().getMaterial();

            if (aroundMaterial == material) {
                sum += 1.0F - GrowingCropBlock.getGrowthFraction(aroundState.getValue(GrowingCropBlock.AGE));
                ++count;
            } else if (!aroundMaterial.isSolidShape()) {
                ++count;
            }
        }

        return count == 0 ? 0.0F : sum / count;
    }
}
