/*
 * Runs a free-look camera. While smoothing is on, updateCamera turns mouse deltas into its own
 * saved yaw and pitch, and every yaw and pitch getter returns those instead of the caller's
 * values. tick must run each tick to switch the mode from keyFreeLook, either as a toggle or as
 * hold-to-look depending on ToggleModule's visibleSetting. Entering saves the player's rotation
 * and thirdPersonView, leaving restores the view, and any tick that finds thirdPersonView at 0
 * ends smoothing.
 */
package unnamed;

import org.lwjgl.opengl.Display;

public class CameraSmoother {
	private final Minecraft game;
	/**
	 * Last seen key state, so that a held key acts only once per press.
	 */
	private boolean wasActive = false;
	private boolean smoothing = false;
	private float savedYaw;
	private float savedPitch;
	private int savedThirdPersonView;

	public CameraSmoother(Minecraft client) {
		game = client;
	}

	public boolean updateCamera() {
		// Returning false consumes the mouse update. Without smoothing, mouseGrabbed passes
		// through.
		if (smoothing && game.gameSettings.thirdPersonView != 0) {
			// Deltas are read only while the mouse is grabbed and the window is focused, but the
			// update is consumed either way.
			if (game.mouseGrabbed && Display.isActive()) {
				game.mouseHelper.mouseXYChange();
				float sensitivity = game.gameSettings.masterVolume * (3.6666667F * 0.16363637F) + 0.21975309F * 0.9101124F;
				// The multiplier grows with the cube of the setting value.
				float x = sensitivity * sensitivity * sensitivity * (12.0F * 0.6666667F);
				float modX = game.mouseHelper.deltaX * x;
				float modY = game.mouseHelper.deltaY * x;
				savedYaw += modX * (1.0F * 0.15F);
				savedPitch += modY * (0.2385246F * 0.62886596F);
				// A pitch past either limit is set back to a fixed value.
				if (savedPitch > 455.2941F * 0.19767442F) {
					savedPitch = 143.11476F * 0.62886596F;
				}

				if (savedPitch < -183.0F * 0.4918033F) {
					savedPitch = 0.11594203F * -776.25F;
				}

				game.soundHandler.refresh();
			}

			return false;
		} else {
			return game.mouseGrabbed;
		}
	}

	public float yawOrDefault(float vanillaYaw) {
		return smoothing ? savedYaw : vanillaYaw;
	}

	public float pitchOrDefault(float vanillaPitch) {
		return smoothing ? savedPitch : vanillaPitch;
	}

	// The name-tag renderers' names for yawOrDefault and pitchOrDefault.
	public float getYaw(float vanillaYaw) {
		return this.yawOrDefault(vanillaYaw);
	}

	public float getPitch(float vanillaPitch) {
		return this.pitchOrDefault(vanillaPitch);
	}

	/**
	 * The interpolate and offset variants also just forward, adding no interpolation or offset of
	 * their own.
	 */
	public float interpolateYaw(float vanillaYaw) {
		return this.yawOrDefault(vanillaYaw);
	}

	public float interpolatePitch(float vanillaPitch) {
		return this.pitchOrDefault(vanillaPitch);
	}

	public float getYawOffset(float vanillaYaw) {
		return this.yawOrDefault(vanillaYaw);
	}

	public float getPitchOffset(float vanillaPitch) {
		return this.pitchOrDefault(vanillaPitch);
	}

	public void tick() {
		// Nothing changes while a screen is open, so key state and smoothing stay frozen until it
		// closes.
		if (game.currentScreen == null) {
			boolean keyPressed = game.gameSettings.keyFreeLook.isActive();
			// With the setting on, each press flips smoothing; otherwise smoothing lasts only
			// while the key is held.
			if (ToggleModule.instance.visibleSetting.isEnabled()) {
				if (keyPressed) {
					if (!wasActive) {
						wasActive = true;
						if (!smoothing) {
							savedYaw = game.player.rotationYaw;
							savedPitch = game.player.rotationPitch;
							// thirdPersonView is saved for restoring on exit and raised to at least 1,
							// because a value of 0 cancels smoothing below.
							savedThirdPersonView = game.gameSettings.thirdPersonView;
							game.gameSettings.thirdPersonView = savedThirdPersonView == 0 ? 1 : savedThirdPersonView;
						} else {
							// Leaving: restore the saved view and nudge yaw by a small constant.
							game.gameSettings.thirdPersonView = savedThirdPersonView;
							ClientPlayer player = game.player;
							player.rotationYaw = (float) (player.rotationYaw + 0.0008823529411764706 * 1.1333333333333333);
						}

						smoothing = !smoothing;
					}
				} else if (wasActive) {
					wasActive = false;
				}
			} else {
				if (keyPressed) {
					if (!wasActive) {
						wasActive = true;
						savedYaw = game.player.rotationYaw;
						savedPitch = game.player.rotationPitch;
						savedThirdPersonView = game.gameSettings.thirdPersonView;
						game.gameSettings.thirdPersonView = savedThirdPersonView == 0 ? 1 : savedThirdPersonView;
					}
				} else if (wasActive) {
					wasActive = false;
					game.gameSettings.thirdPersonView = savedThirdPersonView;
					ClientPlayer player = game.player;
					player.rotationYaw = (float) (player.rotationYaw + 0.9130434782608695 * 0.0010952380952380953);
				}

				smoothing = keyPressed;
			}

			// This also ends smoothing when the view was set to first person elsewhere, and in
			// that case savedThirdPersonView is not restored.
			if (smoothing && game.gameSettings.thirdPersonView == 0) {
				smoothing = false;
			}
		}

	}
}
