/*
 * Holds one immutable set of blend settings (an off flag, an equation, and RGB and alpha source
 * and destination factors) and pushes it to OpenGL. fromJson builds a state from a JSON object by
 * mapping strings to GL integer values through parseEquation and parseFactor. apply compares
 * against the static activeState so that an equal state issues no GL calls. equals and hashCode
 * cover the same seven fields, so states compare by value.
 */
package unnamed;

import com.google.gson.JsonObject;

import org.lwjgl.opengl.GL14;

public class BlendState2 {
    private final int equation;
    private final int srcRgb;
    private final boolean disabled;
    private final boolean separateFactors;
    private final int srcAlpha;
    private final int dstRgb;
    private final int dstAlpha;
    /**
     * Shared by every instance and assigned only in apply; while it is null, the first apply
     * always takes the enable/disable branch.
     */
    private static BlendState2 activeState = null;

    @Override
    public int hashCode() {
        // Mixes the same seven fields that equals compares, so equal states hash alike.
        int result = this.srcRgb;
        result = 31 * result + this.srcAlpha;
        result = 31 * result + this.dstRgb;
        result = 31 * result + this.dstAlpha;
        result = 31 * result + this.equation;
        result = 31 * result + (this.separateFactors ? 1 : 0);
        return 31 * result + (this.disabled ? 1 : 0);
    }

    public BlendState2() {
        // Default state: disabled, non-separate, factors 1 and 0, equation 32774. fromJson returns
        // this both for a null object and for one whose entries all parse to these values.
        this(false, true, 1, 0, 1, 0, 32774);
    }

    /**
     * Trims and lowercases before matching, so case and surrounding spaces don't matter. Two of
     * the names map to 32779, and an unrecognised name falls back to 32774 rather than failing.
     */
    private static int parseEquation(String equationName) {
        String normalized = equationName.trim().toLowerCase();
        return normalized.equals(CommonStringTable.strings[0x61b & 0x3ef]) ? 32774 : (normalized.equals(StringPool.strings[~0x5c99 & 0x3f6]) ? 32778 : (normalized.equals(ShaderStringTable.strings[0x4277 & 0x32d4]) ? 32779 : (normalized.equals(ShaderStringTable.strings[~0x7d80 & 0x1655]) ? 32779 : (normalized.equals(ShaderStringTable.strings[~0x7da8 & 0x4376]) ? 32775 : (normalized.equals(StringTable.strings[0x135d & 0x758]) ? 32776 : 32774)))));
    }

