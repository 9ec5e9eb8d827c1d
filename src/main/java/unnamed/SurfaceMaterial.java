/*
 * Material with no collision and no solid shape that cannot be built on; unlike LeafMaterial it is
 * not replaceable.
 */
package unnamed;

public class SurfaceMaterial extends Material {

    @Override
    public boolean hasCollision() {
        return false;
    }

    @Override
    public boolean isBuildable() {
        return false;
    }

    @Override
    public boolean isSolidShape() {
        return false;
    }


    public SurfaceMaterial(MapColor mapColor) {
        super(mapColor);
    }
}
