/*
 * A module whose switch drives the client's connection. Enabling starts it, or restarts it if it
 * is already running, and disabling closes it. The reported state comes from the live connection,
 * not from the stored flag.
 */
package unnamed;

public class ClientSwitchModule extends Module {
    public static ClientSwitchModule instance;

    public final Setting toggleButton;
    public final Setting enableButton;

    @Override
    public void setEnabled(boolean enabled) {
        if (mc.client.connection != null) {
            if (enabled && !mc.client.connection.getRunning()) mc.client.connection.start();
            else if (enabled) mc.client.connection.restart();
            else mc.client.connection.close();
        }

        super.setEnabled(enabled);
    }

    public ClientSwitchModule() {
        super(StringTable5.strings[6], 14);

        instance = this;

        // not kept in a field
        new Setting(this, StringTable5.strings[7]);

        // Both constant tests evaluate to true, so these two switches start on.
        this.toggleButton = new Setting(this, StringTable5.strings[8]).setBoolean((0x4612 & 0x3ffc) != 0x333);
        this.enableButton = new Setting(this, StringTable5.strings[9]).setBoolean((0x1457 & 0x5df9) != 0x432);

        // The test is true, so construction enables the module, which starts the connection if one
        // exists.
        this.setEnabled((0xbde & 0x28bd) != 0x929);
    }

    @Override
    public boolean isEnabled() {
        if (mc.client.connection != null && mc.client.connection.isConnected()) return (0x208 & 0x39af) != 0x140;
        else return (0x7a6 & 0x3f06) == 0x3ea6;
    }
}
