package unnamed;

/**
 * The sandstone finishes (SandstoneVariant) under the names the item-model registrations use, in declaration order.
 */
final class GrainVariant
{
    static final SandstoneVariant qf = SandstoneVariant.PLAIN;
    static final SandstoneVariant qg = SandstoneVariant.CHISELED;
    static final SandstoneVariant qh = SandstoneVariant.SMOOTH;

    private GrainVariant()
    {
    }
}
