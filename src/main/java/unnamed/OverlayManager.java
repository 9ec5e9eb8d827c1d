/*
 * Drives one overlay effect. updateOverlay registers a value provider under a fixed domain and,
 * with a world loaded, starts the overlay and stamps startTime. While a screen is open,
 * renderOverlay feeds each pass's named uniform the time since that stamp, and tickOverlay stops
 * the overlay. Each method returns at once while overlays are disabled in settings.
 */
package unnamed;

import java.util.Map;

public class OverlayManager
{
  public static final OverlayManager INSTANCE = new OverlayManager();

  private Map<String, LayeredResourceManager> overlays;

  private long startTime;

  private final ResourceLocation overlayKey = new ResourceLocation(SharedStringTable.strings[650], SharedStringTable.strings[651]);

  private final Minecraft gameState = Minecraft.getMinecraft();

  /**
   * While a world is loaded, any active overlay is stopped. Screens call this when they close.
   */
  public void tickOverlay()
  {
    if (gameState.gameSettings.overlaysDisabled)
      return;

    if (gameState.world != null)
    {
      if (gameState.ingameOverlay.isOverlayActive())
        gameState.ingameOverlay.stopOverlay();
    }
  }

  public void renderOverlay()
  {
    if (gameState.currentScreen != null && !gameState.gameSettings.overlaysDisabled)
    {
      if (gameState.ingameOverlay.isOverlayActive())
      {
        gameState.ingameOverlay.getOverlayGroup().passes.forEach(
            fragment ->
            {
              Uniform u = fragment.getDrawer().getUniform(SharedStringTable.strings[652]);

              if (u != null)
                u.setFloat(elapsedFraction());
            });
      }
    }
  }

  public void updateOverlay(float value)
  {
    if (gameState.gameSettings.overlaysDisabled)
      return;

    if (overlays == null)
    {
      // This is a field read, so later puts go into the reload manager's own map.
      overlays = Minecraft.getMinecraft().getReloadableManager().domainResources;
    }

    // Only the first value is registered; later calls keep the existing provider.
    if (!overlays.containsKey(SharedStringTable.strings[650]))
      overlays.put(SharedStringTable.strings[650], new ValueOverlayProvider(value));

    if (gameState.world != null)
    {
      if (!gameState.ingameOverlay.isOverlayActive())
      {
        gameState.ingameOverlay.loadOverlay(overlayKey);

        startTime = System.currentTimeMillis();
      }
    }
  }

  public OverlayManager()
  {

  }

  private float elapsedFraction()
  {
    // Divides elapsed milliseconds by 10 and caps the result at 1: 5 ms after start gives 0.5, and
    // 10 ms or more gives 1.
    return Math.min((System.currentTimeMillis() - startTime) / 10.0F, 1.0F);
  }
}
