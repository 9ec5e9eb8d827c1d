package unnamed;

/**
 * The fish kinds (FishType) under the names the item-model registrations use, in declaration order.
 */
final class CatchType
{
    static final FishType baM = FishType.COD;
    static final FishType baN = FishType.SALMON;
    static final FishType baO = FishType.CLOWNFISH;
    static final FishType baP = FishType.PUFFERFISH;

    private CatchType()
    {
    }
}
