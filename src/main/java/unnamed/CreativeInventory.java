package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/**
 * Inventory screen of a creative player: a grid listing the items of the selected tab (a Biome2)
 * above the player's hotbar. A click on the grid puts a copy of the item in the cursor; the hotbar
 * changes locally and each of the player's slots is then sent to the server through the controller.
 * The search tab lists every tab's items whose name holds the typed text; the inventory tab shows
 * the player's armour, main rows and model in the grid's place.
 */
public class CreativeInventory extends PlayerListOverlay {
	private static final int COLUMNS = 9;
	private static final int ROWS = 5;
	/** Kept across openings, so the screen reopens on the last tab. */
	private static Biome2 selectedTab = Biome2.byId[0];
	private final InventoryBasic grid;
	private final List<ItemStack> tabItems = Lists.newArrayList();
	private int firstRow;
	private TextInputField searchField;

	public CreativeInventory(EntityPlayer player) {
		super(new ListContainer(new InventoryBasic(StringTable3.strings[950], true, COLUMNS * ROWS), player));
		this.grid = ((ListContainer) this.container).grid;
		this.xSize = 195;
		this.ySize = 136;
		this.selectTab(selectedTab);
	}

	private void selectTab(Biome2 tab) {
		selectedTab = tab;
		this.tabItems.clear();
		if (tab == Biome2.TYPE_G) {
			// TYPE_G is the search tab.
			for (Biome2 each : Biome2.byId) {
				if (each != null) {
					each.addInformation(this.tabItems);
				}
			}
			String text = this.searchField == null ? "" : this.searchField.getText().toLowerCase();
			this.tabItems.removeIf(stack -> !stack.getDisplayNameString().toLowerCase().contains(text));
		} else {
			tab.addInformation(this.tabItems);
		}
		// TYPE_B is the inventory tab.
		((ListContainer) this.container).show(tab == Biome2.TYPE_B);
		this.firstRow = 0;
		this.fillGrid();
	}

	/** Shows ROWS rows of the tab's items from firstRow on; the rest of the grid stays empty. */
	private void fillGrid() {
		int rows = (this.tabItems.size() + COLUMNS - 1) / COLUMNS;
		this.firstRow = Math.max(0, Math.min(this.firstRow, rows - ROWS));
		for (int i = 0; i < COLUMNS * ROWS; ++i) {
			int at = this.firstRow * COLUMNS + i;
			this.grid.setInventorySlotContents(i, at < this.tabItems.size() ? this.tabItems.get(at) : null);
		}
	}

	@Override
	public void initGui() {
		super.initGui();
		Keyboard.enableRepeatEvents(true);
		String text = this.searchField == null ? "" : this.searchField.getText();
		this.searchField = new TextInputField(0, this.fontRenderer, this.guiLeft + 82, this.guiTop + 5, 89, 12);
		this.searchField.setText(text);
		this.searchField.setFocused(true);
	}

	@Override
	public void onGuiClosed() {
		if (this.mc.player != null) {
			this.dropCarried();
		}
		super.onGuiClosed();
		Keyboard.enableRepeatEvents(false);
	}

	/** On the search tab the field takes the keys first, so a typed e doesn't close the screen. */
	@Override
	protected void keyTyped(char typedChar, int keyCode) {
		if (selectedTab == Biome2.TYPE_G && this.searchField.keyTyped(typedChar, keyCode)) {
			this.selectTab(selectedTab);
		} else {
			// Escape and the inventory key close through the player, which empties the cursor before onGuiClosed runs.
			if (keyCode == 1 || keyCode == this.mc.gameSettings.keyInventory.getKeyCode()) {
				this.dropCarried();
			}
			super.keyTyped(typedChar, keyCode);
		}
	}

	/** A stack still carried is dropped as a click outside the window drops it; the server never held it. */
	private void dropCarried() {
		this.mc.playerController.dropItem(this.mc.player.inventory.getCarried());
		this.mc.player.inventory.setCarried(null);
	}

	@Override
	public void handleMouseInput() {
		super.handleMouseInput();
		int wheel = Mouse.getEventDWheel();
		if (wheel != 0) {
			this.firstRow += wheel > 0 ? -1 : 1;
			this.fillGrid();
		}
	}

	/** Tabs 0 to 5 sit above the window and the others below it, one every 28 pixels. */
	private int tabX(Biome2 tab) {
		return this.guiLeft + tab.getSubId() * 28;
	}

	private int tabY(Biome2 tab) {
		return tab.isBasic() ? this.guiTop - 28 : this.guiTop + this.ySize;
	}

	private Biome2 tabAt(int mouseX, int mouseY) {
		for (Biome2 tab : Biome2.byId) {
			if (tab != null && mouseX >= this.tabX(tab) && mouseX < this.tabX(tab) + 28
					&& mouseY >= this.tabY(tab) && mouseY < this.tabY(tab) + 28) {
				return tab;
			}
		}
		return null;
	}

	@Override
	protected void mouseClicked(int mouseX, int mouseY, int mouseButton) {
		Biome2 tab = this.tabAt(mouseX, mouseY);
		if (mouseButton == 0 && tab != null) {
			this.selectTab(tab);
			return;
		}
		super.mouseClicked(mouseX, mouseY, mouseButton);
	}

