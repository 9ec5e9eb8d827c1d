package unnamed;

/**
 * How a block's model is shifted inside its cell: not at all, or randomly across X and Z.
 */
public enum OffsetType
{
    NONE,
    XZ;
}
