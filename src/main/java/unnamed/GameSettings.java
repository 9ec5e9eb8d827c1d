/*
 * Holds the client's user options as public fields, gives them defaults in the constructors, reads
 * them from two line-based text files of prefixed keys and values, and writes them back. The full
 * constructor sets defaults, builds the key-binding array, resolves the files under the data
 * directory, and calls loadOptions, which ends by calling loadServerSettings for the second file;
 * only then does it register itself with GameDisplay. Option screens change state through
 * applyIntOption and applyFloatOption, which update a field and refresh the client subsystems that
 * depend on it. getOptionValue, formatOptionLabel and isOptionEnabled read the same fields back
 * for display. Model-part visibility and per-category volumes live in a private set and an enum
 * map, and part changes are sent to the server through syncEnabledParts whenever a player exists.
 */
package unnamed;

import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.lang.reflect.ParameterizedType;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;

public class GameSettings {
	public static final int SIZE = 3;
	public static final int SCALE_OFF = 0;
	/**
	 * Used by loadOptions and saveOptions for the first file; the methods for the second file
	 * report through GameDisplay instead.
	 */
	private static final Logger LOGGER = LogManager.getLogger();
	/**
	 * One shared instance turns the favourite and recent server lists into JSON on save and parses
	 * them back on load.
	 */
	private static final Gson gson = new Gson();
	/**
	 * Target type handed to Gson.fromJson so each server-list line decodes into a List.
	 */
	private static final ParameterizedType listType = new ListParameterizedType();
	/**
	 * Four translation keys chosen by skinIndex through labelAt; applyIntOption keeps skinIndex in
	 * 0..3 by masking with 3, and a loaded value outside that range falls back to the first key.
	 */
	private static final String[] difficultyLabels = new String[] { StringTable2.strings[0x270 & ~0x651f],
			StringTable2.strings[~0x7c9e & 0x22e1], StringTable2.strings[0x3662 & ~0x3d99],
			StringTable2.strings[0x1263 & 0x466b] };
	/**
	 * Three keys picked by chatColorMode in formatOptionLabel; applyIntOption steps the index
	 * modulo 3, and labelAt's fallback keeps every lookup inside the array.
	 */
	private static final String[] difficultyNames = new String[] { StringTable2.strings[0x267 & 0x336c],
			StringTable2.strings[0x2ed & 0x6e65], StringTable2.strings[0x2ee & 0x2266] };
	/**
	 * Three keys picked by difficulty, which applyIntOption advances modulo 3; a loaded difficulty
	 * outside 0..2 shows the first key.
	 */
	private static final String[] guiLabels = new String[] { StringTable2.strings[0x27f & 0x7667],
			StringTable2.strings[0x4e69 & ~0x7c97], StringTable2.strings[0x227d & 0x26b] };
	/**
	 * Three keys picked by cloudRenderMode, the same 0..2 range that updateGuiMode, loadOptions
	 * and saveOptions use.
	 */
	private static final String[] anaglyphLabels = new String[] { ShaderStringTable.strings[~0x7c4c & 0x3b3],
			StringTable2.strings[0xafb & 0x10fb], StringTable2.strings[0x40fc & ~0x7c03] };
	/**
	 * Allowed clampMode values in cycle order: cycleValue walks 0, 1, 4, 2 and back to 0, and
	 * clampIndex turns any other loaded number, such as 3, into 0.
	 */
	private static final int[] cycleModeValues = new int[] { 0, 1, 4, 2 };
	/**
	 * Allowed shadowMode values in cycle order 3, 1, 2. A loaded value not in the list becomes 3,
	 * and the position of the current value also selects its label in cloudLabels.
	 */
	private static final int[] mipmapValues = new int[] { 3, 1, 2 };
	/**
	 * Three label keys for shadowMode, indexed by where shadowMode sits in mipmapValues: 3 shows
	 * the first, 1 the second, 2 the third.
	 */
	private static final String[] cloudLabels = new String[] { ShaderStringTable.strings[0x4fbb & 0x3f3],
			StringTable2.strings[0x65fb & ~0x7704], StringTable2.strings[0x41fe & ~0x4703] };

	/**
	 * Binding ids from -100 to -1 are mouse buttons offset by 100, so -100 polls button 0 and -98
	 * polls button 2. Ids 1 to 255 are keyboard codes, and 0 means unbound and is never pressed.
	 * Ids below -100 or above 255 return false without polling any device.
	 */
	public static boolean isKeyPressed(RegistryEntry binding) {
		int i = binding.getId();
		return i < -100 || i > 255
				? false
				: binding.getId() != 0
						&& (binding.getId() < 0 ? Mouse.isButtonDown(binding.getId() + 100)
								: Keyboard.isKeyDown(binding.getId()));
	}

	/**
	 * An index below zero or past the end falls back to entry 0 instead of throwing, so a -1 from
	 * indexOfValue or an out-of-range loaded value still yields a translated label.
	 */
	private static String labelAt(String[] labels, int index) {
		if (index < 0 || index >= labels.length) {
			index = 0;
		}

		return I18n2.translate(labels[index]);
	}

