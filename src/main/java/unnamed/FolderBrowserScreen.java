package unnamed;

import com.google.common.collect.Lists;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

/**
 * Screen for managing resource packs.
 */
public class FolderBrowserScreen extends Screen
{
	/**
	 * Formatting codes and surrounding spaces are stripped so they don't affect the order, and
	 * case is ignored.
	 */
	private static final Comparator<ResourcePackEntry> entryComparator = (first, second) ->
	{
		String name1 = TextUtil.stripFormatting(first.getName()).trim();
		String name2 = TextUtil.stripFormatting(second.getName()).trim();
		return name1.compareToIgnoreCase(name2);
	};
	
	private static final Comparator<FolderNode> folderComparator = (f1, f2) ->
	{
		String name1 = TextUtil.stripFormatting(f1.getName()).trim();
		String name2 = TextUtil.stripFormatting(f2.getName()).trim();
		return name1.compareToIgnoreCase(name2);
	};
	
	/** The parent screen */
	private final Screen parentScreen;
	
	/** The resource pack manager */
	private final ResourcePackManager packManager;
	
	/** The list of available resource pack entries */
	private List<ResourcePackEntry> visibleEntries;
	
	/** List of filtered resource pack entries */
	private final List<ResourcePackEntry> filteredEntries;
	
	/** The current resource pack folder */
	private FolderNode currentFolder;
	
	/** List of resource pack folders */
	private final List<FolderNode> folders;
	
	/** The draggable list on the right side of the screen where currently active resource packs are displayed */
	private DraggableListWidget folderList;
	
	/** The list on the left side of the screen where resource packs are displayed */
	private FolderListWidget entryList;
	
	/** The button to confirm and apply active resource packs */
	private GuiButton confirmButton;
	
	/** The button to open the resource pack folder for importing new packs */
	private GuiButton openFolderButton;
	
	/** The text input box for searching for resource packs */
	private TextInputField searchBox;
	
	/** The initially active resource packs; used to determine if packs need to be reloaded when confirming */
	private final List<ResourcePackEntry> originalSelection;
	
	/** A list of the currently active resource packs */
	private final List<ResourcePackEntry> selectedEntries;
	
	/** Whether or not the screen is waiting on an asynchronous task before re-initializing itself */
	private volatile boolean pendingRefresh;
	
	/** The directory watcher for the resource pack directory. Used to poll changes and reload the screen */
	private volatile DirectoryWatcher folderWatcher;
	
