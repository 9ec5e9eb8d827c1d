/*
 * Material with no collision and no solid shape that cannot be built on, so isOpaque is always
 * false for it.
 */
package unnamed;

public class PlantMaterial extends Material {

    @Override
    public boolean isSolidShape() {
        return false;
    }

    @Override
    public boolean isBuildable() {
        return false;
    }

    @Override
    public boolean hasCollision() {
        return false;
    }


    public PlantMaterial(MapColor mapColor) {
        super(mapColor);
        this.setNoCollision();
    }
}
