/*
 * Base for positioned HUD elements: each gets a scale setting and game shorthands, and must supply
 * render, width and height.
 */
package unnamed;

public abstract class Widget2 extends Module {
    public final Setting scale;
    /** The game, under the names the HUD elements read it by; Module calls it game. */
    protected final Minecraft mc = this.game;
    /**
     * Field initializers run after Module's constructor returns, so both aliases copy the value
     * game holds at that moment.
     */
    protected final Minecraft client = this.game;
    public Widget2(String name, int defaultKey) {
        super(name, defaultKey);
        // scale defaults to 1.0 and is bounded by three float values.
        this.scale = new Setting(this, StringTable4.strings[~0x1247 & ~0x3b8f & (0x2baf & ~0x5c50)]).setNumberValue(Float.valueOf(1.0F)).setFloatValues(0.9875F * 0.101265825F, 2.0F, 0.969697F * 0.103125F);
    }

    public Widget2(String name) {
        this(name, ~0 & ~0);
    }

    public abstract void render(float posX, float posY);

    public abstract int getWidth();

    /**
     * Empty by default; subclasses can override it to react to position changes.
     */
    public void updatePosition(float x, float y) {

    }

    public abstract int getHeight();

}
