package unnamed;

import java.util.Arrays;

import org.apache.commons.lang3.ArrayUtils;

/**
 * Scrolling list of key bindings, with a header row inserted wherever the category changes.
 */
public class ResourcePackList extends GuiSlot {
	
	/** Holds the entries that are wrapped in the list. */
	private final ListEntry[] entries;
	
	/** The widest translated binding label, in pixels. */
	int maxNameWidth;
	
	/** Reference to the Minecraft instance. */
	final Minecraft game;
	
	/** The screen that holds this list. */
	final ControlsScreen owner;
	
	/** Instantiates a new ResourcePackList. */
	public ResourcePackList(ControlsScreen controller, Minecraft mainInstance) {
		// Rows run from y 63 to 32 above the bottom edge, each 20 high.
		super(mainInstance, controller.width, controller.height, 63, controller.height - 32, 20);
		this.maxNameWidth = 0;
		this.owner = controller;
		this.game = mainInstance;
		// Clone the array of key-bindings, and prepare a new array of list-entries 
		RegistryEntry[] bindings = ArrayUtils.clone(mainInstance.gameSettings.keyBindings);
		// Sized for one slot per binding plus one header per registered name. Sorting must keep
		// each category contiguous, since a header is added every time the category changes.
		this.entries = new ListEntry[bindings.length + RegistryEntry.getNames().size()];
		Arrays.sort(bindings);
		int index = 0;
		String lastCategory = null;
		// For each key-bind, create a new list-entry for the list
		for (RegistryEntry registryEntry : bindings) {
			String category = registryEntry.getIdentifier();
			// If the category differs from the previous one, add a new HeaderEntry to the array
			if(!category.equals(lastCategory)) {
				lastCategory = category;
				this.entries[index++] = new HeaderEntry(this, category);
			}
			// Measure the translated label of the registry-entry, and increase max-name width if needed
			int labelWidth = mainInstance.fontRenderer.getStringWidth(I18n2.translate(registryEntry.getLabel()));
			if (labelWidth > this.maxNameWidth)
				this.maxNameWidth = labelWidth;
			// Add the new pack entry to the array
			this.entries[index++] = new PackEntry(this, registryEntry);
		}
	}
	
	/** Gets the number of items in the array of entries. */
	@Override
	protected int getSize() {
		return this.entries.length;
	}
	
	/** Gets the entry at the given index. */
	@Override
	public ListEntry getEntry(int index) {
		return this.entries[index];
	}
	
	/** Gets the width of the list. */
	@Override
	public int getListWidth() {
		// Widened by 32 to fit the label column and both buttons.
		return super.getListWidth() + 32;
	}
	
	/** Gets the x position of the scrollbar. */
	@Override
	protected int getScrollbarX() {
		return super.getScrollbarX() + 15;
	}
}
