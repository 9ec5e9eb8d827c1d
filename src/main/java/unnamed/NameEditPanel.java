/*
 * Builds a list row for editing one ServerEntry2: a text field bound to its address, plus two
 * buttons. Clicking the negative-id button stores it in screen.hoverButton to wait for a key, and
 * keyTyped then writes that key's code into port and relabels the button. Clicking the other
 * button removes the entry from ListFileStore and reopens the list screen. nameChanged records
 * whether some registry id equals port while differing from version, and it picks the label
 * prefix.
 */
package unnamed;

import java.util.Iterator;
import java.util.Random;

public class NameEditPanel implements ListEntry {
	public NameEditPanel(ServerListScreen parent, ServerEntry2 entry, Minecraft client) {
		screen = parent;
		editedEntry = entry;
		game = client;
		buttons = new GuiButton[2];

		// A registry id that equals port but not version sets nameChanged before the label is
		// built.
		for (RegistryEntry e : RegistryEntry.allEntries) {
			if (e.getId() == entry.port && e.getId() != entry.version) {
				nameChanged = true;
				break;
			}
		}

		// Button ids encode the entry, negative index for the key button and positive for the
		// other, so click and key handling can tell them apart and match them to an entry.
		buttons[0] = new GuiButton(-entry.index, parent.width / 2 + 50, 0, 50, 20,
				entry.version == 0 ? StringTableQ.strings[40] : entry.port == 1 ? ShaderStringTable.strings[462]
						: (nameChanged ? ActionTarget.changedPrefix : StringTableQ.strings[21])
								+ GameSettings.keyCodeName(entry.port));
		buttons[1] = new GuiButton(entry.index, parent.width / 2 + 100, 0, 50, 20,
				ShaderStringTable.strings[463]);
		textField = new TextInputField(entry.index, client.fontRenderer, parent.width / 2 - 165, 0, 200, 20);
		textField.setMaxLength(100);
		textField.setText(entry.address);
	}

	@Override
	public void drawEntry(int entry, int x, int y, int sizeX, int sizeY, int mouseX, int mouseY, boolean hovered) {
		// Pointer positions below the list bottom are moved out of reach, so no button draws as
		// hovered there.
		if (mouseY > screen.list.bottomY) {
			mouseY = Integer.MAX_VALUE;
		}

		int xIndex = 0;
		GuiButton[] buttonList = buttons;
		int count = buttonList.length;

		for (int i = 0; i < count; ++i) {
			GuiButton guibutton = buttonList[i];
			guibutton.x = screen.width / 2 + (xIndex == 0 ? 50 : 100);
			guibutton.y = y;
			guibutton.render(game, mouseX, mouseY);
			++xIndex;
		}

		textField.y = y;
		textField.drawTextBox();
	}

