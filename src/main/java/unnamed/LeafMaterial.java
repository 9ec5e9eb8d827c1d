/*
 * Material with no collision and no solid shape that cannot be built on but can be replaced;
 * Material uses it for air and fire.
 */
package unnamed;

public class LeafMaterial extends Material {

    @Override
    public boolean hasCollision() {
        return false;
    }

    @Override
    public boolean isBuildable() {
        return false;
    }


    public LeafMaterial(MapColor mapColor) {
        super(mapColor);
        this.setReplaceable();
    }

    @Override
    public boolean isSolidShape() {
        return false;
    }
}