	/**
	 * Linear scan that returns the position of the first equal element, or -1 when the value is
	 * absent; callers treat -1 as the not-found signal.
	 */
	private static int indexOfValue(int value, int[] values) {
		for (int i = 0; i < values.length; ++i) {
			if (values[i] == value) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * Returns the element after value, wrapping to the start; an unlisted value restarts at
	 * values[0]. With {0, 1, 4, 2}, 4 is at index 2, so 2 is returned. 2 is at index 3, the
	 * increment reaches the length, and 0 is returned.
	 */
	private static int cycleValue(int value, int[] values) {
		int i = indexOfValue(value, values);

		if (i < 0) {
			return values[0];
		} else {
			if (++i >= values.length) {
				i = 0;
			}

			return values[i];
		}
	}

	/**
	 * Returns value unchanged when it appears in values, otherwise values[0]. loadServerSettings
	 * uses it so a hand-edited file cannot leave a mode outside its cycle; for example, clampMode
	 * 3 becomes 0.
	 */
	private static int clampIndex(int value, int[] values) {
		final int i = indexOfValue(value, values);
		return i < 0 ? values[0] : value;
	}

	/**
	 * Negative codes are mouse buttons shown 1-based, so -100 passes 1 and -99 passes 2 to the
	 * translated format. Codes 0 to 255 go to LWJGL's keyboard key names. Codes from 256 up carry
	 * a character offset by 256, which is formatted and upper-cased; 353 formats char 97.
	 */
	public static String keyCodeName(final int keyCode) {
		return keyCode < 0 ? I18n2.translate(StringTable2.strings[0x363 & 0x577], Integer.valueOf(keyCode + 101))
				: (keyCode < 256 ? Keyboard.getKeyName(keyCode)
						: String.format(StringTable2.strings[~0x5e0b & 0x416c],
								Character.valueOf((char) (keyCode - 256))).toUpperCase());
	}

	public boolean showDebugInfo;
	/**
	 * Ranges from 1 to 5: cycleOption wraps past 5 back to 1, loadServerSettings clamps to the
	 * same range, and buildOptionLabel prints the raw number.
	 */
	public int cloudMode;
	/**
	 * Starts at 4. A change through applyFloatOption is handed to the texture map as its mipmap
	 * level, and a value of 0 gets its own translated label in formatOptionLabel.
	 */
	public int guiScale;
	/**
	 * Starts at -1 in both constructors, and the full one sets 8 before loading.
	 * loadServerSettings clamps it to 2..32, values under 4 force getEffectiveCloudRenderMode to
	 * 0, and the value is also sent to the server by syncEnabledParts.
	 */
	public int renderDistance;
	public final RegistryEntry keyHudLayout;
	public boolean reservedOption;
	/**
	 * First options file. saveOptions rewrites it in full and loadOptions reads it; when it is
	 * absent, loadOptions returns without reading anything, including the second file.
	 */
	private File optionsFile;
	public boolean showHeldItem;
	public boolean autoJump;
	public boolean touchscreen;
	public boolean showFog;
	public boolean toggleSprint;
	/**
	 * Replaced wholesale by the JSON list on load; when the parse yields null an empty list is
	 * used instead, so later code can iterate it.
	 */
	public List recentServers;
	public int particleMode;
	public float mouseSensitivity;
	public boolean viewBobbing;
	public boolean showCoords;
	public boolean showExp;
	public boolean showArmor;
	public boolean invertMouse;
	public int fullscreenMode;
	public boolean showNametags;
	/**
	 * Nine bindings with default codes 2 through 10, appended after the fixed bindings in
	 * keyBindings.
	 */
	public final RegistryEntry[] hotbarKeys;
	public boolean debugEnabled;
	public final RegistryEntry keyScreenshot;
	public boolean hardcoreMode;
	public boolean showOverlay;
	public boolean reservedSwitch;
	public int chatVisibility;
	/**
	 * Kept in 1..3. cycleOption goes 1, 2, 3, 1 and skips 2 when GameDisplay.isFancyAvailable is
	 * false, and loadServerSettings clamps to the same range.
	 */
	public int qualityMode;
	public boolean showHud;
	public boolean showBlockOutline;
	public final RegistryEntry keySneak;
	/**
	 * cycleOption multiplies by 10 and wraps, giving 40, 400, 4000, 40000. Loaded values are
	 * clamped to 40..40000 but not snapped, so 1000 is kept and buildOptionLabel files it under
	 * the 4000 label.
	 */
	public int fpsLimit;
	public final RegistryEntry keyPlayerList;
	public final RegistryEntry keyDrop;
	public final RegistryEntry keySprint;
	public boolean showSkyBox;
	public boolean showClouds;
	public boolean pauseOnLostFocus;
	public boolean invertedLook;
	public boolean showWeather;
	public boolean hideGui;
	public float chatOpacity;
	public final RegistryEntry keyCommand;
	public boolean showSwing;
	public float musicVolume;
	public boolean showRain;
	public float soundScale;
	public boolean showFps;
	public boolean narrator;
	public final RegistryEntry keyRight;
	public final RegistryEntry keyPickBlock;
	public final RegistryEntry keyInventory;
	public String languageCode;
	public Minecraft minecraft;
	public boolean reservedState;
	public boolean fullscreenToggle;
	public int difficulty;
	public final RegistryEntry keyBack;
	public boolean showChatBackground;
	public final RegistryEntry keyAttack;
	/**
	 * Mutable set of model parts, filled with every PlayerModelPart at construction and changed
	 * through setPartEnabled and setAllParts (loadOptions goes through the former);
	 * getEnabledParts hands out immutable copies.
	 */
	private final Set enabledParts;
	public final RegistryEntry keyForward;
	public boolean showAutosave;
	public int narratorMode;
	public boolean showEntityShadows;
	/**
	 * Snapped by applyGuiFloat to one of 0, 2, 4, 6, 8, 12 or 16. A loaded value is only clamped
	 * to 0..16, so 5 survives a load unchanged.
	 */
	public int guiBlur;
	public int entityDistance;
	public final RegistryEntry keyFreeLook;
	/**
	 * All bindings written to and read from the options file, in array order: the fixed bindings,
	 * then the hotbar keys, and in the full constructor keyCustom at the end.
	 */
	public RegistryEntry[] keyBindings;
	public final RegistryEntry keyTogglePerspective;
	public boolean cloudsEnabled;
	/**
	 * Clamped to 0..1 when read from the second file.
	 */
	public float fovValue;
	public int particleCount;
	public final RegistryEntry keyModuleList;
	/**
	 * EnumMap from SoundCategory to a boxed Float volume. Categories absent from the map read as
	 * 1.0 through getPartVolume, and loadOptions clears the map before reading so stale volumes do
	 * not survive a reload.
	 */
	private final Map partVolumes;
	/**
	 * Ranges from 0 to 3; updateGuiMode derives cloudRenderMode from it each time it changes.
	 */
	public int guiMode;
	public boolean showProfiler;
	public boolean showParticles;
	public boolean useVsyncFlag;
	public boolean showHandSwing;
	public boolean showVignette;
	public int thirdPersonView;
	public int hudScale;
	public final RegistryEntry keySpectatorOutlines;
	public boolean showBubbles;
	/**
	 * Paired with vsyncOption: a stored value of 0 or less becomes the option's maximum with vsync
	 * on, and getOptionValue reports that combination back as 0.
	 */
	public int maxFps;
	/**
	 * Set by applyGuiFloat to the largest power of two not above the request, capped at 16; a
	 * loaded value is clamped to 1..16 but not rounded.
	 */
	public int mipmapLevel;
	public int entityShadows;
	public float gammaValue;
	public boolean showSmoothShadows;
	public boolean showTooltipsFlag;
	/**
	 * Raw text after the first colon of its line, kept verbatim so embedded colons survive.
	 */
	public String resourcePacks;
	/**
	 * Not final because only the full constructor builds it, and that constructor also appends it
	 * to keyBindings; it is written to both files.
	 */
	public RegistryEntry keyCustom;
	public boolean showCrosshair;
	public float saturation;
	public boolean chatLinks;
	public final RegistryEntry keyChat;
	/**
	 * Sent as the first field of the packet built in syncEnabledParts.
	 */
	public String lastLanguage;
	public boolean showHudDebug;
	public boolean showSneak;
	public boolean showWaterFog;
	public boolean vsyncEnabled;
	public boolean showExtraInfo;
	public boolean showBoss;
	public final RegistryEntry keySlideMenu;
	public boolean fullscreenOnStart;
	public boolean autoSave;
	/**
	 * Degrees, with a default of 70. The file stores (fovDegrees - 70) / 40, so 90 degrees is
	 * written as 0.5 and read back as 0.5 * 40 + 70.
	 */
	public float fovDegrees;
	public boolean showCape;
	public float brightness;
	public boolean reducedMotion;
	public boolean showHealth;
	public boolean narratorEnabled;
	public boolean autoSwitch;
	public boolean showTrail;
	public boolean showFood;
	public final RegistryEntry keyLeft;
	public int serverFlags;
	public boolean showTextShadow;
	public final RegistryEntry keyUse;
	public boolean alternateMode;
	public final RegistryEntry keyJump;
	public boolean showSubtitles;
	/**
	 * Second options file, written by saveServerSettings; until it exists, loadServerSettings
	 * reads its keys from optionsFile instead.
	 */
	private File settingsFile;
	public int chatColorMode;
	public boolean showHotbar;
	public final RegistryEntry keySmoothCamera;
	public boolean showBlockBreak;
	public int bobbingMode;
	public boolean showFps2;
	public int serverPort;
	public int leftHandMode;
	public boolean overlaysDisabled;
	/**
	 * One of 3, 1 or 2 as listed in mipmapValues; the default is 3.
	 */
	public int shadowMode;
	/**
	 * Ranges from 0 to 2, with 2 as the default. applyIntOption and loadOptions set it directly,
	 * and updateGuiMode recomputes it whenever guiMode or cloudsEnabled changes.
	 */
	public int cloudRenderMode;
	public DisplayMode2 skinPart;
	public int clampMode;
	public float soundScaleFactor;
	public int skinIndex;
	public List favoriteServers;
	public File launcherFile;
	/**
	 * Initialised at its declaration, before either constructor body runs; neither constructor
	 * overrides it.
	 */
	public float masterVolume = 0.5F;
	public final RegistryEntry keyMenu;
	public float sensitivityScale;
	public final RegistryEntry keyDebug;
	public boolean vsyncOption;
	public Difficulty difficultyMode;

	/**
	 * The order matters here. Every field default and binding must exist before loadOptions runs,
	 * because the loaders assign over the defaults and match bindings by label. keyCustom is
	 * appended to keyBindings before loading so its lines are matched, and GameDisplay.setSettings
	 * comes last so the registered instance already carries the loaded values.
	 */
	public GameSettings(final Minecraft mcIn, final File mcDataDirIn) {
		// Placeholder that the full constructor overwrites with 8 just before loading; the
		// no-argument constructor keeps -1.
		this.renderDistance = -1;
		this.showHud = true;
		this.vsyncEnabled = true;
		this.maxFps = 120;
		this.cloudRenderMode = 2;
		this.cloudsEnabled = true;
		this.difficulty = 2;
		this.favoriteServers = Lists.newArrayList();
		this.recentServers = Lists.newArrayList();
		this.skinPart = DisplayMode2.DEFAULT;
		this.autoSave = true;
		this.autoSwitch = true;
		this.autoJump = true;
		this.musicVolume = 1.0F;
		this.toggleSprint = true;
		this.vsyncOption = true;
		this.pauseOnLostFocus = false;
		this.showHealth = true;
		this.reducedMotion = false;
		this.showCrosshair = true;
		// Every model part starts enabled; the options file can switch individual parts off.
		this.enabledParts = Sets.newHashSet(PlayerModelPart.values());
		this.showHotbar = true;
		this.sensitivityScale = 1.0F;
		this.soundScaleFactor = 1.0F;
		this.soundScale = 0.44366196F;
		this.chatOpacity = 1.0F;
		this.chatLinks = true;
		this.guiScale = 4;
		this.partVolumes = Maps.newEnumMap(SoundCategory.class);
		this.fullscreenOnStart = true;
		this.showExp = true;

		// Each binding takes a string, a default code and a second string. Under the scheme
		// isKeyPressed applies to binding ids, positive codes are keyboard keys, -100 to -98 are
		// mouse buttons 0 to 2, and 0 is unbound.
		this.keySlideMenu = new RegistryEntry(StringTable2.strings[0x5138 & 0x27b9], 48,
				StringTableQ.strings[0x1e1 & 0x141]);
		this.keyModuleList = new RegistryEntry(StringTable2.strings[0x979 & 0x113b], 54,
				StringTableQ.strings[0x4541 & ~0x4608]);
		this.keyHudLayout = new RegistryEntry(StringTable2.strings[~0x7e04 & 0x713a], 184,
				StringTableQ.strings[0x314b & 0x155]);
		this.keyFreeLook = new RegistryEntry(StringTable2.strings[0x1bf & ~0x4e84], 56,
				StringTableQ.strings[0x551 & 0x6bc3]);
		this.keyDebug = new RegistryEntry(StringTable2.strings[0x13d & 0x217e], 50,
				StringTableQ.strings[0x45c1 & 0x15b]);
		this.keyForward = new RegistryEntry(StringTable2.strings[0x557d & ~0x7cc0], 17,
				StringTable2.strings[0x393e & 0x13e]);
		this.keyLeft = new RegistryEntry(StringTable2.strings[0x13f & 0x317f], 30,
				StringTable2.strings[0x233e & 0x13e]);
		this.keyBack = new RegistryEntry(StringTable2.strings[0x17b & 0x940], 31,
				StringTable2.strings[0x313f & 0xb3e]);
		this.keyRight = new RegistryEntry(StringTable2.strings[0x159 & 0x2b43], 32,
				StringTable2.strings[~0x7ac1 & 0x33bf]);
		this.keyJump = new RegistryEntry(StringTable2.strings[0x3542 & ~0x7e1d], 57,
				StringTable2.strings[0xb3f & 0x213e]);
		this.keySneak = new RegistryEntry(StringTable2.strings[0x295b & 0x343], 42,
				StringTable2.strings[0x2b3f & 0x17e]);
		this.keySprint = new RegistryEntry(StringTable2.strings[0x547 & 0x4144], 29,
				StringTable2.strings[~0x7681 & 0x3be]);
		this.keyInventory = new RegistryEntry(StringTable2.strings[~0x3aba & 0x31ef], 18,
				StringTable2.strings[0x7c6 & 0x3146]);
		// Under that scheme -99 is mouse button 1, between -100 for keyAttack and -98 for
		// keyPickBlock.
		this.keyUse = new RegistryEntry(StringTable2.strings[0x45d7 & 0x2947], -99,
				StringTable2.strings[0xd4a & ~0x5ca7]);
		this.keyDrop = new RegistryEntry(StringTable2.strings[0x4169 & ~0x5c24], 16,
				StringTable2.strings[0x2d58 & ~0x6e94]);
		this.keyAttack = new RegistryEntry(StringTable2.strings[0x41ef & 0x374a], -100,
				StringTable2.strings[0x454c & ~0x5e24]);
		this.keyPickBlock = new RegistryEntry(StringTable2.strings[~0x58b4 & 0x51cf], -98,
				StringTable2.strings[0x5c9 & 0x414c]);
		this.keyChat = new RegistryEntry(StringTable2.strings[0x1d4e & ~0x7e83], 20,
				StringTable2.strings[~0x7ab2 & 0x597f]);
		this.keyPlayerList = new RegistryEntry(StringTable2.strings[0x16f & 0xb5e], 15,
				StringTable2.strings[~0x7eb2 & 0x177d]);
		this.keyCommand = new RegistryEntry(StringTable2.strings[0x416f & 0x33df], 53,
				StringTable2.strings[0x275d & ~0x7eb2]);
		this.keyScreenshot = new RegistryEntry(StringTable2.strings[0x4150 & 0x3158], 60,
				StringTable2.strings[~0x6e26 & 0x2955]);
		this.keyTogglePerspective = new RegistryEntry(StringTable2.strings[0x4953 & 0x337e], 63,
				StringTable2.strings[~0x2c0a & 0xd51]);
		// Code 0 leaves the binding unbound, and isKeyPressed returns false for it until a code is
		// assigned; keySpectatorOutlines below starts the same way.
		this.keySmoothCamera = new RegistryEntry(StringTable2.strings[0x153 & ~0xa04], 0,
				StringTable2.strings[~0x7eae & 0x3175]);
		this.keyMenu = new RegistryEntry(StringTable2.strings[0x63d4 & 0x15c], 87,
				StringTable2.strings[~0x7e86 & 0x2357]);
		this.keySpectatorOutlines = new RegistryEntry(StringTable2.strings[~0x5ea2 & 0x4175], 0,
				StringTable2.strings[0x3151 & ~0x7eac]);
		// Hotbar codes run from 2 to 10 in slot order.
		this.hotbarKeys = new RegistryEntry[] {
				new RegistryEntry(StringTable2.strings[~0x7ca9 & 0x15f], 2, StringTable2.strings[0x4157 & ~0x7cb9]),
				new RegistryEntry(StringTable2.strings[0x5977 & ~0x7ca8], 3, StringTable2.strings[~0x72b9 & 0x514f]),
				new RegistryEntry(StringTable2.strings[0x21d8 & ~0x7e86], 4, StringTable2.strings[0x55e & 0x1b46]),
				new RegistryEntry(StringTable2.strings[0x2159 & ~0x6ea4], 5, StringTable2.strings[0x1176 & 0x4146]),
				new RegistryEntry(StringTable2.strings[0x25ff & 0x35a], 6, StringTable2.strings[0x1d7 & 0x546]),
				new RegistryEntry(StringTable2.strings[0x21df & 0x17b], 7, StringTable2.strings[~0x5eb9 & 0x53c6]),
				new RegistryEntry(StringTable2.strings[0x215c & 0x15dd], 8, StringTable2.strings[~0x7e31 & 0x2547]),
				new RegistryEntry(StringTable2.strings[~0x34a0 & 0x157d], 9, StringTable2.strings[0x14f & 0x366]),
				new RegistryEntry(StringTable2.strings[0x55df & 0x237e], 10, StringTable2.strings[0x156 & 0x2366]) };

		this.qualityMode = 1;
		this.mouseSensitivity = 0.8F;
		this.fullscreenMode = 0;
		this.hideGui = false;
		this.showProfiler = false;
		// Both flags follow the multi-core check made at construction; resetOptions re-detects the
		// CPU count before reading it again.
		this.showHudDebug = GameDisplay.isMultiCore();
		this.showAutosave = GameDisplay.isMultiCore();
		this.fovValue = 1.0F;
		this.guiBlur = 0;
		this.mipmapLevel = 1;
		this.guiMode = 0;
		this.gammaValue = 0.0F;
		this.clampMode = 0;
		this.particleMode = 0;
		this.chatVisibility = 0;
		this.entityShadows = 3;
		this.fpsLimit = 4000;
		this.invertMouse = false;
		this.showRain = false;
		this.viewBobbing = true;
		this.showArmor = true;
		this.useVsyncFlag = true;
		this.showFps2 = true;
		this.bobbingMode = 0;
		this.cloudMode = 1;
		this.showSubtitles = false;
		this.particleCount = 0;
		this.showTextShadow = false;
		this.showChatBackground = false;
		this.languageCode = MessageKeys.strings[0x12f3 & 0xa77];
		this.showCoords = true;
		this.showTrail = true;
		this.showNametags = true;
		this.showHandSwing = true;
		this.showDebugInfo = true;
		this.showBlockBreak = true;
		this.entityDistance = 2;
		this.showTooltipsFlag = true;
		this.showFps = false;
		this.narrator = false;
		this.narratorEnabled = true;
		this.narratorMode = 0;
		this.showExtraInfo = true;
		this.shadowMode = 3;
		this.leftHandMode = 0;
		this.hudScale = 0;
		this.showWaterFog = true;
		this.showEntityShadows = true;
		this.showSmoothShadows = true;
		this.showFood = true;
		this.showBubbles = true;
		this.showFog = true;
		this.showHeldItem = true;
		this.showBlockOutline = true;
		this.showWeather = true;
		this.showSkyBox = true;
		this.showClouds = true;
		this.showSwing = true;
		this.showVignette = true;
		this.showSneak = true;
		this.showParticles = true;

		// Fixed bindings come first and hotbar keys after. This is the order in which saveOptions
		// writes the key lines and loadOptions scans them.
		this.keyBindings = ArrayUtils.addAll(new RegistryEntry[] { this.keyAttack,
				this.keyUse, this.keyForward, this.keyLeft, this.keyBack, this.keyRight, this.keyJump,
				this.keySneak, this.keySprint, this.keyDrop, this.keyInventory, this.keyChat, this.keyPlayerList,
				this.keyPickBlock, this.keyCommand, this.keyScreenshot, this.keyTogglePerspective, this.keySmoothCamera,
				this.keyMenu, this.keySpectatorOutlines, this.keySlideMenu, this.keyModuleList, this.keyHudLayout,
				this.keyFreeLook, this.keyDebug }, this.hotbarKeys);

		this.difficultyMode = Difficulty.NORMAL;
		this.resourcePacks = StringTableQ.strings[0x41d & 0x2097];
		this.fovDegrees = 70.0F;
		this.lastLanguage = ShaderStringTable.strings[~0xe10 & 0x757];
		this.showOverlay = false;
		this.minecraft = mcIn;
		this.optionsFile = new File(mcDataDirIn, StringTable2.strings[0x135f & ~0x12a0]);
		this.settingsFile = new File(mcDataDirIn, StringTable2.strings[0x1e0 & 0x566]);
		this.launcherFile = new File(mcDataDirIn, StringTable2.strings[0x1961 & 0x21f7]);
		// Replaces the 120 assigned at the top with the slider maximum, which loadOptions and
		// getOptionValue treat as the vsync setting when vsyncOption is on.
		this.maxFps = (int) ModelPart2.MAX_FPS.getValueMax();
		this.keyCustom = new RegistryEntry(StringTable2.strings[0x25e3 & 0x536a], 46,
				StringTable2.strings[0x955 & 0x5f1]);
		// ArrayUtils.add returns a new array one element longer, so keyBindings is reassigned. The
		// no-argument constructor skips this step and leaves keyCustom null.
		this.keyBindings = ArrayUtils.add(this.keyBindings, this.keyCustom);
		// Raises the shared render-distance option's maximum to 32, matching the 2..32 clamp
		// applied by loadServerSettings.
		ModelPart2.RENDER_DISTANCE.setValueMax(32.0F);
		// Default used when neither file supplies a render distance.
		this.renderDistance = 8;
		// Reads the first file and, through it, the second; this needs the three file fields and
		// keyBindings set above.
		this.loadOptions();
		// Registering after loading means GameDisplay sees the loaded values from the start.
		GameDisplay.setSettings(this);
	}

	/**
	 * Sets defaults only: no files, client, custom binding or load. optionsFile, settingsFile,
	 * minecraft and keyCustom stay null, maxFps stays 120 and renderDistance stays -1. The
	 * loaders, savers, syncEnabledParts and the apply methods each dereference some of those
	 * fields, so they need the other constructor.
	 */
	public GameSettings() {
		this.renderDistance = -1;
		this.showHud = true;
		this.vsyncEnabled = true;
		this.maxFps = 120;
		this.cloudRenderMode = 2;
		this.cloudsEnabled = true;
		this.difficulty = 2;
		this.favoriteServers = Lists.newArrayList();
		this.recentServers = Lists.newArrayList();
		this.skinPart = DisplayMode2.DEFAULT;
		this.autoSave = true;
		this.autoSwitch = true;
		this.autoJump = true;
		this.musicVolume = 1.0F;
		this.toggleSprint = true;
		this.vsyncOption = true;
		this.pauseOnLostFocus = false;
		this.showHealth = true;
		this.reducedMotion = false;
		this.showCrosshair = true;
		this.enabledParts = Sets.newHashSet(PlayerModelPart.values());
		this.showHotbar = true;
		this.sensitivityScale = 1.0F;
		this.soundScaleFactor = 1.0F;
		this.soundScale = 0.44366196F;
		this.chatOpacity = 1.0F;
		this.chatLinks = true;
		this.guiScale = 4;
		this.partVolumes = Maps.newEnumMap(SoundCategory.class);
		this.fullscreenOnStart = true;
		this.showExp = true;

		this.keySlideMenu = new RegistryEntry(StringTable2.strings[0x2138 & 0x1138], 48,
				StringTableQ.strings[0x6145 & ~0x7aa6]);
		this.keyModuleList = new RegistryEntry(StringTable2.strings[0x13f9 & 0x53d], 54,
				StringTableQ.strings[~0x763e & 0x5167]);
		this.keyHudLayout = new RegistryEntry(StringTable2.strings[0x297a & 0x53b], 184,
				StringTableQ.strings[0x3d65 & 0x343]);
		this.keyFreeLook = new RegistryEntry(StringTable2.strings[0xb3b & 0x15bf], 56,
				StringTableQ.strings[0x17c1 & ~0x768e]);
		this.keyDebug = new RegistryEntry(StringTable2.strings[~0x7ec3 & 0x4b7d], 50,
				StringTableQ.strings[0x965 & 0x23c1]);
		this.keyForward = new RegistryEntry(StringTable2.strings[0x473d & 0x313f], 17,
				StringTable2.strings[0xf3e & 0x13e]);
		this.keyLeft = new RegistryEntry(StringTable2.strings[0x553f & 0x3ff], 30,
				StringTable2.strings[~0x7ac1 & 0x617f]);
		this.keyBack = new RegistryEntry(StringTable2.strings[0x5c0 & 0x95c], 31,
				StringTable2.strings[0x13e & 0xd3f]);
		this.keyRight = new RegistryEntry(StringTable2.strings[~0x7cac & 0x4dcd], 32,
				StringTable2.strings[0x253e & 0x513e]);
		this.keyJump = new RegistryEntry(StringTable2.strings[~0x18b9 & 0x1153], 57,
				StringTable2.strings[0x413e & 0x93f]);
		this.keySneak = new RegistryEntry(StringTable2.strings[0x1343 & 0x21cf], 42,
				StringTable2.strings[~0x5281 & 0x3be]);
		this.keySprint = new RegistryEntry(StringTable2.strings[0x1c5 & 0x114e], 29,
				StringTable2.strings[0x13e & 0x4d3e]);
		this.keyInventory = new RegistryEntry(StringTable2.strings[0x155 & ~0x7c18], 18,
				StringTable2.strings[0x1e7 & 0x634e]);
		this.keyUse = new RegistryEntry(StringTable2.strings[0x6b57 & 0x1e7], -99,
				StringTable2.strings[0x6168 & 0x195f]);
		this.keyDrop = new RegistryEntry(StringTable2.strings[~0x3c96 & 0x1149], 16,
				StringTable2.strings[0x548 & ~0x3eb1]);
		this.keyAttack = new RegistryEntry(StringTable2.strings[0x4f6e & 0x1ca], -100,
				StringTable2.strings[0xb48 & 0x414c]);
		this.keyPickBlock = new RegistryEntry(StringTable2.strings[~0x6ab4 & 0xb4f], -98,
				StringTable2.strings[0x19c8 & ~0x7e95]);
		this.keyChat = new RegistryEntry(StringTable2.strings[0x154c & 0x94c], 20,
				StringTable2.strings[0x295f & 0x13cd]);
		this.keyPlayerList = new RegistryEntry(StringTable2.strings[~0x76b1 & 0x45df], 15,
				StringTable2.strings[0x696d & 0x11dd]);
		this.keyCommand = new RegistryEntry(StringTable2.strings[0x414f & 0x257f], 53,
				StringTable2.strings[0x27cd & 0x97d]);
		this.keyScreenshot = new RegistryEntry(StringTable2.strings[0x5151 & 0xd78], 60,
				StringTable2.strings[0x155 & 0x5f59]);
		this.keyTogglePerspective = new RegistryEntry(StringTable2.strings[~0x36ad & 0x15d2], 63,
				StringTable2.strings[~0x648c & 0x1d1]);
		this.keySmoothCamera = new RegistryEntry(StringTable2.strings[~0x1a2c & 0x953], 0,
				StringTable2.strings[0x151 & 0x4dd1]);
		this.keyMenu = new RegistryEntry(StringTable2.strings[0x4155 & 0x5f6], 87,
				StringTable2.strings[0x615f & ~0x6a2e]);
		this.keySpectatorOutlines = new RegistryEntry(StringTable2.strings[0x4155 & 0x155], 0,
				StringTable2.strings[~0x76a8 & 0x1179]);
		this.hotbarKeys = new RegistryEntry[] {
				new RegistryEntry(StringTable2.strings[~0x52a8 & 0x15e], 2, StringTable2.strings[0x1156 & ~0x3211]),
				new RegistryEntry(StringTable2.strings[0x5177 & 0x15f], 3, StringTable2.strings[0x1967 & ~0x5a21]),
				new RegistryEntry(StringTable2.strings[0x4558 & ~0x4ca6], 4, StringTable2.strings[0xd4e & ~0x3e88]),
				new RegistryEntry(StringTable2.strings[0x55f9 & 0x15f], 5, StringTable2.strings[0x11c6 & 0x6147]),
				new RegistryEntry(StringTable2.strings[0x755a & 0x37a], 6, StringTable2.strings[0x146 & ~0x3cb8]),
				new RegistryEntry(StringTable2.strings[0x117b & 0x4d5f], 7, StringTable2.strings[0x11c6 & 0x696e]),
				new RegistryEntry(StringTable2.strings[0x55f & ~0x6ea3], 8, StringTable2.strings[0x746 & 0x114e]),
				new RegistryEntry(StringTable2.strings[0x1df & ~0x58a2], 9, StringTable2.strings[~0x1c39 & 0xd4f]),
				new RegistryEntry(StringTable2.strings[~0x6ea0 & 0x17e], 10, StringTable2.strings[0x1147 & ~0x52b9]) };

		this.qualityMode = 1;
		this.mouseSensitivity = 0.8F;
		this.fullscreenMode = 0;
		this.hideGui = false;
		this.showProfiler = false;
		this.showHudDebug = GameDisplay.isMultiCore();
		this.showAutosave = GameDisplay.isMultiCore();
		this.fovValue = 1.0F;
		this.guiBlur = 0;
		this.mipmapLevel = 1;
		this.guiMode = 0;
		this.gammaValue = 0.0F;
		this.clampMode = 0;
		this.particleMode = 0;
		this.chatVisibility = 0;
		this.entityShadows = 3;
		this.fpsLimit = 4000;
		this.invertMouse = false;
		this.showRain = false;
		this.viewBobbing = true;
		this.showArmor = true;
		this.useVsyncFlag = true;
		this.showFps2 = true;
		this.bobbingMode = 0;
		this.cloudMode = 1;
		this.showSubtitles = false;
		this.particleCount = 0;
		this.showTextShadow = false;
		this.showChatBackground = false;
		this.languageCode = MessageKeys.strings[~0x7c8c & 0x5677];
		this.showCoords = true;
		this.showTrail = true;
		this.showNametags = true;
		this.showHandSwing = true;
		this.showDebugInfo = true;
		this.showBlockBreak = true;
		this.entityDistance = 2;
		this.showTooltipsFlag = true;
		this.showFps = false;
		this.narrator = false;
		this.narratorEnabled = true;
		this.narratorMode = 0;
		this.showExtraInfo = true;
		this.shadowMode = 3;
		this.leftHandMode = 0;
		this.hudScale = 0;
		this.showWaterFog = true;
		this.showEntityShadows = true;
		this.showSmoothShadows = true;
		this.showFood = true;
		this.showBubbles = true;
		this.showFog = true;
		this.showHeldItem = true;
		this.showBlockOutline = true;
		this.showWeather = true;
		this.showSkyBox = true;
		this.showClouds = true;
		this.showSwing = true;
		this.showVignette = true;
		this.showSneak = true;
		this.showParticles = true;

		// Same binding order as the full constructor, without keyCustom at the end.
		this.keyBindings = ArrayUtils.addAll(new RegistryEntry[] { this.keyAttack,
				this.keyUse, this.keyForward, this.keyLeft, this.keyBack, this.keyRight, this.keyJump,
				this.keySneak, this.keySprint, this.keyDrop, this.keyInventory, this.keyChat, this.keyPlayerList,
				this.keyPickBlock, this.keyCommand, this.keyScreenshot, this.keyTogglePerspective, this.keySmoothCamera,
				this.keyMenu, this.keySpectatorOutlines, this.keySlideMenu, this.keyModuleList, this.keyHudLayout,
				this.keyFreeLook, this.keyDebug }, this.hotbarKeys);

		this.difficultyMode = Difficulty.NORMAL;
		this.resourcePacks = StringTableQ.strings[~0x7e28 & 0x1d];
		this.fovDegrees = 70.0F;
		this.lastLanguage = ShaderStringTable.strings[0x4167 & ~0x74b8];
		this.showOverlay = false;
	}

	/**
	 * Reads the first file line by line. Each line is split, and its first part is compared
	 * against every known key in separate ifs. Failures are contained per line: a missing value or
	 * a bad number throws into the inner catch, which logs the line and moves on. If the file is
	 * absent the method returns at once and loadServerSettings is never reached; otherwise
	 * loadServerSettings is called at the end, even when reading failed part way.
	 */
	public void loadOptions() {
		try {
			if (!optionsFile.exists())
				return;
			BufferedReader reader = new BufferedReader(new FileReader(optionsFile));
			// Cleared only after the file is known to exist, so categories with no line in the
			// file fall back to 1.0 in getPartVolume.
			partVolumes.clear();
			String line;

			while ((line = reader.readLine()) != null) {
				try {
					// parts[1] holds only the text up to the next separator; values that may
					// contain more separators, such as JSON or the resource-pack list, are re-read
					// from the raw line after its first colon.
					String[] parts = line.split(StringTableQ.strings[0x5da & ~0x7625]);
					if (parts[0].equals(StringTable2.strings[0x416f & 0x36f]))
						masterVolume = this.parseOptionFloat(parts[1]);

					// Undoes the save-time scaling: a stored 0.5 becomes 0.5 * 40 + 70 = 90
					// degrees, and a stored 0 becomes the default 70.
					if (parts[0].equals(StringTable2.strings[0x9fc & 0x570]))
						fovDegrees = parseOptionFloat(parts[1]) * 40.0F + 70.0F;

					if (parts[0].equals(StringTable2.strings[0x5573 & 0x179]))
						brightness = parseOptionFloat(parts[1]);

					if (parts[0].equals(KeyStrings.strings[~0x5f88 & 0xf5]))
						saturation = parseOptionFloat(parts[1]);

					// Booleans are true only when the value equals one fixed constant; any other
					// text reads as false rather than failing.
					if (parts[0].equals(StringTable2.strings[0x43f2 & ~0x7e8d]))
						invertedLook = parts[1].equals(GhastNbtKeys.strings[0x1566 & ~0x7e89]);

					// Not clamped here; the second file's render-distance line, if present, clamps
					// the value to 2..32 afterwards.
					if (parts[0].equals(StringTable2.strings[0x573 & ~0x7e04]))
						renderDistance = Integer.parseInt(parts[1]);

					if (parts[0].equals(StringTable2.strings[~0x68b & 0x575]))
						skinIndex = Integer.parseInt(parts[1]);

					if (parts[0].equals(ItemKeys.strings[0x49ff & ~0x5a02]))
						chatColorMode = Integer.parseInt(parts[1]);

					if (parts[0].equals(StringTable2.strings[~0x5e0a & 0x517d]))
						showHud = parts[1].equals(GhastNbtKeys.strings[0x16e & ~0x3219]);

					// A stored 0 or less means vsync: maxFps becomes the slider maximum and
					// vsyncOption becomes true. A positive value such as 60 turns vsyncOption off.
					// applyVsync pushes the result to the display at once.
					if (parts[0].equals(StringTable2.strings[0x117f & ~0x3c89])) {
						maxFps = Integer.parseInt(parts[1]);
						vsyncOption = false;
						if (maxFps <= 0) {
							maxFps = (int) ModelPart2.MAX_FPS.getValueMax();
							vsyncOption = true;
						}
						this.applyVsync();
					}

					if (parts[0].equals(StringTable2.strings[0x1f7 & 0x5d77]))
						vsyncEnabled = parts[1].equals(GhastNbtKeys.strings[0x6366 & 0x157e]);

					// Converted through Difficulty.byId; how an unknown id is handled is decided
					// there.
					if (parts[0].equals(GhastNbtKeys.strings[0x5b4c & ~0x7883]))
						difficultyMode = Difficulty.byId(Integer.parseInt(parts[1]));

					// Recomputes cloudRenderMode at once through updateGuiMode, using whatever
					// guiMode holds at this point. A later cloudRenderMode line, or a guiMode line
					// from the second file, overrides the result.
					if (parts[0].equals(StringTable2.strings[~0x5403 & 0x1179])) {
						cloudsEnabled = parts[1].equals(GhastNbtKeys.strings[0x6566 & 0x966]);
						updateGuiMode();
					}

					// Two named values map to 2 and 0. Anything else must parse as an integer, or
					// the line is skipped by the catch.
					if (parts[0].equals(GhastNbtKeys.strings[0x2948 & ~0x2815]))
						if (parts[1].equals(GhastNbtKeys.strings[0x1ee & ~0x6298]))
							difficulty = 2;
						else if (parts[1].equals(GhastNbtKeys.strings[0x166 & 0x3563]))
							difficulty = 0;
						else
							difficulty = Integer.parseInt(parts[1]);

					// Three named values map to 2, 0 and 1; any other value leaves cloudRenderMode
					// as it was.
					if (parts[0].equals(StringTable2.strings[0x11f9 & 0x657b]))
						if (parts[1].equals(GhastNbtKeys.strings[0x1ef & 0x366]))
							cloudRenderMode = 2;
						else if (parts[1].equals(GhastNbtKeys.strings[0x163 & 0x2566]))
							cloudRenderMode = 0;
						else if (parts[1].equals(GhastNbtKeys.strings[0xb3f & 0x327f]))
							cloudRenderMode = 1;

					if (parts[0].equals(StringTable2.strings[~0x5e85 & 0x17e])) {
						// 58 is the colon character, and everything after the first colon is
						// parsed, because the JSON may contain separator characters that the split
						// would cut through.
						favoriteServers = (List) gson.fromJson(line.substring(line.indexOf(58) + 1), listType);
						if (favoriteServers == null)
							favoriteServers = Lists.newArrayList();
					}

					if (parts[0].equals(StringTable2.strings[0x77b & 0x417b])) {
						recentServers = (List) gson.fromJson(line.substring(line.indexOf(58) + 1), listType);
						if (recentServers == null)
							recentServers = Lists.newArrayList();
					}

					// Needs a second part, then keeps the whole remainder after the first colon.
					if (parts[0].equals(StringTable2.strings[0x117c & 0x17c]) && parts.length >= 2)
						resourcePacks = line.substring(line.indexOf(58) + 1);

					if (parts[0].equals(StringTable2.strings[0x9ff & 0x777d]) && parts.length >= 2)
						lastLanguage = parts[1];

					if (parts[0].equals(StringTable2.strings[0x197e & 0x41fe]))
						skinPart = DisplayMode2.byId(Integer.parseInt(parts[1]));

					if (parts[0].equals(StringTable2.strings[0x157f & 0x1ff]))
						autoSave = parts[1].equals(GhastNbtKeys.strings[0x4976 & 0x1e6]);

					if (parts[0].equals(StringTable2.strings[0x1a2 & 0x19c8]))
						autoSwitch = parts[1].equals(GhastNbtKeys.strings[~0x7c99 & 0x7566]);

					if (parts[0].equals(StringTable2.strings[0x5197 & ~0x7c76]))
						autoJump = parts[1].equals(GhastNbtKeys.strings[0x1166 & 0x2577]);

					if (parts[0].equals(StringTable2.strings[0x29c6 & 0x5b3]))
						musicVolume = parseOptionFloat(parts[1]);

					if (parts[0].equals(StringTable2.strings[0x98b & 0x1d7]))
						toggleSprint = parts[1].equals(GhastNbtKeys.strings[0x1376 & 0x2de6]);

					if (parts[0].equals(ItemKeys.strings[~0x7d12 & 0x4e6d]))
						fullscreenToggle = parts[1].equals(GhastNbtKeys.strings[0x3167 & 0x1e6]);

					// This line and the frame-rate line both set vsyncOption and apply it, so
					// whichever comes later in the file decides the display state.
					if (parts[0].equals(StringTable2.strings[0x587 & ~0x2e73])) {
						vsyncOption = parts[1].equals(GhastNbtKeys.strings[0x5166 & 0x16f]);
						this.applyVsync();
					}

					if (parts[0].equals(StringTable2.strings[0x18d & 0x197]))
						pauseOnLostFocus = parts[1].equals(GhastNbtKeys.strings[~0x7491 & 0x4566]);

					if (parts[0].equals(StringTable2.strings[0x15ce & 0xb86]))
						hardcoreMode = parts[1].equals(GhastNbtKeys.strings[0x56e & 0x967]);

					if (parts[0].equals(StringTable2.strings[~0x7070 & 0x187]))
						touchscreen = parts[1].equals(GhastNbtKeys.strings[0x367 & 0x29e6]);

					if (parts[0].equals(StringTable2.strings[0x5788 & 0x2188]))
						showCrosshair = parts[1].equals(GhastNbtKeys.strings[0x1566 & 0x367]);

					if (parts[0].equals(StringTable2.strings[0x5389 & ~0x5e32]))
						showBoss = parts[1].equals(GhastNbtKeys.strings[0x2366 & ~0x7e99]);

					// Integer values; a non-numeric value throws and the line is skipped.
					if (parts[0].equals(StringTable2.strings[0x98a & 0x41eb]))
						serverPort = Integer.parseInt(parts[1]);

					if (parts[0].equals(StringTable2.strings[0xbeb & ~0x6e64]))
						serverFlags = Integer.parseInt(parts[1]);

					if (parts[0].equals(StringTable2.strings[0x2d8d & 0x118e]))
						showHotbar = parts[1].equals(GhastNbtKeys.strings[0x167 & 0x966]);

					if (parts[0].equals(StringTable2.strings[0x9ed & 0x419d]))
						chatOpacity = this.parseOptionFloat(parts[1]);

					if (parts[0].equals(StringTable2.strings[0x21ce & 0x499e]))
						soundScale = this.parseOptionFloat(parts[1]);

					if (parts[0].equals(StringTable2.strings[~0x7e70 & 0x47af]))
						sensitivityScale = this.parseOptionFloat(parts[1]);

					if (parts[0].equals(StringTable2.strings[0x591 & 0x43b0]))
						soundScaleFactor = this.parseOptionFloat(parts[1]);

					if (parts[0].equals(StringTable2.strings[0x1395 & ~0x366c]))
						chatLinks = parts[1].equals(GhastNbtKeys.strings[0x61e6 & 0x576]);

					if (parts[0].equals(StringTable2.strings[0x1f2 & 0x439b]))
						guiScale = Integer.parseInt(parts[1]);

					if (parts[0].equals(StringTable2.strings[0x1993 & 0x193]))
						showOverlay = parts[1].equals(GhastNbtKeys.strings[0x5e7 & 0x3b66]);

					if (parts[0].equals(StringTable2.strings[0x11b5 & ~0x162b]))
						showHealth = parts[1].equals(GhastNbtKeys.strings[0x1366 & ~0x1219]);

					if (parts[0].equals(ShaderStringTable.strings[~0x75c3 & 0x27f]))
						reducedMotion = parts[1].equals(GhastNbtKeys.strings[0x366 & 0x16f]);

					if (parts[0].equals(StringTable2.strings[0x1df & ~0x7c4a]))
						fullscreenOnStart = parts[1].equals(GhastNbtKeys.strings[~0x7c99 & 0x1d76]);

					if (parts[0].equals(StringTable2.strings[0x6f96 & 0x11fe]))
						showExp = parts[1].equals(GhastNbtKeys.strings[0x9e7 & 0x166]);

					// Each binding is matched by a fixed prefix plus its label, and the value
					// becomes the binding's id. Every line is checked against every binding, so
					// the work grows with lines times bindings.
					for (RegistryEntry registryEntry : this.keyBindings)
						if (parts[0].equals(StringTable2.strings[0x2197 & 0x5b97] + registryEntry.getLabel()))
							registryEntry.setId(Integer.parseInt(parts[1]));

					// Volume lines are keyed by a fixed prefix plus the category name and stored
					// in partVolumes.
					for (SoundCategory soundCategory : SoundCategory.values())
						if (parts[0].equals(StringTable2.strings[~0x3a67 & 0x29bb] + soundCategory.getCategoryName()))
							partVolumes.put(soundCategory, this.parseOptionFloat(parts[1]));

					// Routed through setPartEnabled, which also calls syncEnabledParts; with no
					// player yet, that call sends nothing.
					for (PlayerModelPart part : PlayerModelPart.values())
						if (parts[0].equals(StringTable2.strings[0xfb9 & 0x19b] + part.getPartName()))
							this.setPartEnabled(part, parts[1].equals(GhastNbtKeys.strings[0x4966 & ~0x4e19]));
				} catch (Exception exception1) {
					// Any failure on one line, such as a missing value or a malformed number, is
					// logged with the line text, and the loop continues with the next line.
					LOGGER.warn(StringTable2.strings[0x13fb & 0x419a] + line);
					exception1.printStackTrace();
				}
			}

			// Runs once after every line has been applied, so it sees the final binding ids.
			RegistryEntry.rebuildRegistry();
			reader.close();
		} catch (Exception exception) {
			// Covers failures opening or reading the file; loading then continues with the second
			// file below.
			LOGGER.error(StringTable2.strings[0x19b & 0x17fb], exception);
		}
		this.loadServerSettings();
	}

	/**
	 * Reads the second file, falling back to optionsFile while the second file does not yet exist,
	 * and returns silently if neither exists. Unlike loadOptions, each entry except the custom
	 * binding checks that a value is present before parsing, and most numeric entries are clamped
	 * or snapped into the range their option cycles through.
	 */
	public void loadServerSettings() {
		try {
			File file = settingsFile;

			if (!file.exists())
				file = optionsFile;

			if (!file.exists())
				return;
			BufferedReader reader = new BufferedReader(new FileReader(file));
			String line;

			while ((line = reader.readLine()) != null) {
				try {
					String[] parts = line.split(StringTableQ.strings[0x1da & ~0x3e21]);

					if (parts[0].equals(StringTable2.strings[0x29e7 & 0x17ee])) {
						if (parts.length >= 2) {
							this.renderDistance = Integer.parseInt(parts[1]);
							// A stored 40 becomes 32, and a stored 1 becomes 2.
							this.renderDistance = GameDisplay.clampInt(this.renderDistance, 2, 32);
						}
					}

					if (parts[0].equals(StringTable2.strings[0x4bef & ~0x7e08])) {
						if (parts.length >= 2) {
							this.qualityMode = Integer.parseInt(parts[1]);
							this.qualityMode = GameDisplay.clampInt(this.qualityMode, 1, 3);
						}
					}

					if (parts[0].equals(StringTable2.strings[0x1e9 & 0x17ec])) {
						if (parts.length >= 2) {
							this.mouseSensitivity = Float.parseFloat(parts[1]);

							// Values below 0.2 are raised to 0.2, and values above 0.81 are set to
							// 0.8, so 0.9 loads as 0.8 while 0.805 is kept.
							if (this.mouseSensitivity < 0.2F)
								this.mouseSensitivity = 0.2F;

							if (this.mouseSensitivity > 0.81F)
								this.mouseSensitivity = 0.8F;
						}
					}

					if (parts[0].equals(StringTable2.strings[~0x7616 & 0x23f9])) {
						if (parts.length >= 2) {
							this.fullscreenMode = Integer.parseInt(parts[1]);
							this.fullscreenMode = GameDisplay.clampInt(this.fullscreenMode, 0, 3);
						}
					}

					if (parts[0].equals(StringTable2.strings[0x3fb & 0x1ea])) {
						if (parts.length >= 2)
							this.hideGui = Boolean.parseBoolean(parts[1]);
					}

					if (parts[0].equals(StringTable2.strings[0x11eb & 0x4def])) {
						if (parts.length >= 2)
							this.showHudDebug = Boolean.parseBoolean(parts[1]);
					}

					if (parts[0].equals(StringTable2.strings[0x1ef & ~0x5c13])) {
						if (parts.length >= 2) {
							this.fovValue = Float.parseFloat(parts[1]);
							this.fovValue = GameDisplay.clampFloat(this.fovValue, 0.0F, 1.0F);
						}
					}

					if (parts[0].equals(StringTable2.strings[~0x7c12 & 0x19ff])) {
						if (parts.length >= 2) {
							this.guiMode = Integer.parseInt(parts[1]);
							this.guiMode = GameDisplay.clampInt(this.guiMode, 0, 3);
							// updateGuiMode runs here too, so a guiMode line re-derives
							// cloudRenderMode after loadOptions has set it.
							this.updateGuiMode();
						}
					}

					if (parts[0].equals(StringTable2.strings[0x49ee & 0x11fe])) {
						if (parts.length >= 2) {
							this.gammaValue = Float.parseFloat(parts[1]);
							this.gammaValue = GameDisplay.clampFloat(this.gammaValue, 0.0F, 1.0F);
						}
					}

					if (parts[0].equals(StringTable2.strings[0x1ff & 0x7def])) {
						if (parts.length >= 2) {
							this.clampMode = Integer.parseInt(parts[1]);
							// Snapped to the cycle in cycleModeValues, so a stored 3 becomes 0.
							this.clampMode = clampIndex(clampMode, cycleModeValues);
						}
					}

					if (parts[0].equals(StringTable2.strings[0x41f3 & 0x23f0])) {
						if (parts.length >= 2) {
							this.chatVisibility = Integer.parseInt(parts[1]);
							// Clamped to 0..2, the range cycleOption walks.
							this.chatVisibility = GameDisplay.clampInt(this.chatVisibility, 0, 2);
						}
					}

					if (parts[0].equals(StringTable2.strings[0x39f1 & ~0x780a])) {
						if (parts.length >= 2) {
							this.particleMode = Integer.parseInt(parts[1]);
							this.particleMode = GameDisplay.clampInt(this.particleMode, 0, 3);
						}
					}

					if (parts[0].equals(StringTable2.strings[~0x7e0d & 0x29f2])) {
						if (parts.length >= 2) {
							this.leftHandMode = Integer.parseInt(parts[1]);
							this.leftHandMode = GameDisplay.clampInt(this.leftHandMode, 0, 2);
						}
					}

					if (parts[0].equals(StringTable2.strings[0x61f3 & 0x3ff])) {
						if (parts.length >= 2) {
							this.hudScale = Integer.parseInt(parts[1]);
							this.hudScale = GameDisplay.clampInt(this.hudScale, 0, 2);
						}
					}

					if (parts[0].equals(StringTable2.strings[0xff4 & 0x31f7])) {
						if (parts.length >= 2)
							this.showWaterFog = Boolean.parseBoolean(parts[1]);
					}

					if (parts[0].equals(StringTable2.strings[0x5f5 & ~0x7c0a])) {
						if (parts.length >= 2)
							this.showEntityShadows = Boolean.parseBoolean(parts[1]);
					}

					if (parts[0].equals(StringTable2.strings[0x7f6 & 0x31f6])) {
						if (parts.length >= 2)
							this.showSmoothShadows = Boolean.parseBoolean(parts[1]);
					}

					if (parts[0].equals(StringTable2.strings[0x1f7 & ~0x7e08])) {
						if (parts.length >= 2)
							this.showFood = Boolean.parseBoolean(parts[1]);
					}

					if (parts[0].equals(StringTable2.strings[0x3dfc & ~0x7e05])) {
						if (parts.length >= 2)
							this.showBubbles = Boolean.parseBoolean(parts[1]);
					}

					if (parts[0].equals(StringTable2.strings[0x23f9 & ~0x7600])) {
						if (parts.length >= 2)
							this.showFog = Boolean.parseBoolean(parts[1]);
					}

					if (parts[0].equals(StringTable2.strings[0x23fa & 0x19ff])) {
						if (parts.length >= 2)
							this.showHeldItem = Boolean.parseBoolean(parts[1]);
					}

					if (parts[0].equals(StringTable2.strings[0x51fb & 0xbff])) {
						if (parts.length >= 2)
							this.showBlockOutline = Boolean.parseBoolean(parts[1]);
					}

					if (parts[0].equals(StringTable2.strings[0x19fd & 0x1fe])) {
						if (parts.length >= 2)
							this.showSkyBox = Boolean.parseBoolean(parts[1]);
					}

					if (parts[0].equals(StringTable2.strings[0x41fd & ~0x7a02])) {
						if (parts.length >= 2)
							this.showClouds = Boolean.parseBoolean(parts[1]);
					}

					if (parts[0].equals(StringTable2.strings[0x49fe & 0x1fe])) {
						if (parts.length >= 2)
							this.showSwing = Boolean.parseBoolean(parts[1]);
					}

					if (parts[0].equals(StringTable2.strings[~0x5e00 & 0x1dff])) {
						if (parts.length >= 2)
							this.showVignette = Boolean.parseBoolean(parts[1]);
					}

					if (parts[0].equals(StringTable2.strings[0x208 & ~0x70db])) {
						if (parts.length >= 2)
							this.showSneak = Boolean.parseBoolean(parts[1]);
					}

					if (parts[0].equals(StringTable2.strings[~0x3dce & 0x1605])) {
						if (parts.length >= 2)
							this.showParticles = Boolean.parseBoolean(parts[1]);
					}

					if (parts[0].equals(StringTable2.strings[0x4ae6 & ~0x7cec])) {
						if (parts.length >= 2)
							this.showWeather = Boolean.parseBoolean(parts[1]);
					}

					if (parts[0].equals(StringTable2.strings[0x217 & 0x1a03])) {
						if (parts.length >= 2)
							this.showRain = Boolean.parseBoolean(parts[1]);
					}

					if (parts[0].equals(StringTable2.strings[0x1206 & 0xa44])) {
						if (parts.length >= 2) {
							this.fpsLimit = Integer.parseInt(parts[1]);
							this.fpsLimit = GameDisplay.clampInt(this.fpsLimit, 40, 40000);
						}
					}

					if (parts[0].equals(StringTable2.strings[~0x78f8 & 0x245])) {
						if (parts.length >= 2) {
							this.entityShadows = Integer.parseInt(parts[1]);
							this.entityShadows = GameDisplay.clampInt(this.entityShadows, 1, 3);
						}
					}

					if (parts[0].equals(StringTable2.strings[0xa8e & 0x1717])) {
						if (parts.length >= 2) {
							this.entityDistance = Integer.parseInt(parts[1]);
							// Clamped to 1..3, matching the cycle in cycleOption.
							this.entityDistance = GameDisplay.clampInt(this.entityDistance, 1, 3);
						}
					}

					if (parts[0].equals(StringTable2.strings[0x20f & ~0x4498])) {
						if (parts.length >= 2)
							this.viewBobbing = Boolean.parseBoolean(parts[1]);
					}

					if (parts[0].equals(StringTable2.strings[0x1b08 & ~0x3df2])) {
						if (parts.length >= 2)
							this.showArmor = Boolean.parseBoolean(parts[1]);
					}

					if (parts[0].equals(StringTable2.strings[~0x5b6 & 0x619])) {
						if (parts.length >= 2)
							this.useVsyncFlag = Boolean.parseBoolean(parts[1]);
					}

					if (parts[0].equals(StringTable2.strings[~0x39d5 & 0x128a])) {
						if (parts.length >= 2)
							this.showFps2 = Boolean.parseBoolean(parts[1]);
					}

					if (parts[0].equals(StringTable2.strings[0x226b & 0x28b])) {
						if (parts.length >= 2) {
							this.bobbingMode = Integer.parseInt(parts[1]);
							this.bobbingMode = GameDisplay.clampInt(this.bobbingMode, 0, 2);
						}
					}

					if (parts[0].equals(StringTable2.strings[0x20c & 0x121d])) {
						if (parts.length >= 2) {
							this.cloudMode = Integer.parseInt(parts[1]);
							this.cloudMode = GameDisplay.clampInt(this.cloudMode, 1, 5);
						}
					}

					if (parts[0].equals(StringTable2.strings[~0x59f2 & 0xa0d])) {
						if (parts.length >= 2)
							this.showSubtitles = Boolean.parseBoolean(parts[1]);
					}

					if (parts[0].equals(StringTable2.strings[~0x5cf1 & 0xa8e])) {
						if (parts.length >= 2) {
							this.particleCount = Integer.parseInt(parts[1]);
							// Clamped to 0..2, matching the cycle in cycleOption.
							this.particleCount = GameDisplay.clampInt(this.particleCount, 0, 2);
						}
					}

					if (parts[0].equals(StringTable2.strings[0x1bcf & 0x460f])) {
						if (parts.length >= 2) {
							this.showTextShadow = Boolean.parseBoolean(parts[1]);
							// Reapplies the render state at once, as cycleOption does when this
							// flag is toggled.
							this.updateRenderState();
						}
					}

					if (parts[0].equals(StringTable2.strings[0x12f0 & ~0x31ef])) {
						if (parts.length >= 2) {
							this.guiBlur = Integer.parseInt(parts[1]);
							// Only clamped to 0..16, without snapping to the slider's levels.
							this.guiBlur = GameDisplay.clampInt(this.guiBlur, 0, 16);
						}
					}

					if (parts[0].equals(StringTable2.strings[0x7231 & 0x251])) {
						if (parts.length >= 2) {
							this.mipmapLevel = Integer.parseInt(parts[1]);
							// Only clamped; the power-of-two rounding in applyGuiFloat is not
							// applied to loaded values, so 6 survives.
							this.mipmapLevel = GameDisplay.clampInt(this.mipmapLevel, 1, 16);
						}
					}

					if (parts[0].equals(StringTable2.strings[~0x6ded & 0x7ba])) {
						if (parts.length >= 2)
							this.invertMouse = Boolean.parseBoolean(parts[1]);
					}

					if (parts[0].equals(StringTable2.strings[~0x8ac & 0x217])) {
						if (parts.length >= 2)
							this.showChatBackground = Boolean.parseBoolean(parts[1]);
					}

					if (parts[0].equals(StringTable2.strings[0x1214 & ~0x1c8b])) {
						if (parts.length >= 2)
							this.showCoords = Boolean.parseBoolean(parts[1]);
					}

					if (parts[0].equals(StringTable2.strings[0x4235 & 0x617])) {
						if (parts.length >= 2)
							this.showTrail = Boolean.parseBoolean(parts[1]);
					}

					if (parts[0].equals(StringTable2.strings[0x6d6 & ~0x3de8])) {
						if (parts.length >= 2)
							this.showNametags = Boolean.parseBoolean(parts[1]);
					}

					if (parts[0].equals(StringTable2.strings[~0x74a0 & 0x617])) {
						if (parts.length >= 2)
							this.showHandSwing = Boolean.parseBoolean(parts[1]);
					}

					if (parts[0].equals(StringTable2.strings[0x425c & 0x23b])) {
						if (parts.length >= 2)
							this.showTooltipsFlag = Boolean.parseBoolean(parts[1]);
					}

					if (parts[0].equals(StringTable2.strings[0x2639 & ~0x2c60])) {
						if (parts.length >= 2)
							this.showDebugInfo = Boolean.parseBoolean(parts[1]);
					}

					if (parts[0].equals(StringTable2.strings[~0x7ca4 & 0x2a1e])) {
						if (parts.length >= 2)
							this.showBlockBreak = Boolean.parseBoolean(parts[1]);
					}

					if (parts[0].equals(StringTable2.strings[0x461b & ~0x7d24])) {
						if (parts.length >= 2)
							this.showFps = Boolean.parseBoolean(parts[1]);
					}

					if (parts[0].equals(StringTable2.strings[0xa5d & ~0x6c61])) {
						if (parts.length >= 2)
							this.showAutosave = Boolean.parseBoolean(parts[1]);
					}

					if (parts[0].equals(StringTable2.strings[~0x55e0 & 0x17bd])) {
						if (parts.length >= 2)
							this.showExtraInfo = Boolean.parseBoolean(parts[1]);
					}

					if (parts[0].equals(StringTable2.strings[0x5a5e & ~0x79c1])) {
						if (parts.length >= 2) {
							this.shadowMode = Integer.parseInt(parts[1]);
							// Snapped to the {3, 1, 2} cycle, so a stored 0 becomes 3.
							this.shadowMode = clampIndex(shadowMode, mipmapValues);
						}
					}

					if (parts[0].equals(StringTable2.strings[0x27f & 0x269f])) {
						if (parts.length >= 2)
							this.languageCode = parts[1];
					}

					if (parts[0].equals(StringTable2.strings[0x660 & 0x62a8])) {
						if (parts.length >= 2) {
							this.narrator = Boolean.parseBoolean(parts[1]);
							// Also copies the flag into the global MathHelper.fastMath, so the
							// loaded value takes effect process-wide, as the toggle in cycleOption
							// does.
							MathHelper.fastMath = this.narrator;
						}
					}

					if (parts[0].equals(StringTable2.strings[0x1321 & ~0x7590])) {
						if (parts.length >= 2)
							this.narratorEnabled = Boolean.parseBoolean(parts[1]);
					}

					if (parts[0].equals(StringTable2.strings[~0x749d & 0x422a])) {
						if (parts.length >= 2) {
							this.narratorMode = Integer.parseInt(parts[1]);
							this.narratorMode = GameDisplay.clampInt(this.narratorMode, 0, 2);
						}
					}

					// There is no length check here: a line with this key but no value throws and
					// is logged by the catch below.
					if (parts[0].equals(StringTable2.strings[0x397 & ~0x3e48] + this.keyCustom.getLabel()))
						this.keyCustom.setId(Integer.parseInt(parts[1]));
				} catch (Exception exception1) {
					// A failure on one line is reported through GameDisplay.logInfo, and the loop
					// continues.
					GameDisplay.logInfo(StringTable2.strings[0x9fa & ~0x2860] + line);
					exception1.printStackTrace();
				}
			}

			// Rebuilt again because keyCustom may have changed since the rebuild in loadOptions.
			RegistryEntry.rebuildRegistry();
			reader.close();
		} catch (Exception exception) {
			// Open or read failures only log a warning; fields keep whatever the defaults and
			// loadOptions gave them.
			GameDisplay.logWarning(StringTable2.strings[0x39b & ~0x5e24]);
			exception.printStackTrace();
		}
	}

	/**
	 * Overwrites the first file with one line per option, each a prefix followed by the value. It
	 * then calls saveServerSettings and syncEnabledParts, even when writing this file failed.
	 */
	public void saveOptions() {
		try {
			final PrintWriter printwriter = new PrintWriter(new FileWriter(this.optionsFile));
			printwriter.println(StringTable2.strings[~0x7e21 & 0x19c] + this.invertedLook);
			printwriter.println(StringTable2.strings[0x19f & 0x11fd] + this.masterVolume);
			// Stored as (fovDegrees - 70) / 40, the inverse of loadOptions, so 110 degrees is
			// written as 1.0.
			printwriter.println(StringTable2.strings[0x419f & 0x25de] + (this.fovDegrees - 70.0F) / 40.0F);
			printwriter.println(StringTable2.strings[0x99f & 0x39f] + this.brightness);
			printwriter.println(StringTable2.strings[0x11ec & ~0x725f] + this.saturation);
			printwriter.println(StringTable2.strings[0x1e5 & 0xda9] + this.renderDistance);
			printwriter.println(StringTable2.strings[0x11a3 & 0x27a2] + this.skinIndex);
			printwriter.println(StringTable2.strings[0x2beb & ~0x3a48] + this.chatColorMode);
			printwriter.println(StringTable2.strings[0x9a5 & 0x1be] + this.showHud);
			printwriter.println(StringTable2.strings[0x9b5 & 0x51a5] + this.maxFps);
			printwriter.println(StringTable2.strings[0x1e6 & 0x21b7] + this.vsyncEnabled);
			// Difficulty is stored by its numeric id and read back through Difficulty.byId.
			printwriter.println(StringTable2.strings[0x5af & 0x49a7] + this.difficultyMode.getId());
			printwriter.println(StringTable2.strings[0x41a8 & 0x3ac] + this.cloudsEnabled);
			printwriter.println(StringTable2.strings[0x21a9 & 0x4da9] + this.difficulty);
			// One of three fixed lines is written for cloudRenderMode 0, 1 or 2. Any other value
			// writes no line, and loading then keeps the value already in memory.
			switch (this.cloudRenderMode) {
			case 0:
				printwriter.println(StringTable2.strings[0x23aa & 0x11ab]);
				break;
			case 1:
				printwriter.println(StringTable2.strings[0x49ab & ~0x6e54]);
				break;
			case 2:
				printwriter.println(StringTable2.strings[0x41ac & 0x1ac]);
				break;
			default:
				break;
			}
			// Written as single-line JSON so loadOptions can parse everything after the first
			// colon.
			printwriter.println(StringTable2.strings[0x61ad & 0x1bd] + gson.toJson(favoriteServers));
			printwriter.println(StringTable2.strings[0x11be & ~0x3c50] + gson.toJson(recentServers));
			printwriter.println(StringTable2.strings[~0x7a50 & 0x1ef] + resourcePacks);
			printwriter.println(StringTable2.strings[0x13b0 & 0x5bc] + lastLanguage);
			printwriter.println(StringTable2.strings[~0x560e & 0x45b1] + this.skinPart.getId());
			printwriter.println(StringTable2.strings[0x19f3 & 0x41ba] + this.autoSave);
			printwriter.println(StringTable2.strings[0x9b3 & 0x43b3] + this.autoSwitch);
			printwriter.println(StringTable2.strings[~0x7a43 & 0x51b5] + this.autoJump);
			printwriter.println(StringTable2.strings[0x21bf & 0x1fb5] + this.musicVolume);
			printwriter.println(StringTable2.strings[0x1be & 0x19b6] + this.toggleSprint);
			printwriter.println(StringTable2.strings[0x1bb7 & 0x1f7] + this.fullscreenToggle);
			printwriter.println(StringTable2.strings[0x1ba & 0x59f8] + this.vsyncOption);
			printwriter.println(StringTable2.strings[0x43b9 & ~0x7642] + this.pauseOnLostFocus);
			printwriter.println(StringTable2.strings[0x41fa & 0x9bf] + this.hardcoreMode);
			printwriter.println(StringTable2.strings[0x3fb & 0x21bf] + this.touchscreen);
			printwriter.println(StringTable2.strings[0x1dfc & ~0x3c43] + this.showCrosshair);
			printwriter.println(StringTable2.strings[0x39fd & ~0x7a40] + this.showBoss);
			printwriter.println(StringTable2.strings[0x29fe & ~0x3c41] + this.serverFlags);
			printwriter.println(StringTable2.strings[0x27bf & 0x41bf] + this.serverPort);
			printwriter.println(StringTable2.strings[0x41c5 & ~0x761f] + this.showHotbar);
			printwriter.println(StringTable2.strings[0x3c3 & 0x11e1] + this.chatOpacity);
			printwriter.println(StringTable2.strings[~0x2805 & 0x9c2] + this.soundScale);
			printwriter.println(StringTable2.strings[~0x2820 & 0x9c3] + this.sensitivityScale);
			printwriter.println(StringTable2.strings[0x41cc & 0x9c4] + this.soundScaleFactor);
			printwriter.println(StringTable2.strings[~0x363a & 0x3c7] + this.chatLinks);
			printwriter.println(StringTable2.strings[0x49df & 0x35c6] + this.guiScale);
			printwriter.println(StringTable2.strings[~0x2e38 & 0x21c7] + this.showOverlay);
			printwriter.println(StringTable2.strings[0x1c8 & 0x5d9] + this.showHealth);
			printwriter.println(StringTable2.strings[0x31c9 & ~0x3e30] + this.reducedMotion);
			printwriter.println(StringTable2.strings[~0x7c15 & 0x1cb] + this.fullscreenOnStart);
			printwriter.println(StringTable2.strings[0x1eb & 0x13cb] + this.showExp);

			// Key lines combine a prefix, the binding label, a separator and the id, in
			// keyBindings order.
			for (RegistryEntry registryEntry : this.keyBindings)
				printwriter.println(StringTable2.strings[~0x7668 & 0x419f] + registryEntry.getLabel()
						+ StringTableQ.strings[~0x7625 & 0x11df] + registryEntry.getId());

			// Categories never set are written with the 1.0 default from getPartVolume, so every
			// category gets a line.
			for (SoundCategory soundcategory : SoundCategory.values())
				printwriter.println(StringTable2.strings[~0x1c67 & 0x5dd] + soundcategory.getCategoryName()
						+ StringTableQ.strings[0xfda & 0x1da] + this.getPartVolume(soundcategory));

			// One line per model part, recording whether it is in the enabled set.
			for (PlayerModelPart part : PlayerModelPart.values())
				printwriter.println(StringTable2.strings[~0x3646 & 0x39d] + part.getPartName()
						+ StringTableQ.strings[0x4bda & 0x11de] + this.enabledParts.contains(part));

			printwriter.close();
		} catch (Exception exception) {
			// Only logged; the second file and the server sync still run afterwards.
			LOGGER.error(StringTable2.strings[0x19ce & 0x41ed], exception);
		}
		this.saveServerSettings();
		// Resends the enabled parts and related fields after every save.
		this.syncEnabledParts();
	}

	/**
	 * Overwrites the second file; once it exists, loadServerSettings stops falling back to
	 * optionsFile. keyCustom's line is written here as well as in the key list of the first file.
	 */
	public void saveServerSettings() {
		try {
			final PrintWriter pw = new PrintWriter(new FileWriter(settingsFile));
			pw.println(StringTable2.strings[0x12a3 & ~0x70d0] + this.renderDistance);
			pw.println(StringTable2.strings[0x4637 & 0x36c] + this.qualityMode);
			pw.println(StringTable2.strings[0x1235 & 0x2ba5] + this.mouseSensitivity);
			pw.println(StringTable2.strings[~0x5809 & 0x226] + this.fullscreenMode);
			pw.println(StringTable2.strings[~0x7cd8 & 0x4e67] + this.hideGui);
			pw.println(StringTable2.strings[~0x2491 & 0x26b8] + this.showHudDebug);
			pw.println(StringTable2.strings[0x7a3f & 0x269] + this.fovValue);
			pw.println(StringTable2.strings[0xa2a & ~0x68d0] + this.guiMode);
			pw.println(StringTable2.strings[0x332b & 0xa6b] + this.gammaValue);
			pw.println(StringTable2.strings[0x162d & ~0x1d53] + this.clampMode);
			pw.println(StringTable2.strings[0x26d & 0xbaf] + this.chatVisibility);
			pw.println(StringTable2.strings[0x2ae & 0x423e] + this.particleMode);
			pw.println(StringTable2.strings[0x3a2f & 0x27f] + this.leftHandMode);
			pw.println(StringTable2.strings[0x42f1 & 0x123c] + this.hudScale);
			pw.println(StringTable2.strings[0x2b31 & ~0x7d84] + this.showWaterFog);
			pw.println(StringTable2.strings[0x1273 & 0x232] + this.showEntityShadows);
			pw.println(StringTable2.strings[0x1233 & 0x22b7] + this.showSmoothShadows);
			pw.println(StringTable2.strings[0x337 & 0x23c] + this.showFood);
			pw.println(StringTable2.strings[0x235 & ~0x7040] + this.showBubbles);
			pw.println(StringTable2.strings[0x5f76 & 0x237] + this.showFog);
			pw.println(StringTable2.strings[0x1277 & ~0x75c8] + this.showHeldItem);
			pw.println(StringTable2.strings[0x7e38 & 0x27f] + this.showBlockOutline);
			pw.println(StringTable2.strings[~0x7042 & 0x5279] + this.showSkyBox);
			pw.println(StringTable2.strings[0x3b3a & 0x63a] + this.showClouds);
			pw.println(StringTable2.strings[~0x2980 & 0x3bb] + this.showSwing);
			pw.println(StringTable2.strings[0x427d & 0x323c] + this.showVignette);
			pw.println(StringTable2.strings[0xa3f & ~0x59c2] + this.showSneak);
			pw.println(StringTable2.strings[0x33e & 0x263e] + this.showParticles);
			pw.println(StringTable2.strings[0x763f & 0x3ff] + this.showWeather);
			pw.println(StringTable2.strings[0x1241 & 0x6a42] + this.showRain);
			pw.println(StringTable2.strings[0x22c5 & ~0x799c] + this.fpsLimit);
			pw.println(StringTable2.strings[0xa42 & ~0x7d9d] + this.entityShadows);
			pw.println(StringTable2.strings[0xa67 & 0x7243] + this.entityDistance);
			pw.println(StringTable2.strings[0x12c5 & 0x664] + this.viewBobbing);
			pw.println(StringTable2.strings[0x5247 & 0x645] + this.showArmor);
			pw.println(StringTable2.strings[0x2646 & 0x2d6] + this.useVsyncFlag);
			pw.println(StringTable2.strings[0x267 & 0x23d7] + this.showFps2);
			pw.println(StringTable2.strings[0x269 & 0x46c8] + this.bobbingMode);
			pw.println(StringTable2.strings[~0x7db6 & 0x27cb] + this.cloudMode);
			pw.println(StringTable2.strings[0x264b & ~0x7401] + this.showSubtitles);
			pw.println(StringTable2.strings[0x2beb & ~0x39b4] + this.particleCount);
			pw.println(StringTable2.strings[0x33fc & 0xa4d] + this.showTextShadow);
			pw.println(StringTable2.strings[0x17cf & ~0x75b2] + this.guiBlur);
			pw.println(StringTable2.strings[0x3a6f & 0x6ce] + this.mipmapLevel);
			pw.println(StringTable2.strings[0x26f & 0x27cf] + this.invertMouse);
			pw.println(StringTable2.strings[0x5670 & ~0x75ac] + this.showChatBackground);
			pw.println(StringTable2.strings[~0x7cae & 0x1a59] + this.showCoords);
			pw.println(StringTable2.strings[0x1272 & 0x75e] + this.showTrail);
			pw.println(StringTable2.strings[0x4353 & 0x1277] + this.showNametags);
			pw.println(StringTable2.strings[0x1655 & ~0x5d83] + this.showHandSwing);
			pw.println(StringTable2.strings[0x2255 & 0x1a55] + this.showTooltipsFlag);
			pw.println(StringTable2.strings[0xb5e & 0x4256] + this.showDebugInfo);
			pw.println(StringTable2.strings[~0x7d88 & 0x3257] + this.showBlockBreak);
			pw.println(StringTable2.strings[0x47fc & 0x25a] + this.showFps);
			pw.println(StringTable2.strings[0x16d9 & ~0x5582] + this.showAutosave);
			pw.println(StringTable2.strings[~0x7d05 & 0xb5e] + this.showExtraInfo);
			pw.println(StringTable2.strings[~0x1da4 & 0x165f] + this.shadowMode);
			pw.println(StringTable2.strings[0x66ff & 0x25c] + this.languageCode);
			pw.println(StringTable2.strings[0x2dd & 0x27f] + this.narrator);
			pw.println(StringTable2.strings[0x63df & 0xa5e] + this.narratorEnabled);
			pw.println(StringTable2.strings[0x25f & 0x425f] + this.narratorMode);
			// Requires keyCustom, which only the full constructor creates.
			pw.println(StringTable2.strings[~0x5a60 & 0x4b97] + this.keyCustom.getLabel()
					+ StringTableQ.strings[0x11fe & ~0x7a25] + this.keyCustom.getId());
			pw.close();
		} catch (Exception exception) {
			GameDisplay.logWarning(StringTable2.strings[0x61cc & ~0x7e22]);
			exception.printStackTrace();
		}
	}

	/**
	 * Adding a part that is already present, or removing one that is absent, leaves the set
	 * unchanged, but the server sync is still attempted.
	 */
	public void setPartEnabled(final PlayerModelPart part, final boolean enabled) {
		if (enabled)
			this.enabledParts.add(part);
		else
			this.enabledParts.remove(part);
		this.syncEnabledParts();
	}

	// toggles the given part on or off
	public void setAllParts(final PlayerModelPart part) {
		// Checks membership through the immutable copy from getEnabledParts, but changes the live
		// set.
		if (!this.getEnabledParts().contains(part))
			this.enabledParts.add(part);
		else
			this.enabledParts.remove(part);
		this.syncEnabledParts();
	}

	/**
	 * Combines the enabled parts into one bit mask by OR-ing each part's flag; parts with flags 1
	 * and 4 give 5. The mask is sent with lastLanguage, renderDistance, skinPart and autoSave over
	 * the player's connection. Nothing is sent when no player exists, so changes made before
	 * joining reach the server only through a later call.
	 */
	public void syncEnabledParts() {
		if (this.minecraft.player != null) {
			int flags = 0;
			// The raw Set is cast for the loop; it only ever receives PlayerModelPart values, from
			// the constructors and the two setters.
			for (final PlayerModelPart part : (Set<PlayerModelPart>) this.enabledParts)
				flags |= part.getFlag();
			this.minecraft.player.connection.sendPacket(new TitlePacket(this.lastLanguage, this.renderDistance,
					this.skinPart, this.autoSave, flags));
		}
	}

	/**
	 * Callers get a snapshot they cannot modify, so changes must go through setPartEnabled or
	 * setAllParts, which also update the server.
	 */
	public Set getEnabledParts() {
		return ImmutableSet.copyOf(this.enabledParts);
	}

	/**
	 * Pushes the volume to the render helper's setPriority before storing it in the map.
	 */
	public void setPartVolume(final SoundCategory category, final float volume) {
		this.minecraft.getRenderHelper().setPriority(category, volume);
		this.partVolumes.put(category, volume);
	}

	/**
	 * Categories never set read as full volume, 1.0.
	 */
	public float getPartVolume(final SoundCategory category) {
		return this.partVolumes.containsKey(category) ? ((Float) this.partVolumes.get(category)).floatValue() : 1.0F;
	}

	/**
	 * Changes one binding and saves both files at once; RegistryEntry.rebuildRegistry is not
	 * called here, as it is after loading.
	 */
	public void setKeyBinding(final RegistryEntry binding, final int keyCode) {
		binding.setId(keyCode);
		this.saveOptions();
	}

	public boolean isFullscreenOnStart() {
		return this.fullscreenOnStart;
	}

	/**
	 * A render distance under 4 forces 0: with 3 the result is 0, with 8 it is cloudRenderMode.
	 */
	public int getEffectiveCloudRenderMode() {
		return this.renderDistance >= 4 ? this.cloudRenderMode : 0;
	}

	/**
	 * When enabled is true, the three mode fields become 0 and every listed flag true; when false,
	 * the modes become 2 and the flags false. Only fields change here: nothing is saved and no
	 * subsystem is refreshed.
	 */
	public void setAllFlags(final boolean enabled) {
		int mode = enabled ? 0 : 2;
		this.leftHandMode = mode;
		this.hudScale = mode;
		this.showWaterFog = enabled;
		this.showEntityShadows = enabled;
		this.showSmoothShadows = enabled;
		this.showFood = enabled;
		this.showBubbles = enabled;
		this.showFog = enabled;
		this.showHeldItem = enabled;
		this.showBlockOutline = enabled;
		this.showWeather = enabled;
		this.showSkyBox = enabled;
		this.showClouds = enabled;
		this.showSwing = enabled;
		this.chatColorMode = enabled ? 0 : 2;
		this.showVignette = enabled;
		this.showSneak = enabled;
		this.showParticles = enabled;
	}

	/**
	 * Restores most options to the constructor defaults, with some differences: vsync ends off
	 * with maxFps at the slider maximum, and narratorEnabled ends false. Key bindings, volumes,
	 * server lists, model parts and several toggles are left as they are. It then resets
	 * FormatText, reapplies the render state, reloads resources and saves both files.
	 */
	public void resetOptions() {
		this.renderDistance = 8;
		this.showHud = true;
		this.debugEnabled = false;
		this.maxFps = (int) ModelPart2.MAX_FPS.getValueMax();
		this.vsyncOption = false;
		// Applied before the remaining fields so the display drops vsync at once.
		this.applyVsync();
		this.guiScale = 4;
		this.cloudsEnabled = true;
		this.difficulty = 2;
		this.cloudRenderMode = 2;
		this.fovDegrees = 70.0F;
		this.brightness = 0.0F;
		this.skinIndex = 0;
		this.chatColorMode = 0;
		this.showHotbar = true;
		this.pauseOnLostFocus = false;
		this.showHealth = true;
		this.showOverlay = false;
		this.qualityMode = 1;
		this.mouseSensitivity = 0.8F;
		this.fullscreenMode = 0;
		this.hideGui = false;
		this.showProfiler = false;
		// Re-detects the CPU count first so the two flags below reflect the current machine.
		GameDisplay.detectCpuCount();
		this.showHudDebug = GameDisplay.isMultiCore();
		this.showAutosave = GameDisplay.isMultiCore();
		this.narrator = false;
		this.narratorEnabled = false;
		this.narratorMode = 0;
		this.showExtraInfo = true;
		this.shadowMode = 3;
		this.fovValue = 1.0F;
		this.guiBlur = 0;
		this.mipmapLevel = 1;
		this.guiMode = 0;
		this.gammaValue = 0.0F;
		this.clampMode = 0;
		this.particleMode = 0;
		this.entityShadows = 3;
		this.fpsLimit = 4000;
		this.showRain = false;
		this.invertMouse = false;
		this.viewBobbing = true;
		this.showArmor = true;
		this.useVsyncFlag = true;
		this.showFps2 = true;
		this.bobbingMode = 0;
		this.cloudMode = 1;
		this.showSubtitles = false;
		this.particleCount = 0;
		this.showTextShadow = false;
		this.showChatBackground = false;
		this.languageCode = MessageKeys.strings[~0x5904 & 0x273];
		this.showCoords = true;
		this.showTrail = true;
		this.showNametags = true;
		this.showHandSwing = true;
		this.showTooltipsFlag = true;
		this.showDebugInfo = true;
		this.showBlockBreak = true;
		this.entityDistance = 2;
		this.showFps = false;
		this.leftHandMode = 0;
		this.hudScale = 0;
		this.showWaterFog = true;
		this.showEntityShadows = true;
		this.showSmoothShadows = true;
		this.showFood = true;
		this.showBubbles = true;
		this.showFog = true;
		this.showHeldItem = true;
		this.showBlockOutline = true;
		this.showWeather = true;
		this.showSkyBox = true;
		this.showClouds = true;
		this.showSwing = true;
		this.showVignette = true;
		this.showSneak = true;
		this.showParticles = true;
		// The static FormatText state returns to its default mode and level 0 before the render
		// state is reapplied and resources reload.
		FormatText.setMode(FormatText.DEFAULT_MODE);
		FormatText.level = 0;
		FormatText.reset();
		FormatText.reload();
		this.updateRenderState();
		this.minecraft.refreshResources();
		this.saveOptions();
	}

	/**
	 * Sets Config.debugMode only when a world and a server loader are present, and never clears
	 * it. ChunkRefresher is applied either way.
	 */
	private void updateRenderState() {
		if (this.minecraft.isWorldLoaded() && this.minecraft.getServerLoader() != null)
			GameDisplay.debugMode = true;
		ChunkRefresher.refresh(this, this.minecraft.world);
	}

	/**
	 * Reference comparisons pick the field for the option, widening int fields to float; any
	 * option not listed yields 0. For MAX_FPS, the slider maximum together with vsyncOption
	 * reports 0, the same value loadOptions reads as the vsync setting.
	 */
	public float getOptionValue(final ModelPart2 option) {
		return option == ModelPart2.GAMMA ? this.gammaValue
				: (option == ModelPart2.FOV_VALUE ? this.fovValue
						: (option == ModelPart2.GUI_BLUR ? this.guiBlur
								: (option == ModelPart2.MIPMAP_LEVEL ? this.mipmapLevel
										: (option == ModelPart2.FULLSCREEN_MODE ? this.fullscreenMode
												: (option == ModelPart2.MAX_FPS
														? (this.maxFps == ModelPart2.MAX_FPS.getValueMax()
																&& this.vsyncOption ? 0.0F : this.maxFps)
														: (option == ModelPart2.FOV ? this.fovDegrees
																: (option == ModelPart2.BRIGHTNESS ? this.brightness
																		: (option == ModelPart2.SATURATION ? this.saturation
																				: (option == ModelPart2.MASTER_VOLUME
																						? this.masterVolume
																						: (option == ModelPart2.MUSIC_VOLUME
																								? this.musicVolume
																								: (option == ModelPart2.CHAT_OPACITY
																										? this.chatOpacity
																										: (option == ModelPart2.SOUND_SCALE
																												? this.soundScale
																												: (option == ModelPart2.SENSITIVITY_SCALE
																														? this.sensitivityScale
																														: (option == ModelPart2.SOUND_SCALE_FACTOR
																																? this.soundScaleFactor
																																: (option == ModelPart2.GUI_SCALE
																																		? this.guiScale
																																		: (option == ModelPart2.RENDER_DISTANCE
																																				? this.renderDistance
																																				: 0.0F))))))))))))))));
	}

	/**
	 * Two named constants map to 1.0 and 0.0. Any other text goes to Float.parseFloat, whose
	 * NumberFormatException reaches the loader's per-line catch.
	 */
	private float parseOptionFloat(final String value) {
		return value.equals(GhastNbtKeys.strings[0x6966 & ~0x7a99]) ? 1.0F
				: (value.equals(GhastNbtKeys.strings[~0x769d & 0x3e6]) ? 0.0F : Float.parseFloat(value));
	}

	/**
	 * Steps or toggles a discrete option. cycleOption handles most of them, this method handles
	 * the rest, and both files are saved at the end for every option, including ones neither
	 * method recognises. A return inside cycleOption leaves only that method, so the save still
	 * happens.
	 */
	public void applyIntOption(final ModelPart2 option, final int step) {
		this.cycleOption(option, step);

		if (option == ModelPart2.INVERTED_LOOK)
			this.invertedLook = !this.invertedLook;

		// Masking with 3 wraps the sum into 0..3, because + binds tighter than &: 3 + 1 gives 0,
		// and 0 - 1 gives 3.
		if (option == ModelPart2.SKIN_INDEX)
			this.skinIndex = this.skinIndex + step & 3;

		// Modulo 3 wraps a forward step, so 2 + 1 gives 0.
		if (option == ModelPart2.CHAT_COLOR_MODE)
			this.chatColorMode = (this.chatColorMode + step) % 3;

		if (option == ModelPart2.SHOW_HUD)
			this.showHud = !this.showHud;

		if (option == ModelPart2.CLOUD_RENDER_MODE)
			this.cloudRenderMode = (this.cloudRenderMode + step) % 3;

		if (option == ModelPart2.SHOW_OVERLAY) {
			this.showOverlay = !this.showOverlay;
			// The font's unicode flag stays on while the tutorial reports ready, even after the
			// overlay is switched off.
			this.minecraft.fontRenderer.setUnicodeFlag(this.minecraft.getTutorial().isReady() || this.showOverlay);
		}

		if (option == ModelPart2.VSYNC_ENABLED)
			this.vsyncEnabled = !this.vsyncEnabled;

		if (option == ModelPart2.DEBUG_ENABLED)
			this.debugEnabled = !this.debugEnabled;

		if (option == ModelPart2.CLOUDS_ENABLED) {
			this.cloudsEnabled = !this.cloudsEnabled;
			this.updateGuiMode();
			this.minecraft.soundHandler.reloadRenderers();
		}

		if (option == ModelPart2.DIFFICULTY) {
			this.difficulty = (this.difficulty + step) % 3;
			this.minecraft.soundHandler.reloadRenderers();
		}

		// Steps through skinPart ids modulo 3, and DisplayMode2.byId turns the number back into a
		// value.
		if (option == ModelPart2.SKIN_PART)
			this.skinPart = DisplayMode2.byId((this.skinPart.getId() + step) % 3);

		if (option == ModelPart2.AUTO_SAVE)
			this.autoSave = !this.autoSave;

		if (option == ModelPart2.AUTO_SWITCH)
			this.autoSwitch = !this.autoSwitch;

		if (option == ModelPart2.AUTO_JUMP)
			this.autoJump = !this.autoJump;

		if (option == ModelPart2.TOGGLE_SPRINT)
			this.toggleSprint = !this.toggleSprint;

		if (option == ModelPart2.SHOW_BOSS)
			this.showBoss = !this.showBoss;

		if (option == ModelPart2.FULLSCREEN_TOGGLE) {
			this.fullscreenToggle = !this.fullscreenToggle;

			// Toggles the window only when its actual state differs from the new flag.
			if (this.minecraft.isFullScreen() != this.fullscreenToggle)
				this.minecraft.toggleFullscreen();
		}

		if (option == ModelPart2.VSYNC_OPTION) {
			this.vsyncOption = !this.vsyncOption;
			// Pushed to the display directly, the same call that applyVsync makes.
			Display.setVSyncEnabled(this.vsyncOption);
		}

		if (option == ModelPart2.PAUSE_ON_LOST_FOCUS) {
			this.pauseOnLostFocus = !this.pauseOnLostFocus;
			this.minecraft.soundHandler.reloadRenderers();
		}

		if (option == ModelPart2.SHOW_HEALTH) {
			this.showHealth = !this.showHealth;
			this.minecraft.soundHandler.reloadRenderers();
		}

		if (option == ModelPart2.REDUCED_MOTION)
			this.reducedMotion = !this.reducedMotion;

		if (option == ModelPart2.SHOW_EXP)
			this.showExp = !this.showExp;

		this.saveOptions();
	}

	/**
	 * Sets a slider-style option to the given value. applyGuiFloat runs first for its own options,
	 * and the rest are assigned here. Nothing is saved, so callers must call saveOptions
	 * themselves to keep the change.
	 */
	public void applyFloatOption(final ModelPart2 option, final float value) {
		this.applyGuiFloat(option, value);

		if (option == ModelPart2.MASTER_VOLUME)
			this.masterVolume = value;

		if (option == ModelPart2.FOV)
			this.fovDegrees = value;

		if (option == ModelPart2.BRIGHTNESS)
			this.brightness = value;

		// Same rule as in loading: a value of 0 or less selects vsync with maxFps at the slider
		// maximum. For example, 0 turns vsync on, while 144 gives 144 with vsync off.
		if (option == ModelPart2.MAX_FPS) {
			this.maxFps = (int) value;
			this.vsyncOption = false;

			if (this.maxFps <= 0) {
				this.maxFps = (int) ModelPart2.MAX_FPS.getValueMax();
				this.vsyncOption = true;
			}
			this.applyVsync();
		}

		// These five assignments each rebuild the chat HUD immediately so the new value shows at
		// once.
		if (option == ModelPart2.MUSIC_VOLUME) {
			this.musicVolume = value;
			this.minecraft.ingameGUI.getChatHud().rebuildChat();
		}

		if (option == ModelPart2.CHAT_OPACITY) {
			this.chatOpacity = value;
			this.minecraft.ingameGUI.getChatHud().rebuildChat();
		}

		if (option == ModelPart2.SOUND_SCALE) {
			this.soundScale = value;
			this.minecraft.ingameGUI.getChatHud().rebuildChat();
		}

		if (option == ModelPart2.SOUND_SCALE_FACTOR) {
			this.soundScaleFactor = value;
			this.minecraft.ingameGUI.getChatHud().rebuildChat();
		}

		if (option == ModelPart2.SENSITIVITY_SCALE) {
			this.sensitivityScale = value;
			this.minecraft.ingameGUI.getChatHud().rebuildChat();
		}

		if (option == ModelPart2.GUI_SCALE) {
			final int previous = this.guiScale;
			this.guiScale = (int) value;

			// Compares the old int against the float argument, so only a real change triggers the
			// rebuild: the texture map gets the new level, blur is enabled when the level is above
			// 0, and an async task is scheduled.
			if (previous != value) {
				this.minecraft.getTextureMap().setMipmapLevel(this.guiScale);
				this.minecraft.getTextureManager().bindTexture(TextureAtlas.TEXTURE_ATLAS_LOCATION);
				this.minecraft.getTextureMap().setBlurMipmap(false, this.guiScale > 0);
				this.minecraft.scheduleAsyncTask();
			}
		}

		if (option == ModelPart2.SHOW_HEALTH) {
			this.showHealth = !this.showHealth;
			this.minecraft.soundHandler.reloadRenderers();
		}

		if (option == ModelPart2.RENDER_DISTANCE) {
			// Truncated toward zero, so 7.9 becomes 7, and entity display lists are marked dirty.
			this.renderDistance = (int) value;
			this.minecraft.soundHandler.setDisplayListEntitiesDirty();
		}
	}

	/**
	 * Handles the slider options that need validation or a resource reload. Its early returns
	 * leave only this method, so applyFloatOption still runs its own checks afterwards.
	 */
	private void applyGuiFloat(final ModelPart2 option, final float value) {
		if (option == ModelPart2.GAMMA) {
			this.gammaValue = value;
			this.minecraft.soundHandler.refreshLighting();
		}

		if (option == ModelPart2.FOV_VALUE) {
			this.fovValue = value;
			this.minecraft.soundHandler.reloadRenderers();
		}

		if (option == ModelPart2.GUI_BLUR) {
			final int requested = (int) value;

			// Inside the launcher, any non-zero blur request only posts a message and leaves
			// guiBlur unchanged.
			if (requested > 0 && GameDisplay.isInLauncher()) {
				GameDisplay.postMessage(Strings2.translate(StringTable2.strings[0x31cd & 0x45cd]),
						Strings2.translate(StringTable2.strings[0x1ce & ~0x4c31]));
				return;
			}

			// The result is the largest listed level not above the request: 10 gives 8, 13 gives
			// 12, 20 gives 16, and negative requests give 0.
			final int[] levels = new int[] { 0, 2, 4, 6, 8, 12, 16 };
			this.guiBlur = 0;

			for (int level : levels) {
				if (requested >= level)
					this.guiBlur = level;
			}

			this.guiBlur = GameDisplay.clampInt(this.guiBlur, 0, 16);
		}

		if (option == ModelPart2.MIPMAP_LEVEL) {
			final int requested = (int) value;

			// Inside the launcher only level 1 is allowed; higher requests post a message and keep
			// the current level.
			if (requested > 1 && GameDisplay.isInLauncher()) {
				GameDisplay.postMessage(Strings2.translate(StringTable2.strings[0x9cf & 0x45cf]),
						Strings2.translate(StringTable2.strings[0x1d4 & 0x1f0]));
				return;
			}

			// largest power of two not above the requested level
			this.mipmapLevel = 1;

			// A request of 10 doubles 1 to 2, 4 and 8, then stops because 16 > 10; a request of 0
			// or 1 leaves 1.
			while (this.mipmapLevel * 2 <= requested)
				this.mipmapLevel *= 2;

			// Caps the doubling, so a request of 40 reaches 32 and is cut to 16.
			this.mipmapLevel = GameDisplay.clampInt(this.mipmapLevel, 1, 16);
			this.minecraft.refreshResources();
		}

		if (option == ModelPart2.FULLSCREEN_MODE) {
			// Truncated and then clamped to 0..3, so 5.5 becomes 3.
			this.fullscreenMode = GameDisplay.clampInt((int) value, 0, 3);
			this.minecraft.refreshResources();
		}
	}

	/**
	 * Handles options that step through fixed values or flip a flag, each checked by reference in
	 * its own if, so exactly the branch for the given option runs.
	 */
	private void cycleOption(final ModelPart2 option, final int step) {
		if (option == ModelPart2.QUALITY_MODE)
			switch (this.qualityMode) {
			case 1:
				this.qualityMode = 2;

				// When fancy rendering is unavailable the middle value 2 is skipped, so the cycle
				// becomes 1, 3, 1.
				if (!GameDisplay.isFancyAvailable())
					this.qualityMode = 3;
				break;
			case 2:
				this.qualityMode = 3;
				break;
			case 3:
				this.qualityMode = 1;
				break;
			default:
				this.qualityMode = 1;
				break;
			}

		if (option == ModelPart2.MOUSE_SENSITIVITY) {
			// From 0.8 the next step passes 0.81 and wraps to 0.2, so the cycle is 0.2, 0.4, 0.6,
			// 0.8.
			this.mouseSensitivity += 0.2F;

			if (this.mouseSensitivity > 0.81F)
				this.mouseSensitivity = 0.2F;
		}

		if (option == ModelPart2.SHOW_PROFILER)
			this.showProfiler = !this.showProfiler;

		if (option == ModelPart2.SHOW_HUD_DEBUG) {
			this.showHudDebug = !this.showHudDebug;
			// The new value is applied through GameDisplay.applyHudDebug right after the flip.
			GameDisplay.applyHudDebug();
		}

		if (option == ModelPart2.GUI_MODE) {
			// Wraps from 3 back to 0, then re-derives cloudRenderMode and refreshes lighting.
			++this.guiMode;

			if (this.guiMode > 3)
				this.guiMode = 0;

			this.updateGuiMode();
			this.minecraft.soundHandler.refreshLighting();
		}

		if (option == ModelPart2.CLAMP_MODE) {
			// Advances through 0, 1, 4, 2: from 4 the next value is 2, and from 2 it is 0.
			this.clampMode = cycleValue(this.clampMode, cycleModeValues);
			this.minecraft.soundHandler.reloadRenderers();
		}

		if (option == ModelPart2.CHAT_VISIBILITY) {
			++this.chatVisibility;

			if (this.chatVisibility > 2)
				this.chatVisibility = 0;
		}

		if (option == ModelPart2.PARTICLE_MODE) {
			++this.particleMode;

			if (this.particleMode > 3)
				this.particleMode = 0;
		}

		if (option == ModelPart2.LEFT_HAND_MODE) {
			// Value 1 is skipped when stepping, so the cycle is 0, 2, 0; a loaded 1 steps to 2.
			++this.leftHandMode;

			if (this.leftHandMode == 1)
				++this.leftHandMode;

			if (this.leftHandMode > 2)
				this.leftHandMode = 0;
		}

		if (option == ModelPart2.HUD_SCALE) {
			// Skips 1 the same way as leftHandMode, giving 0, 2, 0.
			++this.hudScale;

			if (this.hudScale == 1)
				++this.hudScale;

			if (this.hudScale > 2)
				this.hudScale = 0;
		}

		if (option == ModelPart2.SHOW_WATER_FOG)
			this.showWaterFog = !this.showWaterFog;

		if (option == ModelPart2.SHOW_ENTITY_SHADOWS)
			this.showEntityShadows = !this.showEntityShadows;

		if (option == ModelPart2.SHOW_SMOOTH_SHADOWS)
			this.showSmoothShadows = !this.showSmoothShadows;

		if (option == ModelPart2.SHOW_FOOD)
			this.showFood = !this.showFood;

		if (option == ModelPart2.SHOW_BUBBLES)
			this.showBubbles = !this.showBubbles;

		if (option == ModelPart2.SHOW_FOG)
			this.showFog = !this.showFog;

		if (option == ModelPart2.SHOW_HELD_ITEM)
			this.showHeldItem = !this.showHeldItem;

		if (option == ModelPart2.SHOW_BLOCK_OUTLINE)
			this.showBlockOutline = !this.showBlockOutline;

		if (option == ModelPart2.SHOW_SKY_BOX)
			this.showSkyBox = !this.showSkyBox;

		if (option == ModelPart2.SHOW_CLOUDS)
			this.showClouds = !this.showClouds;

		if (option == ModelPart2.SHOW_SWING)
			this.showSwing = !this.showSwing;

		if (option == ModelPart2.SHOW_VIGNETTE)
			this.showVignette = !this.showVignette;

		if (option == ModelPart2.SHOW_SNEAK)
			this.showSneak = !this.showSneak;

		if (option == ModelPart2.SHOW_PARTICLES)
			this.showParticles = !this.showParticles;

		if (option == ModelPart2.SHOW_WEATHER)
			this.showWeather = !this.showWeather;

		if (option == ModelPart2.SHOW_RAIN)
			this.showRain = !this.showRain;

		if (option == ModelPart2.FPS_LIMIT) {
			// 40 becomes 400, 4000 and 40000, then 400000 exceeds the cap and wraps to 40. A
			// loaded 1000 steps to 10000, then 100000, then 40.
			this.fpsLimit *= 10;

			if (this.fpsLimit > 40000)
				this.fpsLimit = 40;
		}

		if (option == ModelPart2.ENTITY_SHADOWS) {
			// Cycles 1, 2, 3, 1 and reloads renderers each time.
			++this.entityShadows;

			if (this.entityShadows > 3)
				this.entityShadows = 1;

			this.minecraft.soundHandler.reloadRenderers();
		}

		if (option == ModelPart2.ENTITY_DISTANCE) {
			// Cycles 1, 2, 3, 1; resources are reloaded only when the new value is 1 or 3.
			++this.entityDistance;

			if (this.entityDistance > 3)
				this.entityDistance = 1;

			if (this.entityDistance != 2)
				this.minecraft.refreshResources();
		}

		if (option == ModelPart2.VIEW_BOBBING)
			this.viewBobbing = !this.viewBobbing;

		if (option == ModelPart2.SHOW_ARMOR)
			this.showArmor = !this.showArmor;

		if (option == ModelPart2.USE_VSYNC_FLAG)
			this.useVsyncFlag = !this.useVsyncFlag;

		if (option == ModelPart2.SHOW_FPS_COUNTER)
			this.showFps2 = !this.showFps2;

		if (option == ModelPart2.BOBBING_MODE) {
			++this.bobbingMode;

			if (this.bobbingMode > 2)
				this.bobbingMode = 0;
		}

		if (option == ModelPart2.CLOUD_MODE) {
			++this.cloudMode;

			if (this.cloudMode > 5)
				this.cloudMode = 1;
		}

		if (option == ModelPart2.SHOW_SUBTITLES)
			this.showSubtitles = !this.showSubtitles;

		if (option == ModelPart2.PARTICLE_COUNT) {
			++this.particleCount;

			if (this.particleCount > 2)
				this.particleCount = 0;
		}

		if (option == ModelPart2.SHOW_TEXT_SHADOW) {
			this.showTextShadow = !this.showTextShadow;
			this.updateRenderState();
		}

		if (option == ModelPart2.INVERT_MOUSE)
			this.invertMouse = !this.invertMouse;

		if (option == ModelPart2.SHOW_CHAT_BACKGROUND) {
			this.showChatBackground = !this.showChatBackground;
			this.minecraft.soundHandler.reloadRenderers();
		}

		if (option == ModelPart2.SHOW_COORDS) {
			this.showCoords = !this.showCoords;
			// These flags also make CustomColors recompute its disabled state before the renderers
			// reload.
			CustomColors.updateDisabledFlag();
			this.minecraft.soundHandler.reloadRenderers();
		}

		if (option == ModelPart2.SHOW_TRAIL) {
			this.showTrail = !this.showTrail;
			CustomColors.updateDisabledFlag();
			this.minecraft.soundHandler.reloadRenderers();
		}

		if (option == ModelPart2.SHOW_NAMETAGS) {
			this.showNametags = !this.showNametags;
			// Both font renderers reload against the current resource manager.
			this.minecraft.fontRenderer.reload(GameDisplay.getResourceManager());
			this.minecraft.fontRendererAlt.reload(GameDisplay.getResourceManager());
		}

		if (option == ModelPart2.SHOW_HAND_SWING) {
			this.showHandSwing = !this.showHandSwing;
			CustomColors.reset();
			this.minecraft.soundHandler.reloadRenderers();
		}

		if (option == ModelPart2.SHOW_TOOLTIPS) {
			this.showTooltipsFlag = !this.showTooltipsFlag;
			this.minecraft.refreshResources();
		}

		if (option == ModelPart2.SHOW_DEBUG_INFO) {
			this.showDebugInfo = !this.showDebugInfo;
			CustomSky.reload();
		}

		if (option == ModelPart2.SHOW_BLOCK_BREAK)
			this.showBlockBreak = !this.showBlockBreak;

		if (option == ModelPart2.SHOW_FPS) {
			this.showFps = !this.showFps;
			CtmManager.load();
			this.minecraft.soundHandler.reloadRenderers();
		}

		if (option == ModelPart2.NARRATOR) {
			this.narrator = !this.narrator;
			// Copied into the global MathHelper.fastMath so the change applies immediately.
			MathHelper.fastMath = this.narrator;
		}

		if (option == ModelPart2.NARRATOR_ENABLED) {
			// Turning it on is refused inside the launcher with a message, while turning it off is
			// always allowed. The return skips the rest of cycleOption, but applyIntOption still
			// saves.
			if (!this.narratorEnabled && GameDisplay.isInLauncher()) {
				GameDisplay.postMessage(Strings2.translate(StringTable2.strings[0x21f3 & 0x1dd]),
						Strings2.translate(StringTable2.strings[~0x7825 & 0x61f6]));
				return;
			}

			this.narratorEnabled = !this.narratorEnabled;

			// Only enabling refreshes the in-game overlay; views are resized either way.
			if (this.narratorEnabled)
				this.minecraft.ingameOverlay.refresh();

			GameDisplay.resizeViews();
		}

		if (option == ModelPart2.NARRATOR_MODE) {
			// Cycles 0, 1, 2, 0, and any unexpected value restarts at 0.
			if (this.narratorMode == 0)
				this.narratorMode = 1;
			else if (this.narratorMode == 1)
				this.narratorMode = 2;
			else if (this.narratorMode == 2)
				this.narratorMode = 0;
			else
				this.narratorMode = 0;

			this.minecraft.soundHandler.reloadRenderers();
		}

		if (option == ModelPart2.SHOW_AUTOSAVE) {
			// After the CPU count is re-detected, the flag is forced off when the multi-core check
			// fails, so it can stay on only where that check passes.
			this.showAutosave = !this.showAutosave;
			GameDisplay.detectCpuCount();

			if (!GameDisplay.isMultiCore())
				this.showAutosave = false;

			this.minecraft.soundHandler.reloadRenderers();
		}

		if (option == ModelPart2.LANGUAGE_CODE) {
			// The default code steps to the first entry of GameDisplay.getModeStrings, and each
			// listed code steps to the next one. The last entry, or a code not in the list,
			// returns to the default. With three listed codes the cycle is default, first, second,
			// third, default.
			final List list = Arrays.asList(GameDisplay.getModeStrings());

			if (this.languageCode.equals(MessageKeys.strings[~0x6984 & 0x22f3]))
				this.languageCode = (String) list.get(0);
			else {
				int index = list.indexOf(this.languageCode);

				if (index < 0)
					this.languageCode = MessageKeys.strings[0xa73 & 0x367b];
				else {
					index++;

					if (index >= list.size())
						this.languageCode = MessageKeys.strings[0x6f3 & 0x4273];
					else
						this.languageCode = (String) list.get(index);
				}
			}
		}

		if (option == ModelPart2.SHOW_EXTRA_INFO)
			this.showExtraInfo = !this.showExtraInfo;

		if (option == ModelPart2.SHADOW_MODE) {
			// Steps 3, 1, 2, 3 and removes all trackers from the sound handler.
			this.shadowMode = cycleValue(this.shadowMode, mipmapValues);
			TrackerManager.removeAll(this.minecraft.soundHandler);
		}

		if (option == ModelPart2.SHOW_HOTBAR)
			this.showHotbar = !this.showHotbar;
	}

	/**
	 * guiMode 1, 2 and 3 force cloudRenderMode to 1, 2 and 0. guiMode 0, or any other value, picks
	 * 2 when cloudsEnabled is true and 1 otherwise.
	 */
	private void updateGuiMode() {
		switch (this.guiMode) {
		case 1:
			this.cloudRenderMode = 1;
			break;
		case 2:
			this.cloudRenderMode = 2;
			break;
		case 3:
			this.cloudRenderMode = 0;
			break;
		default:
			if (this.cloudsEnabled)
				this.cloudRenderMode = 2;
			else
				this.cloudRenderMode = 1;
			break;
		}
	}

	/**
	 * Pushes vsyncOption to the LWJGL display; loadOptions, applyFloatOption and resetOptions call
	 * it after changing the flag.
	 */
	public void applyVsync() {
		Display.setVSyncEnabled(this.vsyncOption);
	}

	/**
	 * buildOptionLabel answers first. Only when it returns null does the generic formatting below
	 * run, choosing by whether the option is a float, a boolean or one of the enumerated options.
	 */
	public String formatOptionLabel(final ModelPart2 option) {
		final String custom = this.buildOptionLabel(option);

		if (custom != null)
			return custom;

		final String s = I18n2.translate(option.getTranslationKey()) + StringTableQ.strings[0x159 & ~0x7aa4];

		// Float options are mostly shown from their normalised 0..1 value. MASTER_VOLUME shows
		// normalised * 200, so 0.5 shows 100; SATURATION shows * 400, so 0.25 shows 100;
		// MUSIC_VOLUME shows * 90 + 10, so 0 shows 10 and 1 shows 100. Some endpoints use
		// translated words instead, and any float option not listed shows a percentage.
		if (option.isFloat()) {
			final float value = this.getOptionValue(option);
			final float normalized = option.normalizeValue(value);
			return option == ModelPart2.MASTER_VOLUME
					? normalized == 0.0F ? s + I18n2.translate(StringTable2.strings[~0x4692 & 0x4567])
							: normalized == 1.0F ? s + I18n2.translate(StringTable2.strings[0x3ee & 0x566])
									: s + (int) (normalized * 200.0F) + GhastNbtKeys.strings[0x2005 & 0x141d]
					: option == ModelPart2.FOV
							? value == 70.0F ? s + I18n2.translate(StringTable2.strings[0x2b67 & ~0x7a98])
									: value == 110.0F ? s + I18n2.translate(StringTable2.strings[0x1e9 & 0x436a])
											: s + (int) value
					: option == ModelPart2.MAX_FPS
							? value == option.valueMax ? s + I18n2.translate(StringTable2.strings[0x5169 & 0x97b])
									: s + (int) value + GhastNbtKeys.strings[~0x7d92 & 0x4a49]
					: option == ModelPart2.CLOUD_RENDER_MODE
							? value == option.valueMin ? s + I18n2.translate(StringTable2.strings[~0x495 & 0x16a])
									: s + ((int) value + 128)
					: option == ModelPart2.BRIGHTNESS
							? normalized == 0.0F ? s + I18n2.translate(StringTable2.strings[~0x1684 & 0x36f])
									: normalized == 1.0F ? s + I18n2.translate(StringTable2.strings[0x296e & 0x76c])
											: s + StringTable2.strings[~0x4892 & 0x41fd] + (int) (normalized * 100.0F)
													+ GhastNbtKeys.strings[0x805 & 0x12ad]
					: option == ModelPart2.SATURATION
							? s + (int) (normalized * 400.0F) + GhastNbtKeys.strings[0x1105 & 0x205f]
					: option == ModelPart2.MUSIC_VOLUME
							? s + (int) (normalized * 90.0F + 10.0F) + GhastNbtKeys.strings[0x60ad & 0x255]
					: option == ModelPart2.SOUND_SCALE
							? s + ChatLayout.computeWidth(normalized) + StringTable2.strings[0x116e & 0x2b7f]
					: option == ModelPart2.CHAT_OPACITY
							? s + ChatLayout.computeWidth(normalized) + StringTable2.strings[0x21ff & 0x36e]
					: option == ModelPart2.SOUND_SCALE_FACTOR
							? s + ChatLayout.computeHeight(normalized) + StringTable2.strings[~0x6e91 & 0x16e]
					: option == ModelPart2.RENDER_DISTANCE
							? s + (int) value + SuffixStrings.strings[~0x7ec0 & 0x193f]
					: option == ModelPart2.GUI_SCALE
							? value == 0.0F ? s + I18n2.translate(ShaderStringTable.strings[0x23b3 & 0xbbb])
									: s + (int) value
					: normalized == 0.0F ? s + I18n2.translate(ShaderStringTable.strings[0xbf7 & 0x33bb])
							: s + (int) (normalized * 100.0F) + GhastNbtKeys.strings[0x1d47 & ~0x7ffa];
		}

		// Boolean options show one of two translated words chosen by isOptionEnabled, which
		// reports false for unmapped options.
		if (option.isBoolean())
			return this.isOptionEnabled(option) ? s + I18n2.translate(ShaderStringTable.strings[0x3b2 & 0xbfa])
					: s + I18n2.translate(ShaderStringTable.strings[~0x684c & 0x3fb]);

		// labelAt guards the index, so out-of-range values show the first label.
		if (option == ModelPart2.SKIN_INDEX)
			return s + labelAt(difficultyLabels, this.skinIndex);

		if (option == ModelPart2.SKIN_PART)
			return s + I18n2.translate(this.skinPart.getTranslationKey());

		if (option == ModelPart2.CHAT_COLOR_MODE)
			return s + labelAt(difficultyNames, this.chatColorMode);

		if (option == ModelPart2.DIFFICULTY)
			return s + labelAt(guiLabels, this.difficulty);

		if (option == ModelPart2.CLOUD_RENDER_MODE)
			return s + labelAt(anaglyphLabels, this.cloudRenderMode);

		// Both branches translate fixed keys; cloudsEnabled alone decides which one is used.
		if (option == ModelPart2.CLOUDS_ENABLED) {
			if (this.cloudsEnabled)
				return s + I18n2.translate(StringTable2.strings[0x10fc & ~0x3502]);

			String fallbackKey = StringTable2.strings[~0x7e00 & 0x38fb];
			return s + I18n2.translate(StringTable2.strings[~0x7e04 & 0x38fb]);
		}

		return s;
	}

	/**
	 * Produces labels for options that need special wording and returns null for every other
	 * option, which sends formatOptionLabel to its generic path. Each branch starts from the
	 * translated option name plus a separator.
	 */
	private String buildOptionLabel(final ModelPart2 option) {
		final String s = I18n2.translate(option.getTranslationKey()) + StringTableQ.strings[0x215d & 0x1179];

		// Walks the tiers 2, 4, 8, 16 and 32 and keeps the last one the distance reaches. A
		// distance of 12 picks tier 8 and leaves k = 4 above it, so the extra suffix is added;
		// exactly 8 gives k = 0 and no suffix.
		if (option == ModelPart2.RENDER_DISTANCE) {
			final int i = (int) this.getOptionValue(option);
			String s1 = I18n2.translate(StringTable2.strings[0x1d3 & ~0x7e28]);
			int j = 2;

			if (i >= 4) {
				s1 = I18n2.translate(StringTable2.strings[0x1d4 & 0x29d5]);
				j = 4;
			}

			if (i >= 8) {
				s1 = I18n2.translate(StringTable2.strings[0x11d5 & ~0x5e22]);
				j = 8;
			}

			if (i >= 16) {
				s1 = I18n2.translate(StringTable2.strings[0xbfe & 0x1d6]);
				j = 16;
			}

			if (i >= 32) {
				s1 = Strings2.translate(StringTable2.strings[0x51df & 0xff7]);
				j = 32;
			}

			final int k = this.renderDistance - j;
			String s2 = s1;

			if (k > 0)
				s2 = s1 + StringTable2.strings[~0x7682 & 0x216d];

			// Shows the raw distance, then the tier label with its optional suffix between two
			// fixed strings.
			return s + i + StringTableQ.strings[0x424d & 0x24dd] + s2 + StringTableQ.strings[0x355 & 0x37];
		} else if (option == ModelPart2.QUALITY_MODE)
			switch (this.qualityMode) {
			case 1:
				return s + Strings2.getLanguageName();
			case 2:
				return s + Strings2.getLocaleName();
			case 3:
				return s + Strings2.getLanguageCode();
			default:
				return s + Strings2.getLanguageCode();
			}
		else if (option == ModelPart2.MOUSE_SENSITIVITY)
			return s + this.mouseSensitivity;
		else if (option == ModelPart2.FULLSCREEN_MODE)
			switch (this.fullscreenMode) {
			case 0:
				return s + Strings2.translate(StringTable2.strings[0x3d8 & 0x15d8]);
			case 1:
				return s + Strings2.translate(StringTable2.strings[0xdf9 & 0x3d9]);
			case 2:
				return s + Strings2.translate(StringTable2.strings[0x29de & 0x5da]);
			case 3:
				return s + Strings2.translate(StringTable2.strings[0x21db & ~0x7220]);
			default:
				// Values outside 0..3 get a fixed untranslated string.
				return s + StringTable2.strings[0x1d8 & 0x41d9];
			}
		else if (option == ModelPart2.SHOW_PROFILER)
			return this.showProfiler ? s + Strings2.getRegionName() : s + Strings2.getLanguageCode();
		else if (option == ModelPart2.SHOW_HUD_DEBUG)
			return this.showHudDebug ? s + Strings2.getRegionName() : s + Strings2.getLanguageCode();
		else if (option == ModelPart2.GUI_MODE)
			switch (this.guiMode) {
			case 1:
				return s + Strings2.getLanguageName();
			case 2:
				return s + Strings2.getLocaleName();
			case 3:
				return s + Strings2.getLanguageCode();
			default:
				return s + Strings2.getScriptName();
			}
		else {
			if (option == ModelPart2.CLAMP_MODE)
				switch (this.clampMode) {
				case 1:
					return s + Strings2.getLanguageName();
				case 2:
					return s + Strings2.getLocaleName();
				case 4:
					return s + Strings2.translate(StringTable2.strings[~0x6e20 & 0x41fc]);
				default:
					return s + Strings2.getScriptName();
				}

			if (option == ModelPart2.CHAT_VISIBILITY) {
				switch (this.chatVisibility) {
				case 1:
					return s + Strings2.getLanguageName();
				case 2:
					return s + Strings2.getLocaleName();
				default:
					return s + Strings2.getScriptName();
				}
			} else if (option == ModelPart2.PARTICLE_MODE) {
				switch (this.particleMode) {
				case 1:
					return s + Strings2.getLanguageName();
				case 2:
					return s + Strings2.getLocaleName();
				case 3:
					return s + Strings2.getLanguageCode();
				default:
					return s + Strings2.getScriptName();
				}
			} else if (option == ModelPart2.LEFT_HAND_MODE)
				switch (this.leftHandMode) {
				case 1:
					return s + Strings2.translate(StringTable2.strings[~0x7620 & 0x73dd]);
				case 2:
					return s + Strings2.getLanguageCode();
				default:
					return s + Strings2.getRegionName();
				}
			else if (option == ModelPart2.HUD_SCALE)
				switch (this.hudScale) {
				case 1:
					return s + Strings2.translate(StringTable2.strings[0x11dd & 0x2dfd]);
				case 2:
					return s + Strings2.getLanguageCode();
				default:
					return s + Strings2.getRegionName();
				}
			else if (option == ModelPart2.SHOW_WATER_FOG)
				return this.showWaterFog ? s + Strings2.getRegionName() : s + Strings2.getLanguageCode();
			else if (option == ModelPart2.SHOW_ENTITY_SHADOWS)
				return this.showEntityShadows ? s + Strings2.getRegionName() : s + Strings2.getLanguageCode();
			else if (option == ModelPart2.SHOW_SMOOTH_SHADOWS)
				return this.showSmoothShadows ? s + Strings2.getRegionName() : s + Strings2.getLanguageCode();
			else if (option == ModelPart2.SHOW_FOOD)
				return this.showFood ? s + Strings2.getRegionName() : s + Strings2.getLanguageCode();
			else if (option == ModelPart2.SHOW_BUBBLES)
				return this.showBubbles ? s + Strings2.getRegionName() : s + Strings2.getLanguageCode();
			else if (option == ModelPart2.SHOW_FOG)
				return this.showFog ? s + Strings2.getRegionName() : s + Strings2.getLanguageCode();
			else if (option == ModelPart2.SHOW_HELD_ITEM)
				return this.showHeldItem ? s + Strings2.getRegionName() : s + Strings2.getLanguageCode();
			else if (option == ModelPart2.SHOW_BLOCK_OUTLINE)
				return this.showBlockOutline ? s + Strings2.getRegionName() : s + Strings2.getLanguageCode();
			else if (option == ModelPart2.SHOW_SKY_BOX)
				return this.showSkyBox ? s + Strings2.getRegionName() : s + Strings2.getLanguageCode();
			else if (option == ModelPart2.SHOW_CLOUDS)
				return this.showClouds ? s + Strings2.getRegionName() : s + Strings2.getLanguageCode();
			else if (option == ModelPart2.SHOW_SWING)
				return this.showSwing ? s + Strings2.getRegionName() : s + Strings2.getLanguageCode();
			else if (option == ModelPart2.SHOW_VIGNETTE)
				return this.showVignette ? s + Strings2.getRegionName() : s + Strings2.getLanguageCode();
			else if (option == ModelPart2.SHOW_SNEAK)
				return this.showSneak ? s + Strings2.getRegionName() : s + Strings2.getLanguageCode();
			else if (option == ModelPart2.SHOW_PARTICLES)
				return this.showParticles ? s + Strings2.getRegionName() : s + Strings2.getLanguageCode();
			else if (option == ModelPart2.SHOW_WEATHER)
				return this.showWeather ? s + Strings2.getRegionName() : s + Strings2.getLanguageCode();
			else if (option == ModelPart2.SHOW_RAIN)
				return this.showRain ? s + Strings2.getRegionName() : s + Strings2.getLanguageCode();
			else if (option == ModelPart2.FPS_LIMIT)
				return this.fpsLimit <= 40 ? s + Strings2.translate(StringTable2.strings[0x29de & 0x41de])
						: (this.fpsLimit <= 400 ? s + Strings2.translate(StringTable2.strings[~0x7600 & 0x21df])
								: (this.fpsLimit <= 4000
										? s + Strings2.translate(StringTable2.strings[~0x5213 & 0x11e2])
										: s + Strings2.translate(StringTable2.strings[0x3be1 & ~0x7a12])));
			else if (option == ModelPart2.ENTITY_SHADOWS)
				switch (this.entityShadows) {
				case 1:
					return s + Strings2.getLanguageName();
				case 2:
					return s + Strings2.getLocaleName();
				default:
					return s + Strings2.getLanguageCode();
				}
			else if (option == ModelPart2.ENTITY_DISTANCE)
				switch (this.entityDistance) {
				case 1:
					return s + Strings2.getLanguageName();
				case 2:
					return s + Strings2.getLocaleName();
				default:
					return s + Strings2.getLanguageCode();
				}
			else if (option == ModelPart2.VIEW_BOBBING)
				return this.viewBobbing ? s + Strings2.getRegionName() : s + Strings2.getLanguageCode();
			else if (option == ModelPart2.SHOW_ARMOR)
				return this.showArmor ? s + Strings2.getRegionName() : s + Strings2.getLanguageCode();
			else if (option == ModelPart2.USE_VSYNC_FLAG)
				return this.useVsyncFlag ? s + Strings2.getRegionName() : s + Strings2.getLanguageCode();
			else if (option == ModelPart2.SHOW_FPS_COUNTER)
				return this.showFps2 ? s + Strings2.getRegionName() : s + Strings2.getLanguageCode();
			else if (option == ModelPart2.BOBBING_MODE)
				switch (this.bobbingMode) {
				case 1:
					return s + Strings2.getLanguageName();
				case 2:
					return s + Strings2.getLocaleName();
				default:
					return s + Strings2.getScriptName();
				}
			else if (option == ModelPart2.CLOUD_MODE)
				return s + this.cloudMode;
			else if (option == ModelPart2.SHOW_SUBTITLES)
				return this.showSubtitles ? s + Strings2.getRegionName() : s + Strings2.getLanguageCode();
			else if (option == ModelPart2.PARTICLE_COUNT)
				return this.particleCount == 1 ? s + Strings2.translate(StringTable2.strings[~0x6409 & 0x41e2])
						: (this.particleCount == 2
								? s + Strings2.translate(StringTable2.strings[0x41eb & 0x11f3])
								: s + Strings2.getScriptName());
			else if (option == ModelPart2.SHOW_TEXT_SHADOW)
				return this.showTextShadow ? s + Strings2.getRegionName() : s + Strings2.getLanguageCode();
			else if (option == ModelPart2.GUI_BLUR) {
				String s3 = StringTableQ.strings[0x415 & 0x1355];

				// A suffix is added whenever guiBlur differs from GameDisplay.getMaxGuiBlur.
				if (this.guiBlur != GameDisplay.getMaxGuiBlur())
					s3 = StringTableQ.strings[~0x77b0 & 0x7137]
							+ Strings2.translate(StringTable2.strings[0x3ec & 0x11e4])
							+ StringTableQ.strings[0x404b & 0xb4b];

				return this.guiBlur == 0 ? s + Strings2.getLanguageCode() + s3
						: s + this.guiBlur + s3;
			} else if (option == ModelPart2.MIPMAP_LEVEL)
				return this.mipmapLevel == 1 ? s + Strings2.getLanguageCode() : s + this.mipmapLevel;
			else if (option == ModelPart2.INVERT_MOUSE)
				return this.invertMouse ? s + Strings2.getRegionName() : s + Strings2.getLanguageCode();
			else if (option == ModelPart2.SHOW_CHAT_BACKGROUND)
				return this.showChatBackground ? s + Strings2.getRegionName() : s + Strings2.getLanguageCode();
			else if (option == ModelPart2.SHOW_COORDS)
				return this.showCoords ? s + Strings2.getRegionName() : s + Strings2.getLanguageCode();
			else if (option == ModelPart2.SHOW_TRAIL)
				return this.showTrail ? s + Strings2.getRegionName() : s + Strings2.getLanguageCode();
			else if (option == ModelPart2.SHOW_NAMETAGS)
				return this.showNametags ? s + Strings2.getRegionName() : s + Strings2.getLanguageCode();
			else if (option == ModelPart2.SHOW_HAND_SWING)
				return this.showHandSwing ? s + Strings2.getRegionName() : s + Strings2.getLanguageCode();
			else if (option == ModelPart2.SHOW_DEBUG_INFO)
				return this.showDebugInfo ? s + Strings2.getRegionName() : s + Strings2.getLanguageCode();
			else if (option == ModelPart2.SHOW_BLOCK_BREAK)
				return this.showBlockBreak ? s + Strings2.getRegionName() : s + Strings2.getLanguageCode();
			else if (option == ModelPart2.SHOW_TOOLTIPS)
				return this.showTooltipsFlag ? s + Strings2.getRegionName() : s + Strings2.getLanguageCode();
			else if (option == ModelPart2.SHOW_FPS)
				return this.showFps ? s + Strings2.getRegionName() : s + Strings2.getLanguageCode();
			else if (option == ModelPart2.NARRATOR)
				return this.narrator ? s + Strings2.getRegionName() : s + Strings2.getLanguageCode();
			else if (option == ModelPart2.NARRATOR_ENABLED)
				return this.narratorEnabled ? s + Strings2.getRegionName() : s + Strings2.getLanguageCode();
			else if (option == ModelPart2.NARRATOR_MODE)
				return this.narratorMode == 1 ? s + Strings2.getLanguageName()
						: (this.narratorMode == 2 ? s + Strings2.getLocaleName()
								: s + Strings2.getScriptName());
			else if (option == ModelPart2.SHOW_AUTOSAVE)
				return this.showAutosave ? s + Strings2.getRegionName() : s + Strings2.getLanguageCode();
			else if (option == ModelPart2.SHOW_EXTRA_INFO)
				return this.showExtraInfo ? s + Strings2.getRegionName() : s + Strings2.getLanguageCode();
			else if (option == ModelPart2.SHADOW_MODE) {
				// shadowMode's position in {3, 1, 2} selects the label; an unknown value gives -1,
				// which labelAt turns into the first label.
				final int j = indexOfValue(this.shadowMode, mipmapValues);
				return s + labelAt(cloudLabels, j);
			} else if (option == ModelPart2.LANGUAGE_CODE)
				return this.languageCode.equals(MessageKeys.strings[0x43f3 & 0x1273])
						? s + Strings2.getScriptName()
						: s + this.languageCode;
			else if (option == ModelPart2.SHOW_HOTBAR)
				return this.showHotbar ? s + Strings2.getRegionName() : s + Strings2.getLanguageCode();
			else if (option == ModelPart2.MAX_FPS) {
				// A value of 0 here means vsync, because getOptionValue reports 0 when maxFps sits
				// at the maximum with vsync on. The maximum without vsync gets its own word, and
				// anything else shows the number with a suffix.
				final float f = this.getOptionValue(option);
				return f == 0.0F
						? s + Strings2.translate(StringTable2.strings[0x5e7 & 0x3be5])
						: (f == option.valueMax
								? s + I18n2.translate(StringTable2.strings[0x21e9 & 0x569])
								: s + (int) f + GhastNbtKeys.strings[0x27e9 & ~0x35b6]);
			} else
				return null;
		}
	}

	/**
	 * Maps the option through ModeOrdinalMap2.modeOrdinals to a case number and returns the
	 * matching flag; options that map to no listed case return false.
	 */
	public boolean isOptionEnabled(final ModelPart2 option) {
		switch (ModeOrdinalMap2.modeOrdinals[option.ordinal()]) {
		case 1:
			return this.invertedLook;
		case 2:
			return this.showHud;
		case 3:
			return this.debugEnabled;
		case 4:
			return this.vsyncEnabled;
		case 5:
			return this.autoSave;
		case 6:
			return this.autoSwitch;
		case 7:
			return this.autoJump;
		case 8:
			return this.toggleSprint;
		case 9:
			return this.fullscreenToggle;
		case 10:
			return this.vsyncOption;
		case 11:
			return this.pauseOnLostFocus;
		case 12:
			return this.showBoss;
		case 14:
			return this.showOverlay;
		case 15:
			return this.showHealth;
		case 16:
			return this.reducedMotion;
		case 17:
			return this.showExp;
		default:
			return false;
		}
	}

}
