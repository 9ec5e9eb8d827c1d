package unnamed;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import org.apache.commons.io.FileUtils;

/**
 * The one game the client's modules and screens read, joined the way Main and Minecraft.startGame
 * join it (settings, language, client core, GUI scale, modules), without a window.
 */
final class TestGame {
    private static Minecraft game;

    static synchronized Minecraft start() throws IOException {
        if (game == null) {
            File dir = Files.createTempDirectory("game").toFile();
            Runtime.getRuntime().addShutdownHook(new Thread(() -> FileUtils.deleteQuietly(dir)));
            // The window library's native part is taken from its jar on the class path.
            try (InputStream in = TestGame.class.getResourceAsStream("/liblwjgl64.so")) {
                Files.copy(in, new File(dir, "liblwjgl64.so").toPath());
            }
            System.setProperty("org.lwjgl.librarypath", dir.getPath());
            UserSession session = new UserSession("Player", "Player", "0", "legacy");
            game = new Minecraft(session, dir, dir, "test", 854, 480, false, "test", false, null, null, null, 25565);
            game.gameSettings = new GameSettings(game, dir);
            game.tutorial = new DependencyManager(new GsonRegistry(), game.gameSettings.lastLanguage);
            game.client = new ClientCore(game);
            game.client.reloadResources();
            // A game started before has its config folder.
            Client.configDir.mkdirs();
            ModuleManager.instance.init();
        }
        return game;
    }

    /** A font that binds no sheet and reads every file it opens as the given bytes. */
    static BitmapFontRenderer fontReading(byte[] file) {
        return new BitmapFontRenderer(null, new ResourceLocation("textures/font/ascii.png"), null, false) {
            @Override
            protected void bindTexture(ResourceLocation location) {
            }

            @Override
            protected InputStream openResource(ResourceLocation location) {
                return new ByteArrayInputStream(file);
            }
        };
    }
}
