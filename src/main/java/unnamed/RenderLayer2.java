/*
 * Contract for one drawing pass over a living entity, given the animation values, plus a per-layer
 * translucency flag.
 */
package unnamed;

public interface RenderLayer2<E extends LivingEntity2>
{
    void render(final E entity, final float limbSwing, final float limbSwingAmount, final float partialTicks, final float ageInTicks, final float netHeadYaw, final float headPitch, final float scale);

    boolean isTranslucent();
}