	/** A release on a tab is the tab's click too: it goes no further, so a carried stack stays carried. */
	@Override
	protected void mouseReleased(int mouseX, int mouseY, int mouseButton) {
		if (mouseButton != 0 || this.tabAt(mouseX, mouseY) == null) {
			super.mouseReleased(mouseX, mouseY, mouseButton);
		}
	}

	@Override
	protected void handleMouseClick(Slot slot, int slotId, int mouseButton, int clickType) {
		PlayerInventory inventory = this.mc.player.inventory;
		ItemStack carried = inventory.getCarried();
		if (slot != null && slot.container == this.grid) {
			// Whatever is put back on the grid is thrown away; the grid only lists items.
			if (carried != null) {
				inventory.setCarried(null);
			} else if (slot.hasStack()) {
				ItemStack taken = slot.peekStack().copy();
				taken.stackSize = mouseButton == 0 ? taken.getStackLimit() : 1;
				inventory.setCarried(taken);
			}
		} else if (slot == null) {
			// -999: a click outside the window drops the carried stack.
			if (slotId == -999 && carried != null) {
				this.dropCarried();
			}
		} else {
			this.container.slotClick(slot.maxCount, mouseButton, clickType, this.mc.player);
			// Armour, main rows and hotbar are slots 5 to 44 of the player's own container on the server.
			for (int i = 5; i < 45; ++i) {
				this.mc.playerController.sendSlot(this.mc.player.inventoryContainer.getSlot(i).peekStack(), i);
			}
		}
	}

	@Override
	protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY) {
		if (selectedTab.isVisible()) {
			this.fontRenderer.drawString(I18n2.translate(selectedTab.getDescriptionId()), 8, 6, 4210752);
		}
	}

	@Override
	protected void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY) {
		GlStateCache.setColor4f(1F, 1F, 1F, 1F);
		this.mc.getTextureManager().bindTexture(new ResourceLocation(StringTable3.strings[949]));
		for (Biome2 tab : Biome2.byId) {
			if (tab != null) {
				// The selected tab is drawn from the lower half of the sheet.
				int v = (tab.isBasic() ? 0 : 64) + (tab == selectedTab ? 32 : 0);
				this.drawTexturedModalRect(this.tabX(tab), this.tabY(tab), tab.getSubId() * 28, v, 28, 32);
			}
		}
		this.mc.getTextureManager().bindTexture(new ResourceLocation(StringTable3.strings[948] + selectedTab.getTranslationKey()));
		this.drawTexturedModalRect(this.guiLeft, this.guiTop, 0, 0, this.xSize, this.ySize);
		if (selectedTab == Biome2.TYPE_G) {
			this.searchField.drawTextBox();
		} else if (selectedTab == Biome2.TYPE_B) {
			// The model stands between the armour's two columns, its feet 50 pixels down.
			PlayerInventoryScreen.drawEntityOnScreen(this.guiLeft + 88, this.guiTop + 50, 20, this.guiLeft + 88 - mouseX, this.guiTop + 20 - mouseY, this.mc.player);
		}
		for (Biome2 tab : Biome2.byId) {
			if (tab != null) {
				this.itemRenderer.renderItemAndEffectIntoGui(tab.getItemStack(), this.tabX(tab) + 6, this.tabY(tab) + 8);
			}
		}
	}

	/**
	 * The grid's slots first, or on the inventory tab the player's armour and main rows, then the
	 * nine hotbar slots of the player's inventory.
	 */
	static class ListContainer extends Container {
		final InventoryBasic grid;
		private final List<Slot> gridSlots = Lists.newArrayList();
		private final List<Slot> playerSlots = Lists.newArrayList();
		private final List<Slot> hotbar = Lists.newArrayList();

		ListContainer(InventoryBasic grid, EntityPlayer player) {
			this.grid = grid;
			for (int row = 0; row < ROWS; ++row) {
				for (int column = 0; column < COLUMNS; ++column) {
					this.gridSlots.add(new Slot(grid, row * COLUMNS + column, 9 + column * 18, 18 + row * 18));
				}
			}
			for (int i = 0; i < 4; ++i) {
				// Helmet first, from the inventory's last index, as in the player's own container.
				this.playerSlots.add(new ArmorSlot2((ContainerPlayer) player.inventoryContainer, player.inventory, player.inventory.getSizeInventory() - 1 - i, 54 + i / 2 * 54, 6 + i % 2 * 27, i));
			}
			for (int row = 0; row < 3; ++row) {
				for (int column = 0; column < COLUMNS; ++column) {
					this.playerSlots.add(new Slot(player.inventory, 9 + row * COLUMNS + column, 9 + column * 18, 54 + row * 18));
				}
			}
			for (int column = 0; column < COLUMNS; ++column) {
				this.hotbar.add(new Slot(player.inventory, column, 9 + column * 18, 112));
			}
		}

		void show(boolean inventoryTab) {
			this.inventorySlots.clear();
			this.inventoryItemStacks.clear();
			for (Slot slot : inventoryTab ? this.playerSlots : this.gridSlots) {
				this.addSlotToContainer(slot);
			}
			for (Slot slot : this.hotbar) {
				this.addSlotToContainer(slot);
			}
		}

		@Override
		public boolean canInteractWith(EntityPlayer player) {
			return true;
		}
	}
}
