/*
 * Edits a Settings object through four pages of sliders, toggles and text fields, and the done
 * button writes the settings' string form into the parent screen's generatorOptions. Widgets call
 * back into setFloat, setBoolean and setString by numeric id. Each setter updates one Settings
 * field and mirrors the paired widget: slider ids 100–115 pair with text ids 132–147. It also
 * enables the load button once the settings differ from a fresh Settings. While dialogMode is
 * non-zero a popup blocks the option list and most buttons until it is confirmed or cancelled.
 * initGui must run before any handler, because it creates the buttons and the option list that the
 * handlers use.
 */
package unnamed;

import com.google.common.base.Predicate;
import com.google.common.primitives.Floats;

import java.util.Random;

/**
 * Serves as both the label formatter and the change callback for its own widgets, since
 * rebuildOptionList passes this to every SliderOption and to the option list.
 */
public class ConfigScreen extends Screen implements LabelFormatter, OptionsCallback {
	private GuiButton randomizeButton;
	private GuiButton loadButton;
	/**
	 * Holds four entries, filled in rebuildOptionList and indexed by the option list's current
	 * page.
	 */
	protected String[] pageNames;
	/**
	 * Zero means no popup. Any other value is the id of the action waiting for confirmation, which
	 * drawScreen uses to draw the overlay and the input handlers use to keep input away from the
	 * option list.
	 */
	private int dialogMode;
	private GuiButton doneButton;
	private GuiButton previousPageButton;
	/**
	 * Never modified here; each setter compares the live settings against it to decide whether to
	 * enable the load button.
	 */
	private final Settings defaultSettings;
	private GuiButton nextPageButton;
	/**
	 * Set when a popup closes, so the release of that same click is not passed to the option list
	 * as a drag; the next release clears it.
	 */
	private boolean suppressNextRelease;
	private Settings settings;
	/**
	 * Source of the random factors and toggle states used by the randomize button.
	 */
	private final Random random;
	protected String title;
	protected String pageTitle;
	/**
	 * Handed to every TextOption on the fourth page.
	 */
	private final Predicate<String> numberFilter;
	/**
	 * Created by rebuildOptionList and replaced on each call; null until initGui first runs.
	 */
	private OptionsPageList optionList;
	private GuiButton videoSettingsButton;
	/**
	 * Remembers whether the load button should be enabled, so setPopupActive and initGui can
	 * restore it after disabling or re-creating the button.
	 */
	private boolean loadEnabled;
	private GuiButton cancelPopupButton;
	private GuiButton confirmPopupButton;
	/**
	 * Receives the settings string when the done button is pressed.
	 */
	private final CreateWorldScreen parentScreen;
	protected String pageIndicator;

	@Override
	public void setBoolean(int id, boolean value) {
		switch (id) {
			case 148:
				this.settings.setting18 = value;
				break;
			case 149:
				this.settings.setting19 = value;
				break;
			case 150:
				this.settings.setting21 = value;
				break;
			case 151:
				this.settings.setting22 = value;
				break;
			case 152:
				this.settings.setting23 = value;
				break;
			case 153:
				this.settings.setting24 = value;
				break;
			case 154:
				this.settings.setting25 = value;
				break;
			case 155:
				this.settings.setting26 = value;
				break;
			case 156:
				this.settings.setting27 = value;
				break;
			case 161:
				this.settings.setting29 = value;
				break;
			case 210:
				this.settings.setting31 = value;
				break;
		}
		// Only ever turns the load button on; changing values back to their defaults leaves it
		// enabled until saveSettings turns it off.
		if (!this.settings.equals(this.defaultSettings)) {
			this.setLoadEnabled(true);
		}
	}

	/**
	 * Shows or hides the confirm/cancel pair and disables every other button while the popup is
	 * up. On close, the load button returns to loadEnabled rather than to true, so it stays off if
	 * nothing has changed. The option list's cursor blink is stopped while the popup covers it.
	 */
	private void setPopupActive(boolean active) {
		(this.confirmPopupButton).visible = active;
		(this.cancelPopupButton).visible = active;
		(this.randomizeButton).enabled = !active;
		(this.doneButton).enabled = !active;
		(this.previousPageButton).enabled = !active;
		(this.nextPageButton).enabled = !active;
		(this.loadButton).enabled = this.loadEnabled && !active;
		(this.videoSettingsButton).enabled = !active;
		this.optionList.setCursorBlink(!active);
	}

	/**
	 * Calls setDefaults on the live settings, then rebuilds every widget so they show the reset
	 * values, and turns the load button off. It runs only through finishPendingAction with mode
	 * 304.
	 */
	private void saveSettings() {
		this.settings.setDefaults();
		this.rebuildOptionList();
		this.setLoadEnabled(false);
	}

	/**
	 * Turns a widget value into display text by id: id 162 becomes a biome name, the listed float
	 * ids use one of two float formats, and anything else is shown truncated to int. Each slider
	 * id 100–115 falls in the same group as its text id 32 higher, so a slider and its text field
	 * always share a format.
	 */
	private String formatValue(int id, float value) {
		switch (id) {
			case 162:
				// Slider 162 runs from -1 to 37; the -1 end gets a fixed translated label instead
				// of a biome.
				if (value < 0.0F) {
					return (I18n2.translate(StringTable3.strings[0x6fd & 0x8fd]));
				}

				// from the threshold on, the slider skips two entries of the biome list
				if ((int) value >= Biome.frozenOceanBiome.biomeId) {
					// Example: writing the threshold id as T, a value of T looks up index T+2,
					// while T-1 looks up index T-1 directly.
					Biome biome = Biome.getBiomeList()[(int) value + 2];
					// An empty slot in the biome list yields a fixed fallback string, so the label
					// is never null.
					String string = (biome != null) ? biome.biomeName : StringTableQ.strings[0x22fb & ~0x3c40];
					return string;
				}

				// Below the threshold the truncated value is the list index itself.
				Biome biome = Biome.getBiomeList()[(int) value];
				String bstring = (biome != null) ? biome.biomeName : StringTableQ.strings[0x1ebb & ~0x7d44];
				return bstring;

			case 100:
			case 101:
			case 102:
			case 103:
			case 104:
			case 107:
			case 108:
			case 110:
			case 111:
			case 132:
			case 133:
			case 134:
			case 135:
			case 136:
			case 139:
			case 140:
			case 142:
			case 143:
				return String.format(StringTable3.strings[0x32fb & 0x9f9], new Object[]{Float.valueOf(value)});
			case 105:
			case 106:
			case 109:
			case 112:
			case 113:
			case 114:
			case 115:
			case 137:
			case 138:
			case 141:
			case 144:
			case 145:
			case 146:
			case 147:
				return String.format(StringTable3.strings[0x4fe & 0xfa], new Object[]{Float.valueOf(value)});
		}

		// Integer sliders such as 160 (range 1–255) land here; the float is truncated toward zero,
		// so 12.9 shows as 12.
		return String.format(StringTable3.strings[0x40fc & 0xfc], new Object[]{Integer.valueOf((int) value)});
	}

