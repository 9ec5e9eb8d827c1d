package unnamed;

/**
 * The armor layer of a two-legged model: a thinner model for the leggings and a wider one for the
 * other pieces, each showing only the parts its armor slot covers.
 */
public class BoatLayerBase extends ArmorLayer2<ModelBiped> {

    public BoatLayerBase(LayerOwner parentOwner) {
        super(parentOwner);
    }

    @Override
    protected void initArmorModels() {
        this.initModels();
    }

    protected void initModels() {
        this.innerModel = new ModelBiped(0.5F);
        this.outerModel = new ModelBiped(1.0F);
    }

    /**
     * Slot 1 is the boots, 2 the leggings, 3 the chest piece and 4 the helmet.
     */
    @Override
    protected void setArmorModel(ModelBiped model, int slot) {
        model.setModelVisible(false);
        switch (slot) {
            case 1:
                model.rightLeg.showModel = true;
                model.leftLeg.showModel = true;
                break;
            case 2:
                model.body.showModel = true;
                model.rightLeg.showModel = true;
                model.leftLeg.showModel = true;
                break;
            case 3:
                model.body.showModel = true;
                model.rightArm.showModel = true;
                model.leftArm.showModel = true;
                break;
            case 4:
                model.head.showModel = true;
                model.headwear.showModel = true;
                break;
            default:
                break;
        }
    }
}