    /**
     * Enabled state with one factor pair used for both RGB and alpha; apply sends it through
     * setBlendFunc.
     */
    public BlendState2(int srcFactor, int dstFactor, int equation) {
        this(false, false, srcFactor, dstFactor, srcFactor, dstFactor, equation);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof BlendState2)) {
            return false;
        } else {
            BlendState2 state = (BlendState2) other;
            return this.equation != state.equation ? false : (this.dstAlpha != state.dstAlpha ? false : (this.dstRgb != state.dstRgb ? false : (this.disabled != state.disabled ? false : (this.separateFactors != state.separateFactors ? false : (this.srcAlpha != state.srcAlpha ? false : this.srcRgb == state.srcRgb)))));
        }
    }

    public boolean isDisabled() {
        return this.disabled;
    }

    /**
     * The only place fields are set; each public constructor fixes separateFactors and disabled
     * for its caller.
     */
    private BlendState2(boolean separateFactors, boolean disabled, int srcRgb, int dstRgb, int srcAlpha, int dstAlpha, int equation) {
        this.separateFactors = separateFactors;
        this.srcRgb = srcRgb;
        this.dstRgb = dstRgb;
        this.srcAlpha = srcAlpha;
        this.dstAlpha = dstAlpha;
        this.disabled = disabled;
        this.equation = equation;
    }

    /**
     * Enabled state with distinct alpha factors; apply sends all four through
     * setBlendFuncSeparate.
     */
    public BlendState2(int srcRgb, int dstRgb, int srcAlpha, int dstAlpha, int equation) {
        this(true, false, srcRgb, dstRgb, srcAlpha, dstAlpha, equation);
    }

    /**
     * Normalises the name by trimming, lowercasing and four regex replacements, then matches it.
     * An unknown name yields -1, which fromJson keeps as the factor and counts as non-default.
     */
    private static int parseFactor(String factorName) {
        String normalized = factorName.trim().toLowerCase().replaceAll(StringTable.strings[0x3e & 0x366e], CommonStringTable.strings[0x4077 & ~0x6fe2]).replaceAll(ShaderStringTable.strings[0xad7 & 0x1257], StringPool.strings[~0x2cd5 & 0x778]).replaceAll(ShaderStringTable.strings[0x12d8 & 0x25a], CommonStringTable.strings[0x5f & 0x49ee]).replaceAll(ShaderStringTable.strings[0xa59 & ~0x7ca6], StringPool.strings[0x62dd & ~0x6d23]);
        return normalized.equals(CommonStringTable.strings[~0x7fb0 & 0x586e]) ? 0 : (normalized.equals(StringPool.strings[0x328 & 0xfb8]) ? 1 : (normalized.equals(ShaderStringTable.strings[~0x20a5 & 0x225a]) ? 768 : (normalized.equals(ShaderStringTable.strings[~0x7da4 & 0x6db]) ? 769 : (normalized.equals(ShaderStringTable.strings[~0x75a1 & 0x127c]) ? 774 : (normalized.equals(ShaderStringTable.strings[0x35d & ~0x4da0]) ? 775 : (normalized.equals(ShaderStringTable.strings[0x25a & 0x77d2]) ? 770 : (normalized.equals(ShaderStringTable.strings[~0x3da1 & 0x1ade]) ? 771 : (normalized.equals(ShaderStringTable.strings[0x2353 & 0x25b]) ? 772 : (normalized.equals(ShaderStringTable.strings[~0x3d20 & 0xa5f]) ? 773 : -1)))))))));
    }

    public static BlendState2 fromJson(JsonObject json) {
        if (json == null) {
            return new BlendState2();
        } else {
            // Starts from the no-arg constructor's values; isDefault turns false as soon as any
            // parsed value differs from its default.
            int equation = 32774;
            int srcRgb = 1;
            int dstRgb = 0;
            int srcAlpha = 1;
            int dstAlpha = 0;
            boolean isDefault = true;
            boolean separate = false;
            // A key that is missing or holds a non-string is skipped and keeps its default.
            if (JsonHelper.isString(json, ShaderStringTable.strings[~0x3db0 & 0x6df])) {
                equation = parseEquation(json.get(ShaderStringTable.strings[0x234f & 0x25f]).getAsString());
                if (equation != 32774) {
                    isDefault = false;
                }
            }
            if (JsonHelper.isString(json, ShaderStringTable.strings[~0x7d2b & 0x4a51])) {
                srcRgb = parseFactor(json.get(ShaderStringTable.strings[~0x3cae & 0x270]).getAsString());
                if (srcRgb != 1) {
                    isDefault = false;
                }
            }
            if (JsonHelper.isString(json, ShaderStringTable.strings[0x655 & 0x1253])) {
                dstRgb = parseFactor(json.get(ShaderStringTable.strings[~0x7d8a & 0xf59]).getAsString());
                if (dstRgb != 0) {
                    isDefault = false;
                }
            }
            if (JsonHelper.isString(json, ShaderStringTable.strings[0x435a & 0x2656])) {
                srcAlpha = parseFactor(json.get(ShaderStringTable.strings[0x1276 & ~0x792c]).getAsString());
                if (srcAlpha != 1) {
                    isDefault = false;
                }
                // Merely supplying an alpha factor makes the state separate, even when the parsed
                // value equals its default.
                separate = true;
            }
            if (JsonHelper.isString(json, ShaderStringTable.strings[0x6757 & ~0x6d2c])) {
                dstAlpha = parseFactor(json.get(ShaderStringTable.strings[0x4ad7 & 0x77b]).getAsString());
                if (dstAlpha != 0) {
                    isDefault = false;
                }
                separate = true;
            }
            // Example: only the source RGB entry, parsed as 770, gives an enabled non-separate
            // state (770, 0, 770, 0, 32774). An object whose entries all parse to defaults gives
            // the disabled no-arg state.
            return isDefault ? new BlendState2() : (separate ? new BlendState2(srcRgb, dstRgb, srcAlpha, dstAlpha, equation) : new BlendState2(srcRgb, dstRgb, equation));
        }
    }

    public void apply() {
        // Makes no GL calls when this state equals the recorded one. The blend switch is touched,
        // and activeState replaced, only when nothing is recorded or the disabled flag differs. A
        // disabled state returns right after disabling, so its equation and factors are never
        // sent.
        if (!this.equals(activeState)) {
            if (activeState == null || this.disabled != activeState.isDisabled()) {
                activeState = this;
                if (this.disabled) {
                    GlStateCache.disableBlend();
                    return;
                }
                GlStateCache.enableBlend();
            }
            // Reached for every enabled state that differs from activeState, so equation and
            // factors are re-sent even when the enable switch was left alone.
            GL14.glBlendEquation(this.equation);
            if (this.separateFactors) {
                GlStateCache.setBlendFuncSeparate(this.srcRgb, this.dstRgb, this.srcAlpha, this.dstAlpha);
            } else {
                GlStateCache.setBlendFunc(this.srcRgb, this.dstRgb);
            }
        }
    }
}
