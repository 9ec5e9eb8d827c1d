package unnamed;

/**
 * The huge mushroom block's item form under the name the item-model registrations use: the block's DEFAULT, cap on every side.
 */
final class CapVariant
{
    static final GrowthStage nu = GrowthStage.ALL_OUTSIDE;

    private CapVariant()
    {
    }
}
