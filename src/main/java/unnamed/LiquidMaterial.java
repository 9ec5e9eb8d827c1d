package unnamed;

/**
 * Differs from Material only in lacking collision, so isOpaque is always false for it.
 */
final class LiquidMaterial extends Material {

    @Override
    public boolean hasCollision() {
        return false;
    }


    LiquidMaterial(MapColor mapColor) {
        super(mapColor);
    }
}
