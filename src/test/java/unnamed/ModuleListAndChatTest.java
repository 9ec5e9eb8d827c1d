package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;

import org.apache.commons.io.FileUtils;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The module list scrolls far enough to show its last row; the client's own fonts break a line
 * at a carriage return and keep its spaces; AutoText makes the client's folder
 * and its file on a first start; a player's chat line carries the sender and the message through
 * the chat format of the language file.
 */
public class ModuleListAndChatTest {
    @BeforeClass
    public static void startGame() throws Exception {
        TestGame.start();
    }

    @Test
    public void theLastRowOfTheModuleListScrollsIntoView() throws Exception {
        // The font the tiles measure their names with, made as Client.init makes it.
        Client.fontLarge = new CustomFontRenderer(Minecraft.getMinecraft(), "Lato Light", 16f);
        ScrollingListScreen screen = new ScrollingListScreen(null);
        screen.setWorldAndResolution(Minecraft.getMinecraft(), 427, 240);
        Field field = ScrollableGui.class.getDeclaredField("scrollBar");
        field.setAccessible(true);
        ListContentWidget list = (ListContentWidget)field.get(screen);
        int lastBottom = screen.components.stream().mapToInt(tile -> tile.getY() + tile.height).max().getAsInt();

        assertTrue(lastBottom - list.getMaxScroll() <= list.bottom);
    }

    @Test
    public void theClientFontsKeepTheSpacesOfALine() {
        // Both TTF renderers split each line at this separator and then look for a '\r' after each piece.
        assertArrayEquals(new String[] {"Module list", "Add server"}, "Module list\rAdd server".split(StringPool.strings[1010]));
    }

    @Test
    public void autoTextMakesItsFolderAndFileOnAFirstStart() throws Exception {
        FileUtils.deleteDirectory(Client.configDir);

        ListFileStore.instance.load();

        assertTrue(new File(Client.configDir, "autotext.json").isFile());
    }

    @Test
    public void aChatLineCarriesItsSenderAndMessage() {
        assertEquals("<Other> need help", new ChatMessage("chat.type.text", "Other", "need help").getFormattedText());
    }
}
