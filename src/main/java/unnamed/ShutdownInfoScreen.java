/*
 * Shows a notice with a title, a subtitle, the time the screen was created and a value from the
 * network handler's ExitTimer. Its one button requests client shutdown, and keys are ignored.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;

public class ShutdownInfoScreen extends Screen
{
	private final String subtitle;
	private final String title;
	private final String currentDate;

	public ShutdownInfoScreen(String title, String subtitle)
	{
		this.title = title;
		// Formatted once at construction, so the shown time stays fixed while the screen is open.
		this.currentDate = new SimpleDateFormat(ScreenStrings.strings[453]).format(new Date());
		this.subtitle = subtitle;
	}

	public void initGui()
	{
		this.buttons.clear();
		this.buttons.add(new GuiButton(0, this.width / 2 - 100, this.height / 6 + 144, I18n.translate(StringTableQ.strings[350], new Object[0])));
	}

	public void drawScreen(int mouseX, int mouseY, float partialTicks)
	{
		this.drawDefaultBackground();
		int lineY = 70;
		// Read every frame, so the shown number follows the timer's time field. With no timer it
		// shows 16.
		final ExitTimer s = this.minecraft.client.networkHandler.acShutdownThread;
		final int ms = s == null ? 16 : s.time;
		String[] lines = new String[9];
		lines[0] = ScreenStrings.strings[454] + this.title + ScreenStrings.strings[455];
		lines[1] = StringTableQ.strings[21];
		lines[2] = ScreenStrings.strings[456] + this.currentDate;
		lines[3] = ScreenStrings.strings[457] + this.subtitle;
		lines[4] = StringTableQ.strings[21];
		lines[5] = ScreenStrings.strings[458] + ms + ScreenStrings.strings[459];
		lines[6] = ScreenStrings.strings[460];
		lines[7] = StringTableQ.strings[21];
		lines[8] = ScreenStrings.strings[461];
		Iterator<String> iterator = Arrays.asList(lines).iterator();
		while(iterator.hasNext())
		{
			String line = iterator.next();
			this.drawCenteredString(this.fontRenderer, line, this.width / 2, lineY, 0xFFFFFF);
			lineY += 10;
		}
		super.drawScreen(mouseX, mouseY, partialTicks);
	}

	protected void keyTyped(char typedChar, int keyCode) {}

	protected void actionPerformed(GuiButton button)
	{
		// Any button press shuts down, since the button is not checked.
		this.minecraft.requestShutdown();
	}
}
