/*
 * Module that owns an enabled flag, an opacity value and a shadow flag. Both flags default to
 * true, and the module enables itself and publishes itself in instance.
 */
package unnamed;

public class ColorSettings extends Module {

	public final Setting shadowSetting;
	public final Setting opacitySetting;
	public final Setting enabledSetting;

	public static ColorSettings instance;

	public ColorSettings() {
		super(HudStrings.strings[868], 14);
		ColorSettings.instance = this;
		new Setting(this, HudStrings.strings[869]);
		this.enabledSetting = new Setting(this, HudStrings.strings[870]).setBoolean(true);
		// The products evaluate to about 0.15 for the value, and about 0.05, 0.5 and 0.01 for
		// setFloatValues.
		this.opacitySetting = new Setting(this, HudStrings.strings[871]).setValue(Float.valueOf(0.5152174F * 0.29113925F)).setFloatValues(0.07016129F * 0.7126437F, 1.75F * 0.2857143F, 0.0077941176F * 1.2830188F);
		this.shadowSetting = new Setting(this, HudStrings.strings[872]).setBoolean(true);
		this.setEnabled(true);
	}
}
