package unnamed;

import java.util.BitSet;
import java.util.List;

/**
 * Writes the quads of a block model into a vertex buffer: with smooth lighting each corner gets
 * its own ambient occlusion and light from BlockLighter, otherwise each quad takes one light value.
 * Also draws a model straight to the screen for held and framed blocks.
 */
public class BlockRenderer
{
    /**
     * Turns a block's AO light value (0.2 for an opaque cube, 1 otherwise) into the brightness a
     * face corner gets next to it, kept within 0 to 1.
     */
    public static float computeAoFactor(float aoLightValue)
    {
        return Math.max(0.0F, Math.min(1.0F, aoLightValue));
    }

    public boolean renderModel(IBlockAccess world, ModelVariant model, BlockState2 state, BlockPos pos, VertexBuilder2 buffer)
    {
        return this.renderModel(world, model, state, pos, buffer, true);
    }

    /**
     * With checkSides a face quad is skipped when the block beside that face hides it. Returns
     * whether any quad was written.
     */
    public boolean renderModel(IBlockAccess world, ModelVariant model, BlockState2 state, BlockPos pos, VertexBuilder2 buffer, boolean checkSides)
    {
        model = CubeMapBuilder.mapToRotated(model);
        Block block = state.getBlock();
        // A falling block is drawn where the world holds air: there its own bounds stand.
        if (world.getBlockState(pos).getBlock() == block)
            block.setBlockBoundsBasedOnState(world, pos);
        boolean smooth = Minecraft.isOptionActive() && block.getLightValue() == 0 && model.isAmbientOcclusion();

        try
        {
            BlockLighter lighter = smooth ? new BlockLighter() : null;
            boolean rendered = false;

            for (Direction facing : Direction.VALUES)
            {
                List<BakedQuad> quads = model.getFaceQuads(facing);

                // Better grass, unless off (3), dresses the sides as the block above or beside says.
                if (GameDisplay.getSettings().entityShadows != 3)
                    quads = ListSelector.selectItems(world, block, pos, facing, quads);

                if (!quads.isEmpty() && (!checkSides || block.shouldSideBeRendered(world, pos.offset(facing), facing)))
                {
                    this.renderQuads(world, state, pos, quads, buffer, lighter);
                    rendered = true;
                }
            }

            List<BakedQuad> general = model.getGeneralQuads();

            if (!general.isEmpty())
            {
                this.renderQuads(world, state, pos, general, buffer, lighter);
                rendered = true;
            }

            return rendered;
        }
        catch (Throwable throwable)
        {
            CrashReport report = CrashReport.makeCrashReport(throwable, "Tesselating block model");
            CrashReportCategory.addEntityDetails(report.addSection("Block model being tesselated"), pos, block, block.getMetaFromState(state));
            throw new WrappedException(report);
        }
    }

    /**
     * Smooth quads take per-corner light and AO from lighter; flat quads (lighter null) take the
     * light in front of the face when they lie flush on it, else the block's own.
     */
    private void renderQuads(IBlockAccess world, BlockState2 state, BlockPos pos, List<BakedQuad> quads, VertexBuilder2 buffer, BlockLighter lighter)
    {
        Block block = state.getBlock();
        ThreadContext context = ThreadContext.getInstance(state);
        float[] weights = new float[Direction.VALUES.length * 2];
        BitSet flags = new BitSet(2);

        for (BakedQuad quad : quads)
        {
            // A pack's connected textures, then its random variants, pick the face's texture.
            quad = CtmManager.applyVariant(pos, TileRules.resolveQuad(world, state, pos, quad, context));
            this.measureQuad(quad, weights, flags);
            buffer.appendRaw(quad.getVertexData());
            float red = 1.0F;
            float green = 1.0F;
            float blue = 1.0F;

            if (quad.hasTintIndex())
            {
                int color = block.colorMultiplier(world, pos, quad.getTintIndex());
                red = (float)(color >> 16 & 255) / 255.0F;
                green = (float)(color >> 8 & 255) / 255.0F;
                blue = (float)(color & 255) / 255.0F;
            }

            if (lighter != null)
            {
                lighter.renderFace(world, block, pos, quad.getFace(), weights, flags);
                buffer.setLastQuadColors(lighter.cornerColors[0], lighter.cornerColors[1], lighter.cornerColors[2], lighter.cornerColors[3]);

                // Offset 4 is the quad's first vertex, 1 its last.
                for (int i = 0; i < 4; ++i)
                {
                    float ao = lighter.cornerBrightness[i];
                    buffer.shadeVertexColor(red * ao, green * ao, blue * ao, 4 - i);
                }
            }
            else
            {
                int light = block.getMixedBrightness(world, flags.get(0) ? pos.offset(quad.getFace()) : pos);
                buffer.setLastQuadColors(light, light, light, light);

                if (quad.hasTintIndex())
                {
                    for (int i = 4; i > 0; --i)
                        buffer.shadeVertexColor(red, green, blue, i);
                }
            }

            buffer.translateLastQuad((double)pos.getX(), (double)pos.getY(), (double)pos.getZ());
        }
    }

