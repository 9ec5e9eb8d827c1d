package unnamed;

/**
 * Button showing an option name with an on/off value; each hit flips it and reports it to the
 * callback.
 */
public class ToggleButton extends GuiButton {
	
	/** The state of the ToggleButton's referenced setting. */
	private boolean toggled;
	
	/** The setting name (translated) that is toggled with the button. */
	private final String optionKey;
	
	/** Reference to the callback object when the <code>boolean</code> for this button is updated. */
	private final OptionsCallback optionsHolder;
	
	private String getDisplayString() {
		return I18n2.translate(this.optionKey) + StringTableQ.strings[0x95b & 0x41dd] + (this.toggled ? I18n2.translate(StringTable3.strings[0x87d & 0x40ac]) : I18n2.translate(StringTable3.strings[0x6c2d & 0x3d]));
	}

	public void setToggled(boolean value) {
		this.toggled = value;
		this.message = getDisplayString();
		this.optionsHolder.setBoolean(this.id, value);
	}
	
	public ToggleButton(OptionsCallback callback, int id, int x, int y, String key, boolean value) {
		// This label is replaced by getDisplayString() before the constructor returns.
		super(id, x, y, 150, 20, StringTableQ.strings[0x41d & 0x1915]);
		this.optionKey = key;
		this.toggled = value;
		this.message = getDisplayString();
		// The constructor never calls setBoolean, so the callback hears nothing of the initial
		// value.
		this.optionsHolder = callback;
	}
	
	@Override
	public boolean isMouseOver(Minecraft mainInstance, int mouseX, int mouseY) {
		// Each call that returns true flips the state, so querying hover twice for one click
		// toggles twice.
		if(super.isMouseOver(mainInstance, mouseX, mouseY)) {
			this.toggled = !this.toggled;
			this.message = getDisplayString();
			this.optionsHolder.setBoolean(this.id, this.toggled);
			return true;
		}
		return false;
	}
}
