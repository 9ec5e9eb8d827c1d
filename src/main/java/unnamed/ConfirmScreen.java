package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * Two-button dialog that reports the choice and its id to a callback.
 */
public class ConfirmScreen extends Screen {
	protected ConfirmCallback callback;
	/**
	 * Passed back unchanged, so one callback can tell several dialogs apart.
	 */
	protected int callbackId;
	/** The text shown on the first button */
	protected String leftButtonLabel;
	private final List<String> messageLines = Lists.newArrayList();
	/** The text shown on the second button */
	protected String rightButtonLabel;
	/**
	 * Counted down in updateScreen. The buttons are enabled only on the tick it reaches exactly 0.
	 */
	private int delayTicks;
	protected String titleText;

	/** Message shown below the title */
	private final String messageText;

	public ConfirmScreen(ConfirmCallback callback, String title1, String title2, String leftLabel, String rightLabel, int id) {
		this.callback = callback;
		this.titleText = title1;
		this.messageText = title2;
		this.leftButtonLabel = leftLabel;
		this.rightButtonLabel = rightLabel;
		this.callbackId = id;
	}

	public ConfirmScreen(ConfirmCallback callback, String title1, String title2, int id) {
		this.callback = callback;
		this.titleText = title1;
		this.messageText = title2;
		this.callbackId = id;
		this.leftButtonLabel = I18n2.translate(Messages.strings[0x2c & 0x306e]);
		this.rightButtonLabel = I18n2.translate(Messages.strings[0x402d & ~0x4382]);
	}

	/** Tells the parent that the button has been pressed. */
	@Override
	protected void actionPerformed(GuiButton button) {
		// Only button 0, the left one, counts as confirmed.
		this.callback.onResult(button.id == 0, this.callbackId);
	}

	/** Adds the two buttons and wraps the message text. */
	@Override
	public void initGui() {
		this.buttonList.add(new OptionButton(0, this.width / 2 - 155, this.height / 6 + 96, this.leftButtonLabel));
		this.buttonList.add(new OptionButton(1, this.width / 2 - 155 + 160, this.height / 6 + 96, this.rightButtonLabel));
		// Cleared first, so calling initGui again does not duplicate lines.
		this.messageLines.clear();
		// Leaves a 25 pixel margin on each side.
		this.messageLines.addAll(this.fontRenderer.splitLines(this.messageText, this.width - 50));
	}

	/** Renders the title, the message lines and the buttons. */
	@Override
	public void render(int mouseX, int mouseY, float partialTicks) {
		this.drawDefaultBackground();
		this.drawCenteredString(this.fontRenderer, this.titleText, this.width / 2, 70, 16777215);
		int y = 90;

		for (String line : this.messageLines) {
			this.drawCenteredString(this.fontRenderer, line, this.width / 2, y, 16777215);
			y += this.fontRenderer.fontHeight;
		}

		super.render(mouseX, mouseY, partialTicks);
	}

	/** Re-enables the buttons once the delay has run out. */
	@Override
	public void updateScreen() {
		super.updateScreen();

		if (--this.delayTicks == 0) {
			for (GuiButton button : this.buttonList) {
				button.enabled = true;
			}
		}
	}

	/** Sets the number of ticks to wait before enabling the buttons. */
	public void setDelay(int ticks) {
		// Disables only buttons already added, so call this after initGui. A delay of 0 or less
		// never reaches 0 again, so the buttons stay disabled.
		this.delayTicks = ticks;

		for (GuiButton button : this.buttonList) {
			button.enabled = false;
		}
	}
}
