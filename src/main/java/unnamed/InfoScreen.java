/*
 * Shows a fixed block of server details from the constructor, centred over the default background,
 * with one button that requests client shutdown. Typed keys are ignored.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;

public class InfoScreen extends Screen
{
	private final String serverName;
	private final String serverVersion;
	private final String serverMotd;
	private final String serverAddress;

	/**
	 * Empty, so key presses get none of the base Screen handling.
	 */
	protected void keyTyped(char typedChar, int keyCode) {}

	public InfoScreen(String name, String host, String motd, String protocol)
	{
		this.serverName = name;
		this.serverAddress = host;
		this.serverMotd = motd;
		this.serverVersion = protocol;
	}

	public void initGui()
	{
		// Clearing first keeps a re-initialisation, such as after a resize, from adding a second
		// button.
		this.buttons.clear();
		this.buttons.add(new GuiButton(0, this.width / 2 - 100, this.height / 6 + 144, I18n.translate(StringTableQ.strings[350], new Object[0])));
	}

	public void drawScreen(int mouseX, int mouseY, float partialTicks)
	{
		this.drawDefaultBackground();
		// Five lines start at y 70 and step down 10 each, so the last sits at y 110. The second
		// line is a single table entry with no server data.
		int lineY = 70;
		String[] lines = new String[5];
		lines[0] = ScreenStrings.strings[454] + this.serverName + 
				StringTable3.strings[1016];
		lines[1] = StringTableQ.strings[21];
		lines[2] = StringTable3.strings[1017]
				+ this.serverAddress;
		lines[3] = ScreenStrings.strings[457] + this.serverMotd;
		lines[4] = StringTable3.strings[1018] + this.serverVersion;
		Iterator<String> iterator = Arrays.asList(lines).iterator();
		while(iterator.hasNext())
		{
			String line = iterator.next();
			this.drawCenteredString(this.fontRenderer, line, this.width / 2, lineY, 0xFFFFFF);
			lineY += 10;
		}
		// Called last so the button draws over the text.
		super.drawScreen(mouseX, mouseY, partialTicks);
	}

	protected void actionPerformed(GuiButton button)
	{
		// Any button press shuts down, since the button is not checked.
		this.minecraft.requestShutdown();
	}
}