	/**
	 * Loads the resource packs in the background.
	 * @param parentScreen The parent screen. This will be the screen which this GUI will return to when confirming.
	 */
	public FolderBrowserScreen(Screen parentScreen)
	{
		this.parentScreen = parentScreen;
		this.packManager = parentScreen.mc.getResourcePackManager();
		this.visibleEntries = new ArrayList<>();
		this.filteredEntries = new ArrayList<>();
		// The manager's enabled order is reversed for display. Confirming reverses it again before
		// handing it back.
		this.selectedEntries = new ArrayList<>(Lists.reverse(this.packManager.getEnabledPacks()));
		// A frozen snapshot in display order. Confirm compares against it to skip a reload when
		// nothing changed.
		this.originalSelection = Collections.unmodifiableList(new ArrayList<>(this.selectedEntries));
		this.folders = new ArrayList<>();
		// Reloading runs off the screen thread. pendingRefresh tells drawScreen to scan the folders
		// and rebuild the widgets once this finishes. On an exception the flag stays false and the
		// screen keeps its initial contents.
		parentScreen.mc.client.executor.execute(() ->
		{
			try
			{
				this.packManager.reloadPacks();
				this.folderWatcher = new DirectoryWatcher(this.packManager.getPackDir().toPath());
				this.pendingRefresh = true;
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		});
	}
	
	/**
	 * Loads the resource pack folders from the resource pack directory
	 */
	private void loadFolders()
	{
		this.folders.clear();
		// requireNonNull throws when the pack directory can't be listed; that is printed. Only
		// top-level directories are read here, and FolderNode descends into subfolders itself.
		// Passing the selected entries keeps active packs out of the folders.
		try
		{
			for(File dir : Objects.requireNonNull(this.packManager.getPackDir().listFiles(FileUtil::isDirectory)))
				this.folders.add(new FolderNode(dir, this.selectedEntries));
			this.sortFolders();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Sets the current folder
	 */
	public void setFolder(FolderNode folder)
	{
		this.currentFolder = folder;
		if(folder == null)
		{
			// The root view shows every pack that isn't already active, together with the
			// top-level folders.
			this.visibleEntries = new ArrayList<>(this.packManager.getPacks());
			this.visibleEntries.removeAll(this.selectedEntries);
			this.entryList = new FolderListWidget(this,
					10, 40, (this.width - 30) / 2, this.height - 80, 40,
					this.visibleEntries, this.folders, true
			);
		}
		else
		{
			this.searchBox.setVisible(false);
			// This is the folder's own list, not a copy, so the sort below reorders the folder's
			// entries in place.
			this.visibleEntries = folder.getEntries();
			this.entryList = new FolderListWidget(this,
					10, 40, (this.width - 30) / 2, this.height - 80, 40,
					this.visibleEntries, folder.getChildren(), true
			);
		}
		this.sortEntries(this.visibleEntries);
	}
	
	/**
	 * Recursively adds the matching entries of the given folder to the filtered entries
	 */
	private void searchFolder(FolderNode folder, String searchText)
	{
		for(ResourcePackEntry entry : folder.getEntries())
			if(TextUtil.stripFormatting(entry.getName().toLowerCase()).contains(searchText)
					|| TextUtil.stripFormatting(entry.getDescription()).toLowerCase().contains(searchText))
				this.addFilteredEntry(entry);
		for(FolderNode child : folder.getChildren())
			this.searchFolder(child, searchText);
	}
	
	/**
	 * Checks whether the resource pack list is currently being filtered or not.
	 */
	public boolean isFiltering()
	{
		return !this.searchBox.getText().isEmpty();
	}
	
	/**
	 * Adds an entry to the front of the currently active resource packs
	 * @param entry The entry to add, if it isn't already present
	 * @return whether the entry was added or not
	 */
	public boolean addSelected(ResourcePackEntry entry)
	{
		// Index 0 puts the entry at the front of the active list.
		if(!this.selectedEntries.contains(entry))
		{
			this.selectedEntries.add(0, entry);
			return true;
		}
		else
			return false;
	}
	
	/**
	 * Adds an entry to the list of visible entries.
	 * @param entry The pack to add, if no folder is open and it isn't already listed.
	 */
	public void addEntry(ResourcePackEntry entry)
	{
		// Inside a folder, the list belongs to that folder, so entries are only added at the root.
		if(!this.visibleEntries.contains(entry) && this.currentFolder == null)
		{
			this.visibleEntries.add(entry);
			this.sortEntries(this.visibleEntries);
		}
	}
	
	/** Adds an entry to the filtered list of visible entries, unless one with the same name is already there. */
	public void addFilteredEntry(ResourcePackEntry entry)
	{
		// The same pack can match both in the root list and inside a folder. Matching on name
		// keeps it listed once.
		boolean duplicate = false;
		for(ResourcePackEntry filteredEntry : this.filteredEntries)
			if(filteredEntry.getName().equals(entry.getName()))
			{
				duplicate = true;
				break;
			}
		if(!duplicate)
		{
			this.filteredEntries.add(entry);
			this.sortEntries(this.filteredEntries);
		}
	}
	
	public void sortEntries(List<ResourcePackEntry> entries)
	{
		entries.sort(entryComparator);
	}
	
	private void sortFolders()
	{
		this.folders.sort(folderComparator);
	}
	
	public List<FolderNode> getFolders()
	{
		return Collections.unmodifiableList(this.folders);
	}
	
	/**
	 * Builds the widgets of the screen
	 */
	@Override public void initGui()
	{
		int halfLarge = (this.width - 30) / 2;
		int height = this.height - 80;
		// The list widgets must exist before the search box width is computed from their titles.
		this.setFolder(this.currentFolder);
		this.folderList = new DraggableListWidget(this,
				this.width - halfLarge - 10, 40, halfLarge, height,
				40, this.selectedEntries
		);
		// Clearing first keeps repeated initGui calls from stacking duplicate buttons.
		this.buttons.clear();
		this.buttons.add(this.openFolderButton = new GuiButton(
				0, this.width / 2 - 154,
				this.height - 30,
				150, 20, I18n2.translate(StringTableQ.strings[0xD9], new Object[0]))
		);
		this.buttons.add(this.confirmButton = new GuiButton(2, this.width / 2 + 4, this.height - 30,
				150, 20,
				I18n2.translate(StringTableQ.strings[0x7C], new Object[0]))
		);
		// The search box fills the gap between the two centred titles, less 50. Example: width 430
		// gives halfLarge 200 and centres at 320 and 110. With 60-pixel titles, 290 - 140 - 50 =
		// 100, so the box starts at x 165.
		int width = this.folderList.left + this.folderList.width / 2 - this.fontRenderer.getStringWidth(this.folderList.title) / 2
				- ((this.entryList.left + this.entryList.width / 2) + this.fontRenderer.getStringWidth(this.entryList.title) / 2)
				- 50;
		this.searchBox = new TextInputField(0,
				this.fontRenderer, this.width / 2 - width / 2, 13, width, 20
		);
		this.searchBox.setVisible(this.currentFolder == null);
	}
	
	/**
	 * Reloads the folders when the resource pack directory changed and ticks the search box
	 */
	@Override public void updateScreen()
	{
		// A change in the pack directory rescans the folders and returns the view to the root.
		if(this.folderWatcher != null && this.folderWatcher.pollChanges())
		{
			this.loadFolders();
			this.setFolder((FolderNode) null);
		}
		this.searchBox.tick();
	}
	
	/**
	 * Fired when a key is typed.
	 */
	@Override protected void keyTyped(char eventChar, int eventKey)
	{
		super.keyTyped(eventChar, eventKey);
		
		// The search is only reapplied when the search box consumed the key.
		if(this.searchBox.keyTyped(eventChar, eventKey))
			this.applySearch(this.searchBox.getText().toLowerCase());
	}
	
	/**
	 * Fired when a control is clicked.
	 */
	@Override protected void actionPerformed(GuiButton button)
	{
		if(button.id == this.openFolderButton.id)
		{
			try
			{
				Desktop.getDesktop().open(this.packManager.getPackDir());
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		else if(button.id == this.confirmButton.id)
		{
			// Packs are only re-applied and reloaded when the final order differs from the one the
			// screen opened with.
			if(!this.originalSelection.equals(this.folderList.getEntries()))
			{
				ArrayList<ResourcePackEntry> resourcePacks = new ArrayList<>(Lists.reverse(this.folderList.getEntries()));
				this.packManager.setEnabledPacks(resourcePacks);
				// The settings get the pack names in the same order as the manager, and are saved
				// before the resources reload.
				this.mc.gameSettings.favoriteServers.clear();
				for(ResourcePackEntry entry : resourcePacks)
					this.mc.gameSettings.favoriteServers.add(entry.getName());
				this.mc.gameSettings.saveOptions();
				this.mc.refreshResources();
			}
			this.mc.displayGuiScreen(this.parentScreen);
		}
	}
	
	/**
	 * Filters the resource pack list by the given search text.
	 */
	private void applySearch(String searchText)
	{
		// An empty search restores the normal root view.
		if(searchText.isEmpty())
			this.setFolder((FolderNode) null);
		else
		{
			this.filteredEntries.clear();
			for(ResourcePackEntry entry : this.visibleEntries)
				if(TextUtil.stripFormatting(entry.getName()).toLowerCase().contains(searchText) || TextUtil.stripFormatting(entry.getDescription()).toLowerCase().contains(searchText))
					this.addFilteredEntry(entry);
			// Every folder is searched recursively, so the results include packs from all
			// subfolders.
			for(FolderNode folder : this.folders)
				this.searchFolder(folder, searchText);
			int halfLarge = (this.width - 30) / 2;
			this.entryList = new FolderListWidget(this,
					10, 40, halfLarge, this.height - 80,
					40, this.filteredEntries, null, false
			);
			this.sortEntries(this.filteredEntries);
		}
	}
	
	/**
	 * Called when the mouse is clicked. 
	 */
	@Override protected void mouseClicked(int mouseX, int mouseY, int button)
	{
		super.mouseClicked(mouseX, mouseY, button);
		if(this.searchBox.isVisible())
			this.searchBox.mouseClicked(mouseX, mouseY, button);
	}
	
	/**
	 * Handles mouse input.
	 */
	@Override public void handleMouseInput()
	{
		super.handleMouseInput();
		this.entryList.handleMouseInput();
		this.folderList.handleMouseInput();
	}
	
	/**
	 * Draws the tiled background texture between the given heights, with the given alpha at the top and bottom edge.
	 */
	protected void overlayBackground(int top, int bottom, int topAlpha, int bottomAlpha)
	{
		BufferHolder tessellator = BufferHolder.getSharedInstance();
		VertexBuilder2 buffer = tessellator.getBuffer();
		this.mc.getTextureManager().bindTexture(GuiComponent.OPTIONS_BACKGROUND);
		GlStateCache.color(1.0F, 1.0F, 1.0F, 1.0F);
		float textureScale = 32.0F;
		// Mode 7 draws quads. Texture coordinates are divided by 32 so the background tiles every
		// 32 pixels.
		buffer.begin(7, VertexFormats2.POSITION_TEX_COLOR);
		buffer.pos(0.0, bottom, 0.0).tex(0.0, bottom / 32.0F).color(64, 64, 64, bottomAlpha).endVertex();
		buffer.pos(this.width, bottom, 0.0).tex(this.width / 32.0F, bottom / 32.0F).color(64, 64, 64, bottomAlpha).endVertex();
		buffer.pos(this.width, top, 0.0).tex(this.width / 32.0F, top / 32.0F).color(64, 64, 64, topAlpha).endVertex();
		buffer.pos(0.0, top, 0.0).tex(0.0, top / 32.0F).color(64, 64, 64, topAlpha).endVertex();
		tessellator.draw();
	}
	
	@Override public void drawScreen(int mouseX, int mouseY, float partialTicks)
	{
		// The rebuild happens here, on the render thread, after the background load has set the
		// flag.
		if(this.pendingRefresh)
		{
			this.pendingRefresh = false;
			this.loadFolders();
			this.initGui();
		}
		if(this.mc.world == null)
			super.drawBackground();
		else
			GuiComponent.drawRect(0, 0, this.width, this.height, 0x80000000);
		this.entryList.drawScreen(mouseX, mouseY);
		this.folderList.drawScreen(mouseX, mouseY);
		// The solid bars are drawn after the lists to cover rows scrolled under the header and
		// footer.
		GuiComponent.drawRect(0, 0, this.width, 40, 0xFF000000);
		GuiComponent.drawRect(0, this.height - 40, this.width, this.height, 0xFF000000);
		if(ClientSettings.instance.backgroundOverlay.isEnabled())
		{
			this.overlayBackground(0, 40, 100, 100);
			this.overlayBackground(this.height - 40, this.height, 100, 100);
		}
		super.drawGradientRect(0, 40, this.width, 45, 0xFF000000, 0);
		super.drawGradientRect(0, this.height - 45,
				this.width, this.height - 40, 0, 0xFF000000
		);
		super.drawCenteredString(this.mc.fontRenderer, this.folderList.title, this.folderList.left + this.folderList.width / 2, this.folderList.top - 14, 0xFFFFFFFF);
		super.drawCenteredString(this.mc.fontRenderer, this.entryList.title, this.entryList.left + this.entryList.width / 2, this.entryList.top - 14, 0xFFFFFFFF);
		super.drawScreen(mouseX, mouseY, partialTicks);
		
		this.searchBox.drawTextBox();
		// The placeholder shows only while the visible box is unfocused and empty.
		if(this.searchBox.isVisible() && !this.searchBox.isFocused() && this.searchBox.getText().isEmpty())
			super.drawCenteredString(this.fontRenderer, TextTrimmer.trimTextToWidth(StringTableQ.strings[0xDA], this.searchBox.width),
					this.width / 2, this.searchBox.y + this.searchBox.height / 2 - 4
					, 0x707070);
	}
}
