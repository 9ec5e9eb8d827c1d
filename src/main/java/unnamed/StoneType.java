package unnamed;

/**
 * The stone kinds (Variant) under the names the item-model registrations use, in declaration order.
 */
final class StoneType
{
    static final Variant qT = Variant.STONE;
    static final Variant qU = Variant.GRANITE;
    static final Variant qV = Variant.GRANITE_SMOOTH;
    static final Variant qW = Variant.DIORITE;
    static final Variant qX = Variant.DIORITE_SMOOTH;
    static final Variant qY = Variant.ANDESITE;
    static final Variant qZ = Variant.ANDESITE_SMOOTH;

    private StoneType()
    {
    }
}
