/*
 * Login form with username and password fields and three buttons. They log in with the typed text,
 * start a LoginThread built without credentials, or return to the parent screen. Each login button
 * replaces loginTask with a newly started thread, and drawScreen reads that thread's status field
 * every frame. initGui builds the fields and turns key repeat on, and onGuiClosed turns it off
 * again.
 */
package unnamed;

import org.lwjgl.input.Keyboard;

public class LoginScreen extends Screen
{
	private TextInputField userField;
	/**
	 * Null until a login button is pressed, so the status line appears only after that.
	 */
	private LoginThread loginTask;
	private TextInputField passField;
	private final Screen parentScreen;
	
	protected void keyTyped(char typedChar, int keyCode)
	{
		super.keyTyped(typedChar, keyCode);
		// Tab moves the focus between the two fields
		if(typedChar == '\t')
		{
			// Tab with neither field focused focuses the username field. Otherwise focus flips:
			// username focused becomes password focused, and back.
			if(!this.userField.isFocused() && !this.passField.isFocused())
				this.userField.setFocused(true);
			else
			{
				this.userField.setFocused(this.passField.isFocused());
				this.passField.setFocused(!this.userField.isFocused());
			}
		}
		// Enter presses the first button
		else if(typedChar == '\r')
			this.actionPerformed(this.buttons.get(0));
		// Both fields receive every key, Tab and Enter included, after the focus handling above.
		this.userField.keyTyped(typedChar, keyCode);
		this.passField.keyTyped(typedChar, keyCode);
	}
	
	public void updateScreen()
	{
		this.userField.tick();
		this.passField.tick();
	}
	
	public void initGui()
	{
		this.buttons.clear();
		// Buttons stack below height/4 + 24 at offsets 48, 72 and 108.
		int buttonTop = this.height / 4 + 24;
		this.buttons.add(new GuiButton(0, this.width / 2 - 100, buttonTop + 48, StringTable5.strings[201]));
		this.buttons.add(new GuiButton(1, this.width / 2 - 100, buttonTop + 72, StringTable5.strings[202]));
		this.buttons.add(new GuiButton(2, this.width / 2 - 100, buttonTop + 72 + 12 + 24, I18n.translate(StringTableQ.strings[124], new Object[0])));
		// The fields are rebuilt on every initGui, so text typed before a resize is not carried
		// over.
		this.userField = new TextInputField(0, this.minecraft.fontRenderer, this.width / 2 - 100, 60, 200, 20);
		this.passField = new TextInputField(1, this.minecraft.fontRenderer, this.width / 2 - 100, 100, 200, 20);
		this.userField.setFocused(true);
		Keyboard.enableRepeatEvents(true);
	}
	
	public void onGuiClosed()
	{
		Keyboard.enableRepeatEvents(false);
	}
	
	public void drawScreen(int mouseX, int mouseY, float partialTicks)
	{
		this.drawWorldBackground();
		this.userField.drawTextBox();
		this.passField.drawTextBox();
		this.drawCenteredString(this.minecraft.fontRenderer, StringTable5.strings[203], this.width / 2, 20, -1);
		if(this.loginTask != null)
			this.drawCenteredString(this.minecraft.fontRenderer, this.loginTask.status, this.width / 2, 29, -1); 
		this.drawString(this.fontRenderer, StringTable5.strings[204], this.width / 2 - 100, 46, 0xA0A0A0);
		this.drawString(this.fontRenderer, StringTable5.strings[205], this.width / 2 - 100, 87, 0xA0A0A0);
		super.drawScreen(mouseX, mouseY, partialTicks);
	}
	
	public LoginScreen(Screen parentScreen)
	{
		this.parentScreen = parentScreen;
	}
	
	protected void actionPerformed(GuiButton button)
	{
		switch(button.id)
		{
			case 0:
				// The credentials are read from the fields at the moment of the press.
				this.loginTask = new LoginThread(this.userField.getText(), this.passField.getText(), this.minecraft);
				this.loginTask.start();
				break;
			case 1:
				this.loginTask = new LoginThread(this.minecraft);
				this.loginTask.start();
				break;
			case 2:
				this.minecraft.displayGuiScreen(this.parentScreen);
				break;
		}
	}
	
	/**
	 * A press passes the pointer to the fields as a click, so the field under it takes the focus.
	 */
	protected void mouseDragged(int mouseX, int mouseY, int mouseButton)
	{
		super.mouseDragged(mouseX, mouseY, mouseButton);
		this.userField.mouseClicked(mouseX, mouseY, mouseButton);
		this.passField.mouseClicked(mouseX, mouseY, mouseButton);
	}
}