	@Override
	public boolean mouseClicked(int slot, int mouseX, int mouseY, int mouseButton, int screenX, int screenY) {
		// Focus before and after the click is compared, and only a newly focused field takes
		// screen.scrollBar after unfocusing the previous holder, so that one field has focus.
		boolean buttonPressed = textField.isFocused();
		textField.mouseClicked(mouseX, mouseY, mouseButton);
		if (textField.isFocused() != buttonPressed && textField.isFocused()) {
			if (screen.scrollBar != null) {
				screen.scrollBar.setFocused(false);
			}

			screen.scrollBar = textField;
		}

		GuiButton[] buttonList = buttons;
		int count = buttonList.length;

		for (int i = 0; i < count; ++i) {
			GuiButton btn = buttonList[i];
			btn.isMouseOver(game, mouseX, mouseY);
			if (btn.isHovered()) {
				if (screen.scrollBar != null) {
					screen.scrollBar.setFocused(false);
				}

				// A non-negative id means the second button: the entry is removed, given a random
				// version from -198 to -100, and the screen is rebuilt; break stops any further
				// button handling.
				if (btn.id >= 0) {
					ListFileStore.instance.entries.remove(editedEntry);
					editedEntry.version = -100 - new Random().nextInt(99);
					game.displayGuiScreen(new ServerListScreen(screen.parent));
					break;
				}

				// A key button that is already waiting gets its normal label back before the new
				// one takes over; it is found by matching its negated id to an entry index.
				if (screen.hoverButton != null) {
					Iterator iterator = ListFileStore.instance.entries.iterator();

					while (iterator.hasNext()) {
						ServerEntry2 n = (ServerEntry2) iterator.next();
						if (n.index == -screen.hoverButton.id) {
							nameChanged = false;
							RegistryEntry[] registry = RegistryEntry.allEntries.toArray(new RegistryEntry[0]);
							int registryCount = registry.length;

							for (int j = 0; j < registryCount; ++j) {
								RegistryEntry entry = registry[j];
								if (entry.getId() == n.port && entry.getId() != n.version) {
									nameChanged = true;
									break;
								}
							}

							screen.hoverButton.message = n.version == 1 ? StringTableQ.strings[40] : n.port == 1 ? ShaderStringTable.strings[462] : (nameChanged ? ActionTarget.changedPrefix : StringTableQ.strings[21]) + GameSettings.keyCodeName(n.port);
							break;
						}
					}
				}

				// The clicked button becomes the one waiting for a key and shows the current key
				// name between format codes.
				screen.hoverButton = btn;
				String keyName = editedEntry.version == 1 ? StringTableQ.strings[40] : (editedEntry.port == 1 ? ShaderStringTable.strings[462] : GameSettings.keyCodeName(editedEntry.port));
				btn.message = ActionTarget.formatCode + StringTableQ.strings[33] + ActionTarget.resetCode + keyName + ActionTarget.formatCode + StringTableQ.strings[34];
			}
		}

		return false;
	}

	@Override
	public void mouseReleased(int slot, int x, int y) {
	}

	@Override
	public void mouseDragged(int slot, int mouseX, int mouseY, int screenX, int screenY, int mouseButton) {
		GuiButton[] buttonList = buttons;
		int count = buttonList.length;

		for (int i = 0; i < count; ++i) {
			GuiButton btn = buttonList[i];
			btn.mouseReleased(mouseX, mouseY);
		}
	}

	public void keyTyped(char keyChar, int keyCode) {
		textField.keyTyped(keyChar, keyCode);
		editedEntry.address = textField.getText().trim();
		if (screen.hoverButton != null) {
			GuiButton[] buttonList = buttons;
			int count = buttonList.length;

			for (int i = 0; i < count; ++i) {
				GuiButton btn = buttonList[i];
				if (-screen.hoverButton.id == btn.id) {
					// keyCode wins; with no keyCode, a positive char is stored as 256 plus its
					// value, so 'a' (97) becomes 353; if neither applies the code stays 0.
					int code = 0;
					if (keyCode != 0) {
						code = keyCode;
					} else if (keyChar > 0) {
						code = 256 + keyChar;
					}

					nameChanged = false;
					editedEntry.port = code;
					RegistryEntry[] registry = RegistryEntry.allEntries.toArray(new RegistryEntry[0]);
					int registryCount = registry.length;

					for (int j = 0; j < registryCount; ++j) {
						RegistryEntry entry = registry[j];
						if (entry.getId() == editedEntry.port && entry.getId() != editedEntry.version) {
							nameChanged = true;
							break;
						}
					}

					// When a registry id matches, version becomes -1; otherwise version takes the
					// code as well.
					editedEntry.version = nameChanged ? -1 : code;
					screen.hoverButton.message = editedEntry.version == 1 ? ShaderStringTable.strings[462] : (nameChanged ? ActionTarget.changedPrefix : StringTableQ.strings[21]) + GameSettings.keyCodeName(editedEntry.port);
					// Clearing hoverButton ends key capture, so the next key only edits the text.
					screen.hoverButton = null;
					break;
				}
			}

		}
	}

	public ServerListScreen screen;
	public GuiButton[] buttons;
	public TextInputField textField;
	public ServerEntry2 editedEntry;
	public Minecraft game;
	public boolean nameChanged;
}
