package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * In-game menu whose buttons are told apart by id in actionPerformed. It also draws a spinning
 * logo, with its shadow, above the second button.
 */
public class MainMenuScreen2 extends Screen {
	
	/** Instance of the logo animation timer. */
	private final PulseAnimation logoTimer;
	
	/** Texture drawn unrotated at the logo's position. */
	private final ResourceLocation logoTexture;
	
	/** Texture drawn rotated behind the logo. */
	private final ResourceLocation logoShadowTexture;
	
	/** Instantiates a new MainMenuScreen2. */
	public MainMenuScreen2() {
		/* 
		 * Setup the texture locations for the logo and its shadow, along with the instance
		 * of the timer used to animated the logo.
		 */
		this.logoTexture        = new ResourceLocation(StringTableQ.strings[0x5b8 & 0x693c]);
		this.logoShadowTexture  = new ResourceLocation(StringTableQ.strings[~0x7cc8 & 0x593f]);
		// The timer is built with 4000; its getValue() scales the logo's rotation in drawLogo.
		this.logoTimer          = new PulseAnimation(4000L);
	}
	
	/** Called when this screen is closed. */
	@Override
	public void onGuiClosed() {
		super.onGuiClosed();
		/* If the player instance exists, and the overlay option is enabled, stop the module-overlay shown while this screen was open. */
		if (this.game.player != null && GameContext.instance.overlayOption.isEnabled())
			OverlayManager.INSTANCE.tickOverlay();
		return;
	}
	
	/**
	 * Attempts to initialize the GUI; invoked when a GUI becomes the active GUI, and by 
	 * the return-action of a ScaledResolution instance.
	 */
	@Override
	public void initGui() {
		// initGui runs again on every resolution change, so the list is cleared first or the
		// buttons would stack. Keep the insertion order: index 0 must stay the disconnect button
		// for the label swap below, and index 1 the return-to-game button, whose y places the
		// logo.
		this.buttonList.clear(); // Clear all original buttons from the GUI
		// Vertical offset for all buttons
		int offsetY = -16;
		// Create the button that disconnects and returns to the menu
		this.buttonList.add(new GuiButton(1, this.width  / 2 - 100, this.height / 4 + 120 + offsetY, I18n2.translate(StringTableI.strings[0x1b28 & 0x32c])));
		// If no world is loaded, use another label for the first button
		if (!this.game.isWorldLoaded()) 
			this.buttonList.get(0).message = I18n2.translate(StringTableI.strings[0x3b2b & ~0x78d6]);
		// Create the button that returns to the game
		this.buttonList.add(new GuiButton(4, this.width  / 2 - 100, this.height / 4 + 24 + offsetY, I18n2.translate(StringTableI.strings[0xb3f & 0x132a])));
		// Create the button to open the options menu
		this.buttonList.add(new GuiButton(0, this.width  / 2 - 100, this.height / 4 + 96 + offsetY, 98, 20, I18n2.translate(StringTableI.strings[~0x74c4 & 0x32f])));
		// Create the button to open the mods menu
		GuiButton btnModOptions = new GuiButton(7, this.width / 2 + 2, this.height / 4 + 96 + offsetY, 98, 20, I18n2.translate(StringTableI.strings[0x236d & 0xbbc]));
		this.buttonList.add(btnModOptions);
		// Create the buttons to control sound and controls
		this.buttonList.add(new GuiButton(5, this.width / 2 - 100, this.height / 4 + 48 + offsetY, 98, 20, I18n2.translate(MessageKeys.strings[0x3f3 & 0x65d3])));
		// The two 98-wide buttons sit side by side with a 4-pixel gap. Relative to the centre they
		// span -100..-2 and +2..+100, matching a full-width button.
		this.buttonList.add(new GuiButton(6, this.width / 2 + 2, this.height / 4 + 48 + offsetY, 98, 20, I18n2.translate(StringTable3.strings[0x1367 & 0x6145])));
		// Button to open the server selection screen
		this.buttonList.add(new GuiButton(8, this.width / 2 - 100, this.height / 4 + 72 + offsetY, I18n2.translate(StringTableI.strings[0x32d & 0x2b7d])));
		// Enable the mods button if the game is in an IntegratedServer that is not public
		btnModOptions.enabled = this.game.isIntegratedServerRunning() && !this.game.getServerLoader().isLanOpen();
		// If the overlay option is enabled, update the module overlay
		if (GameContext.instance.overlayOption.isEnabled())
			OverlayManager.INSTANCE.updateOverlay(0.5F);
		return;
	}
	
	/** Updates the MainMenuScreen2 during the game loop. */
	@Override
	public void updateScreen() {
		return;
	}
	
