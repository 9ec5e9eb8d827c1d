/*
 * Layer tied to a BoatRenderer that builds its inner model as BoatModel(0.5F, true) and its outer
 * model as BoatModel(1.0F, true).
 */
package unnamed;

class BoatModelLayer extends BoatLayerBase {

    final BoatRenderer outer;

    BoatModelLayer(BoatRenderer outer, LayerOwner owner) {
        super(owner);
        this.outer = outer;
    }

    @Override
    protected void initModels() {
        this.innerModel = new BoatModel(0.5F, true);
        this.outerModel = new BoatModel(1.0F, true);
    }
}
