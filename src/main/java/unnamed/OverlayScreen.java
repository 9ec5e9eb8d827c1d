/*
 * Extends the in-game HUD. On each tick while a world is loaded, it updates key state through
 * KeybindHandler if that is enabled. On each frame, after the base HUD, it draws the client HUD
 * and updates shaders under the conditions noted below.
 */
package unnamed;

public class OverlayScreen extends InGameHud {

    private final Minecraft game;

    @Override
    public void tick() {
        super.tick();
        if (game.world != null) {
            if (KeybindHandler.instance.isEnabled()) {
                KeybindHandler.instance.updateKeyState();
            }
        }
    }

    @Override
    public void render(float partialTicks) {
        super.render(partialTicks);
        // A hidden GUI skips the HUD. shaderManager waits until the client is ready.
        if (!game.gameSettings.hideGui) {
            game.client.inputHandler.renderHud();
        }
        if (game.client.isReady && ScreenOpenModule.instance.isEnabled()) {
            game.client.shaderManager.update();
        }
    }

    public OverlayScreen(Minecraft game) {
        super(game);
        this.game = game;
    }
}
