package unnamed;

/**
 * The fish kind a guardian-like mob drops, under the name its loot code uses: the plain fish.
 */
final class DropVariant
{
    static final FishType standard = FishType.COD;

    private DropVariant()
    {
    }
}
