package unnamed;

/**
 * How a block is drawn, as getRenderType returns it: MODEL for its baked model, TRANSLUCENT for a
 * see-through model, CROSS for two crossed planes, CROP for the four-plane crop shape and CARPET
 * for the flat crop shape on carpet material.
 */
public enum DrawMode
{
    MODEL,
    TRANSLUCENT,
    CROSS,
    CROP,
    CARPET
}
