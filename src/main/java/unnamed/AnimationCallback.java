/*
 * Adapts an AnimationRenderer to ElementRenderer: focus changes set its useAlternate flag, the
 * layout is its animation set's archive, and each element's position comes from computeTransform
 * for the stored entity.
 */
package unnamed;

public class AnimationCallback implements ElementRenderer {
    public LivingEntity2 entity;
    public AnimationRenderer owner;

    @Override
    public void setFocused(boolean state) {
        this.owner.useAlternate = state;
    }

    @Override
    public ModelData getLayout() {
        return this.owner.animationSet.archive;
    }

    public AnimationCallback(AnimationRenderer renderer) {
        this.owner = renderer;
    }

    @Override
    public Vector4f2 createElement(Bone bone, float offsetX, float offsetY, float offsetZ, float blendFactor) {
        return this.owner.computeTransform(this.entity, bone, offsetX, offsetY, offsetZ, blendFactor);
    }
}
