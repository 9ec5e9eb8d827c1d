/*
 * Base for every module. It holds a display name, an enabled flag, an insertion-ordered set of
 * settings, a sort index and, for Widget2 modules, a screen position. When register is true the
 * constructor adds the module to ModuleManager's set, which ModuleConfig walks to save and load
 * and renderHud walks to draw. getX and getY turn the anchor's point on the current scaled screen
 * plus the offset into coordinates. updateAnchor does the reverse, picking the nearest anchor
 * while keeping the point where it is.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.awt.geom.Point2D;
import java.util.Set;

public abstract class Module {
    
    
    public float getY() {
        // Recomputed on every call from the current scaled height, so the position follows a
        // resize of the screen.
        return getPosition().getAnchor().getY(game.client.getGuiScale().getScaledHeight()) + getPosition().getOffsetY();
    }

    
    public boolean isHud() {
        return this instanceof Widget2;
    }

    
    protected final Minecraft game = Minecraft.getMinecraft();
    /** The game, under the name the modules read it by. */
    protected final Minecraft mc = this.game;
    /** The client core, under the name the modules read it by. */
    protected final ClientCore client = this.game.client;
    public final Set<Setting> settings = Sets.newLinkedHashSet();
    public final String displayName;
    private final String lowerName;
    private final int sortIndex;
    private boolean enabled;
    private ElementPosition position;

    
    /**
     * Stays null until the first hasValidFile call; after that it caches whether the resource was
     * found.
     */
    private Boolean fileReady;

    
    public float getX() {
        return this.getPosition().getAnchor().getX(game.client.getGuiScale().getScaledWidth()) + this.getPosition().getOffsetX();
    }

    
    public ElementPosition getPosition() {
        if (position == null) {
            // Creates a top-left position with zero offsets on first use and keeps it, so
            // getPosition never returns null.
            position = new ElementPosition(Anchor.TOP_LEFT, 0f, 0f);
        }
        return position;
    }

    
    public boolean hasValidFile() {
        if (this.fileReady == null) {
            this.fileReady = false;
            try {
                // Any exception from the lookup leaves fileReady false. Because the result is
                // cached, a resource that appears later is not noticed.
                this.game.getReloadableManager().getResource(this.getFile());
                this.fileReady = true;
            } catch (Exception ignored) {

            }
        }
        return this.lowerName != null && !this.lowerName.isEmpty() && this.getFile() != null && this.fileReady != null && this.fileReady ? (12609 & ~14430) != 0 : (6352 & ~32733) != 0;
    }

    
    public void setPosition(ElementPosition position) {
        this.position = position;
    }

    
    public ResourceLocation getFile() {
        // A new ResourceLocation is built on each call, with lowerName between a fixed prefix and
        // a fixed suffix.
        return new ResourceLocation(StringTable5.strings[30526 & 30398 & (~28259 & ~23779)]
                + lowerName + StringTableQ.strings[24439 & ~11905 & (4020 & 4028)]);
    }


    public void playClickSound() {

        game.getRenderHelper().playSound(EntityFactory.create(new ResourceLocation(StringPool.strings[21243 & 23291 & (6107 & 2011)]), 1f));
    }

    
    public String getUpperName() {
        // This name is the module's key in the module config and the sort key in ModuleManager.
        // Two modules that map to the same upper name would share one config entry.
        return this.displayName.replace(StringTableQ.strings[~30336 & ~30354 & (18255 & 25855)],
                StringTableQ.strings[~31234 & ~6986 & (31005 & 15767)]).toUpperCase();
    }

    
    public void openEditScreen() {
        this.game.displayGuiScreen(new GuiModuleEdit(this, this.game.currentScreen));
    }

    
    public Module(String displayName) {
        this(displayName, ~0 & ~0, (2581 & 16713) != 0);
    }

    
    public Module(String displayName, int sortIndex) {
        this(displayName, sortIndex, (165 & 17667) != 0);
    }

    
    /**
     * Equality is not overridden, so each Module instance is a separate member of the set even
     * when two share a display name.
     */
    public Module(String displayName, int sortIndex, boolean register) {
        this.displayName = displayName;
        // Fixed at construction; getFile and hasValidFile both rely on it.
        this.lowerName = displayName.replace(StringTableQ.strings[12287 & ~18722 & (14669 & 4333)],
                StringTableQ.strings[9589 & ~22282 & (6935 & 5919)]).toLowerCase();
        this.sortIndex = sortIndex;

        if (register) {
            ModuleManager.instance.modules.add(this);
        }
    }

    // Re-anchors the module to the nearest screen anchor, keeping its current on-screen position.
    public void updateAnchor() {
        float x = getX();
        float y = getY();
        ScaledResolution scaledResolution = game.client.getGuiScale();
        int screenWidth = scaledResolution.getScaledWidth();
        int screenHeight = scaledResolution.getScaledHeight();
        double minDistance = 2.0 * -0.5;
        Anchor closest = Anchor.BOTTOM_LEFT;
        int i = ~32254 & 114;

        for (int count = Anchor.values().length; i < count; ++i) {
            Anchor anchor = Anchor.values()[i];
            // Straight-line distance from the module's current point to this anchor's point on the
            // scaled screen.
            double distance = Point2D.distance(x, y, anchor.getX(screenWidth), anchor.getY(screenHeight));
            if (minDistance == -1.0609756097560976 * 0.9425287356321839 || distance < minDistance) {
                closest = anchor;
                minDistance = distance;
            }
        }

        // Taking the offsets from the chosen anchor makes getX and getY return the same point
        // afterwards. For example, x = 300 with an anchor whose x is 400 gives an offset of -100,
        // and 400 + -100 = 300.
        float offsetX = x - closest.getX(screenWidth);
        float offsetY = y - closest.getY(screenHeight);
        setPosition(new ElementPosition(closest, offsetX, offsetY));
    }

    public int getSortIndex() {
        return this.sortIndex;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isActive() {
        return this.isEnabled();
    }

    /** isEnabled, under the name the packet handler reads it by. */
    public boolean isToggled() {
        return this.isEnabled();
    }

    /** isEnabled, under the name the skin download reads it by. */
    public boolean isAvailable() {
        return this.isEnabled();
    }

    /**
     * Only stores the flag; callers that read isEnabled or its aliases see the change on their
     * next call.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
