/*
 * Draws two columns of text over the game view: details about the viewing entity and the world on
 * the left, and memory, display and targeted-block details on the right. render wraps both passes
 * in a profiler section and a matrix push/pop. Each pass takes a list of strings from its builder
 * and paints every non-empty string over a translucent box, one row per list index. Both builders
 * return a short list when VideoSettings.INSTANCE.allowFlipping is enabled and a long one
 * otherwise. The visible flag is not read here, so callers decide whether to call render.
 */
package unnamed;

import com.google.common.base.Strings;
import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;

public class DebugOverlay extends GuiComponent {

    private final Minecraft minecraft;
    private final BitmapFontRenderer fontRenderer;
    /** Whether the HUD draws the overlay; F3 switches it. */
    public boolean visible;

    public DebugOverlay(Minecraft minecraft) {
        this.minecraft = minecraft;
        // The renderer is captured once here, so a later reassignment of minecraft.fontRenderer is
        // not picked up by this overlay.
        this.fontRenderer = minecraft.fontRenderer;
    }

    /**
     * The push/pop pair leaves the matrix state the same before and after both passes. endSection
     * must stay paired with startSection so the profiler's section stack stays balanced.
     */
    void render(ScaledResolution scale) {
        this.minecraft.profiler.startSection(ShaderStringTable.strings[0x1053 & ~0x7e8e]);
        GlStateCache.pushMatrix();
        this.drawLeftLines();
        this.drawRightLines(scale);
        GlStateCache.popMatrix();
        this.minecraft.profiler.endSection();
    }

    private void drawLeftLines() {
        List<String> info = this.getGameInfo();

        // Row i sits at y = 2 + fontHeight * i, so a null or empty entry is skipped but still
        // leaves a blank row. With fontHeight 9, the third line (i = 2) is drawn at y = 20.
        for (int i = 0; i < info.size(); ++i) {
            String line = info.get(i);
            if (!Strings.isNullOrEmpty(line)) {
                int lineHeight = this.fontRenderer.fontHeight;
                int width = this.fontRenderer.getStringWidth(line);
                int y = 2 + lineHeight * i;
                // The box runs from x = 1 to two pixels past the text's right end, and from one
                // pixel above the text to fontHeight - 1 below its top. For example, a 50-wide
                // line at y = 20 gets the box (1, 19)-(53, 28).
                drawRect(1, y - 1, 2 + width + 1, y + lineHeight - 1, -1873784752);
                this.fontRenderer.drawStringOptionalShadow(line, 2.0F, y, 14737632, false);
            }
        }
    }

