package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

/**
 * Scrolling list of the available languages; a click makes that language primary and saves the
 * options.
 */
class LanguageList extends ScrollList {
	final LanguageSelectScreen parentScreen;
	private final List<String> languageCodes;
	private final Map<String, DependencyEntry> languageNames;
	
	/** Instantiates a new LanguageList. */
	public LanguageList(LanguageSelectScreen controller, Minecraft mainInstance) {
		// Rows span from y 32 to 61 above the bottom edge, each 18 high.
		super(mainInstance, controller.width, controller.height, 32, controller.height - 65 + 4, 18);
		// Create the list for the language codes
		this.languageCodes = Lists.newArrayList();
		// Instantiate a new language list name
		this.languageNames = Maps.newHashMap();
		this.parentScreen = controller;
		// Collect every entry from the language-options reference in the parent-screen 
		for (DependencyEntry entry : controller.languageOptions.getAll()) {
			this.languageNames.put(entry.getId(), entry);
			// The list keeps getAll() order while the map serves lookups by id. A duplicate id is
			// listed twice, but both rows show the entry stored last.
			this.languageCodes.add(entry.getId());
		}
	}
	
	/** Gets the height of the content in each entry within the ScrollList. */
	@Override
	protected int getContentHeight() {
		// 18 must match the slot height passed to super.
		return this.getSize() * 18;
	}
	
	/** Gets the number of languages in LanguageList. */
	@Override
	protected int getSize() {
		return this.languageCodes.size();
	}
	
	/** Indicates if the given index is selected. */
	@Override
	protected boolean isSelected(int index) {
		return this.languageCodes.get(index).equals(this.parentScreen.languageOptions.getPrimary().getId());
	}
	
	/** Draws the name of the language at the given index. */
	@Override
	protected void drawSlot(int a, int b, int c, int d, int e, int f) {
		// Bidi is forced on for the language names, then restored to the primary language's
		// isOptional() for the rest of the screen.
		this.parentScreen.fontRenderer.setBidiFlag(true);
		this.parentScreen.drawCenteredString(this.parentScreen.fontRenderer, this.languageNames.get(this.languageCodes.get(a)).toString(), this.width / 2, c + 1, 16777215);
		this.parentScreen.fontRenderer.setBidiFlag(this.parentScreen.languageOptions.getPrimary().isOptional());
	}
	
	/** Selects the clicked language, applies it and saves the options. */
	@Override
	protected void onEntryClick(int a, boolean b, int c, int d) {
		DependencyEntry entry = this.languageNames.get(this.languageCodes.get(a));
		this.parentScreen.languageOptions.setPrimary(entry);
		this.parentScreen.languageManager.lastLanguage = entry.getId();
		// Resources are refreshed before the font flags and button labels below are updated.
		this.game.refreshResources();
		this.parentScreen.fontRenderer.setUnicodeFlag(this.parentScreen.languageOptions.isReady() || this.parentScreen.languageManager.showProfiler);
		this.parentScreen.fontRenderer.setBidiFlag(this.parentScreen.languageOptions.isPrimaryOptional());
		this.parentScreen.cancelButton.message = I18n2.translate(StringTableQ.strings[~0x3d03 & 0x217d]);
		this.parentScreen.applyButton.message = this.parentScreen.languageManager.formatOptionLabel(ModelPart2.LANGUAGE_OPTION);
		// Options are saved last, after every field above has been set.
		this.parentScreen.languageManager.saveOptions();
	}
	
	/** Draws the parent screen's default background. */
	@Override
	protected void cleanup() {
		this.parentScreen.drawDefaultBackground();
	}
}
