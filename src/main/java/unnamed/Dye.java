package unnamed;

/**
 * The double plants (PlantVariant) under the names the item-model registrations use, in declaration order.
 */
final class Dye
{
    static final PlantVariant lJ = PlantVariant.SUNFLOWER;
    static final PlantVariant lK = PlantVariant.SYRINGA;
    static final PlantVariant lL = PlantVariant.GRASS;
    static final PlantVariant lM = PlantVariant.FERN;
    static final PlantVariant lN = PlantVariant.ROSE;
    static final PlantVariant lO = PlantVariant.PAEONIA;

    private Dye()
    {
    }
}
