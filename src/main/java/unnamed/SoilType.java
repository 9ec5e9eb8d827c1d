package unnamed;

/**
 * The dirt finishes (PaintColor) under the names the item-model registrations use, in declaration order.
 */
final class SoilType
{
    static final PaintColor ln = PaintColor.DIRT;
    static final PaintColor lo = PaintColor.COARSE_DIRT;
    static final PaintColor lp = PaintColor.PODZOL;

    private SoilType()
    {
    }
}
