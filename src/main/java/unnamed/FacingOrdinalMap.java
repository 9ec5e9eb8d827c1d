/*
 * Builds, once at class load, a table from each Direction's ordinal to a fixed case number. This
 * lets VisGraphCalculator's neighbour switch branch on a direction without depending on the order
 * in which the directions are declared.
 */
package unnamed;

final class FacingOrdinalMap
{
    /**
     * Values 1 to 6 stand for WEST, EAST, DOWN, UP, NORTH, SOUTH in that order. Any entry left at
     * 0 falls to the switch's default, which reports no neighbour.
     */
    static final int[] facingIndex = new int[Direction.values().length];

    static
    {
        // Each assignment sits in its own try that catches NoSuchFieldError, so a missing constant
        // leaves its slot at 0 instead of failing class initialisation.
        try
        {
            facingIndex[Direction.WEST.ordinal()] = 1;
        }
        catch (NoSuchFieldError ignored)
        {
            ;
        }

        try
        {
            facingIndex[Direction.EAST.ordinal()] = 2;
        }
        catch (NoSuchFieldError ignored)
        {
            ;
        }

        try
        {
            facingIndex[Direction.DOWN.ordinal()] = 3;
        }
        catch (NoSuchFieldError ignored)
        {
            ;
        }

        try
        {
            facingIndex[Direction.UP.ordinal()] = 4;
        }
        catch (NoSuchFieldError ignored)
        {
            ;
        }

        try
        {
            facingIndex[Direction.NORTH.ordinal()] = 5;
        }
        catch (NoSuchFieldError ignored)
        {
            ;
        }

        try
        {
            facingIndex[Direction.SOUTH.ordinal()] = 6;
        }
        catch (NoSuchFieldError ignored)
        {
            ;
        }
    }
}
