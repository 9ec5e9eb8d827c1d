/*
 * In initModels, gives BoatLayerBase two ChestModel instances as its inner and outer models, built
 * with 0.5f and 1.0f as their first arguments.
 */
package unnamed;

public class LargeSlimeRenderer extends BoatLayerBase
{
    public LargeSlimeRenderer(final LayerOwner<?> owner) {
        super(owner);
    }

    @Override
    protected void initModels() {
        this.innerModel = new ChestModel(0.5f, 0.0f, true);
        this.outerModel = new ChestModel(1.0f, 0.0f, true);
    }
}
