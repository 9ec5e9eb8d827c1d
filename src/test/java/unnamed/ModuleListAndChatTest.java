package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;

import org.apache.commons.io.FileUtils;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The module list scrolls far enough to show its last row; the client's own fonts break a line
 * at a carriage return and keep its spaces; AutoText makes the client's folder
 * and its file on a first start; a player's chat line carries the sender and the message through
 * the chat format of the language file; the open chat answers for the line drawn under the pointer;
 * a /tellraw line keeps its lower-case colour in the chat HUD.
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
        assertEquals("<Other> need help", new ChatMessage("chat.type.text", "Other", "need help").getUnformattedText());
    }

    @Test
    public void aChatLineWithAnIdStaysOverTwoRewraps() throws Exception {
        Minecraft game = TestGame.start();
        byte[] glyphs = new byte[65536];
        Arrays.fill(glyphs, (byte) 0x0F);
        game.fontRenderer = TestGame.fontReading(glyphs);
        game.ingameGUI = new InGameHud(game);
        game.currentScreen = new GuiChat();
        try {
            TextNode line = new TextNode("\u00e9\u00e9");
            ChatHud chat = game.ingameGUI.getChatHud();
            chat.addMessage(line, 1);
            // Each change of the chat's settings wraps the kept messages again.
            chat.rebuildChat();
            chat.rebuildChat();
            int scale = new ScaledResolution(game).getScaleFactor();

            assertSame(line, chat.getChatLineAt(4 * scale, 50 * scale));
        } finally {
            game.fontRenderer = null;
            game.ingameGUI = null;
            game.currentScreen = null;
        }
    }

    @Test
    public void theOpenChatAnswersForTheLineUnderThePointer() throws Exception {
        Minecraft game = TestGame.start();
        // A font without its sheet that gives the characters of the unicode pages a width of 9.
        byte[] glyphs = new byte[65536];
        Arrays.fill(glyphs, (byte) 0x0F);
        game.fontRenderer = TestGame.fontReading(glyphs);
        game.ingameGUI = new InGameHud(game);
        game.currentScreen = new GuiChat();
        try {
            TextNode older = new TextNode("\u00e9\u00e9");
            TextNode newer = new TextNode("\u00e8\u00e8");
            ChatHud chat = game.ingameGUI.getChatHud();
            chat.printChatMessage(older);
            chat.printChatMessage(newer);
            int scale = new ScaledResolution(game).getScaleFactor();

            // The newest line is drawn from 48 to 57 scaled pixels above the window's bottom, the one before it above that.
            assertSame(newer, chat.getChatLineAt(4 * scale, 50 * scale));
            assertSame(older, chat.getChatLineAt(4 * scale, 59 * scale));
        } finally {
            game.fontRenderer = null;
            game.ingameGUI = null;
            game.currentScreen = null;
        }
    }

    @Test
    public void aTellrawLineKeepsItsLowerCaseColour() throws Exception {
        Minecraft game = TestGame.start();
        game.fontRenderer = TestGame.fontReading(new byte[65536]);
        game.ingameGUI = new InGameHud(game);
        try {
            game.ingameGUI.getChatHud().printChatMessage(ComponentJson.fromJson("{\"text\":\"R\",\"color\":\"red\"}"));
            Field lines = ChatHud.class.getDeclaredField("drawnLines");
            lines.setAccessible(true);
            Object line = ((java.util.List<?>)lines.get(game.ingameGUI.getChatHud())).get(0);
            Field text = line.getClass().getDeclaredField("text");
            text.setAccessible(true);

            assertEquals("\u00a7cR\u00a7r", text.get(line));
        } finally {
            game.fontRenderer = null;
            game.ingameGUI = null;
        }
    }
}