    /**
     * Fills weights with the quad's bounds: entry d.getIndex() holds its bound on the side facing
     * d (the minimum for DOWN, NORTH and WEST, the maximum for the others) and entry
     * d.getIndex() + 6 one minus that. Flag 0 is set when the quad lies flush on its block face,
     * flag 1 when it covers less than the whole face.
     */
    private void measureQuad(BakedQuad quad, float[] weights, BitSet flags)
    {
        int[] data = quad.getVertexData();
        int stride = data.length / 4;
        float minX = 32.0F, minY = 32.0F, minZ = 32.0F;
        float maxX = -32.0F, maxY = -32.0F, maxZ = -32.0F;

        for (int i = 0; i < 4; ++i)
        {
            float x = Float.intBitsToFloat(data[i * stride]);
            float y = Float.intBitsToFloat(data[i * stride + 1]);
            float z = Float.intBitsToFloat(data[i * stride + 2]);
            minX = Math.min(minX, x);
            minY = Math.min(minY, y);
            minZ = Math.min(minZ, z);
            maxX = Math.max(maxX, x);
            maxY = Math.max(maxY, y);
            maxZ = Math.max(maxZ, z);
        }

        weights[Direction.DOWN.getIndex()] = minY;
        weights[Direction.UP.getIndex()] = maxY;
        weights[Direction.NORTH.getIndex()] = minZ;
        weights[Direction.SOUTH.getIndex()] = maxZ;
        weights[Direction.WEST.getIndex()] = minX;
        weights[Direction.EAST.getIndex()] = maxX;

        for (int i = 0; i < 6; ++i)
            weights[i + 6] = 1.0F - weights[i];

        Direction face = quad.getFace();
        float side = weights[face.getIndex()];
        flags.set(0, face.getAxisDirection() == AxisDirection.POSITIVE ? side > 0.9999F : side < 1.0E-4F);
        boolean full;

        switch (face.getAxis())
        {
            case X:
                full = minY < 1.0E-4F && minZ < 1.0E-4F && maxY > 0.9999F && maxZ > 0.9999F;
                break;
            case Y:
                full = minX < 1.0E-4F && minZ < 1.0E-4F && maxX > 0.9999F && maxZ > 0.9999F;
                break;
            default:
                full = minX < 1.0E-4F && minY < 1.0E-4F && maxX > 0.9999F && maxY > 0.9999F;
        }

        flags.set(1, !full);
    }

    /** Draws a held block's model lit by brightness, tinted by the block's render colour when tint is set. */
    public void renderHeldModel(ModelVariant model, BlockState2 state, float brightness, boolean tint)
    {
        int color = tint ? state.getBlock().getRenderColor(state) : 0xFFFFFF;
        this.renderModel(model, brightness, (float)(color >> 16 & 255) / 255.0F, (float)(color >> 8 & 255) / 255.0F, (float)(color & 255) / 255.0F);
    }

    /**
     * Draws the model at the origin: every quad is shaded by brightness, and tinted quads also by
     * red, green and blue.
     */
    public void renderModel(ModelVariant model, float brightness, float red, float green, float blue)
    {
        BufferHolder tessellator = BufferHolder.getSharedInstance();
        VertexBuilder2 buffer = tessellator.getBuffer();
        buffer.begin(7, VertexFormats2.compactFormat);

        for (Direction facing : Direction.VALUES)
            this.renderQuadsBright(buffer, model.getFaceQuads(facing), brightness, red, green, blue);

        this.renderQuadsBright(buffer, model.getGeneralQuads(), brightness, red, green, blue);
        tessellator.flushBuffer();
    }

    private void renderQuadsBright(VertexBuilder2 buffer, List<BakedQuad> quads, float brightness, float red, float green, float blue)
    {
        for (BakedQuad quad : quads)
        {
            buffer.appendRaw(quad.getVertexData());

            if (quad.hasTintIndex())
                buffer.setQuadColor(red * brightness, green * brightness, blue * brightness);
            else
                buffer.setQuadColor(brightness, brightness, brightness);

            Vec3i normal = quad.getFace().getDirectionVec();
            buffer.setQuadNormal((float)normal.getX(), (float)normal.getY(), (float)normal.getZ());
        }
    }
}
