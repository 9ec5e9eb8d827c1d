/*
 * Tracks one GL capability's on/off state and calls glEnable or glDisable only when the requested
 * state differs from the flag. The flag starts false, so an initial disable() sends nothing even
 * if GL has the capability on.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

class GlCapability {

    private boolean enabled;
    private final int capability;

    public void disable() {
        this.setEnabledState(false);
    }

    public GlCapability(final int capabilityIn) {
        this.enabled = false;
        this.capability = capabilityIn;
    }

    public void enable() {
        this.setEnabledState(true);
    }

    public void setEnabledState(final boolean state) {
        if (state != this.enabled) {
            this.enabled = state;
            if (state) {
                GL11.glEnable(this.capability);
            } else {
                GL11.glDisable(this.capability);
            }
        }
    }
}
