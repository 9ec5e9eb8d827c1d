/*
 * Holds the set of modules. init builds each module object; any that registers does so from its
 * own Module constructor. init then replaces the set with a new LinkedHashSet in sorted order.
 * That order is the one ModuleConfig saves in and renderHud draws in, so modules later in the set
 * are drawn over earlier ones.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.util.LinkedHashSet;
import java.util.stream.Collectors;

public class ModuleManager {
    public static final ModuleManager instance = new ModuleManager();
    /**
     * Reassigned at the end of init. A reference to the old set held elsewhere does not see the
     * sorted order, and modules built after init are appended unsorted.
     */
    public LinkedHashSet<Module> modules = Sets.newLinkedHashSet();

    public void init() {
        // These objects are not kept here; whether each one lands in the set depends on the
        // arguments its constructor passes to Module.
        new HudBar();

        new ChatFilterModule();

        new KeywordAlertModule();

        new ListFileStore();

        new BlockOutlineRenderer();

        new HudSettings();

        new CoordsDisplay();

        new TimeDisplayModule();

        new StatusHud();

        new EntryListOverlay();

        new ItemCountDisplay();
        new WatermarkHud();
        new ShapeIndicator();
        new InfoEntry();
        new MemoryInfo();

        new HiddenModule();

        new SettingsHolder();

        new OverlayModule();

        new ChatSettings();

        new PlayerListHud();

        new ToggleModule();

        new ScreenOpenModule();
        new ToggleModule2();
        new BlankModule();

        new ColorSettings();

        new TargetInfoDisplay();

        new ComboCounter();

        new PotionEffectHud();

        new SpeedDisplay();

        new CurrentPlayerElement();

        new TimerDisplay();

        new ConfigModule2();

        new ClockDisplay();

        new KeybindHandler();

        new ClientSwitchModule();

        new MotionBlurModule();

        new OrbitRenderer();

        new RefreshModule();

        new ConfigModule();

        new ModuleSettings();

        new ToolbarPanel();

        // The comparator returns one fixed value when only the first module is a HUD and another
        // when only the second is. When both or neither are HUDs it compares upper-case names, so
        // that case orders alphabetically.
        this.modules = this.modules.stream().sorted((module1, module2) -> {
            return module1.isHud() && !module2.isHud() ? ~0 & ~0 : (!module1.isHud() && module2.isHud() ?
                    4099 & ~15358 : module1.getUpperName().compareTo(module2.getUpperName()));
        }).collect(Collectors.toCollection(LinkedHashSet::new));
    }
}
