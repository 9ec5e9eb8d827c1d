package unnamed;

/**
 * Replaceable, destroyed when pushed, liquid and not buildable, with no collision, so it is never
 * opaque.
 */
public class DecorationMaterial extends Material {

    @Override
    public boolean isLiquid() {
        return true;
    }

    @Override
    public boolean isBuildable() {
        return false;
    }

    @Override
    public boolean hasCollision() {
        return false;
    }


    public DecorationMaterial(MapColor mapColor) {
        super(mapColor);
        this.setReplaceable();
        this.setDestroyOnPush();
    }
}