	/**
	 * Invoked when a GuiButton is pressed with the primary mouse-button; the "id" field 
	 * of the pressed button is passed to the method so you can ID the button as well.
	 */
	@Override
	protected void actionPerformed(GuiButton ref) {
		// Switch the "id" of the given button
		switch(ref.id) {
			case 0:
				// Open the options screen for the first button
				this.game.displayGuiScreen(new GameMenuScreen(this, this.game.gameSettings));
				break;
			// Disconnect and return to the menu
			case 1:
				this.game.client.onQuit();
				// Read before the world is cleared below; after loadWorld(null) it would no longer
				// describe the session being left.
				boolean worldLoaded = this.game.isWorldLoaded();
				ref.enabled = false;                  // Disable the button
				// disconnect() is reached through game.world, so it must run before
				// loadWorld(null) clears that field.
				this.game.world.disconnect();
				this.game.loadWorld((World2)null); // Invalidate the "world" field
				if (worldLoaded)
					this.game.displayGuiScreen(new MainMenuScreen3());
				else
					this.game.displayGuiScreen(new ItemListEditScreen(new MainMenuScreen3()));
				break;
			// Close the menu and return to the game
			case 4:
				this.game.displayGuiScreen((Screen)null);
				this.game.setIngameFocus();
				break;
			// Open the sound options GUI on the fifth button
			case 5:
				// Cases 5 and 6 read game.player with no null check, so these buttons assume a
				// player exists.
				this.game.displayGuiScreen(new ConnectionTestScreen(this, this.game.player.getOptions()));
				break;
			// Open the control options GUI on the sixth button
			case 6:
				this.game.displayGuiScreen(new ControlsScreen(this, this.game.player.getOptions()));
				break;
			// Open the modules GUI
			case 7:
				this.game.displayGuiScreen(new ScrollingListScreen(this));
				break;
			// Open the server selection screen for the 8th button
			case 8:
				this.game.displayGuiScreen(new ItemListEditScreen(null));
				break;
			default:
				break;
		}
		return;
	}
	
	/** Draws the screen and all the buttons in it. */
	@Override
	public void drawScreen(int mouseX, int mouseY, float partialTicks) {
		// Draw the default background for the main menu GUI
		this.drawDefaultBackground();
		// Render the logo if the logo option is enabled
		if (GameContext.instance.logoOption.isEnabled())
			this.drawLogo(this.width);
		super.drawScreen(mouseX, mouseY, partialTicks);
		return;
	}
	
	/** Draws the logo for the main menu. */
	private void drawLogo(double screenWidth) {
		// If the logo's animation timer is not already running, start it
		if (!this.logoTimer.isRunning()) {
			// Reset comes before start so each restart runs the animation from its beginning.
			this.logoTimer.reset();
			this.logoTimer.start();
		}
		// Declare the local variables for the poster location
		float poster_w;
		double poster_x;
		double poster_y;
		// Calculate the local variables for the poster's location
		poster_w = 18.0F;
		// The logo is rotated about the point (18, 18) from its origin, so subtracting 18 puts
		// that pivot at the screen centre. Example: width 320 gives poster_x 142 and a pivot at
		// 160.
		poster_x = (screenWidth / 2.0) - poster_w;
		// With more than two buttons the logo sits 50 pixels above button 1; otherwise -100 moves
		// it off the top. Example: height 240 puts button 1 at 60 + 24 - 16 = 68, so poster_y = 68
		// - 18 - 32 = 18.
		poster_y = (this.buttonList.size() > 2) ? (this.buttonList.get(1).y - poster_w) - 32.0F : -100.0;
		// Begin the OpenGL matrices, and set the color to non-transparent white
		GL11.glPushMatrix();
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		// Translate/rotate the matrix for the logo's rotation angle
		GL11.glTranslatef((float)poster_x, (float)poster_y, 1.0F);
		GL11.glTranslatef(poster_w, poster_w, poster_w);
		// A getValue() of 1 turns the shadow half a turn about the z axis.
		GL11.glRotatef(180.0F * this.logoTimer.getValue(), 0.0F, 0.0F, 1.0F);
		GL11.glTranslatef(-poster_w, -poster_w, -poster_w);
		// Bind the shadow texture, and draw it to the GUI
		RenderUtil.drawTexturedRect(this.logoShadowTexture, poster_w, 0.0F, 0.0F);
		GL11.glPopMatrix();
		// Bind the logo texture, and draw it to the GUI
		RenderUtil.drawTexturedRect(this.logoTexture, poster_w, (float)poster_x, (float)poster_y);
		return;
	}
}