	@Override
	protected void handleMouseClick(int x, int y, int z) {
		super.handleMouseClick(x, y, z);
		if (this.dialogMode == 0 && !this.suppressNextRelease) {
			this.optionList.mouseClicked(x, y, z);
		}
	}

	/**
	 * Recomputes the page-dependent buttons and labels from the list's current page. Example with
	 * four pages on index 3: previous is on, next and randomize are off, and the indicator gets 4
	 * and 4. pageNames needs an entry for every page index, so the list can have at most four
	 * pages.
	 */
	private void refreshPageState() {
		(this.previousPageButton).enabled = (this.optionList.getPage() != 0);
		(this.nextPageButton).enabled = (this.optionList.getPage() != this.optionList.getPageCount() - 1);
		this.pageIndicator = I18n2.translate(StringTable3.strings[0x2fe & ~0x3601], new Object[]{Integer.valueOf(this.optionList.getPage() + 1), Integer.valueOf(this.optionList.getPageCount())});
		this.pageTitle = this.pageNames[this.optionList.getPage()];
		(this.randomizeButton).enabled = (this.optionList.getPage() != this.optionList.getPageCount() - 1);
	}

	@Override
	public void drawScreen(int x, int y, float z) {
		// Draws the option list first, then the title lines on top, and then the base class draws
		// the buttons. The popup layer comes last so that it covers everything.
		this.drawDefaultBackground();
		this.optionList.render(x, y);
		this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 2, 16777215);
		this.drawCenteredString(this.fontRenderer, this.pageIndicator, this.width / 2, 12, 16777215);
		this.drawCenteredString(this.fontRenderer, this.pageTitle, this.width / 2, 22, 16777215);
		super.drawScreen(x, y, z);
		if (this.dialogMode != 0) {
			// Dims the whole screen before the popup box is drawn.
			drawRect(0, 0, this.width, this.height, Integer.MIN_VALUE);
			// Frames the popup box from width/2-91 to width/2+90 across and from 99 to 185 down.
			this.drawHorizontalLine(this.width / 2 - 91, this.width / 2 + 90, 99, -2039584);
			this.drawHorizontalLine(this.width / 2 - 91, this.width / 2 + 90, 185, -6250336);
			this.drawVerticalLine(this.width / 2 - 91, 99, 185, -2039584);
			this.drawVerticalLine(this.width / 2 + 90, 99, 185, -6250336);
			GlStateCache.disableLighting();
			GlStateCache.disableFog();
			BufferHolder holder = BufferHolder.getSharedInstance();
			VertexBuilder2 builder = holder.getBuffer();
			this.minecraft.getTextureManager().bindTexture(FONT_TEXTURES);
			GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
			// Mode 7 is the OpenGL quads mode; the four vertices fill the box inside the frame,
			// from y 100 to 185.
			builder.begin(7, VertexFormats2.POSITION_TEX_COLOR);
			// Texture coordinates are the size divided by 32, so the texture tiles every 32
			// pixels: 180/32 = 5.625 across and 85/32 = 2.65625 down. The vertex colour of 64 per
			// channel dims it.
			builder.setVertexPosition((this.width / 2 - 90), 185.0D, 0.0D).setTexCoord(0.0D, 2.65625D).setColor(64, 64, 64, 64).beginVertex();
			builder.setVertexPosition((this.width / 2 + 90), 185.0D, 0.0D).setTexCoord(5.625D, 2.65625D).setColor(64, 64, 64, 64).beginVertex();
			builder.setVertexPosition((this.width / 2 + 90), 100.0D, 0.0D).setTexCoord(5.625D, 0.0D).setColor(64, 64, 64, 64).beginVertex();
			builder.setVertexPosition((this.width / 2 - 90), 100.0D, 0.0D).setTexCoord(0.0D, 0.0D).setColor(64, 64, 64, 64).beginVertex();
			holder.flushBuffer();
			// Popup text lines sit at y 105, 125 and 135, above the buttons at y 160.
			this.drawCenteredString(this.fontRenderer, I18n2.translate(StringTable3.strings[~0x6f00 & 0x20ff]), this.width / 2, 105, 16777215);
			this.drawCenteredString(this.fontRenderer, I18n2.translate(StringTable3.strings[0x6100 & 0x15a9]), this.width / 2, 125, 16777215);
			this.drawCenteredString(this.fontRenderer, I18n2.translate(StringTable3.strings[0x2355 & 0x101]), this.width / 2, 135, 16777215);
			// The popup buttons are also in buttonList and were already drawn by super under the
			// dimming rectangle; drawing them again here puts them on top.
			this.confirmPopupButton.drawButton(this.minecraft, x, y);
			this.cancelPopupButton.drawButton(this.minecraft, x, y);
		}
	}

	@Override
	public void setString(int id, String text) {
		// Text that does not parse leaves f1 at 0, and the clamps below then raise it to each
		// field's minimum.
		float f1 = 0.0F;
		try {
			f1 = Float.parseFloat(text);
		} catch (NumberFormatException numberFormatException) {
		}
		float f2 = 0.0F;
		switch (id) {
			case 132:
				f2 = this.settings.setting1 = MathHelper.clamp(f1, 1.0F, 5000.0F);
				break;
			case 133:
				f2 = this.settings.setting2 = MathHelper.clamp(f1, 1.0F, 5000.0F);
				break;
			case 134:
				f2 = this.settings.setting3 = MathHelper.clamp(f1, 1.0F, 5000.0F);
				break;
			case 135:
				f2 = this.settings.setting4 = MathHelper.clamp(f1, 1.0F, 2000.0F);
				break;
			case 136:
				f2 = this.settings.setting5 = MathHelper.clamp(f1, 1.0F, 2000.0F);
				break;
			case 137:
				f2 = this.settings.setting6 = MathHelper.clamp(f1, 0.01F, 20.0F);
				break;
			case 138:
				f2 = this.settings.setting7 = MathHelper.clamp(f1, 1.0F, 25.0F);
				break;
			case 139:
				f2 = this.settings.setting8 = MathHelper.clamp(f1, 1.0F, 6000.0F);
				break;
			case 140:
				f2 = this.settings.setting9 = MathHelper.clamp(f1, 1.0F, 6000.0F);
				break;
			case 141:
				f2 = this.settings.setting10 = MathHelper.clamp(f1, 0.01F, 50.0F);
				break;
			case 142:
				f2 = this.settings.setting11 = MathHelper.clamp(f1, 1.0F, 5000.0F);
				break;
			case 143:
				f2 = this.settings.setting12 = MathHelper.clamp(f1, 1.0F, 5000.0F);
				break;
			case 144:
				f2 = this.settings.setting13 = MathHelper.clamp(f1, 1.0F, 20.0F);
				break;
			case 145:
				f2 = this.settings.setting14 = MathHelper.clamp(f1, 0.0F, 20.0F);
				break;
			case 146:
				f2 = this.settings.setting15 = MathHelper.clamp(f1, 1.0F, 20.0F);
				break;
			case 147:
				f2 = this.settings.setting16 = MathHelper.clamp(f1, 0.0F, 20.0F);
				break;
		}
		// Rewrites the field only when clamping changed a non-zero input. Example: 9000 typed into
		// 132 stores 5000 and resets the field to formatValue(132, 5000). Input of 0 or unparsable
		// text stores the minimum, 1 for 132, but leaves the typed text as it is.
		if (f2 != f1 && f1 != 0.0F) {
			TextInputField textInputField = (TextInputField) (this.optionList.getWidget(id));
			textInputField.setText(formatValue(id, f2));
		}
		// Subtracting 32 maps a text id to its slider id: 132 to 100, 147 to 115.
		GuiComponent guiSlider2 = this.optionList.getWidget(id - 132 + 100);
		((Slider2) guiSlider2).setValue(f2, false);
		// Same rule as in setBoolean: this can only enable the load button, never disable it.
		if (!this.settings.equals(this.defaultSettings)) {
			this.setLoadEnabled(true);
		}
	}

	/**
	 * Steps the number in the selected text field by f1 times a modifier. Ctrl gives 0.1,
	 * Ctrl+Shift 0.01, Shift 10, Shift+Alt 100, and Alt alone leaves 1. Example: 25 with Shift and
	 * the up key becomes 35.
	 */
	private void adjustCurrentValue(float f1) {
		GuiComponent guiComponent = this.optionList.getSelectedWidget();
		if (!(guiComponent instanceof TextInputField))
			return;
		float f2 = f1;
		if (isCtrlKeyDown()) {
			f2 = f1 * 0.1F;
			if (isShiftKeyDown()) {
				f2 *= 0.1F;
			}
		} else if (isShiftKeyDown()) {
			f2 = f1 * 10.0F;
			if (isAltKeyDown()) {
				f2 *= 10.0F;
			}
		}
		TextInputField textInputField = (TextInputField) guiComponent;
		// Floats.tryParse returns null for text that is not a number, and in that case nothing
		// changes.
		Float float_ = Floats.tryParse(textInputField.getText());
		if (float_ != null) {
			float_ = Float.valueOf(float_.floatValue() + f2);
			int i = textInputField.getId();
			String string = formatValue(textInputField.getId(), float_.floatValue());
			// The field is set first. setString then clamps the value, rewrites the field if
			// clamping changed it, and moves the paired slider.
			textInputField.setText(string);
			this.setString(i, string);
		}
	}

	/**
	 * parent must be a CreateWorldScreen, or the cast throws ClassCastException. Only the settings
	 * are loaded here; the buttons and the option list are built later, in initGui.
	 */
	public ConfigScreen(Screen parent, String string) {
		this.title = StringTable3.strings[0xbd & 0x60fd];
		this.pageTitle = StringTable3.strings[0x9bf & 0x12ff];
		this.pageNames = new String[4];
		this.loadEnabled = false;
		this.dialogMode = 0;
		this.suppressNextRelease = false;
		this.pageIndicator = StringTable3.strings[0x48be & 0x6bf];
		this.numberFilter = new NumberPredicate(this);
		this.defaultSettings = new Settings();
		this.random = new Random();
		this.parentScreen = (CreateWorldScreen) parent;
		this.loadSettingsFrom(string);
	}

	/**
	 * Null or empty input gives a fresh Settings; anything else is parsed by Settings.fromString.
	 * The widgets are not rebuilt here, so a call after initGui shows the old values until
	 * rebuildOptionList runs.
	 */
	public void loadSettingsFrom(String string) {
		if (string != null && string.length() != 0) {
			this.settings = Settings.fromString(string);
		} else {
			this.settings = new Settings();
		}
	}

	@Override
	public void updateScreen() {
		super.updateScreen();
		this.optionList.updateScreen();
	}

	/**
	 * Builds all four pages from the current settings and replaces any previous option list, so
	 * every widget shows the stored values. Each option's id is the value the callbacks switch on,
	 * and the ranges given here bound what the sliders can send to setFloat.
	 */
	private void rebuildOptionList() {
		// First page: toggles whose ids match setBoolean, plus integer sliders such as 160 (1–255)
		// and 162 (-1–37, shown as biome names by formatValue).
		Option2[] firstPageRows = {new SliderOption(160, I18n2.translate(StringTable3.strings[0x1c6 & 0x24f6]), true, this, 1.0F, 255.0F, this.settings.setting17), new BooleanOption3(148, I18n2.translate(StringTable3.strings[0x40c7 & 0x9c7]), true, this.settings.setting18), new BooleanOption3(150, I18n2.translate(StringTable3.strings[0x21cb & 0x44f8]), true, this.settings.setting21), new BooleanOption3(151, I18n2.translate(StringTable3.strings[0x26ed & ~0x2f36]), true, this.settings.setting22), new BooleanOption3(152, I18n2.translate(StringTable3.strings[~0x7721 & 0x13eb]), true, this.settings.setting23), new BooleanOption3(153, I18n2.translate(StringTable3.strings[~0x5e34 & 0x50fb]), true, this.settings.setting24), new BooleanOption3(210, I18n2.translate(StringTable3.strings[0x44ed & 0x20dc]), true, this.settings.setting31), new BooleanOption3(154, I18n2.translate(StringTable3.strings[~0x7722 & 0x22cd]), true, this.settings.setting25), new BooleanOption3(149, I18n2.translate(StringTable3.strings[0x34ee & 0xce]), true, this.settings.setting19), new SliderOption(157, I18n2.translate(StringTable3.strings[0x33cf & 0x4ff]), true, this, 1.0F, 100.0F, this.settings.setting20), new BooleanOption3(155, I18n2.translate(StringTable3.strings[0x59d2 & 0x26d9]), true, this.settings.setting26), new SliderOption(158, I18n2.translate(StringTable3.strings[0x11df & 0x2ed1]), true, this, 1.0F, 100.0F, this.settings.setting28), new BooleanOption3(156, I18n2.translate(StringTable3.strings[0x4f2 & 0x49d6]), true, this.settings.setting27), new SliderOption(159, I18n2.translate(StringTable3.strings[0x42d3 & 0x10db]), true, this, 10.0F, 100.0F, this.settings.setting30), new BooleanOption3(161, I18n2.translate(StringTable3.strings[0xd7 & 0x9d4]), true, this.settings.setting29), new SliderOption(162, I18n2.translate(StringTable3.strings[~0x7f2a & 0x60d5]), true, this, -1.0F, 37.0F, this.settings.setting32), new SliderOption(163, I18n2.translate(StringTable3.strings[0x5d6 & 0xf6]), true, this, 1.0F, 8.0F, this.settings.setting33), new SliderOption(164, I18n2.translate(StringTable3.strings[0xad7 & 0x4d7]), true, this, 1.0F, 5.0F, this.settings.setting34)};
		// Second page: eleven repeated groups, each made of a button option (416–426), a null
		// entry and four sliders with ranges 1–50, 0–40, 0–255 and 0–255. setFloat stores all of
		// these as ints.
		Option2[] secondPageRows = {new ButtonOption(416, I18n2.translate(StringTable3.strings[~0x3325 & 0x1fc]), false), null, new SliderOption(165, I18n2.translate(StringTable3.strings[0x12d9 & 0xd9]), false, this, 1.0F, 50.0F, this.settings.setting35), new SliderOption(166, I18n2.translate(StringTable3.strings[~0x5b05 & 0x40df]), false, this, 0.0F, 40.0F, this.settings.setting36), new SliderOption(167, I18n2.translate(StringTable3.strings[0x50df & 0xadb]), false, this, 0.0F, 255.0F, this.settings.setting37), new SliderOption(168, I18n2.translate(StringTable3.strings[0x42dc & 0x20df]), false, this, 0.0F, 255.0F, this.settings.setting38), new ButtonOption(417, I18n2.translate(StringTable3.strings[~0x1f02 & 0x10dd]), false), null, new SliderOption(169, I18n2.translate(StringTable3.strings[0x45d9 & ~0x7702]), false, this, 1.0F, 50.0F, this.settings.setting39), new SliderOption(170, I18n2.translate(StringTable3.strings[0x33da & ~0x7f21]), false, this, 0.0F, 40.0F, this.settings.setting40), new SliderOption(171, I18n2.translate(StringTable3.strings[0x67fb & 0xdb]), false, this, 0.0F, 255.0F, this.settings.setting41), new SliderOption(172, I18n2.translate(StringTable3.strings[~0x3722 & 0x27fe]), false, this, 0.0F, 255.0F, this.settings.setting42), new ButtonOption(418, I18n2.translate(StringTable3.strings[0xde & 0x2df]), false), null, new SliderOption(173, I18n2.translate(StringTable3.strings[0xfd & 0xd9]), false, this, 1.0F, 50.0F, this.settings.setting43), new SliderOption(174, I18n2.translate(StringTable3.strings[0x10fb & 0xda]), false, this, 0.0F, 40.0F, this.settings.setting44), new SliderOption(175, I18n2.translate(StringTable3.strings[~0x5724 & 0x2db]), false, this, 0.0F, 255.0F, this.settings.setting45), new SliderOption(176, I18n2.translate(StringTable3.strings[~0x2f03 & 0x2fdc]), false, this, 0.0F, 255.0F, this.settings.setting46), new ButtonOption(419, I18n2.translate(StringTable3.strings[0x21ff & 0x12df]), false), null, new SliderOption(177, I18n2.translate(StringTable3.strings[0x44d9 & ~0x4720]), false, this, 1.0F, 50.0F, this.settings.setting47), new SliderOption(178, I18n2.translate(StringTable3.strings[0xde & 0x11fa]), false, this, 0.0F, 40.0F, this.settings.setting48), new SliderOption(179, I18n2.translate(StringTable3.strings[~0x5724 & 0x3df]), false, this, 0.0F, 255.0F, this.settings.setting49), new SliderOption(180, I18n2.translate(StringTable3.strings[0x14dc & ~0x7622]), false, this, 0.0F, 255.0F, this.settings.setting50), new ButtonOption(420, I18n2.translate(StringTable3.strings[0xf0 & 0x2e6]), false), null, new SliderOption(181, I18n2.translate(StringTable3.strings[0x42fd & 0x4db]), false, this, 1.0F, 50.0F, this.settings.setting51), new SliderOption(182, I18n2.translate(StringTable3.strings[0xde & 0x51db]), false, this, 0.0F, 40.0F, this.settings.setting52), new SliderOption(183, I18n2.translate(StringTable3.strings[~0x7324 & 0xdf]), false, this, 0.0F, 255.0F, this.settings.setting53), new SliderOption(184, I18n2.translate(StringTable3.strings[0xedc & ~0x7f01]), false, this, 0.0F, 255.0F, this.settings.setting54), new ButtonOption(421, I18n2.translate(StringTable3.strings[~0x751a & 0xf1]), false), null, new SliderOption(185, I18n2.translate(StringTable3.strings[0x3d9 & 0x20fd]), false, this, 1.0F, 50.0F, this.settings.setting55), new SliderOption(186, I18n2.translate(StringTable3.strings[0xff & 0x4da]), false, this, 0.0F, 40.0F, this.settings.setting56), new SliderOption(187, I18n2.translate(StringTable3.strings[0x40df & ~0x5e24]), false, this, 0.0F, 255.0F, this.settings.setting57), new SliderOption(189, I18n2.translate(StringTable3.strings[0x7dc & 0xfd]), false, this, 0.0F, 255.0F, this.settings.setting58), new ButtonOption(422, I18n2.translate(StringTable3.strings[~0x511c & 0x51e2]), false), null, new SliderOption(190, I18n2.translate(StringTable3.strings[0x41d9 & 0x24db]), false, this, 1.0F, 50.0F, this.settings.setting59), new SliderOption(191, I18n2.translate(StringTable3.strings[0x4da & 0x22de]), false, this, 0.0F, 40.0F, this.settings.setting60), new SliderOption(192, I18n2.translate(StringTable3.strings[0x20fb & ~0x7f20]), false, this, 0.0F, 255.0F, this.settings.setting61), new SliderOption(193, I18n2.translate(StringTable3.strings[~0x2302 & 0x22dc]), false, this, 0.0F, 255.0F, this.settings.setting62), new ButtonOption(423, I18n2.translate(StringTable3.strings[0xce3 & 0xf7]), false), null, new SliderOption(194, I18n2.translate(StringTable3.strings[~0x7f24 & 0xdd]), false, this, 1.0F, 50.0F, this.settings.setting63), new SliderOption(195, I18n2.translate(StringTable3.strings[~0x7525 & 0x34df]), false, this, 0.0F, 40.0F, this.settings.setting64), new SliderOption(196, I18n2.translate(StringTable3.strings[0x25fb & 0x1adb]), false, this, 0.0F, 255.0F, this.settings.setting65), new SliderOption(197, I18n2.translate(StringTable3.strings[~0x7e21 & 0x44fc]), false, this, 0.0F, 255.0F, this.settings.setting66), new ButtonOption(424, I18n2.translate(StringTable3.strings[0x25f4 & 0x10ec]), false), null, new SliderOption(198, I18n2.translate(StringTable3.strings[0x11db & ~0x7726]), false, this, 1.0F, 50.0F, this.settings.setting67), new SliderOption(199, I18n2.translate(StringTable3.strings[0x41da & 0x32fe]), false, this, 0.0F, 40.0F, this.settings.setting68), new SliderOption(200, I18n2.translate(StringTable3.strings[~0x3e20 & 0x2db]), false, this, 0.0F, 255.0F, this.settings.setting69), new SliderOption(201, I18n2.translate(StringTable3.strings[0x54dc & 0x9de]), false, this, 0.0F, 255.0F, this.settings.setting70), new ButtonOption(425, I18n2.translate(StringTable3.strings[0x54e5 & 0xe7]), false), null, new SliderOption(202, I18n2.translate(StringTable3.strings[0x10d9 & ~0x7302]), false, this, 1.0F, 50.0F, this.settings.setting71), new SliderOption(203, I18n2.translate(StringTable3.strings[0x5da & 0x22da]), false, this, 0.0F, 40.0F, this.settings.setting72), new SliderOption(204, I18n2.translate(StringTable3.strings[0xdb & 0x4cdb]), false, this, 0.0F, 255.0F, this.settings.setting73), new SliderOption(205, I18n2.translate(StringTable3.strings[~0x7b22 & 0x19de]), false, this, 0.0F, 255.0F, this.settings.setting74), new ButtonOption(426, I18n2.translate(StringTable3.strings[0x2e6 & ~0x6e19]), false), null, new SliderOption(206, I18n2.translate(StringTable3.strings[0x4d9 & 0x73dd]), false, this, 1.0F, 50.0F, this.settings.setting75), new SliderOption(207, I18n2.translate(StringTable3.strings[0x1de & 0x10da]), false, this, 0.0F, 40.0F, this.settings.setting76), new SliderOption(208, I18n2.translate(StringTable3.strings[0x24f7 & 0x9e7]), false, this, 0.0F, 255.0F, this.settings.setting77), new SliderOption(209, I18n2.translate(StringTable3.strings[0x1ea & 0xe8]), false, this, 0.0F, 255.0F, this.settings.setting78)};
		// Third page: float sliders 100–115, whose ranges equal the clamps setString applies to
		// text ids 132–147, so both widgets of a pair accept the same values.
		Option2[] thirdPageRows = {new SliderOption(100, I18n2.translate(StringTable3.strings[0x5fb & 0xed]), false, this, 1.0F, 5000.0F, this.settings.setting1), new SliderOption(101, I18n2.translate(StringTable3.strings[~0x3e15 & 0x28ea]), false, this, 1.0F, 5000.0F, this.settings.setting2), new SliderOption(102, I18n2.translate(StringTable3.strings[~0x2314 & 0x20eb]), false, this, 1.0F, 5000.0F, this.settings.setting3), new SliderOption(103, I18n2.translate(StringTable3.strings[0x8ee & 0x40ed]), false, this, 1.0F, 2000.0F, this.settings.setting4), new SliderOption(104, I18n2.translate(StringTable3.strings[0x46fd & ~0x7e10]), false, this, 1.0F, 2000.0F, this.settings.setting5), new SliderOption(105, I18n2.translate(StringTable3.strings[0x7ee & ~0x5f01]), false, this, 0.01F, 20.0F, this.settings.setting6), new SliderOption(106, I18n2.translate(StringTable3.strings[0x4cef & 0x11ef]), false, this, 1.0F, 25.0F, this.settings.setting7), new SliderOption(107, I18n2.translate(StringTable3.strings[0x44f0 & ~0x6f03]), false, this, 1.0F, 6000.0F, this.settings.setting8), new SliderOption(108, I18n2.translate(StringTable3.strings[~0x5f0a & 0x50f3]), false, this, 1.0F, 6000.0F, this.settings.setting9), new SliderOption(109, I18n2.translate(StringTable3.strings[0x21f3 & ~0x3d01]), false, this, 0.01F, 50.0F, this.settings.setting10), new SliderOption(110, I18n2.translate(StringTable3.strings[0x8f3 & ~0x680c]), false, this, 1.0F, 5000.0F, this.settings.setting11), new SliderOption(111, I18n2.translate(StringTable3.strings[0x40f7 & ~0x770b]), false, this, 1.0F, 5000.0F, this.settings.setting12), new SliderOption(112, I18n2.translate(StringTable3.strings[0x1f5 & 0x20f5]), false, this, 1.0F, 20.0F, this.settings.setting13), new SliderOption(113, I18n2.translate(StringTable3.strings[0xcf6 & 0x61f7]), false, this, 0.0F, 20.0F, this.settings.setting14), new SliderOption(114, I18n2.translate(StringTable3.strings[0x68f7 & 0x15f7]), false, this, 1.0F, 20.0F, this.settings.setting15), new SliderOption(115, I18n2.translate(StringTable3.strings[~0x7e07 & 0x48f9]), false, this, 0.0F, 20.0F, this.settings.setting16)};
		// Fourth page: a button option (400–415) followed by each text field (132–147). The
		// initial text uses format strings of its own, while later updates go through formatValue.
		Option2[] fourthPageRows = {new ButtonOption(400, I18n2.translate(StringTable3.strings[0x4f9 & 0x39e9]) + StringTableQ.strings[~0x7e25 & 0x9de], false), new TextOption(132, String.format(StringTable3.strings[0x1f9 & ~0x5b00], new Object[]{Float.valueOf(this.settings.setting1)}), false, this.numberFilter), new ButtonOption(401, I18n2.translate(StringTable3.strings[0x48fb & ~0x6f11]) + StringTableQ.strings[~0xa25 & 0xbda], false), new TextOption(133, String.format(StringTable3.strings[0x40f9 & ~0x7b06], new Object[]{Float.valueOf(this.settings.setting2)}), false, this.numberFilter), new ButtonOption(402, I18n2.translate(StringTable3.strings[0x6eb & 0x49eb]) + StringTableQ.strings[~0x4e25 & 0x1ff], false), new TextOption(134, String.format(StringTable3.strings[0xf9 & 0x52f9], new Object[]{Float.valueOf(this.settings.setting3)}), false, this.numberFilter), new ButtonOption(403, I18n2.translate(StringTable3.strings[~0x6710 & 0x1fc]) + StringTableQ.strings[~0x7a25 & 0x13de], false), new TextOption(135, String.format(StringTable3.strings[0x10f9 & ~0x7904], new Object[]{Float.valueOf(this.settings.setting4)}), false, this.numberFilter), new ButtonOption(404, I18n2.translate(StringTable3.strings[~0x1e12 & 0x14ed]) + StringTableQ.strings[~0x821 & 0x1da], false), new TextOption(136, String.format(StringTable3.strings[0x66fd & ~0x7e06], new Object[]{Float.valueOf(this.settings.setting5)}), false, this.numberFilter), new ButtonOption(405, I18n2.translate(StringTable3.strings[0xee & ~0x4901]) + StringTableQ.strings[0xdda & 0x21fe], false), new TextOption(137, String.format(StringTable3.strings[0x6bfa & 0x10fa], new Object[]{Float.valueOf(this.settings.setting6)}), false, this.numberFilter), new ButtonOption(406, I18n2.translate(StringTable3.strings[0x20ef & ~0x7b10]) + StringTableQ.strings[0x41db & 0x9de], false), new TextOption(138, String.format(StringTable3.strings[0xff & 0x30fa], new Object[]{Float.valueOf(this.settings.setting7)}), false, this.numberFilter), new ButtonOption(407, I18n2.translate(StringTable3.strings[0x44f8 & 0x12f6]) + StringTableQ.strings[0x63db & 0x1da], false), new TextOption(139, String.format(StringTable3.strings[0x2df9 & 0x42fd], new Object[]{Float.valueOf(this.settings.setting8)}), false, this.numberFilter), new ButtonOption(408, I18n2.translate(StringTable3.strings[0xcf1 & ~0x5d0e]) + StringTableQ.strings[0x39fa & ~0x3c21], false), new TextOption(140, String.format(StringTable3.strings[0x9fb & 0x24f9], new Object[]{Float.valueOf(this.settings.setting9)}), false, this.numberFilter), new ButtonOption(409, I18n2.translate(StringTable3.strings[0x1fb & 0x36f2]) + StringTableQ.strings[~0x7625 & 0x47da], false), new TextOption(141, String.format(StringTable3.strings[0x46fa & 0xfb], new Object[]{Float.valueOf(this.settings.setting10)}), false, this.numberFilter), new ButtonOption(410, I18n2.translate(StringTable3.strings[0xfb & 0x6bf7]) + StringTableQ.strings[0x5de & 0x5bda], false), new TextOption(142, String.format(StringTable3.strings[~0x5f00 & 0xf9], new Object[]{Float.valueOf(this.settings.setting11)}), false, this.numberFilter), new ButtonOption(411, I18n2.translate(StringTable3.strings[0x60f5 & ~0x7d0b]) + StringTableQ.strings[0x9df & 0x25da], false), new TextOption(143, String.format(StringTable3.strings[0xaf9 & ~0x2b04], new Object[]{Float.valueOf(this.settings.setting12)}), false, this.numberFilter), new ButtonOption(412, I18n2.translate(StringTable3.strings[0x44ff & ~0x770a]) + StringTableQ.strings[0x51da & ~0x5a20], false), new TextOption(144, String.format(StringTable3.strings[0x2fb & 0x1fa], new Object[]{Float.valueOf(this.settings.setting13)}), false, this.numberFilter), new ButtonOption(413, I18n2.translate(StringTable3.strings[~0x5f08 & 0x18f6]) + StringTableQ.strings[0x9fb & 0x21da], false), new TextOption(145, String.format(StringTable3.strings[~0x7905 & 0x48fe], new Object[]{Float.valueOf(this.settings.setting14)}), false, this.numberFilter), new ButtonOption(414, I18n2.translate(StringTable3.strings[0xf7 & 0x16ff]) + StringTableQ.strings[0x2fda & ~0x7e01], false), new TextOption(146, String.format(StringTable3.strings[0x68fe & ~0x7c05], new Object[]{Float.valueOf(this.settings.setting15)}), false, this.numberFilter), new ButtonOption(415, I18n2.translate(StringTable3.strings[0x6f8 & 0x60fb]) + StringTableQ.strings[0x2ddb & 0x51da], false), new TextOption(147, String.format(StringTable3.strings[0xfa & 0x16ff], new Object[]{Float.valueOf(this.settings.setting16)}), false, this.numberFilter)};
		// This screen is passed as the callback, so every widget change reaches setFloat,
		// setBoolean or setString.
		this.optionList = new OptionsPageList(this.minecraft, this.width, this.height, 32, this.height - 32, 25, this, firstPageRows, secondPageRows, thirdPageRows, fourthPageRows);
		for (int i = 0; i < 4; i++) {
			// Each page name key is a shared prefix with the page index, 0 to 3, appended.
			this.pageNames[i] = I18n2.translate(StringTable3.strings[~0x7f04 & 0x20fb] + i);
		}
		// Resets the page buttons and labels for the new list; initGui may move it to another page
		// afterwards.
		this.refreshPageState();
	}

	/**
	 * Runs the action held in dialogMode, then closes the popup. Mode 304 resets the settings
	 * through saveSettings, and 300 hands widget 300 of the option list to actionPerformed. Any
	 * other value, including the 0 set by cancel, runs nothing.
	 */
	private void finishPendingAction() {
		switch (this.dialogMode) {
			case 300:
				this.actionPerformed((ToggleButton) this.optionList.getWidget(300));
				break;
			case 304:
				this.saveSettings();
				break;
			default:
				break;
		}
		this.dialogMode = 0;
		// The click that hit confirm or cancel will still send a release; this flag keeps that
		// release from reaching the option list.
		this.suppressNextRelease = true;
		this.setPopupActive(false);
	}

	/**
	 * Stores the action to run on confirmation and opens the popup; the load button's handler
	 * calls it with 304.
	 */
	private void beginPendingAction(int action) {
		this.dialogMode = action;
		this.setPopupActive(true);
	}

	@Override
	public void setFloat(int id, float value) {
		switch (id) {
			case 100:
				this.settings.setting1 = value;
				break;
			case 101:
				this.settings.setting2 = value;
				break;
			case 102:
				this.settings.setting3 = value;
				break;
			case 103:
				this.settings.setting4 = value;
				break;
			case 104:
				this.settings.setting5 = value;
				break;
			case 105:
				this.settings.setting6 = value;
				break;
			case 106:
				this.settings.setting7 = value;
				break;
			case 107:
				this.settings.setting8 = value;
				break;
			case 108:
				this.settings.setting9 = value;
				break;
			case 109:
				this.settings.setting10 = value;
				break;
			case 110:
				this.settings.setting11 = value;
				break;
			case 111:
				this.settings.setting12 = value;
				break;
			case 112:
				this.settings.setting13 = value;
				break;
			case 113:
				this.settings.setting14 = value;
				break;
			case 114:
				this.settings.setting15 = value;
				break;
			case 115:
				this.settings.setting16 = value;
				break;
			case 157:
				this.settings.setting20 = (int) value;
				break;
			case 158:
				this.settings.setting28 = (int) value;
				break;
			case 159:
				this.settings.setting30 = (int) value;
				break;
			case 160:
				this.settings.setting17 = (int) value;
				break;
			case 162:
				this.settings.setting32 = (int) value;
				break;
			case 163:
				this.settings.setting33 = (int) value;
				break;
			case 164:
				this.settings.setting34 = (int) value;
				break;
			case 165:
				this.settings.setting35 = (int) value;
				break;
			case 166:
				this.settings.setting36 = (int) value;
				break;
			case 167:
				this.settings.setting37 = (int) value;
				break;
			case 168:
				this.settings.setting38 = (int) value;
				break;
			case 169:
				this.settings.setting39 = (int) value;
				break;
			case 170:
				this.settings.setting40 = (int) value;
				break;
			case 171:
				this.settings.setting41 = (int) value;
				break;
			case 172:
				this.settings.setting42 = (int) value;
				break;
			case 173:
				this.settings.setting43 = (int) value;
				break;
			case 174:
				this.settings.setting44 = (int) value;
				break;
			case 175:
				this.settings.setting45 = (int) value;
				break;
			case 176:
				this.settings.setting46 = (int) value;
				break;
			case 177:
				this.settings.setting47 = (int) value;
				break;
			case 178:
				this.settings.setting48 = (int) value;
				break;
			case 179:
				this.settings.setting49 = (int) value;
				break;
			case 180:
				this.settings.setting50 = (int) value;
				break;
			case 181:
				this.settings.setting51 = (int) value;
				break;
			case 182:
				this.settings.setting52 = (int) value;
				break;
			case 183:
				this.settings.setting53 = (int) value;
				break;
			case 184:
				this.settings.setting54 = (int) value;
				break;
			case 185:
				this.settings.setting55 = (int) value;
				break;
			case 186:
				this.settings.setting56 = (int) value;
				break;
			case 187:
				this.settings.setting57 = (int) value;
				break;
			case 189:
				this.settings.setting58 = (int) value;
				break;
			case 190:
				this.settings.setting59 = (int) value;
				break;
			case 191:
				this.settings.setting60 = (int) value;
				break;
			case 192:
				this.settings.setting61 = (int) value;
				break;
			case 193:
				this.settings.setting62 = (int) value;
				break;
			case 194:
				this.settings.setting63 = (int) value;
				break;
			case 195:
				this.settings.setting64 = (int) value;
				break;
			case 196:
				this.settings.setting65 = (int) value;
				break;
			case 197:
				this.settings.setting66 = (int) value;
				break;
			case 198:
				this.settings.setting67 = (int) value;
				break;
			case 199:
				this.settings.setting68 = (int) value;
				break;
			case 200:
				this.settings.setting69 = (int) value;
				break;
			case 201:
				this.settings.setting70 = (int) value;
				break;
			case 202:
				this.settings.setting71 = (int) value;
				break;
			case 203:
				this.settings.setting72 = (int) value;
				break;
			case 204:
				this.settings.setting73 = (int) value;
				break;
			case 205:
				this.settings.setting74 = (int) value;
				break;
			case 206:
				this.settings.setting75 = (int) value;
				break;
			case 207:
				this.settings.setting76 = (int) value;
				break;
			case 208:
				this.settings.setting77 = (int) value;
				break;
			case 209:
				this.settings.setting78 = (int) value;
				break;
		}
		GuiComponent guiComponent;
		// Keeps the fourth-page text field (slider id + 32) showing the slider's value; the null
		// check covers the case where no such widget exists.
		if (id >= 100 && id < 116 && (
				guiComponent = this.optionList.getWidget(id - 100 + 132)) != null) {
			((TextInputField) guiComponent).setText(formatValue(id, value));
		}
		if (!this.settings.equals(this.defaultSettings)) {
			this.setLoadEnabled(true);
		}
	}

	@Override
	protected void handleMouseRelease(int x, int y, int state) {
		super.handleMouseRelease(x, y, state);
		if (this.suppressNextRelease) {
			this.suppressNextRelease = false;
		} else if (this.dialogMode == 0) {
			this.optionList.mouseDragged(x, y, state);
		}
	}

	@Override
	public String format(int i, String string, float f) {
		return String.valueOf(string) + StringTableQ.strings[~0x3226 & 0x2159] + formatValue(i, f);
	}

	@Override
	public void initGui() {
		int i = 0;
		int scroll = 0;
		// On the first call there is no list yet, so page and scroll stay 0.
		if (this.optionList != null) {
			i = this.optionList.getPage();
			scroll = this.optionList.getScrollAmount();
		}
		this.title = I18n2.translate(StringTable3.strings[~0x7337 & 0x10d4]);
		this.buttonList.clear();
		this.buttonList.add(this.previousPageButton = new GuiButton(302, 20, 5, 80, 20, I18n2.translate(StringTable3.strings[~0x7f16 & 0x20c1])));
		this.buttonList.add(this.nextPageButton = new GuiButton(303, this.width - 100, 5, 80, 20, I18n2.translate(StringTable3.strings[0x4bc3 & 0x14da])));
		this.buttonList.add(this.loadButton = new GuiButton(304, this.width / 2 - 187, this.height - 27, 90, 20, I18n2.translate(StringTable3.strings[0x4c3 & 0x50c3])));
		this.buttonList.add(this.randomizeButton = new GuiButton(301, this.width / 2 - 92, this.height - 27, 90, 20, I18n2.translate(StringTable3.strings[0x39d4 & ~0x793b])));
		this.buttonList.add(this.videoSettingsButton = new GuiButton(305, this.width / 2 + 3, this.height - 27, 90, 20, I18n2.translate(StringTable3.strings[~0x7632 & 0x24e5])));
		this.buttonList.add(this.doneButton = new GuiButton(300, this.width / 2 + 98, this.height - 27, 90, 20, I18n2.translate(StringTableQ.strings[0xfd & 0x437c])));
		(this.loadButton).enabled = this.loadEnabled;
		(this.confirmPopupButton = new GuiButton(306, this.width / 2 - 55, 160, 50, 20, I18n2.translate(StringTable3.strings[~0x1cc0 & 0x8ac]))).visible = false;
		this.buttonList.add(this.confirmPopupButton);
		(this.cancelPopupButton = new GuiButton(307, this.width / 2 + 5, 160, 50, 20, I18n2.translate(StringTable3.strings[0x82d & 0x122d]))).visible = false;
		this.buttonList.add(this.cancelPopupButton);
		// A popup that was open before re-creation stays visible, because dialogMode survives.
		if (this.dialogMode != 0) {
			(this.confirmPopupButton).visible = true;
			(this.cancelPopupButton).visible = true;
		}
		this.rebuildOptionList();
		// Page and scroll are restored only when the saved page is not the first, so a list left
		// on page 0 starts unscrolled.
		if (i != 0) {
			this.optionList.setPage(i);
			this.optionList.scrollBy(scroll);
			this.refreshPageState();
		}
	}

	@Override
	protected void handleKeyTyped(char c, int i) {
		super.handleKeyTyped(c, i);
		if (this.dialogMode == 0) {
			switch (i) {
				case 200:
					this.adjustCurrentValue(1.0F);
					break;
				case 208:
					this.adjustCurrentValue(-1.0F);
					break;
				default:
					this.optionList.onKeyTyped(c, i);
					break;
			}
		}
	}

	@Override
	protected void actionPerformed(GuiButton guiButton) {
		if (guiButton.enabled)
			switch (guiButton.id) {
				case 301:
					// Randomize: on every row, each left or right slider moves to its position
					// times a random factor in 0.75–1.25, plus a random shift in -0.05–0.05,
					// clamped to 0–1. Each toggle is set at random, and text fields are left
					// alone.
					for (int i = 0; i < this.optionList.getEntryCount(); i++) {
						OptionRow optionRow = this.optionList.getRow(i);
						GuiComponent guiComponent = optionRow.getLeft();
						if (guiComponent instanceof GuiButton) {
							GuiButton button = (GuiButton) guiComponent;
							if (button instanceof Slider2) {
								// Example: position 0.5 with both random floats 0 gives
								// 0.5*0.75-0.05 = 0.325; with both at 0.5 the factor is 1 and the
								// shift 0, so it stays 0.5.
								float f = ((Slider2) button).getPosition() * (0.75F + this.random.nextFloat() * 0.5F) + (this.random.nextFloat() * 0.1F - 0.05F);
								((Slider2) button).setPosition(MathHelper.clamp(f, 0.0F, 1.0F));
							} else if (button instanceof ToggleButton) {
								((ToggleButton) button).setToggled(this.random.nextBoolean());
							}
						}
						guiComponent = optionRow.getRight();
						if (guiComponent instanceof GuiButton) {
							GuiButton button = (GuiButton) guiComponent;
							if (button instanceof Slider2) {
								float f = ((Slider2) button).getPosition() * (0.75F + this.random.nextFloat() * 0.5F) + (this.random.nextFloat() * 0.1F - 0.05F);
								((Slider2) button).setPosition(MathHelper.clamp(f, 0.0F, 1.0F));
							} else if (button instanceof ToggleButton) {
								((ToggleButton) button).setToggled(this.random.nextBoolean());
							}
						}
					}
					break;
				case 302:
					// Page changes must be followed by refreshPageState, which updates the buttons
					// and labels that depend on the page.
					this.optionList.prevPage();
					this.refreshPageState();
					break;
				case 303:
					this.optionList.nextPage();
					this.refreshPageState();
					break;
				case 304:
					// The popup opens only when there is something to reset.
					if (this.loadEnabled) {
						this.beginPendingAction(304);
					}
					break;
				case 305:
					// Opens CategorySelectScreen and passes this screen to it.
					this.minecraft.displayGuiScreen(new CategorySelectScreen(this));
					break;
				case 306:
					// Confirm runs the pending action, then closes the popup.
					this.finishPendingAction();
					break;
				case 307:
					// Cancel clears the mode first, so finishPendingAction closes the popup
					// without running anything.
					this.dialogMode = 0;
					this.finishPendingAction();
					break;
				case 300:
					// Done hands the settings' string form to the parent and shows the parent
					// again.
					this.parentScreen.generatorOptions = this.settings.toString();
					this.minecraft.displayGuiScreen(this.parentScreen);
					break;
			}
	}

	/**
	 * Returns the same string the done button stores in the parent, with every occurrence of one
	 * fixed substring replaced by another.
	 */
	public String getSettingsString() {
		return this.settings.toString().replace(StringTableQ.strings[0x1061 & 0xde1], StringTableQ.strings[0x205f & 0x5415]);
	}

	/**
	 * Keeps the flag and the button in step; loadButton must already exist, so this can only be
	 * called after initGui.
	 */
	private void setLoadEnabled(boolean enabled) {
		this.loadEnabled = enabled;
		(this.loadButton).enabled = enabled;
	}
}
