package unnamed;

/**
 * The stone brick finishes (PlantStage) under the names the item-model registrations use, in declaration order.
 */
final class BrickVariant
{
    static final PlantStage rh = PlantStage.STAGE_0;
    static final PlantStage ri = PlantStage.STAGE_A;
    static final PlantStage rj = PlantStage.STAGE_B;
    static final PlantStage rk = PlantStage.STAGE_C;

    private BrickVariant()
    {
    }
}
