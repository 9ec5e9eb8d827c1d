/*
 * Tracks the sneak and sprint bindings and turns short taps into latched toggles. It forces each
 * binding's pressed state through RegistryEntry.setActive and picks a status label. updateKeyState
 * must be called repeatedly, because tap detection compares a press time with a later call that
 * sees the release. It returns at once while any screen is open. getValue reports the label from
 * the last update, or null while showLabel is off.
 */
package unnamed;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public class KeybindHandler extends TextWidget
{
    private final Setting showLabel;
    /**
     * Latched sneak state: a short tap flips it, and both setActive and label selection read it.
     */
    public boolean toggled;
    /**
     * Press time and down state of the sneak key from the previous update; keyPressed stops the
     * timestamp from resetting while the key is held.
     */
    public long keyPressTime;
    public boolean keyPressed;
    public String idleLabel;
    public String holdLabel;
    public String secondLabel;
    /**
     * The same latch, timestamp and down state for the sprint key.
     */
    public boolean secondToggled;
    public long secondPressTime;
    public boolean secondKeyPressed;
    private final Setting secondEnabled;
    private final Setting enabled2;
    public String inGameLabel;
    /**
     * Label chosen by the last updateKeyState call; it is null when nothing is held, toggled or
     * sprinting.
     */
    public String currentLabel;
    public String toggledIdleLabel;
    public String toggledLabel;
    public String guiAltLabel;
    public String menuLabel;
    public String guiLabel;
    public static KeybindHandler instance;
    
    @Override
    public String getDisplayText() {
        return MessageKeys.strings[909];
    }
    
    private String getCurrentLabel() {
        return this.currentLabel;
    }
    
    /**
     * Returns the same table entry as secondLabel.
     */
    @Override
    public Object getFallbackValue() {
        return MessageKeys.strings[901];
    }
    
    public void updateKeyState() {
        if (this.client.currentScreen != null) {
            return;
        }
        // Sneak is the primary binding and sprint is the second.
        final int keyCode = this.client.gameSettings.keySneak.getKeyCode();
        final int keyCode2 = this.client.gameSettings.keySprint.getKeyCode();
        // Negative key codes are mouse buttons, offset by 100
        final boolean secondDown = (keyCode2 >= 0) ? Keyboard.isKeyDown(keyCode2) : Mouse.isButtonDown(keyCode2 + 100);
        final boolean primaryDown = (keyCode >= 0) ? Keyboard.isKeyDown(keyCode) : Mouse.isButtonDown(keyCode + 100);
        // A press shorter than 300 ms flips the toggle state
        if (this.enabled2.getBoolean() && !this.client.player.abilities.isCreativeMode && this.client.mouseGrabbed) {
            // Pressed at 1000 ms and released at 1250 ms gives 250, under 300, so toggled flips; a
            // release at 1400 ms leaves it unchanged.
            if (primaryDown && !this.keyPressed) {
                this.keyPressTime = System.currentTimeMillis();
                this.keyPressed = true;
            }
            else if (!primaryDown && this.keyPressed) {
                if (System.currentTimeMillis() - this.keyPressTime < 300L) {
                    this.toggled = !this.toggled;
                }
                this.keyPressed = false;
            }
        }
        // Unlike the sneak branch, the sprint tap logic does not require mouseGrabbed.
        if (this.secondEnabled.getBoolean() && !this.client.player.abilities.isCreativeMode) {
            if (secondDown && !this.secondKeyPressed) {
                this.secondPressTime = System.currentTimeMillis();
                this.secondKeyPressed = true;
            }
            else if (!secondDown && this.secondKeyPressed) {
                if (System.currentTimeMillis() - this.secondPressTime < 300L) {
                    this.secondToggled = !this.secondToggled;
                }
                this.secondKeyPressed = false;
            }
        }
        final MovementState movement = this.client.player.movementInput;
        if (this.enabled2.getBoolean() && !this.client.player.abilities.isCreativeMode) {
            // The binding reads as held while the key is physically down or the toggle is latched.
            RegistryEntry.setActive(keyCode, primaryDown || this.toggled);
        }
        // When secondToggled is false, nothing is forced here, so the sprint key keeps its normal
        // state.
        if (this.secondEnabled.getBoolean() && this.secondToggled) {
            // While latched, the second binding is active only when forward is positive.
            RegistryEntry.setActive(keyCode2, movement.forward > 0.0f);
        }
        if (this.enabled2.getBoolean() || this.secondEnabled.getBoolean()) {
            // Runs only when at least one of the two settings is on, after this method's setActive
            // calls.
            movement.updateMovement();
        }
        // Branch order sets priority: GuiChat, then creative, then riding, then the cases with no
        // sneak and no toggle, then the toggled cases.
        if (this.client.currentScreen instanceof GuiChat) {
            this.currentLabel = this.inGameLabel;
        }
        else if (this.client.player.abilities.isCreativeMode) {
            // In creative mode, the label depends only on whether the sneak key is physically
            // down.
            this.currentLabel = (primaryDown ? this.guiLabel : this.guiAltLabel);
        }
        else if (this.client.player.isRiding()) {
            this.currentLabel = this.menuLabel;
        }
        else if (!this.client.player.isSneaking() && !this.toggled) {
            if (!this.client.player.isSprinting() && !this.secondToggled) {
                this.currentLabel = null;
            }
            else if (this.secondToggled) {
                this.currentLabel = this.secondLabel;
            }
            else if (secondDown) {
                this.currentLabel = this.holdLabel;
            }
            else {
                this.currentLabel = this.idleLabel;
            }
        }
        else if (this.toggled) {
            this.currentLabel = this.toggledLabel;
        }
        else {
            this.currentLabel = this.toggledIdleLabel;
        }
    }
    
    @Override
    public Object getValue() {
        return this.showLabel.getBoolean() ? this.getCurrentLabel() : null;
    }
    
    public KeybindHandler() {
        super(MessageKeys.strings[897], 16);
        this.inGameLabel = MessageKeys.strings[898];
        this.idleLabel = MessageKeys.strings[899];
        this.holdLabel = MessageKeys.strings[900];
        this.secondLabel = MessageKeys.strings[901];
        this.toggledIdleLabel = MessageKeys.strings[902];
        this.toggledLabel = MessageKeys.strings[903];
        this.guiAltLabel = MessageKeys.strings[904];
        this.menuLabel = CommonStrings.strings[200];
        this.guiLabel = MessageKeys.strings[905];
        KeybindHandler.instance = this;
        new Setting(this, MessageKeys.strings[906]);
        // showLabel and secondEnabled default to true, and enabled2 to false, so only the sprint
        // logic runs at first.
        this.showLabel = new Setting(this, MessageKeys.strings[907]).setBoolean(true);
        this.secondEnabled = new Setting(this, MessageKeys.strings[897]).setBoolean(true);
        this.enabled2 = new Setting(this, MessageKeys.strings[908]).setBoolean(false);
        this.setEnabled(true);
        // 0.072164945F * -13.857143F evaluates to -1.0.
        this.setPosition(new ElementPosition(Anchor.KEYBIND_STATUS, 1.0f, 0.072164945F * -13.857143F));
    }
}
