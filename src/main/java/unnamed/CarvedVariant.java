package unnamed;

/**
 * The red sandstone finishes (RedPillarVariant) under the names the item-model registrations use, in declaration order.
 */
final class CarvedVariant
{
    static final RedPillarVariant pz = RedPillarVariant.PLAIN;
    static final RedPillarVariant pA = RedPillarVariant.CHISELED;
    static final RedPillarVariant pB = RedPillarVariant.SMOOTH;

    private CarvedVariant()
    {
    }
}