    /**
     * The viewing entity from getRenderViewEntity is dereferenced at once, so it must be non-null
     * whenever this runs.
     */
    protected List<String> getGameInfo() {
        Entity entity = this.minecraft.getRenderViewEntity();
        Direction facing = entity.getHorizontalFacing();
        if(VideoSettings.INSTANCE.allowFlipping.isEnabled()) {
            // Coordinates are rounded to hundredths and then integer-divided by 100L, which leaves
            // whole numbers: posX 12.345 gives round(1234.5) = 1235, then 1235 / 100 = 12.
            return Lists.newArrayList(Minecraft.getDebugFPS() + MessagePool.strings[0x24d & ~0x7db6], FormatPool.strings[~0x7650 & 0x3a5] + Math.round(entity.posX * 100.0) / 100L + TextPool.strings[0x47dc & 0x13de] + Math.round(entity.getPositionVector().y * 100.0) / 100L + TextPool.strings[0x43dd & ~0x5823] + Math.round(entity.posZ * 100.0) / 100L, FormatPool.strings[~0x6e19 & 0x7af] + facing);
        } else {
            List lines = Lists.newArrayList(Minecraft.getDebugFPS() + MessagePool.strings[0x6d9 & 0x324f], LabelPool.strings[~0x7e60 & 0x275], FormatPool.strings[0x1b5 & 0x61a5] + Math.round(entity.posX * 100.0) / 100L + TextPool.strings[0x2bdc & ~0x6c23] + Math.round(entity.getPositionVector().y * 100.0) / 100L + TextPool.strings[0x33df & 0x4bdc] + Math.round(entity.posZ * 100.0) / 100L, FormatPool.strings[0x13a7 & 0x21bf] + facing);
            // pos is built from the same position used for the coordinate text, so the block and
            // section lines below describe the block containing that position.
            BlockPos pos = new BlockPos(entity.posX, entity.getPositionVector().y, entity.posZ);
            lines.add(this.minecraft.soundHandler.getSoundDebugInfo());
            lines.add(this.minecraft.soundHandler.getSoundDebugStats());
            lines.add(FormatPool.strings[0x21f8 & 0x7ab] + this.minecraft.renderGlobal.describeCount() + FormatPool.strings[0x19ad & 0x3fb] + this.minecraft.world.getDebugLoadedEntities());
            lines.add(this.minecraft.world.getProviderName());
            lines.add(String.format(FormatPool.strings[0x33ae & 0x41ba], Integer.valueOf(pos.getX()), Integer.valueOf(pos.getY()), Integer.valueOf(pos.getZ())));
            // Masking with 15 gives the offset inside a 16-block section, and an arithmetic right
            // shift by 4 gives the section index, so negatives stay consistent. For example, x =
            // -17 gives -17 & 15 = 15 and -17 >> 4 = -2.
            lines.add(String.format(FormatPool.strings[~0x7e04 & 0x5af], Integer.valueOf(pos.getX() & 15), Integer.valueOf(pos.getY() & 15), Integer.valueOf(pos.getZ() & 15), Integer.valueOf(pos.getX() >> 4), Integer.valueOf(pos.getY() >> 4), Integer.valueOf(pos.getZ() >> 4)));
            // Biome, light and difficulty lines are added only when the block at pos is loaded, so
            // the list can end up shorter than in other frames.
            if(this.minecraft.world != null && this.minecraft.world.isLoaded(pos)) {
                ChunkColumn difficulty = this.minecraft.world.getChunkFromBlockCoords(pos);
                lines.add(FormatPool.strings[0x11af & 0x61ac] + difficulty.getCachedFlag(pos, this.minecraft.world.getBiomeSource()).biomeName);
                lines.add(FormatPool.strings[0x3bf & ~0x6612] + difficulty.getLightValue(pos, 0) + LabelPool.strings[~0x7978 & 0x4907] + difficulty.getLightLevelFor(LightType.SKY, pos) + FormatPool.strings[0x21be & ~0x7651] + difficulty.getLightLevelFor(LightType.BLOCK, pos) + FormatPool.strings[0x41af & 0x13ef]);
                // The client world's local difficulty is the default. When a server loader exists
                // and finds the player by UUID, the server world's value at that player's own
                // position replaces it.
                DifficultyInstance difficulty1 = this.minecraft.world.getLocalDifficulty(pos);
                if(this.minecraft.isWorldLoaded() && this.minecraft.getServerLoader() != null) {
                    ServerPlayer serverEntity = this.minecraft.getServerLoader().getPlayerList().getPlayerByUuid(this.minecraft.player.getUniqueID());
                    if(serverEntity != null) {
                        difficulty1 = serverEntity.world.getLocalDifficulty(new BlockPos(serverEntity));
                    }
                }

                // The second value is world time integer-divided by 24000; for example, 50000
                // gives 2.
                lines.add(String.format(FormatPool.strings[0x2bf2 & ~0x7a4e], Float.valueOf(difficulty1.getLocalDifficulty()), Long.valueOf(this.minecraft.world.getWorldTime() / 24000L)));
            }

            if(this.minecraft.ingameOverlay != null && this.minecraft.ingameOverlay.isChatVisible()) {
                lines.add(FormatPool.strings[~0x7e4c & 0x41b1] + this.minecraft.ingameOverlay.getChatGui().getLineCount());
            }

            // The targeted-block line appears only for a BLOCK hit that has a source position;
            // other hit kinds add nothing.
            if(this.minecraft.objectMouseOver != null && this.minecraft.objectMouseOver.kind == PlacementKind.BLOCK && this.minecraft.objectMouseOver.getSource() != null) {
                BlockPos targetPos = this.minecraft.objectMouseOver.getSource();
                lines.add(String.format(FormatPool.strings[~0x5e05 & 0x4bb2], Integer.valueOf(targetPos.getX()), Integer.valueOf(targetPos.getY()), Integer.valueOf(targetPos.getZ())));
            }

            return lines;
        }
    }

    /**
     * Rows are right-aligned with x = scaledWidth - 2 - width. With a scaled width of 480, a
     * 100-wide line starts at x = 378 and its box runs from 377 to 479.
     */
    private void drawRightLines(ScaledResolution scale) {
        List info = this.getMemoryInfo();

        for (int i = 0; i < info.size(); ++i) {
            String line = (String) info.get(i);
            if (!Strings.isNullOrEmpty(line)) {
                int lineHeight = this.fontRenderer.fontHeight;
                int width = this.fontRenderer.getStringWidth(line);
                int x = scale.getScaledWidth() - 2 - width;
                int y = 2 + lineHeight * i;
                drawRect(x - 1, y - 1, x + width + 1, y + lineHeight - 1, -1873784752);
                this.fontRenderer.drawStringOptionalShadow(line, x, y, 14737632, false);
            }
        }

    }

