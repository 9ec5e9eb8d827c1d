/*
 * A two-part shield model, a flat plate and a handle, drawn at 1/16 scale.
 */
package unnamed;

public class ModelShield extends ModelBase {

    public ModelRenderer handle;
    public ModelRenderer plate;

    public ModelShield() {
        plate = new ModelRenderer(this, 0, 0);
        plate.addBox(-12f, -14f, -1f, 24, 12, 2, 0f);

        handle = new ModelRenderer(this, 0, 14);
        handle.addBox(-1f, -2f, -1f, 2, 14, 2, 0f);
    }

    public void render() {
        // Neither part sets a rotation or rotation point, so render takes its direct path: it
        // calls each display list with no extra matrix change.
        plate.render(0.0625f);
        handle.render(0.0625f);
    }
}
