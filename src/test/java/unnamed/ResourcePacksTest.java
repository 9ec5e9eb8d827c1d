package unnamed;

import static org.junit.Assert.assertNotNull;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Collections;

import org.apache.commons.io.FileUtils;
import org.junit.Test;

public class ResourcePacksTest {
    /** A reload drops only the custom texture folders' entries: the others are not uploaded again. */
    @Test
    public void aResourceReloadKeepsTheGameTextures() throws Exception {
        Minecraft game = TestGame.start();
        File dir = Files.createTempDirectory("packs").toFile();
        Field packs = Minecraft.class.getDeclaredField("resourcePackManager");
        packs.setAccessible(true);
        packs.set(game, new ResourcePackManager(dir, new File(dir, "downloads"), new DefaultResourcePack(Collections.emptyMap()), new GsonRegistry(), game.gameSettings));
        TextureManager textures = new TextureManager(new ResourceManager(new GsonRegistry()));
        ResourceLocation background = new ResourceLocation("textures/gui/options_background.png");
        textures.loadEntry(background, new PlaceholderScreen());

        textures.reload(null);

        assertNotNull(textures.get(background));
        packs.set(game, null);
        FileUtils.deleteQuietly(dir);
    }

    /** The placeholder that advances the packs' texture animations is ticked with the textures. */
    @Test
    public void theAnimationPlaceholderIsTicked() throws Exception {
        Minecraft game = TestGame.start();
        Field field = Minecraft.class.getDeclaredField("textureManager");
        field.setAccessible(true);
        Object textures = field.get(game);
        TextureManager manager = new TextureManager(null);
        field.set(game, manager);
        TextureUtil.registerInitScreen();
        field.set(game, textures);
        Field tickables = TextureManager.class.getDeclaredField("tickables");
        tickables.setAccessible(true);
        org.junit.Assert.assertEquals(1, ((java.util.List<?>) tickables.get(manager)).size());
    }
}
