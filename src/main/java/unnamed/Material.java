/*
 * Describes the physical traits of a block material: whether it burns, translucency, whether a
 * tool is needed, whether it can be replaced, its map colour and its push reaction. The shared
 * instances are static finals built in source order: air, plants and ground first, then the static
 * block, then leaves through fire. Each one is built by chaining setters that return this.
 * Subclasses override hasCollision, isSolidShape, isBuildable and isLiquid, and isOpaque combines
 * the translucent flag with hasCollision. setReplaceable is the only public setter.
 */
package unnamed;

public class Material {

    public static final Material ice;
    public static final Material circuits;
    public static final Material snow;
    public static final Material tnt;
    public static final Material dragonEgg;
    public static final Material redstoneLamp;
    public static final Material packedIce;
    public static final Material cloth;
    /**
     * Air has no collision and no solid shape, cannot be built on, and can be replaced.
     */
    public static final Material air = new LeafMaterial(MapColor.NONE);
    public static final Material coral;
    public static final Material rock;
    public static final Material gourd;
    public static final Material sand;
    public static final Material sponge;
    public static final Material web;
    public static final Material barrier;
    /**
     * Initialized at its declaration, so it exists before the static block runs.
     */
    public static final Material plants = new PlantMaterial(MapColor.PLANT).setDestroyOnPush();
    public static final Material vine;
    public static final Material iron;
    public static final Material portal;
    public static final Material snowBlock;
    public static final Material water;
    public static final Material piston;
    public static final Material clay;
    public static final Material wood;
    public static final Material glass;
    public static final Material vegetation;
    public static final Material cactus;
    public static final Material lava;
    public static final Material ground = new Material(MapColor.DIRT);
    public static final Material anvil;

    private boolean canBurn;
    private boolean translucent;
    /**
     * Starts true, and only setRequiresTool clears it.
     */
    private boolean toolNotRequired = true;
    private boolean replaceable;
    private final MapColor mapColor;
    private int mobility;


    /**
     * A material with the translucent flag is never opaque, even when hasCollision is true.
     */
    public boolean isOpaque() {
        // For example, rock gives true, glass gives false because it is translucent, and plants
        // gives false because PlantMaterial reports no collision.
        return !this.translucent && this.hasCollision();
    }


    public boolean isFlammable() {
        return this.canBurn;
    }


    /**
     * Mobility is 0 by default, 1 after setDestroyOnPush and 2 after setImmovable. The last setter
     * called wins.
     */
    protected Material setDestroyOnPush() {
        this.mobility = 1;
        return this;
    }


    public Material setReplaceable() {
        this.replaceable = true;
        return this;
    }


    /**
     * For example, sand gives 0, water gives 1 and anvil gives 2.
     */
    public int getPushReaction() {
        return this.mobility;
    }


    protected Material setRequiresTool() {
        this.toolNotRequired = false;
        return this;
    }


    /**
     * True by default. LeafMaterial, PlantMaterial and SurfaceMaterial override it with false.
     */
    public boolean isSolidShape() {
        return true;
    }


    public boolean isLiquid() {
        return false;
    }


    public boolean isReplaceable() {
        return this.replaceable;
    }


    /**
     * True by default. DecorationMaterial, LeafMaterial, PlantMaterial and SurfaceMaterial
     * override it with false.
     */
    public boolean isBuildable() {
        return true;
    }


    /**
     * Private, so only the static initializer below can mark materials as translucent.
     */
    private Material setTranslucent() {
        this.translucent = true;
        return this;
    }


    protected Material setImmovable() {
        this.mobility = 2;
        return this;
    }


    public boolean isToolNotRequired() {
        return this.toolNotRequired;
    }

    public Material(MapColor mapColor) {
        this.mapColor = mapColor;
    }


    protected Material setNoCollision() {
        return this;
    }


    public boolean hasCollision() {
        return true;
    }


    protected Material setFlammable() {
        this.canBurn = true;
        return this;
    }


    public MapColor getMapColor() {
        return this.mapColor;
    }


    static {
        wood = new Material(MapColor.WOOD).setFlammable();
        rock = new Material(MapColor.STONE).setRequiresTool();
        iron = new Material(MapColor.METAL).setRequiresTool();
        // Requires a tool and cannot be pushed (mobility 2).
        anvil = new Material(MapColor.METAL).setRequiresTool().setImmovable();
        // The DecorationMaterial constructor already sets destroy-on-push and replaceable, so this call
        // leaves mobility at 1.
        water = new DecorationMaterial(MapColor.WATER).setDestroyOnPush();
        lava = new DecorationMaterial(MapColor.FIRE).setDestroyOnPush();
        vegetation = new PlantMaterial(MapColor.PLANT).setDestroyOnPush();
        // Flammable, destroyed when pushed and replaceable.
        vine = new PlantMaterial(MapColor.PLANT).setFlammable().setDestroyOnPush().setReplaceable();
        sponge = new Material(MapColor.YELLOW);
        cloth = new Material(MapColor.WOOL).setFlammable();
        glass = new Material(MapColor.NONE).setTranslucent().setNoCollision();
        sand = new Material(MapColor.SAND);
        // Used by BossSpawnerBlock2.
        circuits = new PlantMaterial(MapColor.NONE).setDestroyOnPush();
        redstoneLamp = new Material(MapColor.NONE).setNoCollision();
        tnt = new Material(MapColor.FIRE).setFlammable().setTranslucent();
        coral = new Material(MapColor.PLANT).setDestroyOnPush();
        ice = new Material(MapColor.ICE).setTranslucent().setNoCollision();
        packedIce = new Material(MapColor.ICE).setNoCollision();
        // Chained on the PlantMaterial, the calls leave snow replaceable, translucent, requiring a
        // tool and destroyed when pushed (mobility 1).
        snow = new PlantMaterial(MapColor.SNOW).setReplaceable().setTranslucent().setRequiresTool().setDestroyOnPush();
        snowBlock = new Material(MapColor.SNOW).setRequiresTool();
        cactus = new Material(MapColor.PLANT).setTranslucent().setDestroyOnPush();
        clay = new Material(MapColor.CLAY);
        gourd = new Material(MapColor.PLANT).setDestroyOnPush();
        dragonEgg = new Material(MapColor.PLANT).setDestroyOnPush();
        // A SurfaceMaterial that cannot be pushed (mobility 2).
        portal = new SurfaceMaterial(MapColor.NONE).setImmovable();
        // A LiquidMaterial, so it has no collision, and it requires a tool and is destroyed when
        // pushed.
        web = new LiquidMaterial(MapColor.WOOL).setRequiresTool().setDestroyOnPush();
        piston = new Material(MapColor.STONE).setImmovable();
        barrier = new Material(MapColor.NONE).setRequiresTool().setImmovable();
    }

    /**
     * Declared after the static block, so it is built after the materials above.
     */
    public static final Material leaves = new Material(MapColor.PLANT).setFlammable().setTranslucent().setDestroyOnPush();
    public static final Material grass = new Material(MapColor.GRASS);
    public static final Material cake = new Material(MapColor.NONE).setDestroyOnPush();
    /**
     * Same behaviour as air, but destroyed when pushed (mobility 1).
     */
    public static final Material fire = new LeafMaterial(MapColor.NONE).setDestroyOnPush();
}