    /**
     * Runtime figures are read once up front so that the used, total and max values in every line
     * agree with each other. Percentages use integer arithmetic; for example, 512 MB used of 2048
     * MB max gives 25.
     */
    private List<String> getMemoryInfo() {
        long maxMem = Runtime.getRuntime().maxMemory();
        long totalMem = Runtime.getRuntime().totalMemory();
        long usedMem = totalMem - Runtime.getRuntime().freeMemory();
        List info = Lists.newArrayList();
        if(VideoSettings.INSTANCE.allowFlipping.isEnabled()) {
            info.add(usedMem * 100L / maxMem + FormatPool.strings[0x71f3 & 0x1b7] + bytesToMb(usedMem) + FormatPool.strings[0x2bb4 & 0x15bc] + bytesToMb(maxMem) + FormatPool.strings[0x23f5 & 0x15bd]);
            info.add(totalMem * 100L / maxMem + FormatPool.strings[0x5df3 & 0x1bb] + bytesToMb(totalMem) + FormatPool.strings[~0x2e4a & 0x23bf]);
            return info;
        } else {
            // The second format argument is 64 when isDemo() is true and 32 otherwise.
            info.add(String.format(FormatPool.strings[~0x7201 & 0x1b6], System.getProperty(NamePool.strings[0x37f & 0x537f]), Integer.valueOf(this.minecraft.isDemo() ? 64 : 32)));
            info.add(usedMem * 100L / maxMem + FormatPool.strings[~0x2e44 & 0x9b3] + bytesToMb(usedMem) + FormatPool.strings[0x1b4 & 0x3b4] + bytesToMb(maxMem) + FormatPool.strings[0x9bd & ~0x3c48]);
            info.add(totalMem * 100L / maxMem + FormatPool.strings[~0x7648 & 0x35b3] + bytesToMb(totalMem) + FormatPool.strings[0x5b7 & 0x29f5]);
            info.add(LabelPool.strings[0x39d & 0x15]);
            info.add(LabelPool.strings[0x909 & 0x330f] + GlCompat.getCpuName());
            info.add(LabelPool.strings[0x2095 & ~0x7ee8]);
            info.add(FormatPool.strings[~0x7648 & 0x1bf] + Display.getWidth() + LabelPool.strings[0x4ccf & ~0x6c51] + Display.getHeight() + LabelPool.strings[~0x5f38 & 0x51f] + GL11.glGetString(7936) + LabelPool.strings[0x26b & 0x204f]);
            // Three strings from glGetString follow, each on its own row; a null result becomes an
            // empty row, because drawRightLines skips it.
            info.add(GL11.glGetString(7936));
            info.add(GL11.glGetString(7937));
            info.add(GL11.glGetString(7938));
            if(this.minecraft.objectMouseOver != null && this.minecraft.objectMouseOver.kind == PlacementKind.BLOCK && this.minecraft.objectMouseOver.getSource() != null) {
                BlockPos position = this.minecraft.objectMouseOver.getSource();
                BlockState2 state = this.minecraft.world.getBlockState(position);
                // The stored state is replaced by getActualState's result unless the world
                // settings are GeneratorType.debugAll, in which case the stored state is listed
                // unchanged.
                if(this.minecraft.world.getWorldSettings() != GeneratorType.debugAll) {
                    state = state.getBlock().getActualState(state, this.minecraft.world, position);
                }

                info.add(LabelPool.strings[0x30b5 & ~0x71e8]);
                info.add(String.valueOf(Block.registry.getNameForObject(state.getBlock())));
                // After the registry-name line comes one row per property of the state, with the
                // property name, a LabelPool separator and the value.
                Iterator iterator = state.getProperties().entrySet().iterator();

                while(iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry)iterator.next();
                    String mapkey = entry.getValue().toString();
                    // Boolean properties are colored by their value
                    if(entry.getValue() == Boolean.TRUE) {
                        // Values are matched by identity against Boolean.TRUE and Boolean.FALSE;
                        // values of any other type get no prefix.
                        mapkey = ActionTarget.trueColor + mapkey;
                    } else if(entry.getValue() == Boolean.FALSE) {
                        mapkey = ActionTarget.falseColor + mapkey;
                    }

                    info.add(((StateProperty)entry.getKey()).getPropertyName() + LabelPool.strings[0x11d9 & ~0x7686] + mapkey);
                }
            }

            return info;
        }
    }

    /**
     * Integer division truncates twice, so 3,000,000 bytes gives 2 rather than 2.86.
     */
    private static long bytesToMb(long bytes) {
        return bytes / 1024L / 1024L;
    }
}
