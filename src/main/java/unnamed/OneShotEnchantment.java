/*
 * Effect type that reports itself instant, so findEnchants gives it level 1, and that asks for a
 * tick whenever level is at least 1.
 */
package unnamed;

public class OneShotEnchantment extends Effect2 {
    public OneShotEnchantment(int idIn, ResourceLocation textureIn, boolean isBadEffectIn, int liquidColorIn) {
        super(idIn, textureIn, isBadEffectIn, liquidColorIn);
    }

    @Override
    public boolean isInstant() {
        return true;
    }

    @Override
    public boolean shouldApplyTick(int level, int tier) {
        return level >= 1;
    }
}
